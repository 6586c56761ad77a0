/*
 * Gates socket creation on NetworkUtils reporting the system network usable for localAddress,
 * unless skipNetworkCheck is set. A failed check throws IOException before any socket exists.
 * Because the check repeats per call, a factory can succeed, then fail later. localAddress is
 * passed only to the check; the sockets themselves never bind to it.
 */
package com.quabebex.client;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Random;

/**
 * Socket Factory that checks for system network status before creating sockets
 */
public class NetworkBoundSocketFactory implements SocketFactory {
    private Context context;
    private InetAddress localAddress;
    private boolean skipNetworkCheck;

    public NetworkBoundSocketFactory(Context context, InetAddress localAddress, boolean skipNetworkCheck) {
        this.context = context;
        this.localAddress = localAddress;
        this.skipNetworkCheck = skipNetworkCheck;
    }

    @Override
    public DatagramSocket createDatagramSocket(int port) throws IOException{
        // The check is made first even when skipping, because the flag sits to the right of ||, so
        // it is evaluated only after the check returns false.
        if (NetworkUtils.NetworkChecks.isNetworkAvailable(context, localAddress) || skipNetworkCheck) {
            int bindTries = 0;
            Random r = new Random();

            while (bindTries < 10) {
                try {
                    // A random offset of 0–4999 is added to port, for example 50000 giving
                    // 50000–54999. A bind failure is caught and retried, up to ten attempts.
                    return new DatagramSocket(port + r.nextInt(5000));

                } catch (IOException e) {
                    //try again
                }
                bindTries++;
            }
            // This is thrown only once every attempt has hit an IOException.
            throw new IOException("No available ports to bind");
        } else {
            throw new IOException("Desired network not available");
        }
    }

    @Override
    public Socket createSocket(InetAddress serverAddress, int port) throws IOException {
        if (NetworkUtils.NetworkChecks.isNetworkAvailable(context, localAddress) || skipNetworkCheck) {
            // The connection is made immediately, with a system-chosen local address and port.
            return new Socket(serverAddress, port);

        } else {
            throw new IOException("Desired network not available");
        }
    }
}
