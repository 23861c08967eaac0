package ixteMex.scanbean;

/**
 * Parameters of the current scan job, shared between the scan screens.
 */
public class ScanVariables {

    /**
     * Values chosen for a scan.
     */
    public static class ScanParamValue {
        /**
         * Paper of the scan, as CommonFunction.toPDF reads it: 1 A5, 4 B5, 5 a 612x842 pt page,
         * 6 Letter, 10 A6, anything else A4.
         */
        public int scanPaperValue = 0;
    }

    public static ScanParamValue scanParamValue = new ScanParamValue();
}
