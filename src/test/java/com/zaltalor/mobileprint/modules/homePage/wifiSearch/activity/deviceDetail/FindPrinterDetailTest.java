/*
 * Checks that the device detail screen follows what the status monitor reads from the device
 * manager. The test writes the static toner, drum and power fields of ShadowDeviceManager, chooses
 * an online device, starts the monitor and builds the screen. It then polls the views until each
 * expected text arrives. The after-method stops the monitor and puts those static fields back to a
 * ready printer, because static values carry over to later tests in the same JVM.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch.activity.deviceDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.lld.ShadowDeviceManager;
import com.zaltalor.lld.StatusMonitorManager;
import com.zaltalor.mobileprint.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The printer's details follow what the status monitor reads from it: a warning still reads online
 * with the worn parts flagged, and a printer that stops answering reads offline.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPrinterDetailTest {

    @After
    public void appToBackgroundPrinterReady() {
        StatusMonitorManager.getInstance().onStop();
        ShadowDeviceManager.tonerLow = 0;
        ShadowDeviceManager.tonerRemain = 80;
        ShadowDeviceManager.drumRemain = 90;
        ShadowDeviceManager.powered = true;
    }

    @Test
    public void aWarningReadsOnlineWithWornPartsFlaggedAndASilentPrinterReadsOffline() throws Exception {
        // A low-toner flag of 1 with 5 left of both toner and drum gives a warning state while the
        // printer still answers.
        ShadowDeviceManager.tonerLow = 1;
        ShadowDeviceManager.tonerRemain = 5;
        ShadowDeviceManager.drumRemain = 5;
        BonjourUtils.getInstance().setOnLineDevice(PrintBonjour.getPrintBonjour("{\"mdl\":\"M6700DW Plus series\","
                + "\"ty\":\"M6700DW Plus series\",\"printIp\":\"127.0.0.1\",\"serverName\":\"M6700DW-1\"}"));
        StatusMonitorManager.getInstance().onStart(); // the app in the foreground watches the chosen printer
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class).setup().get();

        // The monitor's readings reach the views some time after setup, so the test waits for the
        // toner figure before it checks the other views.
        waitFor(detail, R.id.tonerRemainText, "5%");
        assertEquals("Status: Online", text(detail, R.id.status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tonerRemainText1).getVisibility());
        assertEquals("5%", text(detail, R.id.tonerLowText));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tonerLowText1).getVisibility());

        // The monitor is still running, so once power is off a later reading has to flip the
        // status.
        ShadowDeviceManager.powered = false;
        waitFor(detail, R.id.status, "Status: Offline");
    }

    private static String text(DeviceDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each pass drains the main looper so posted view updates apply, and returns once the view
     * shows the text. The 50 ms sleep lets other threads run between passes, and the test fails
     * once 20 seconds have passed.
     */
    private static void waitFor(DeviceDetailActivity activity, int id, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (text.equals(text(activity, id))) return;
            assertFalse("timed out waiting for " + text, System.currentTimeMillis() > end);
            Thread.sleep(50);
        }
    }
}
