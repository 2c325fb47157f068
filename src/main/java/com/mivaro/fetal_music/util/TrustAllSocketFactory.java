/*
 * Supplies HTTPS-capable HttpClients and the SSL socket factory they use. createHttpsClient
 * registers plain sockets on port 80 and this factory on 443 under a thread-safe connection
 * manager; if any setup step throws, it returns a default client instead. Sockets come from a TLS
 * SSLContext built for each factory instance rather than from the key store given to the
 * superclass, and layered sockets are checked against the requested host before they are returned.
 */
package com.mivaro.fetal_music.util;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Self-defined SSLSocketFactory
 * 
 */

public class TrustAllSocketFactory extends SSLSocketFactory {

    /**
     * The initializer runs before the constructor body, so its NoSuchAlgorithmException surfaces
     * through the constructor's throws clause.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {

        // The superclass needs a key store argument; the sockets this class hands out come from
        // sslContext instead.
        super(truststore);

        // The platform's trust managers check the server's certificate; createSocket checks the host.
        sslContext.init(null, null, null);

    }

    public static HttpClient createHttpsClient() {
        HttpClient customerHttpClient;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initialises an empty store, which a KeyStore needs before it can be
            // used.
            trustStore.load(null, null);
            SSLSocketFactory socketFactory = new TrustAllSocketFactory(trustStore);
            HttpParams params = new BasicHttpParams();

            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry schemeRegistry = new SchemeRegistry();

            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

            schemeRegistry.register(new Scheme("https", socketFactory, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);

            customerHttpClient = new DefaultHttpClient(ccm, params);

        } catch (Exception e) {
            // The fallback client uses the library's default scheme registry, so HTTPS then goes
            // through the default SSL factory rather than this class.
            customerHttpClient = new DefaultHttpClient();

        }
        return customerHttpClient;
    }

    @Override
    public Socket createSocket() throws IOException {

        // Returns an unconnected socket from the TLS context, for the connection manager to
        // connect later.
        return sslContext.getSocketFactory().createSocket();

    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {

        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // verify throws an SSLException, an IOException, when the certificate does not match host,
        // so a mismatched socket is never returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;

    }
}
