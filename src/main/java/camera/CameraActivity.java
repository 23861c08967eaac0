package camera;

/**
 * Types shared with the certificate camera screen. The app uses only the overlay ("mongolian
 * layer") types, which say what kind of document the camera mask is drawn for.
 */
public final class CameraActivity {

    private CameraActivity() {
    }

    /**
     * Document the camera overlay is shaped for.
     */
    public enum MongolianLayerType {
        /** Bank card. */
        BANK_CARD,
        /** Front of a Hong Kong, Macao or Taiwan travel permit. */
        HK_MACAO_TAIWAN_PASSES_POSITIVE,
        /** Back of a Hong Kong, Macao or Taiwan travel permit. */
        HK_MACAO_TAIWAN_PASSES_NEGATIVE,
        /** Front of an ID card. */
        IDCARD_POSITIVE,
        /** Back of an ID card. */
        IDCARD_NEGATIVE,
        /** Personal information page of a passport. */
        PASSPORT_PERSON_INFO
    }
}
