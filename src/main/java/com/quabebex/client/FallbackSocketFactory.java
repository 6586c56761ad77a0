/*
 * Creates sockets only when NetworkUtils reports the fallback network usable for localAddress, or
 * when skipNetworkCheck is true. Otherwise both methods throw IOException with "Desired network
 * not available". The check runs again on every call, so availability can change between sockets.
 * localAddress only feeds that check, and neither kind of socket is bound to it.
 */
package com.quabebex.client;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Random;

/**
 * Socket Factory that checks for the fallback network status before creating sockets
 */
public class FallbackSocketFactory implements SocketFactory {
    private Context context;
    private InetAddress localAddress;
    private boolean skipNetworkCheck;

    public FallbackSocketFactory(Context context, InetAddress localAddress, boolean skipNetworkCheck) {
        this.context = context;
        this.localAddress = localAddress;
        this.skipNetworkCheck = skipNetworkCheck;
    }

    @Override
    public DatagramSocket createDatagramSocket(int port) throws IOException{
        // The availability check is evaluated before the flag, so it is still called when
        // skipNetworkCheck is true; the flag only overrides a false result.
        if (NetworkUtils.NetworkChecks.isFallbackNetworkAvailable(context, localAddress) || skipNetworkCheck) {
            int bindTries = 0;
            Random r = new Random();

            while (bindTries < 10) {
                try {
                    // This uses the same window as the default factory: the base port plus 0–4999.
                    // Each IOException spends one of ten tries.
                    return new DatagramSocket(port + r.nextInt(5000));

                } catch (IOException e) {
                    //try again
                }
                bindTries++;
            }
            // This is reached only after all ten binds failed, and it is distinct from the network
            // error below, so callers can tell the two failures apart.
            throw new IOException("No available ports to bind");
        } else {
            throw new IOException("Desired network not available");
        }
    }

    @Override
    public Socket createSocket(InetAddress serverAddress, int port) throws IOException {
        if (NetworkUtils.NetworkChecks.isFallbackNetworkAvailable(context, localAddress) || skipNetworkCheck) {
            // The socket connects at once, and the system chooses the source address and port.
            return new Socket(serverAddress, port);

        } else {
            throw new IOException("Desired network not available");
        }
    }
}
