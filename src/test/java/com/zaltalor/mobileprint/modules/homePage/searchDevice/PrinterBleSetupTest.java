/*
 * Runs the Bluetooth LE setup end to end in one Robolectric test, screen by screen. Each screen's
 * started intent is taken from its shadow and used to build the next activity. PrinterWifiHost's
 * radioOn and network set the phone's Wi-Fi. Bluetooth comes from granted permissions, an adapter
 * switched on, and ShadowPrinterGatt.advertise. What the printer received is read back through the
 * ShadowDeviceManager extracted from DeviceManager.getInstance(). The last checks tie the added
 * printer to BonjourUtils' online device and to the name listed in the search.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice;

import static ixteMex.wifi.PrinterWifiHost.network;
import static ixteMex.wifi.PrinterWifiHost.radioOn;
import static ixteMex.wifi.PrinterWifiHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.lld.ShadowDeviceManager;
import com.zaltalor.lld.ShadowPrinterGatt;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.fragment.homePage.HomePageFragment;
import com.zaltalor.mobileprint.main.MainActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.AddDeviceActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.DistributionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

/**
 * Setting up a printer over Bluetooth LE from the home screen: "add printer" opens the Bluetooth
 * search, which lists the printer advertising the app's service, and the setup screen sends it the
 * router's name and password over GATT until the printer reports the address it got; the printer
 * is then added under its name and is the one in use.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterBleSetupTest {

    @Test
    public void theRouterAndItsPasswordReachThePrinterOverBluetoothWhichIsThenAddedAndInUse() throws Exception {
        radioOn("HomeNet", "192.168.1.23", network("HomeNet", "0a:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50));
        // Since Android 12, scanning and connecting need the BLUETOOTH_SCAN and BLUETOOTH_CONNECT
        // runtime permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        // Makes a printer visible to the Bluetooth search.
        ShadowPrinterGatt.advertise();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The add_device button belongs to HomePageFragment, so the main screen's fragments are
        // checked and only that fragment's button is clicked.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomePageFragment) fragment.requireView().findViewById(R.id.add_device).performClick();
        }
        Intent searchIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchDeviceActivity.class.getName(), searchIntent.getComponent().getClassName());

        ActivityController<SearchDeviceActivity> search = Robolectric.buildActivity(SearchDeviceActivity.class, searchIntent).setup();
        ListView found = search.get().findViewById(R.id.listView);
        // This waitFor returns a boolean instead of throwing, hence the assertTrue. Exactly one
        // printer must be listed within 5 seconds.
        assertTrue(waitFor(() -> found.getAdapter().getCount() == 1, 5_000));
        View row = found.getAdapter().getView(0, null, found);
        String shown = ((TextView) row.findViewById(R.id.name)).getText().toString();
        // The shown name doubles as the assertion message, so a failure prints it.
        assertTrue(shown, shown.startsWith("M6700DW Plus-"));
        found.performItemClick(row, 0, 0);
        Intent setupIntent = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(DistributionActivity.class.getName(), setupIntent.getComponent().getClassName());
        // The search screen is paused and stopped as leaving it would do, before the setup screen
        // is built.
        search.pause().stop();

        DistributionActivity setup = Robolectric.buildActivity(DistributionActivity.class, setupIntent).setup().get();
        // The router name comes from the current Wi-Fi, HomeNet set by radioOn; only the password
        // is typed.
        assertEquals("HomeNet", ((TextView) setup.findViewById(R.id.name)).getText().toString());
        ((EditText) setup.findViewById(R.id.password)).setText("router-pass-1");
        setup.findViewById(R.id.PT_Main_AddDevice).performClick();

        // Allows up to 15 seconds for the exchange to end in a new screen. peek leaves the intent
        // in place for the get on the next line.
        assertTrue(waitFor(() -> shadowOf(setup).peekNextStartedActivity() != null, 15_000));
        Intent addedIntent = shadowOf(setup).getNextStartedActivity();
        assertEquals(AddDeviceActivity.class.getName(), addedIntent.getComponent().getClassName());
        ShadowDeviceManager printer = Shadow.extract(DeviceManager.getInstance());
        // sentWifi gives the router name and password the printer received, in that order.
        assertArrayEquals(new String[]{"HomeNet", "router-pass-1"}, printer.sentWifi());
        AddDeviceActivity added = Robolectric.buildActivity(AddDeviceActivity.class, addedIntent).setup().get();
        // The success text is the string resource with its %s placeholder replaced by the model
        // that ShadowDeviceManager reports.
        assertEquals(added.getString(R.string.PT_Main_AddDevice_AddPrinterSuccess_Tips).replace("%s", ShadowDeviceManager.networkModel),
                ((TextView) added.findViewById(R.id.printName)).getText().toString());
        PrintBonjour inUse = BonjourUtils.getInstance().getOnLineDevice();
        assertEquals(ShadowDeviceManager.networkModel, inUse.getPrintName());
        assertEquals(ShadowDeviceManager.networkAddress, inUse.getPrintIp());
        // The listed name ends with the in-use printer's serial number minus its first three
        // characters, which links the listed device to the one now in use.
        assertTrue(shown.endsWith(inUse.getPrinterSN().substring(3)));
    }
}
