/*
 * Robolectric test of the whole QR route to Wi-Fi setup, from the home tab's scan icon through
 * `CaptureActivity` to `DistributionActivity` and then `AddDeviceActivity`. The static helpers
 * from `PrinterWifiHost` play the phone's Wi-Fi: `radioOn` sets the current network and scan
 * results, `askedToJoin` reports whether the app has asked to join a network, and `join` completes
 * that join with an address. The test builds a PNG QR code that carries the printer's access point
 * and Base64 password, and passes it to the capture screen as intent data. It hands each screen's
 * result or started intent to the next by hand. The order is fixed: the app must first join the
 * printer's access point, send the router name and password to the printer, then rejoin the
 * router.
 */
package com.zaltalor.mobileprint.main;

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
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.xch.scanzxing.zxing.android.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zaltalor.lld.DeviceInfo;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.lld.ShadowDeviceManager;
import com.zaltalor.lld.StandInPrinterApi;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.fragment.homePage.HomePageFragment;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.AddDeviceActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.DistributionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Wi-Fi setup from the QR code a printer shows: the code carries the printer's access point and
 * its password, the user adds the router, and the printer is handed the router.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterWifiQrSetupTest {
    /**
     * Must equal the QR code's `SSID` parameter once URL-decoded: `DIRECT-7C-MG%20P2500W` decodes
     * to this string.
     */
    private static final String PRINTER_AP = "DIRECT-7C-MG P2500W";

    @Before
    public void printerApiUp() throws Exception {
        // Started before each test and stopped after it; JUnit runs `@After` even when the test
        // fails.
        StandInPrinterApi.start();
    }

    @After
    public void printerApiDown() {
        StandInPrinterApi.stop();
    }

    /** The printer's QR code as a PNG picture. */
    private static Uri qrPicture(String text) throws Exception {
        // The encoder scales the code's modules to the full 300 x 300 size, so each matrix cell
        // maps to one image pixel below.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // A set module becomes a black pixel and any other cell white, which gives the
                // dark-on-light code a scanner expects.
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The PNG goes to the app's cache directory so a plain `file:` URI can point the capture
        // screen at it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "printer-qr.png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    @Test
    public void theCodesAccessPointIsJoinedAndThePrinterGetsTheRouter() throws Exception {
        // The phone sits on `HomeNet` with a local address; the scan lists the printer's access
        // point at -45 dBm and the router at -50 dBm, both WPA2.
        radioOn("HomeNet", "192.168.1.23",
                network(PRINTER_AP, "02:66:77:88:99:aa", "[WPA2-PSK-CCMP][ESS]", -45),
                network("HomeNet", "0a:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50));
        // Registers the printer as the current device, with its address on the router's subnet.
        DeviceManager.getInstance().setDevice(new DeviceInfo("P2500W Series", "P2500W Series", 0, "192.168.1.61"));
        // The password goes in the `PW` parameter as Base64 with `NO_WRAP`, so no line break ends
        // up inside the URL.
        Uri picture = qrPicture("http://global.vendor.example/global/app.html?PD=P2500W&SSID=DIRECT-7C-MG%20P2500W&PW="
                + Base64.encodeToString("ap-pass-88".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only the home tab's fragment has the scan icon; the click opens a dialog instead of
            // starting a screen.
            if (fragment instanceof HomePageFragment) fragment.requireView().findViewById(R.id.scan_device_img).performClick();
        }
        // The dialog's add-printer button must start `CaptureActivity`.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_addPrint).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // A copy of the scan intent gets the picture as its data; the capture screen decodes it
        // and finishes within 10 seconds.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, new Intent(scan).setData(picture)).setup().get();
        assertTrue(waitFor(capture::isFinishing, 10_000));
        // Delivers the capture result to the main screen as if the scan had returned; the main
        // screen must then start the network setup screen.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Intent setupIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(DistributionActivity.class.getName(), setupIntent.getComponent().getClassName());

        DistributionActivity setup = Robolectric.buildActivity(DistributionActivity.class, setupIntent).setup().get();
        // The router name is filled in from the network the phone was on when `radioOn` set it up.
        assertEquals("HomeNet", ((TextView) setup.findViewById(R.id.name)).getText().toString());
        ((EditText) setup.findViewById(R.id.password)).setText("router-pass-2");
        // Entering the router password and tapping add starts the join sequence, which the steps
        // below answer one at a time.
        setup.findViewById(R.id.PT_Main_AddDevice).performClick();

        assertTrue(waitFor(() -> askedToJoin(PRINTER_AP), 5_000));
        // Completes the join with an address on the printer's own subnet; only then does the app
        // send the router details.
        join(PRINTER_AP, "192.168.223.100");
        assertTrue(waitFor(() -> askedToJoin("HomeNet"), 15_000));
        ShadowDeviceManager printer = Shadow.extract(DeviceManager.getInstance());
        // By the time the app asks to rejoin `HomeNet`, the printer must have received the router
        // name and the password typed above.
        assertArrayEquals(new String[]{"HomeNet", "router-pass-2"}, printer.sentWifi());
        join("HomeNet", "192.168.1.23");

        // After the phone is back on the router, the setup screen can take up to 30 seconds before
        // it starts the add-device screen.
        assertTrue(waitFor(() -> shadowOf(setup).peekNextStartedActivity() != null, 30_000));
        assertEquals(AddDeviceActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
    }
}
