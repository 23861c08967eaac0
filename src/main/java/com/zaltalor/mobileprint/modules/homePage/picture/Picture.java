package com.zaltalor.mobileprint.modules.homePage.picture;

/**
 * EventBus event that asks the main screen or the home page for an action, chosen by its type:
 * 1 photo print, 3 fax source popup, 4 WeChat sync offer, 5 restart discovery, 6 ID-copy source
 * popup, 9 leave tile delete mode, 10 add-tile popup, 15 QR scan, 16 home tab, 20 no-printer
 * dialog. MainActivity keeps the last one to route the camera result of request 12.
 */
public class Picture {
    private final int type;

    public Picture(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
