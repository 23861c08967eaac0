package ixteMex.params;

/**
 * Process-wide flags about the network and the printer connection.
 */
public class GlobalParams {

    /**
     * True while the phone is connected to a printer over Wi-Fi Direct.
     */
    public static boolean isConnectPrint = false;

    /**
     * Bonjour service name and host name of the printer being set up, used to find it again once
     * it has joined the target network.
     */
    public static String bonjourName = "";
    public static String printerHostName = "";

    /**
     * Last known internet state; starts true so the "no network" prompt only shows after a check
     * has failed.
     */
    public static boolean isHasHttp = true;

    /**
     * True while a printer that was just set up is being looked for in the LAN.
     */
    public static boolean isIxteMexInLan = false;

    /**
     * Set when the home page should connect to the printer once it is shown again.
     */
    public static boolean isNeedConnectPrinter = false;
}
