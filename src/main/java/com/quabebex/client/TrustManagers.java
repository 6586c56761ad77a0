/*
 * Wraps the platform's default X509 trust manager so SSL connections validate both client and
 * server certificate chains against the system trust store. Each check method looks up that
 * manager afresh and delegates to it, so rejection surfaces as CertificateException. No issuer
 * list is advertised to peers.
 */
package com.quabebex.client;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Simple class for handling trust manager object for all SSL connections
 */
public class TrustManagers {
    /**
     * Despite the name, this class accepts only chains the platform trust store accepts, since
     * both checks delegate to the default manager.
     */
    public static class TrustAllManager implements X509TrustManager {

        /**
         * return the list of certificate issuers
         */
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returning a shared empty array means no acceptable issuers are suggested to the peer
            // during the handshake.
            return EMPTY_CERTIFICATES;
        }

        /**
         * validates client certificates against the platform trust store
         */
        @Override
        public void checkClientTrusted(X509Certificate[] certs, String authType)
                throws CertificateException {
            defaultTrustManager().checkClientTrusted(certs, authType);
        }

        private static final X509Certificate[] EMPTY_CERTIFICATES = new X509Certificate[0];

        /**
         * validates server certificates against the platform trust store
         */
        @Override
        public void checkServerTrusted(X509Certificate[] certs, String authType)
                throws CertificateException {
            // A rejected, expired or untrusted chain propagates the default manager's
            // CertificateException to the SSL engine, which then fails the handshake.
            defaultTrustManager().checkServerTrusted(certs, authType);
        }

        /**
         * Builds a new factory on every call instead of caching one, so each check sees the
         * current system store.
         */
        private static X509TrustManager defaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trusted
                // certificates.
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        // The first X509TrustManager found is used; any other trust manager types
                        // are skipped.
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Lookup or initialization failures are wrapped so the check methods keep their
                // CertificateException-only signatures.
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager available");
        }
    }

}
