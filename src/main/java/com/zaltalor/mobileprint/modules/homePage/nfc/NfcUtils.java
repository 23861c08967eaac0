/*
 * Sets up NFC foreground dispatch for a host activity, so that tags found while it is in front are
 * delivered to NFCActivity. onCreate checks the NFC feature and builds the PendingIntent, the NDEF
 * filter and the tech lists. onResume and onPause must be forwarded from the host's lifecycle, and
 * onCreate must run first: until it does, isHasNfc stays false and enable does nothing. The
 * isResume and isStart flags keep dispatch enabled only between a resume and the next pause, and
 * only once.
 */
package com.zaltalor.mobileprint.modules.homePage.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;

public class NfcUtils {

    private Activity activity;
    /**
     * isResume is true between onResume and onPause; isHasNfc holds the feature check; isStart
     * records whether dispatch is currently enabled, so onPause only disables what enable turned
     * on.
     */
    private boolean isResume = false, isHasNfc = false, isStart = false;
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    private IntentFilter[] filters;
    private String[][] techLists;

    public NfcUtils(Activity activity) {
        this.activity = activity;

    }


    public void onCreate() {
        isHasNfc = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
        if (isHasNfc) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
            if (nfcAdapter != null) {
                try {
                    Intent intent = new Intent(activity, NFCActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//启动模式必须是singleTop
                    // From Android 12 a PendingIntent needs an explicit mutability flag, and
                    // FLAG_MUTABLE lets the system add the tag extras to the intent when it
                    // dispatches.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
                    }
                    IntentFilter intentFilter = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
                    // The wildcard MIME type makes the NDEF filter match NDEF messages of any
                    // type.
                    intentFilter.addDataType("*/*");
                    filters = new IntentFilter[]{intentFilter};
                    // Each inner array is a separate tech list, so a tag matches if it supports
                    // any one of these four technologies.
                    techLists = new String[][]{new String[]{NfcA.class.getName()},//ISO14443-3A
                            new String[]{NfcF.class.getName()},
                            new String[]{NfcB.class.getName()},//ISO14443-3B
                            new String[]{NfcV.class.getName()}};//ISO15693
                } catch (Exception e) {
                    // A failure is only logged, so fields not yet assigned stay null while
                    // nfcAdapter stays set.
                    e.printStackTrace();
                }
            }
        }
    }

    public void onPause() {
        // Cleared before disabling so that enable() refuses to run while the activity is paused.
        isResume = false;
        if (isHasNfc && isStart && nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(activity);
            isStart = false;
        }
    }

    /**
     * Needs isResume, because foreground dispatch may only be enabled while the activity is
     * resumed. The call is made on the calling (main) thread, so it always runs before the next
     * onPause disables it.
     */
    public void enable() {
        if (isHasNfc && isResume && nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, filters, techLists);
            isStart = true;
        }
    }

    public void onResume() {
        isResume = true;
        // Skips enabling again when a resume arrives while dispatch is still on.
        if (!isStart) {
            enable();
        }
    }

}
