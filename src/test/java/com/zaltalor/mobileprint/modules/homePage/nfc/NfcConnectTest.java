/*
 * Runs the NFC connect flow under Robolectric with the NFC hardware and feature switched on. The
 * first test resumes the main screen and waits until it owns foreground NFC dispatch. It then
 * builds a tag whose text record is the printer's name and address joined by "/", checks that the
 * main screen's first filter accepts it, and starts NFCActivity with it. That screen must finish
 * within 20 s and leave a P2P printer as the online device. The second test drops the application
 * record and expects the screen to be finishing right after setup.
 */
package com.zaltalor.mobileprint.modules.homePage.nfc;

import static ixteMex.wifi.PrinterWifiHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.lld.ShadowPrinterP2p;
import com.zaltalor.mobileprint.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

/**
 * Connecting by NFC: while the main screen is in front it takes NFC tags, and the tag on a printer
 * (its Wi-Fi Direct name and address, and the app's record) opens the NFC screen, which joins the
 * printer over Wi-Fi Direct and makes it the printer in use once it answers there.
 */
@RunWith(RobolectricTestRunner.class)
public class NfcConnectTest {

    @Test
    public void thePrinterTagJoinsThePrinterOverWifiDirect() throws Exception {
        // These steps must come before the main screen is built, because it reads the NFC
        // hardware, the feature, the location permissions and the Wi-Fi state while starting up.
        Application app = RuntimeEnvironment.getApplication();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // Android's Wi-Fi Direct calls need location permission, so both location permissions are
        // granted and location services are turned on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(main.get());
        // The intent is built from the dispatch's saved pending intent, so it can only be read
        // once the resumed main screen has enabled foreground dispatch.
        assertTrue(waitFor(() -> shadowOf(nfc).getEnabledActivity() == main.get(), 5_000));

        // Gives the printer's name, a "/", and its address as a text record, followed by an
        // application record carrying this app's package name.
        NdefMessage tag = new NdefMessage(NdefRecord.createTextRecord("en", ShadowPrinterP2p.NAME + "/" + ShadowPrinterP2p.ADDRESS),
                NdefRecord.createApplicationRecord(app.getPackageName()));
        // Starts from the intent saved in the pending intent that foreground dispatch registered,
        // so it goes to whatever the main screen asked for. It then adds what the system would add
        // for a text/plain NDEF tag.
        Intent dispatched = new Intent(shadowOf(shadowOf(nfc).getIntent()).getSavedIntent())
                .setAction(NfcAdapter.ACTION_NDEF_DISCOVERED).setType("text/plain")
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{tag});
        // IntentFilter.match returns a negative code when the intent doesn't match, so a result of
        // zero or more means the main screen would receive this tag.
        assertTrue(shadowOf(nfc).getFilters()[0].match(app.getContentResolver(), dispatched, false, "nfc") >= 0);
        // Pauses the main screen, as Android does when the NFC screen comes to the front.
        main.pause();

        ActivityController<NFCActivity> connect = Robolectric.buildActivity(NFCActivity.class, dispatched).setup();
        // Waits up to 20 s, because connecting keeps the screen open until the printer answers.
        assertTrue(waitFor(() -> connect.get().isFinishing(), 20_000));
        PrintBonjour printer = BonjourUtils.getInstance().getOnLineDevice();
        assertEquals("192.168.49.1", printer.getPrintIp());
        assertEquals(PrintBonjour.CONNECT_P2P, printer.getConnectModel());
    }

    /**
     * Unlike the first test, this intent is built from scratch and no setup is done, because the
     * screen should finish before it touches NFC or Wi-Fi.
     */
    @Test
    public void aTagWithoutTheAppsRecordClosesTheScreenWithoutConnecting() throws Exception {
        NdefMessage tag = new NdefMessage(NdefRecord.createTextRecord("en", ShadowPrinterP2p.NAME + "/" + ShadowPrinterP2p.ADDRESS));
        Intent dispatched = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setType("text/plain")
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{tag});

        // Closed at once: connecting would keep the screen open until the printer answers or 60 s pass.
        NFCActivity connect = Robolectric.buildActivity(NFCActivity.class, dispatched).setup().get();
        assertTrue(connect.isFinishing());
    }
}
