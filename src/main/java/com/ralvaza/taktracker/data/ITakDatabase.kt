/*
 * Declares the app's one combined store for server credentials and the TAK certificate. The
 * companion builds the shared instance from a certificate store and an auth store. Passwords go in
 * as a pair on initialize, and dispose returns a pair of codes.
 */
package com.ralvaza.taktracker.data

import com.ralvaza.taktracker.domain.AuthCredentials
import com.ralvaza.taktracker.domain.TakCertificate
import java.io.File

/**
 * The app's certificate and credential store.
 */
interface ITakDatabase {
    val isInitialized: Boolean
    fun getServerAuth(connectionString: String): AuthCredentials?
    fun saveServerAuth(connectionString: String, auth: AuthCredentials): Int
    fun getTakCertificate(): TakCertificate?
    fun saveTakCertificate(certificate: TakCertificate)
    /**
     * The Pair carries two passwords together.
     */
    fun initialize(databasePath: File, passwords: Pair<String, String>)
    fun dispose(): Pair<Int, Int>

    companion object {
        // Built once, when the companion is first used, and shared by every caller.
        val instance: ITakDatabase = TakDatabase(TakCertDatabase(), TakAuthDatabase())
    }
}
