package com.quabebex.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;

import java.net.InetAddress;

/**
 * Network status checks used by the socket factories
 */
public class NetworkUtils {
    public static class NetworkChecks {
        /**
         * true when the system's default network is connected and, if a local address is given,
         * carries that address
         */
        public static boolean isNetworkAvailable(Context context, InetAddress localAddress) {
            ConnectivityManager manager = connectivityManager(context);
            return manager != null && isUsable(manager, manager.getActiveNetwork(), localAddress);
        }

        /**
         * true when a connected network other than the default one carries the local address
         * (any such network when no address is given)
         */
        public static boolean isFallbackNetworkAvailable(Context context, InetAddress localAddress) {
            ConnectivityManager manager = connectivityManager(context);
            if (manager == null) {
                return false;
            }
            Network active = manager.getActiveNetwork();
            for (Network network : manager.getAllNetworks()) {
                if (!network.equals(active) && isUsable(manager, network, localAddress)) {
                    return true;
                }
            }
            return false;
        }

        private static ConnectivityManager connectivityManager(Context context) {
            return context == null ? null
                    : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        private static boolean isUsable(ConnectivityManager manager, Network network, InetAddress localAddress) {
            if (network == null) {
                return false;
            }
            NetworkInfo info = manager.getNetworkInfo(network);
            if (info == null || !info.isConnected()) {
                return false;
            }
            if (localAddress == null) {
                return true;
            }
            LinkProperties properties = manager.getLinkProperties(network);
            if (properties == null) {
                return false;
            }
            for (LinkAddress address : properties.getLinkAddresses()) {
                if (localAddress.equals(address.getAddress())) {
                    return true;
                }
            }
            return false;
        }
    }
}
