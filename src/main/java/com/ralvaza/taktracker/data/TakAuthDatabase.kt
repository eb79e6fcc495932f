/*
 * Keeps server credentials, one row per connection string, and the client and CA certificate
 * passwords, one row per type, in two SQLite tables. Every public call takes the same lock.
 * initialize must come first, because reads and writes go through open(), which throws until a
 * database is set. dispose closes the file and clears it, so a later initialize can open it again.
 */
package com.ralvaza.taktracker.data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.ralvaza.taktracker.domain.AuthCredentials
import java.io.File

/**
 * Server credentials and certificate passwords in an SQLite file. android.database.sqlite does not
 * encrypt, so the password that opens the file is not used.
 */
class TakAuthDatabase : AuthDatabase {
    private val lock = Any()
    private var db: SQLiteDatabase? = null

    override fun isInitialized(): Boolean = synchronized(lock) { db != null }

    override fun initialize(dbFile: File, password: String) {
        synchronized(lock) {
            // A second initialize while a database is open does nothing, even for a different
            // file.
            if (db == null) {
                // Creates any missing parent directories, since openOrCreateDatabase fails when
                // the directory does not exist.
                dbFile.parentFile?.mkdirs()
                val database = SQLiteDatabase.openOrCreateDatabase(dbFile, null)
                database.execSQL("CREATE TABLE IF NOT EXISTS server_auth (connection TEXT PRIMARY KEY, username TEXT, password TEXT)")
                database.execSQL("CREATE TABLE IF NOT EXISTS cert_password (type TEXT PRIMARY KEY, password TEXT)")
                db = database
            }
        }
    }

    /**
     * Throws TakDatabaseException before initialize or after dispose.
     */
    private fun open(): SQLiteDatabase = db ?: throw TakDatabaseException("db not initialized")

    override fun getServerAuth(connectionString: String): AuthCredentials? = synchronized(lock) {
        // The cursor is closed by use when the block ends, and also when it throws.
        open().rawQuery("SELECT username, password FROM server_auth WHERE connection = ?", arrayOf(connectionString)).use {
            if (it.moveToFirst()) AuthCredentials(it.getString(0), it.getString(1)) else null
        }
    }

    override fun saveServerAuth(connectionString: String, auth: AuthCredentials): Int = synchronized(lock) {
        val values = ContentValues()
        values.put("connection", connectionString)
        values.put("username", auth.username)
        values.put("password", auth.password)
        // CONFLICT_REPLACE overwrites the row with the same connection, so saving twice for one
        // server keeps only the latest credentials. insertWithOnConflict returns -1 on failure,
        // which becomes -1 here; any row id becomes 0.
        if (open().insertWithOnConflict("server_auth", null, values, SQLiteDatabase.CONFLICT_REPLACE) < 0) -1 else 0
    }

    private fun getPassword(type: String): String? = synchronized(lock) {
        open().rawQuery("SELECT password FROM cert_password WHERE type = ?", arrayOf(type)).use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }

    private fun savePassword(type: String, password: String) {
        synchronized(lock) {
            val values = ContentValues()
            values.put("type", type)
            values.put("password", password)
            // The result of the insert is not checked, so a failed write is not reported.
            open().insertWithOnConflict("cert_password", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    /**
     * Both passwords share one table and differ only by their type key, so each key keeps one
     * password.
     */
    override fun getClientPassword(): String? = getPassword("CLIENT_CERTIFICATE")

    override fun getCaPassword(): String? = getPassword("TRUST_STORE_CA")

    override fun saveClientPassword(password: String) = savePassword("CLIENT_CERTIFICATE", password)

    override fun saveCaPassword(password: String) = savePassword("TRUST_STORE_CA", password)

    override fun dispose(): Int = synchronized(lock) {
        // Calling this when nothing is open is allowed and still returns 0.
        db?.close()
        db = null
        0
    }
}
