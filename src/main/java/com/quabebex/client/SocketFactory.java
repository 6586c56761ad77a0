/*
 * Declares UDP and TCP socket creation, implemented by the default, fallback and network-bound
 * factories, each of which may throw IOException.
 */
package com.quabebex.client;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Interface providing methods for producing Socket objects
 */
public interface SocketFactory {

    /**
     * The port is a base; the implementations shown bind somewhere from it to 4999 above it.
     */
    DatagramSocket createDatagramSocket(int port) throws IOException;

    Socket createSocket(InetAddress serverAddress, int port) throws IOException;
}
