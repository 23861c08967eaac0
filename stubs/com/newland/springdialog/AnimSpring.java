// Stand-in for com.newland.springdialog.AnimSpring (a spring animation helper no registry serves):
// only the members the project calls. Turns a view with an overshooting rotation.
package com.newland.springdialog;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class AnimSpring {

    private final View view;

    private AnimSpring(View view) {
        this.view = view;
    }

    public static AnimSpring getInstance(View view) {
        return new AnimSpring(view);
    }

    /**
     * Rotates the view by degrees; tension sets how far the spring overshoots (100 = 1.0).
     */
    public void startRotateAnim(float tension, float degrees) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, degrees);
        animator.setInterpolator(new OvershootInterpolator(tension / 100f));
        animator.setDuration(600);
        animator.start();
    }
}
