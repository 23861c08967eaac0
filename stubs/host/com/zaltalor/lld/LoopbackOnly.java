// Stand-in for the phone's network interfaces as JmDNS sees them (javax.jmdns.NetworkTopologyDiscovery),
// used by the Robolectric host: only the loopback address, so BonjourUtils' mDNS never leaves the machine.
// ShadowDeviceManager installs it when the stand-in printer is first made, before BonjourUtils starts.
package com.zaltalor.lld;

import org.robolectric.annotation.internal.DoNotInstrument;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;

import javax.jmdns.NetworkTopologyDiscovery;

@DoNotInstrument
final class LoopbackOnly implements NetworkTopologyDiscovery {

    /** Idempotent; javax.jmdns may be shared by several Robolectric sandboxes of one JVM. */
    static void install() {
        NetworkTopologyDiscovery.Factory.setClassDelegate(LoopbackOnly::new);
        for (InetAddress address : NetworkTopologyDiscovery.Factory.getInstance().getInetAddresses()) {
            if (!address.isLoopbackAddress()) { // chosen before the delegate was set: choose again
                try {
                    Field chosen = NetworkTopologyDiscovery.Factory.class.getDeclaredField("_instance");
                    chosen.setAccessible(true);
                    chosen.set(null, null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    @Override
    public InetAddress[] getInetAddresses() {
        try {
            return new InetAddress[]{InetAddress.getByAddress("localhost", new byte[]{127, 0, 0, 1})};
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean useInetAddress(NetworkInterface networkInterface, InetAddress interfaceAddress) {
        return interfaceAddress.isLoopbackAddress();
    }

    @Override
    public void lockInetAddress(InetAddress interfaceAddress) {
    }

    @Override
    public void unlockInetAddress(InetAddress interfaceAddress) {
    }
}
