/*
 * Each case registers a device whose model and name are the given series string, builds a fresh
 * PrintBonjour with a status, status code and toner-low value, and asks the shared
 * StatusMonitorManager singleton for the text pair. isWarning is read from that same singleton
 * after a call, so it reflects only the most recent call.
 */
package com.zaltalor.lld;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How a printer's status turns into the text the home card and the details show: none when ready,
 * an error, or a warning that still counts as online; each series reads its own table.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPrinterStatusTest {

    private final StatusMonitorManager monitor = StatusMonitorManager.getInstance();

    /**
     * The device set in the DeviceManager singleton decides which series table applies. It must be
     * set before getStatusResume, and each call replaces the one before.
     */
    private String[] status(String model, PrinterStatus printerStatus, int statusCode, int tonerLow) {
        DeviceManager.getInstance().setDevice(new DeviceInfo(model, model, 0, "127.0.0.1"));
        PrintBonjour printer = new PrintBonjour();
        printer.setPrinterStatus(printerStatus);
        printer.getStatusEvent().statusCode = statusCode;
        printer.getStatusEvent().tonerLow = tonerLow;
        return monitor.getStatusResume(printer);
    }

    @Test
    public void readyOrLostHasNoStatusTextAndAFaultIsAnError() {
        assertNull(status("M6700DW Plus Series", PrinterStatus.PRINTER_ONLINE, 0, 0));
        assertArrayEquals(new String[]{"Out of paper", "Load paper, then press the button on the printer."},
                status("M6700DW Plus Series", PrinterStatus.PRINTER_ONLINE, 15, 0));
        // isWarning holds the result of the call just above: a fault such as code 15 leaves it
        // false.
        assertFalse(monitor.isWarning);
        assertEquals("Front cover open", status("M6700DW Plus Series", PrinterStatus.PRINTER_ONLINE, 10, 0)[0]);
        // A lost printer gives null even with a fault code set, so no fault text is shown for it.
        assertNull(status("M6700DW Plus Series", PrinterStatus.PRINTER_LOST, 15, 0));
    }

    @Test
    public void lowTonerOrDrumIsAWarningInEachSeriesOwnWords() {
        assertEquals("Toner low", status("M6700DW Plus Series", PrinterStatus.PRINTER_ONLINE, 0, 1)[0]);
        assertTrue(monitor.isWarning);
        assertEquals("Drum unit nearly worn out", status("P3310DN Series", PrinterStatus.PRINTER_ONLINE, 0, 2)[0]);
        assertTrue(monitor.isWarning);
        // tonerLow is a set of bits. 0x0A has two bits set, and both colours are expected in one
        // line.
        assertEquals("Toner low: Yellow and Cyan", status("CP1100DW Series", PrinterStatus.PRINTER_ONLINE, 0, 0x0A)[0]);
        assertTrue(monitor.isWarning);
    }
}
