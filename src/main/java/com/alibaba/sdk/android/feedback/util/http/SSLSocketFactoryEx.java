/*
 * Wraps an Apache HttpClient SSL socket factory so that every socket it creates comes from a TLS
 * SSLContext whose trust managers are built from the supplied trust store. The constructor sets up
 * that context once, and both createSocket overrides then delegate to the context's socket
 * factory.
 */
package com.alibaba.sdk.android.feedback.util.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

class SSLSocketFactoryEx extends SSLSocketFactory {

    SSLContext sslContext = SSLContext.getInstance("TLS");

    public SSLSocketFactoryEx(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // server certificates are checked against the given trust store (system default when null)
        TrustManagerFactory tmf = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(truststore);

        // Null key managers mean no client certificate is offered, and a null SecureRandom lets
        // the provider choose its default source.
        sslContext.init(null, tmf.getTrustManagers(), null);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
            boolean autoClose) throws IOException {
        // This is the layered form: it wraps an already connected socket in TLS for the given host
        // and port, and autoClose decides whether closing the TLS socket also closes the
        // underlying one.
        return sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
    }

}
