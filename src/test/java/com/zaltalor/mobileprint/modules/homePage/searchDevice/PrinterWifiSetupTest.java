/*
 * Runs the access-point setup in one test. A printer API is started before the test and stopped
 * after it, and PrinterWifiHost controls which networks the phone sees and joins. The flow goes
 * from BAPSearchDeviceActivity to DistributionActivity, then through the DistrbutionWifiActivity
 * picker, whose result intent is handed back by hand. askedToJoin reports which network the app
 * has requested, and join completes that switch with an address. The test answers the requests in
 * order: first the printer AP, then the router.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice;

import static ixteMex.wifi.PrinterWifiHost.askedToJoin;
import static ixteMex.wifi.PrinterWifiHost.join;
import static ixteMex.wifi.PrinterWifiHost.network;
import static ixteMex.wifi.PrinterWifiHost.radioOn;
import static ixteMex.wifi.PrinterWifiHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalor.lld.DeviceInfo;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.lld.ShadowDeviceManager;
import com.zaltalor.lld.StandInPrinterApi;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.AddDeviceActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.DistrbutionWifiActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.DistributionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

/**
 * Wi-Fi setup of a printer through its access point: the add-printer search lists the printer's
 * AP, the setup screen takes the router picked from the Wi-Fi list and its password, and the app
 * hands them to the printer while the user switches networks.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterWifiSetupTest {
    /**
     * SSID of the printer's own access point; the search must list it and the app must ask to join
     * it.
     */
    private static final String PRINTER_AP = "DIRECT-5A-MG M6700DW Plus";

    @Before
    public void printerApiUp() throws Exception {
        // The printer API runs only for the length of each test, started here and stopped in
        // printerApiDown.
        StandInPrinterApi.start();
    }

    @After
    public void printerApiDown() {
        StandInPrinterApi.stop();
    }

    @Test
    public void theRouterPickedAndItsPasswordReachThePrinterWhichIsThenAdded() throws Exception {
        // The phone starts on Office at 10.0.0.23. Its scan sees the open printer AP at the
        // stronger signal and HomeNet secured with WPA2.
        radioOn("Office", "10.0.0.23",
                network(PRINTER_AP, "02:11:22:33:44:55", "[ESS]", -40),
                network("HomeNet", "0a:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50));
        // The current device is set to the printer's model and address before any screen opens.
        DeviceManager.getInstance().setDevice(new DeviceInfo("M6700DW Plus Series", "M6700DW Plus Series", 0, "192.168.1.60"));

        ActivityController<BAPSearchDeviceActivity> search = Robolectric.buildActivity(BAPSearchDeviceActivity.class).setup();
        // This screen's view ids come from com.mg.mobileapp.R, not the app's own R.
        RecyclerView found = search.get().findViewById(com.mg.mobileapp.R.id.recyclerView);
        assertTrue(waitFor(() -> found.getChildCount() == 2, 10_000)); // the refresh hint, then the printer
        assertEquals(PRINTER_AP, ((TextView) found.getChildAt(1).findViewById(com.mg.mobileapp.R.id.device_name)).getText().toString());
        // The printer is the row at index 1, after the hint; tapping it opens the setup screen.
        found.getChildAt(1).performClick();
        Intent setupIntent = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(DistributionActivity.class.getName(), setupIntent.getComponent().getClassName());
        search.pause().stop();

        DistributionActivity setup = Robolectric.buildActivity(DistributionActivity.class, setupIntent).setup().get();
        // ll_user_name opens the Wi-Fi picker. Its intent is kept so the picker's result can be
        // returned for the same request.
        setup.findViewById(R.id.ll_user_name).performClick();
        Intent pickIntent = shadowOf(setup).getNextStartedActivity();
        ActivityController<DistrbutionWifiActivity> pick = Robolectric.buildActivity(DistrbutionWifiActivity.class, pickIntent).setup();
        RecyclerView networks = pick.get().findViewById(R.id.main_list);
        // The picker shows one row although two networks were scanned, so the printer's AP is left
        // out and the row is HomeNet.
        assertTrue(waitFor(() -> networks.getChildCount() == 1, 5_000));
        networks.getChildAt(0).performClick();
        // Picking a row finishes the picker. receiveResult passes its result intent to the setup
        // screen, which then shows HomeNet.
        assertTrue(pick.get().isFinishing());
        shadowOf(setup).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick.get()).getResultIntent());
        pick.pause().stop().destroy();
        assertEquals("HomeNet", ((TextView) setup.findViewById(R.id.name)).getText().toString());

        ((EditText) setup.findViewById(R.id.password)).setText("router-pass-1");
        // Tapping add starts the exchange; from here on, the app asks for every network switch.
        setup.findViewById(R.id.PT_Main_AddDevice).performClick();

        ShadowDeviceManager printer = Shadow.extract(DeviceManager.getInstance());
        assertTrue(waitFor(() -> askedToJoin(PRINTER_AP), 5_000));
        join(PRINTER_AP, "192.168.223.100");
        // Once the credentials are handed over, the app asks to return to HomeNet, so sentWifi
        // already holds them at this point.
        assertTrue(waitFor(() -> askedToJoin("HomeNet"), 15_000));
        assertArrayEquals(new String[]{"HomeNet", "router-pass-1"}, printer.sentWifi());
        join("HomeNet", "192.168.1.23");

        // After rejoining HomeNet, the app has up to 30 seconds to open AddDeviceActivity.
        assertTrue(waitFor(() -> shadowOf(setup).peekNextStartedActivity() != null, 30_000));
        assertEquals(AddDeviceActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
    }
}
