/*
 * Shows short toasts through a stored Application, cancelling any earlier toast so only the latest
 * one shows; init must run first.
 */
package com.example.model_common;

import android.app.Application;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class AppToast {

    private static WeakReference<Application> app;

    private static Toast toast;

    public static void init(Application application){
        app = new WeakReference<>(application);
    }

    public static void showToast(String resId){
        if (toast != null){
            toast.cancel();
            toast = null;
        }
        // app is null until init runs, so calling showToast earlier throws NullPointerException.
        toast = Toast.makeText(app.get(),resId,Toast.LENGTH_SHORT);
        toast.setText(resId);
        toast.show();
    }

    
}
