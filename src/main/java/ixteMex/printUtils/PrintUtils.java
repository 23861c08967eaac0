package ixteMex.printUtils;

import android.text.TextUtils;

import java.io.IOException;

import base.ProductFlavorsCommonFunction;

import ixteMex.bean.PageSize;

import log.PrintLogCat;

import utils.ConstantCode;

/**
 * Printer helpers: recognising a printer's own Wi-Fi Direct SSID, checking that a printer answers
 * on the network, and the paper sizes offered for printing.
 */
public class PrintUtils {
    private static final String TAG = "PrintUtils";

    /**
     * Paper sizes in pixels at 300 dpi, indexed like the saved paper setting: 0 A4, 1 A5,
     * 2 A5 landscape, 3 Letter.
     */
    private static final int[][] PAGE_SIZES = {
            {2480, 3508},
            {1748, 2480},
            {2480, 1748},
            {2550, 3300},
    };

    /**
     * Paper names sent to the printer, indexed like PAGE_SIZES.
     */
    private static final String[] PAPER_NAMES = {
            ConstantCode.PaperTypeString.paperA4,
            ConstantCode.PaperTypeString.paperA5,
            ConstantCode.PaperTypeString.paperA5Hor,
            ConstantCode.PaperTypeString.paperLetter,
    };

    /**
     * True when the SSID is the Wi-Fi Direct network of one of this product's printers. Quotes
     * around the SSID are ignored; null or empty is false.
     */
    public static boolean isPrintSsid(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        return ProductFlavorsCommonFunction.isPrintSsid(ssid.replace("\"", ""));
    }

    /**
     * Sends one ping to the address and waits up to timeoutSeconds for the reply. Runs a process
     * and blocks, so call it off the main thread.
     *
     * @return true if the host answered
     */
    public static boolean ping(String ip, int timeoutSeconds) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        Process process = null;
        try {
            // -w is the overall deadline, so the command ends by itself even without a reply.
            process = new ProcessBuilder("ping", "-c", "1", "-w", String.valueOf(Math.max(1, timeoutSeconds)), ip)
                    .redirectErrorStream(true)
                    .start();
            int status = process.waitFor();
            PrintLogCat.v(TAG, "ping " + ip + " timeout=" + timeoutSeconds + "s status=" + status);
            return status == 0;
        } catch (IOException e) {
            PrintLogCat.w(TAG, "ping " + ip + " failed: " + e.getMessage());
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Size of the paper with the given index (0 A4, 1 A5, 2 A5 landscape, 3 Letter) in pixels at
     * 300 dpi; any other index gives A4.
     */
    public static PageSize getPageSize(int paperSize) {
        int[] size = PAGE_SIZES[validIndex(paperSize)];
        return new PageSize(size[0], size[1]);
    }

    /**
     * Printer name of the paper with the given index, e.g. 2 gives "A5_Hor"; any other index gives
     * "A4".
     */
    public static String getPaperStr(int paperSize) {
        return PAPER_NAMES[validIndex(paperSize)];
    }

    private static int validIndex(int paperSize) {
        return (paperSize >= 0 && paperSize < PAGE_SIZES.length) ? paperSize : 0;
    }
}
