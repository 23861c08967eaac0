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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.lld.ShadowDeviceManager;
import com.zaltalor.lld.ShadowPrinterGatt;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.AddDeviceActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.DistributionActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.searchdeviceresultnull.SearchDeviceResultNullActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

/**
 * Setting up a printer over Bluetooth LE: from the add-printer screen that found nothing on Wi-Fi,
 * the Bluetooth search lists the printer advertising the app's service, and the setup screen sends
 * it the router's name and password over GATT until the printer reports the address it got.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterBleSetupTest {

    @Test
    public void theRouterAndItsPasswordReachThePrinterOverBluetoothWhichIsThenAdded() throws Exception {
        radioOn("HomeNet", "192.168.1.23", network("HomeNet", "0a:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        ShadowPrinterGatt.advertise();

        ActivityController<SearchDeviceResultNullActivity> none = Robolectric.buildActivity(SearchDeviceResultNullActivity.class).setup();
        none.get().findViewById(R.id.tv_ixteMex).performClick();
        Intent searchIntent = shadowOf(none.get()).getNextStartedActivity();
        assertEquals(SearchDeviceActivityNew.class.getName(), searchIntent.getComponent().getClassName());

        ActivityController<SearchDeviceActivityNew> search = Robolectric.buildActivity(SearchDeviceActivityNew.class, searchIntent).setup();
        RecyclerView found = search.get().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> found.getChildCount() == 2, 5_000)); // the header and the printer
        TextView row = found.getChildAt(1).findViewById(R.id.name);
        assertTrue(row.getText().toString(), row.getText().toString().startsWith("M6700DW Plus-"));
        found.getChildAt(1).performClick();
        Intent setupIntent = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(DistributionActivity.class.getName(), setupIntent.getComponent().getClassName());
        search.pause().stop();

        DistributionActivity setup = Robolectric.buildActivity(DistributionActivity.class, setupIntent).setup().get();
        assertEquals("HomeNet", ((TextView) setup.findViewById(R.id.name)).getText().toString());
        ((EditText) setup.findViewById(R.id.password)).setText("router-pass-1");
        setup.findViewById(R.id.PT_Main_AddDevice).performClick();

        assertTrue(waitFor(() -> shadowOf(setup).peekNextStartedActivity() != null, 15_000));
        assertEquals(AddDeviceActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        ShadowDeviceManager printer = Shadow.extract(DeviceManager.getInstance());
        assertArrayEquals(new String[]{"HomeNet", "router-pass-1"}, printer.sentWifi());
        assertEquals(ShadowDeviceManager.networkAddress, BonjourUtils.getInstance().getOnLineDevice().getPrintIp());
        assertTrue(row.getText().toString().endsWith(BonjourUtils.getInstance().getOnLineDevice().getPrinterSN().substring(3)));
    }
}
