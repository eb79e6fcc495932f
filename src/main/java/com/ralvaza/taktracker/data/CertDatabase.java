package com.ralvaza.taktracker.data;

import java.io.File;

/**
 * Holds the client certificate and the trust store.
 */
public interface CertDatabase {
    boolean isInitialized();

    void initialize(File dbFile, String password);

    byte[] getClientCert();

    byte[] getTrustCert();

    int saveClientCert(byte[] cert);

    int saveTrustCert(byte[] cert);

    int dispose();
}
