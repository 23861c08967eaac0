/*
 * Covers, in one test, finding a printer over Wi-Fi from a fresh start through to its status on
 * the home card and on its detail screen. The setup resets the shared singletons BonjourUtils and
 * DeviceManager, sets ShareCommon.needScan, and posts a network state on RxBus, the same channel
 * the test uses to report Wi-Fi as connected. ShadowDeviceManager supplies the printer's answers,
 * and the test changes its static statusCode to drive the status shown. The teardown stops
 * StatusMonitorManager and resets statusCode so that neither carries into other tests. waitFor
 * runs the main looper until a callable returns non-null.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.lld.ShadowDeviceManager;
import com.zaltalor.lld.StatusMonitorManager;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.fragment.homePage.HomePageFragment;
import com.zaltalor.mobileprint.main.MainActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.AddDeviceActivity;
import com.zaltalor.mobileprint.modules.homePage.wifiSearch.activity.deviceDetail.DeviceDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import dialog.DeviceDialog;
import sharepresenter.ShareCommon;
import utils.RxBus;

/**
 * Find the printer on the network, pick it, see its status on the home card and in its details.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPrinterTest {

    /** As the app starts: no printer chosen, no Wi-Fi, nothing found yet. */
    @Before
    public void freshStartWithoutWifi() throws InterruptedException {
        // Asks for a fresh printer search on start.
        ShareCommon.needScan = true;
        BonjourUtils bonjour = BonjourUtils.getInstance();
        bonjour.clearDeivce();
        DeviceManager.getInstance().setDevice(null);
        // Notes whether a search had listeners before the disconnect is posted; only then is there
        // a search to wait for.
        boolean searching = !bonjour.getServiceListener().isEmpty();
        RxBus.getInstance().post(NetworkInfo.DetailedState.DISCONNECTED.name());
        // Spins while isClear is true after a search was running. With no search running, it does
        // not wait at all.
        while (searching && bonjour.isClear) {
            Thread.sleep(20); // a running search shuts down and forgets what it found
        }
    }

    @After
    public void appToBackgroundPrinterReady() {
        // Stops the status monitor and puts statusCode back to 0 for the next test.
        StatusMonitorManager.getInstance().onStop();
        ShadowDeviceManager.statusCode = 0;
    }

    @Test
    public void theFoundPrinterIsPickedAndItsStatusShown() throws Exception {
        // The phone is on Wi-Fi: what WifiPresenter passes on from the system's network broadcast.
        RxBus.getInstance().post(NetworkInfo.DetailedState.CONNECTED.name());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The offer to search is a DeviceDialog tagged "123"; confirming it starts
        // WifiSearchActivity.
        DeviceDialog offer = waitFor(() -> (DeviceDialog) main.getSupportFragmentManager().findFragmentByTag("123"));
        offer.requireView().findViewById(R.id.confirm).performClick();
        WifiSearchActivity search = Robolectric.buildActivity(WifiSearchActivity.class,
                next(main, WifiSearchActivity.class)).setup().get();
        ListView list = search.findViewById(R.id.listView1);
        // waitFor needs a non-null value, so the list stands for "ready" and null for "not yet".
        waitFor(() -> list.getAdapter().getCount() > 0 ? list : null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("M6700DW Plus Series", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("127.0.0.1", ((TextView) row.findViewById(R.id.ip)).getText().toString());
        // Picking the row starts AddDeviceActivity for that printer.
        list.performItemClick(row, 0, 0);

        AddDeviceActivity added = Robolectric.buildActivity(AddDeviceActivity.class,
                next(search, AddDeviceActivity.class)).setup().get();
        // After copy is tapped on the added screen, the home card shows the printer.
        added.findViewById(R.id.copy).performClick();

        View card = homePage(main).requireView();
        TextView status = card.findViewById(R.id.status);
        TextView toner = card.findViewById(R.id.tonerRemainText);
        // The status is compared through the view's tag, which must hold the online string, and
        // the toner text must read 80%.
        waitFor(() -> main.getString(R.string.PT_PrinterStatus_Online).equals(status.getTag())
                && "80%".contentEquals(toner.getText()) ? status : null);
        assertEquals("M6700DW Plus Series", ((TextView) card.findViewById(R.id.device_name)).getText().toString());

        ShadowDeviceManager.statusCode = 15; // out of paper in the front tray
        // The new statusCode must reach the card with no further action from the test.
        waitFor(() -> main.getString(R.string.PT_Fault_Tips).equals(status.getTag()) ? status : null);

        card.findViewById(R.id.ll_device).performClick();
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class,
                next(main, DeviceDetailActivity.class)).setup().get();
        // Status text, address and both toner values come from ShadowDeviceManager. Serial number
        // and host name are compared with what DeviceManager itself returns rather than with fixed
        // values.
        assertEquals("Status: Out of paper", text(detail, R.id.status));
        assertEquals("127.0.0.1", text(detail, R.id.ipName));
        assertEquals("80%", text(detail, R.id.tonerRemainText));
        assertEquals("90%", text(detail, R.id.tonerLowText));
        DeviceManager printer = DeviceManager.getInstance();
        assertEquals(JsonParser.parseString(printer.getDeviceStatusStatic()).getAsJsonObject().get("SerialNumber")
                .getAsString(), text(detail, R.id.PT_PrinterDetail_SerialNumber_Title));
        assertEquals(printer.getHostNameBySlp("127.0.0.1"), text(detail, R.id.PT_PrinterDetail_HostName_Title));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent next(android.app.Activity from, Class<?> expected) {
        // Runs pending looper work first so the latest start is recorded, then requires it to be
        // for the expected screen.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static HomePageFragment homePage(MainActivity main) {
        // The first HomePageFragment among the main screen's fragments; the test fails if there is
        // none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomePageFragment) return (HomePageFragment) fragment;
        }
        throw new AssertionError("no home page");
    }

    /** Runs the main looper until what is asked for is there, for up to 20 s. */
    private static <T> T waitFor(Callable<T> what) throws Exception {
        // Calls what after each looper run, and a non-null result ends the wait. Otherwise it
        // sleeps 50 ms and fails once 20 seconds have passed.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            T found = what.call();
            if (found != null) return found;
            assertFalse("timed out", System.currentTimeMillis() > end);
            Thread.sleep(50);
        }
    }
}
