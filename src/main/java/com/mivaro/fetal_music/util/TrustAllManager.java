/*
 * Implements X509TrustManager with check methods that return normally for any chain and a null
 * issuer list, keeping a reference to the TrustAllSocketFactory passed in.
 */
package com.mivaro.fetal_music.util;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Self-defined TrustManager
 * 
 */
class TrustAllManager implements X509TrustManager {

    final TrustAllSocketFactory owner;

    TrustAllManager(TrustAllSocketFactory owner) {
        this.owner = owner;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] cert, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] cert, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
