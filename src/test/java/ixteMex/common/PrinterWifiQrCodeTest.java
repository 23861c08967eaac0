package ixteMex.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import ixteMex.params.CommonVariables;

/**
 * The text of a printer's QR code: the SSID of its access point URL-encoded, the password Base64.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterWifiQrCodeTest {
    private static final String PAGE = "http://global.vendor.example/global/app.html?";

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void bothQrKindsGiveTheModelSerialAccessPointAndPassword() {
        Context context = RuntimeEnvironment.getApplication();
        for (String mode : new String[]{"3", "4"}) {
            CommonVariables.qRCodeWifiSSID = "";
            CommonVariables.qRCodeWifiPassword = "";
            CommonFunction.decodeQRcode(context, PAGE + "PD=M6700DW&SN=ZS00A1B2C3&SSID=DIRECT-5A-MG%20M6700DW%2BPlus"
                    + "&PW=" + base64("12345678"), mode);
            assertEquals("M6700DW", CommonVariables.qRCodeModel);
            assertEquals("ZS00A1B2C3", CommonVariables.qRCodeSN);
            assertEquals("DIRECT-5A-MG M6700DW+Plus", CommonVariables.qRCodeWifiSSID);
            // "MTIzNDU2Nzg=": the padding '=' stays with the value.
            assertEquals("12345678", CommonVariables.qRCodeWifiPassword);
        }
    }

    @Test
    public void unreadableOrMissingWifiFieldsLeaveNoNewNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        CommonVariables.qRCodeWifiSSID = "DIRECT-5A-MG M6700DW Plus";
        CommonVariables.qRCodeWifiPassword = "12345678";
        // A broken escape keeps the SSID read before; a PW with no value is an open network.
        CommonFunction.decodeQRcode(context, PAGE + "SSID=DIRECT-%zz&PW", "3");
        assertEquals("DIRECT-5A-MG M6700DW Plus", CommonVariables.qRCodeWifiSSID);
        assertEquals("", CommonVariables.qRCodeWifiPassword);

        // A code carrying a single field has no network at all.
        CommonVariables.qRCodeWifiPassword = "12345678";
        CommonFunction.decodeQRcode(context, PAGE + "SN=ZS00A1B2C3", "4");
        assertEquals("", CommonVariables.qRCodeWifiSSID);
        assertEquals("", CommonVariables.qRCodeWifiPassword);

        // Any other kind of code is not read.
        CommonVariables.qRCodeWifiSSID = "HomeNet";
        CommonFunction.decodeQRcode(context, PAGE + "SSID=Other&PW=" + base64("other-pass"), "1");
        assertEquals("HomeNet", CommonVariables.qRCodeWifiSSID);
    }
}
