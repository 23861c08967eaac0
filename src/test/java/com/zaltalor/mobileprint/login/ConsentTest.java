/*
 * Robolectric tests of the welcome screen's consent popup and of the main screen it opens.
 * `welcome()` builds `MGLoginActivity` and runs the main looper one second ahead, so the popup's
 * buttons exist before the tests read the public fields `PT_Agree_Btn`, `nocheck` and
 * `PT_Disagree_Btn`. The agree test takes the intent the login screen started and builds
 * `MainActivity` from it, so the main screen starts from the same data the app would pass. The
 * lifecycle test destroys the screen before any delayed work runs and expects the agree button
 * field to stay null.
 */
package com.zaltalor.mobileprint.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.fragment.homePage.HomePageFragment;
import com.zaltalor.mobileprint.fragment.myHome.MyHomeFragment;
import com.zaltalor.mobileprint.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: the welcome screen's consent popup, then the main screen with its two tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * `setup()` takes the activity through create, start and resume; the one-second idle then runs
     * work posted with a delay of up to a second, which here includes showing the popup.
     */
    private MGLoginActivity welcome() {
        MGLoginActivity activity = Robolectric.buildActivity(MGLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void agreeNeedsTheBoxTickedThenOpensTheMainScreen() {
        MGLoginActivity activity = welcome();
        // Agree with the box unticked must start nothing and must not finish the screen.
        activity.PT_Agree_Btn.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Clicking `nocheck` before Agree is what lets the second Agree click start the next
        // screen and finish this one.
        activity.nocheck.performClick();
        activity.PT_Agree_Btn.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Building `MainActivity` from the captured intent passes on any extras the login screen
        // set.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainActivity mainActivity = main.get();
        boolean home = false;
        boolean my = false;
        // The flags are OR-ed over every attached fragment, so the order in the fragment manager
        // does not matter; both tab fragments must be present.
        for (Fragment fragment : mainActivity.getSupportFragmentManager().getFragments()) {
            home |= fragment instanceof HomePageFragment;
            my |= fragment instanceof MyHomeFragment;
        }
        assertTrue(home && my);
        assertNotNull(mainActivity.findViewById(R.id.dragGrid));
        // The list must have at least one row once the main screen is set up and idled.
        ListView myList = mainActivity.findViewById(R.id.listView);
        assertTrue(myList.getAdapter().getCount() > 0);
    }

    @Test
    public void aWelcomeScreenLeftBeforeItsPopupShowsShowsNone() {
        ActivityController<MGLoginActivity> welcome = Robolectric.buildActivity(MGLoginActivity.class).setup();
        // The screen is torn down before the looper is idled, so any delayed task runs only after
        // destroy and must leave the button field unset.
        welcome.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(welcome.get().PT_Agree_Btn);
    }

    @Test
    public void disagreeClosesTheApp() {
        MGLoginActivity activity = welcome();
        // Disagree alone finishes the screen; no box needs ticking first.
        activity.PT_Disagree_Btn.performClick();
        assertTrue(activity.isFinishing());
    }
}
