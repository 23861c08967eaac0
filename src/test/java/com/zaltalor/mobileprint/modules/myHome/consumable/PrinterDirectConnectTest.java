/*
 * Follows the direct-connection path from the My tab through the printer's hotspot. The statically
 * imported PrinterWifiHost helpers set up the scan results and later answer the join. The device
 * manager is given the printer the app will find, and each screen is built from the intent the
 * screen before it recorded. The steps must stay in this order: each intent comes from the
 * previous screen, and the join is answered only after the app asks for it. The end state checked
 * is the online device held by BonjourUtils.
 */
package com.zaltalor.mobileprint.modules.myHome.consumable;

import static ixteMex.wifi.PrinterWifiHost.askedToJoin;
import static ixteMex.wifi.PrinterWifiHost.join;
import static ixteMex.wifi.PrinterWifiHost.network;
import static ixteMex.wifi.PrinterWifiHost.radioOn;
import static ixteMex.wifi.PrinterWifiHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.DeviceInfo;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageEntity;
import com.zaltalor.mobileprint.main.MainActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.BAPSearchDeviceActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.AddDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import utils.ResString;

/**
 * Connecting to a printer directly: from the My tab the app lists printers' hotspots, joins the
 * one picked and adds the printer it finds there.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterDirectConnectTest {
    /**
     * This one name ties three checks together: the scanned hotspot, the join the app asks for and
     * the SSID stored on the added printer.
     */
    private static final String PRINTER_AP = "DIRECT-5A-MG M6700DW Plus";

    @Test
    public void thePickedHotspotIsJoinedAndItsPrinterAdded() throws Exception {
        radioOn("HomeNet", "192.168.1.23",
                network(PRINTER_AP, "02:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -40),
                network("HomeNet", "0a:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50));
        // The printer answers on its hotspot at its fixed address.
        DeviceManager.getInstance().setDevice(new DeviceInfo("M6700DW Plus Series", "M6700DW Plus Series", 0, "192.168.223.1"));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView my = main.get().findViewById(R.id.listView);
        // Finds the row by its title rather than by a fixed position. If the direct printer entry
        // were fourth, the loop would stop with direct at 3.
        int direct = 0;
        while (!((HomePageEntity) my.getAdapter().getItem(direct)).getName().equals(ResString.getString(R.string.PT_DirectPrinter_Title))) direct++;
        my.performItemClick(my.getAdapter().getView(direct, null, my), direct, my.getAdapter().getItemId(direct));
        Intent connectPrinterIntent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ConnectPrinterActivity.class.getName(), connectPrinterIntent.getComponent().getClassName());
        // Pausing and stopping the main screen matches the user leaving it for the guide.
        main.pause().stop();

        ActivityController<ConnectPrinterActivity> guide = Robolectric.buildActivity(ConnectPrinterActivity.class, connectPrinterIntent).setup();
        // Reading the difference screen's intent here clears it, so the read after confirm sees
        // only the search screen.
        guide.get().findViewById(R.id.PT_DirectPrinter_Tips_1_Difference_Btn).performClick();
        Intent differenceIntent = shadowOf(guide.get()).getNextStartedActivity();
        assertEquals(DiscriminateDeviceActivity.class.getName(), differenceIntent.getComponent().getClassName());

        guide.get().findViewById(DirectOffice.R.id.confirm).performClick();
        Intent searchIntent = shadowOf(guide.get()).getNextStartedActivity();
        assertEquals(BAPSearchDeviceActivity.class.getName(), searchIntent.getComponent().getClassName());
        ActivityController<BAPSearchDeviceActivity> search = Robolectric.buildActivity(BAPSearchDeviceActivity.class, searchIntent).setup();
        RecyclerView found = search.get().findViewById(com.mg.mobileapp.R.id.recyclerView);
        assertTrue(waitFor(() -> found.getChildCount() == 2, 10_000)); // the refresh hint, then the printer
        // Index 1 is therefore the printer row, not the hint.
        found.getChildAt(1).performClick();
        Intent connectIntent = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), connectIntent.getComponent().getClassName());
        search.pause().stop();

        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class, connectIntent).setup().get();
        assertTrue(waitFor(() -> askedToJoin(PRINTER_AP), 5_000));
        join(PRINTER_AP, "192.168.223.100");

        // peekNextStartedActivity leaves the intent in place, so the next line can still take it
        // and check it.
        assertTrue(waitFor(() -> shadowOf(connect).peekNextStartedActivity() != null, 15_000));
        assertEquals(AddDeviceActivity.class.getName(), shadowOf(connect).getNextStartedActivity().getComponent().getClassName());
        PrintBonjour printer = BonjourUtils.getInstance().getOnLineDevice();
        assertEquals("192.168.223.1", printer.getPrintIp());
        assertEquals(PRINTER_AP, printer.getPrintSsid());
    }
}
