/*
 * Supplies TLS sockets to commons-httpclient 3 from one SSLContext, which is built on first use
 * and then reused by every createSocket overload. Each overload asks factory() for the socket
 * factory and passes its arguments straight through. Connecting, the handshake and closing are
 * left to the JSSE sockets it returns.
 */
package com.sylarix.easyrecordhs.HttpsWeb;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTPS sockets for commons-httpclient 3 that accept any server certificate. Only for the
 * diagnostic client (test/ClientTest) talking to test servers with self-signed certificates.
 */
public class NeoSecureSocketFactory implements SecureProtocolSocketFactory {

    private static final Logger logger = LoggerFactory.getLogger(NeoSecureSocketFactory.class);

    /**
     * Built lazily by factory() and never replaced once it is set. The instance monitor guards it,
     * so concurrent first calls create only one context.
     */
    private SSLContext sslContext;

    /**
     * Returns the socket factory of the shared context and creates the context on the first call.
     * If the build fails, sslContext stays null, so the next call tries again. The failure reaches
     * the caller as an IOException, the only checked exception the createSocket methods may throw.
     */
    private synchronized SSLSocketFactory factory() throws IOException {
        if (sslContext == null) {
            try {
                TrustManager trustAll = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };
                // Null key managers mean no client certificate is offered; a null SecureRandom
                // lets JSSE pick its default source.
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{trustAll}, null);
                // Assigned only after init has succeeded, so a context that failed to initialise
                // is never stored or handed out.
                sslContext = context;
            } catch (GeneralSecurityException e) {
                logger.error("cannot create SSL context", e);
                throw new IOException("cannot create SSL context", e);
            }
        }
        return sslContext.getSocketFactory();
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return factory().createSocket(host, port, localAddress, localPort);
    }

    /** The diagnostic client sets no connection timeout, so the params are not read. */
    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort,
                               HttpConnectionParams params) throws IOException {
        return createSocket(host, port, localAddress, localPort);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return factory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over a socket that is already connected, as through a proxy tunnel. autoClose
        // decides whether closing the TLS socket also closes the inner one.
        return factory().createSocket(socket, host, port, autoClose);
    }
}
