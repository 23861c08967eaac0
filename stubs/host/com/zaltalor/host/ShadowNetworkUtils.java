// Stand-in for utilcode's internet check (NetworkUtils.isAvailable) under the Robolectric host: the
// library resolves www.baidu.com and pings 223.5.5.5, traffic the host must not send. This answers
// from the device's active network as Robolectric's ConnectivityManager reports it instead.
package com.zaltalor.host;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.blankj.utilcode.util.NetworkUtils", isInAndroidSdk = false)
public class ShadowNetworkUtils {

    @Implementation
    protected static boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
