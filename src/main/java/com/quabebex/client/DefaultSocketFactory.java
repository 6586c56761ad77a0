/*
 * Creates UDP and TCP sockets with no network check, binding them to localAddress whenever that
 * field is non-null. A UDP socket gets a random port in a 5000-wide window above the requested
 * one, with up to ten bind attempts before giving up.
 */
package com.quabebex.client;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Random;

public class DefaultSocketFactory implements SocketFactory {
    private InetAddress localAddress;

    public DefaultSocketFactory() {

    }

    @Override
    public DatagramSocket createDatagramSocket(int port) throws IOException {
        int bindTries = 0;
        Random r = new Random();
        // Each failed bind costs one try, so after ten failures the loop ends and the IOException
        // below is thrown.
        while (bindTries < 10) {
            try {
                if (localAddress != null) {
                    // For port 40000 the candidates fall in 40000–44999. A busy port throws
                    // SocketException, which is an IOException and is swallowed so the loop can
                    // retry. The caller should keep port at or below 60536, because a larger sum
                    // makes the constructor throw IllegalArgumentException, which this catch does
                    // not handle.
                    return new DatagramSocket(port + r.nextInt(5000), localAddress);
                } else {
                    return new DatagramSocket(port + r.nextInt(5000));
                }
            } catch (IOException e) {
                //try again
            }
            bindTries++;
        }

        throw new IOException("No available ports to bind");
    }

    @Override
    public Socket createSocket(InetAddress serverAddress, int port) throws IOException {
        if (localAddress != null) {
            // Local port 0 lets the system pick the source port while the source address stays
            // fixed.
            return new Socket(serverAddress, port, localAddress, 0);
        } else {
            return new Socket(serverAddress, port);
        }
    }

}
