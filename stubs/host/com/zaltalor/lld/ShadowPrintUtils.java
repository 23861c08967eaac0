// Stand-in for the ping command that ixteMex.printUtils.PrintUtils.ping runs (a host may have no ping
// binary or no ICMP), used by the Robolectric host: on the host's network only the stand-in printer
// (ShadowDeviceManager) answers, at its address and while it is powered.
package com.zaltalor.lld;

import ixteMex.printUtils.PrintUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(PrintUtils.class)
public class ShadowPrintUtils {

    @Implementation
    public static boolean ping(String ip, int timeoutSeconds) {
        return ShadowDeviceManager.answersAt(ip);
    }
}
