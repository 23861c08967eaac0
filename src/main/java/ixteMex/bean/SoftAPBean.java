package ixteMex.bean;

/**
 * A Wi-Fi access point found by a scan, offered as a target network when setting up a printer.
 */
public class SoftAPBean {

    private String ssid;
    private String bssid;
    /**
     * Signal level in dBm.
     */
    private int level;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
