// Stand-in for the map SDK's certificate store (the SDK is not served): certificates by type, with
// their hashes, in an SQLite file. android.database.sqlite does not encrypt, so the password is not
// used. Methods answer 0 for success, as the callers expect.
package com.atakmap.net;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class AtakCertificateDatabaseAdapter {
    private SQLiteDatabase db;

    public int openOrCreateDatabase(String path, String password) {
        db = SQLiteDatabase.openOrCreateDatabase(path, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS certificates (type TEXT PRIMARY KEY, certificate BLOB, hash TEXT)");
        return 0;
    }

    public byte[] getCertificate(String type) {
        try (Cursor c = db.rawQuery("SELECT certificate FROM certificates WHERE type = ?", new String[]{type})) {
            return c.moveToFirst() ? c.getBlob(0) : null;
        }
    }

    public String getCertificateHash(String type) {
        try (Cursor c = db.rawQuery("SELECT hash FROM certificates WHERE type = ?", new String[]{type})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public int saveCertificate(String type, byte[] certificate, String hash) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("certificate", certificate);
        values.put("hash", hash);
        return db.insertWithOnConflict("certificates", null, values, SQLiteDatabase.CONFLICT_REPLACE) < 0 ? -1 : 0;
    }

    public int close() {
        if (db != null) {
            db.close();
            db = null;
        }
        return 0;
    }
}
