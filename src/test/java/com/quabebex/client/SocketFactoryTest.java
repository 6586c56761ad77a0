/*
 * Robolectric tests for the socket factories, NetworkUtils.NetworkChecks and
 * TrustManagers.TrustAllManager. They check that datagram sockets bind within 5000 ports from the
 * requested base, and that stream sockets connect to a loopback server. They also check that the
 * factories refuse with "Desired network not available" when the shadowed ConnectivityManager
 * reports no network, although NetworkBoundSocketFactory still binds when its third argument is
 * true. Finally, the network check rejects a local address the machine does not hold, and the
 * trust manager rejects an untrusted certificate chain.
 */
package com.quabebex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class SocketFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The range is inclusive: base 40000 accepts ports 40000 through 44999. The socket is closed
     * in finally even when the assertion fails.
     */
    private static void assertBoundInRange(DatagramSocket socket, int base) {
        try {
            int port = socket.getLocalPort();
            assertTrue("port " + port, port >= base && port <= base + 4999);
        } finally {
            socket.close();
        }
    }

    /**
     * Clears both the active network info and the network list, so the check finds no network
     * through either.
     */
    private void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(manager).clearAllNetworks();
    }

    @Test
    public void eachFactoryBindsADatagramSocketInItsPortRange() throws IOException {
        // Each factory gets a different base, so each range is checked on its own.
        assertBoundInRange(new DefaultSocketFactory().createDatagramSocket(40000), 40000);
        assertBoundInRange(new NetworkBoundSocketFactory(context, null, false).createDatagramSocket(45000), 45000);
        assertBoundInRange(new FallbackSocketFactory(context, null, true).createDatagramSocket(50000), 50000);
    }

    @Test
    public void factoriesConnectToAServer() throws IOException {
        // Port 0 picks a free port, and a backlog of 1 is enough because each connection is
        // accepted before the next is made.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            SocketFactory[] factories = {new DefaultSocketFactory(), new NetworkBoundSocketFactory(context, null, false)};
            for (SocketFactory factory : factories) {
                try (Socket socket = factory.createSocket(InetAddress.getLoopbackAddress(), server.getLocalPort());
                     Socket accepted = server.accept()) {
                    assertTrue(socket.isConnected());
                    // The client's local port equals the accepted socket's remote port, which
                    // shows the two ends belong to the same connection.
                    assertEquals(socket.getLocalPort(), accepted.getPort());
                }
            }
        }
    }

    @Test
    public void networkCheckGatesTheFactoriesUnlessSkipped() throws IOException {
        goOffline();
        // Confirms that the shadowed offline state is what the check sees before the factories are
        // tried.
        assertFalse(NetworkUtils.NetworkChecks.isNetworkAvailable(context, null));
        SocketFactory[] refusing = {new NetworkBoundSocketFactory(context, null, false), new FallbackSocketFactory(context, null, false)};
        for (SocketFactory factory : refusing) {
            IOException datagram = assertThrows(IOException.class, () -> factory.createDatagramSocket(40000));
            assertEquals("Desired network not available", datagram.getMessage());
            // Port 9 is never contacted, because the expected message shows the network check
            // refused first.
            IOException stream = assertThrows(IOException.class, () -> factory.createSocket(InetAddress.getLoopbackAddress(), 9));
            assertEquals("Desired network not available", stream.getMessage());
        }
        // With true as the third argument the check is skipped, so binding succeeds while offline.
        assertBoundInRange(new NetworkBoundSocketFactory(context, null, true).createDatagramSocket(41000), 41000);
    }

    @Test
    public void networkCheckMatchesTheLocalAddress() throws IOException {
        // An address not held by any interface of the test machine, so a check tied to it fails
        // while the check with null passes.
        InetAddress elsewhere = InetAddress.getByName("192.0.2.7");
        assertTrue(NetworkUtils.NetworkChecks.isNetworkAvailable(context, null));
        assertFalse(NetworkUtils.NetworkChecks.isNetworkAvailable(context, elsewhere));
    }

    /** A self-signed certificate that no platform trust store holds. */
    private static final String SELF_SIGNED = "MIIBhjCCAS2gAwIBAgIUXT2rROVAlnr5wQM5tohptFYxw6IwCgYIKoZIzj0EAwIwGTEXMBUGA1UEAwwOdW50cnVzdGVkLnRlc3QwHhcNMjYxMjE3MjIzMDA3WhcNMzYxMjE0MjIzMDA3WjAZMRcwFQYDVQQDDA51bnRydXN0ZWQudGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABI1jzFHtZPqfPzOkbta+Vu7ADRodsTRGYJ04uu+YcQXlMBcMGmOG9q2AIW5e6/dzWvJQjlJ8TUTVKVF24updKVajUzBRMB0GA1UdDgQWBBT59HjL7m4sTB8wYkneA4xMIzf8aTAfBgNVHSMEGDAWgBT59HjL7m4sTB8wYkneA4xMIzf8aTAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0cAMEQCIBN48kpCcV9RCNl1il/xeUmHttpChqBo3DUqRXf6VNFsAiADMj8+4Ahbb0kFziqwjyhXg1QacyyrQMGHueI1I2X3CA==";

    @Test
    public void trustAllManagerChecksAgainstThePlatformTrustStore() throws CertificateException {
        // Parses the Base64 constant into an X.509 certificate so it can be offered as a
        // one-element chain.
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(SELF_SIGNED)));
        X509Certificate[] chain = {certificate};
        TrustManagers.TrustAllManager manager = new TrustManagers.TrustAllManager();
        // The manager reports no accepted issuers.
        assertEquals(0, manager.getAcceptedIssuers().length);
        // The test expects the chain to be rejected on both the server check and the client check.
        assertThrows(CertificateException.class, () -> manager.checkServerTrusted(chain, "ECDHE_ECDSA"));
        assertThrows(CertificateException.class, () -> manager.checkClientTrusted(chain, "EC"));
    }
}
