/*
 * Declares a store for server credentials keyed by connection string and for two passwords, client
 * certificate and CA, with initialize needed before reads or writes and dispose releasing it.
 */
package com.ralvaza.taktracker.data;

import com.ralvaza.taktracker.domain.AuthCredentials;

import java.io.File;

/**
 * Holds the server credentials, per connection string, and the certificate passwords.
 */
public interface AuthDatabase {
    /**
     * True once initialize has opened the store and dispose has not since closed it.
     */
    boolean isInitialized();

    void initialize(File dbFile, String password);

    AuthCredentials getServerAuth(String connectionString);

    int saveServerAuth(String connectionString, AuthCredentials auth);

    String getClientPassword();

    String getCaPassword();

    void saveClientPassword(String password);

    void saveCaPassword(String password);

    int dispose();
}
