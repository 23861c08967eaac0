/*
 * Opens the About screen and checks its version text, then clicks the licence entry and the
 * privacy entry. For each page it builds the activity from the intent the click recorded, reads
 * the address its web view loaded and checks that the asset behind that address can be read.
 */
package com.zaltalor.mobileprint.modules.myHome.aboutZaltalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.activity.PrivacyAgreement.PrivacyAgreementActivity;
import com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.activity.UserLicenseAgreement.UserLicenseAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;

/**
 * About: the version, and the licence and privacy pages shown from the app's assets (this build
 * supports Chinese only, so the zh_CN pages).
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabAboutTest {

    @Test
    public void showsTheVersionAndOpensTheLicenceAndPrivacyPages() throws IOException {
        AboutZaltalorActivity about = Robolectric.buildActivity(AboutZaltalorActivity.class).setup().get();
        assertEquals("Version 1.1.20", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        about.findViewById(R.id.tv_UserLicenseAgreement).performClick();
        assertEquals("file:///android_asset/zh_CN/License.htm", shownPage(about, UserLicenseAgreementActivity.class));
        about.findViewById(R.id.tv_PrivacyAgreement).performClick();
        assertEquals("file:///android_asset/zh_CN/Privacy.html", shownPage(about, PrivacyAgreementActivity.class));
    }

    /** Opens the page the About screen started and returns the address its web view loaded. */
    private static String shownPage(Activity about, Class<? extends Activity> page) throws IOException {
        // getNextStartedActivity removes the intent it returns, so each call sees only the one
        // started by the click just before it.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        // Passing the recorded intent gives the page the same extras the app would send it.
        Activity opened = Robolectric.buildActivity(page, next).setup().get();
        String url = shadowOf((WebView) opened.findViewById(R.id.content)).getLastLoadedUrl();
        try (InputStream asset = RuntimeEnvironment.getApplication().getAssets()
                .open(url.substring("file:///android_asset/".length()))) {
            assertTrue(asset.read() >= 0);
        }
        return url;
    }
}
