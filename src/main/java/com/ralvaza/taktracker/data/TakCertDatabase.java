package com.ralvaza.taktracker.data;


import com.atakmap.coremap.filesystem.FileSystemUtils;
import com.atakmap.net.AtakCertificateDatabaseAdapter;
import com.ralvaza.taktracker.TakExtensionsKt;

import java.io.File;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0012\n\0\n\u0002\u0010\u000e\n\u0002\b\t\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u0011J\b\u0010\u0012\u001a\u00020\u0013H\u0016J\u0012\u0010\u0014\u001a\u0004\u0018\u00010\u00152\u0006\u0010\u0016\u001a\u00020\u0017H\u0002J\n\u0010\u0018\u001a\u0004\u0018\u00010\u0015H\u0016J\n\u0010\u0019\u001a\u0004\u0018\u00010\u0015H\u0016J\u0018\u0010\u001a\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u001b\u001a\u00020\u0017H\u0016J\u0018\u0010\u001c\u001a\u00020\u00132\u0006\u0010\u001d\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u0017H\u0002J\u0010\u0010\u001e\u001a\u00020\u00132\u0006\u0010\u001d\u001a\u00020\u0015H\u0016J\u0010\u0010\u001f\u001a\u00020\u00132\u0006\u0010\u001d\u001a\u00020\u0015H\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u0005\u001a\u00020\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u0014\u0010\u000b\u001a\u00020\u00068VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u000b\u0010\bR\u000e\u0010\f\u001a\u00020\rX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006 ", d2 = {"Lcom/ralvaza/taktracker/data/TakCertDatabase;", "Lcom/ralvaza/taktracker/data/ITakCertDatabase;", "()V", "adapter", "Lcom/atakmap/net/AtakCertificateDatabaseAdapter;", "initialized", "", "getInitialized", "()Z", "setInitialized", "(Z)V", "isInitialized", "lock", "Ljava/lang/Object;", "clear", "", "dbFile", "Ljava/io/File;", "dispose", "", "getCertForType", "", "type", "", "getClientCert", "getTrustCert", "initialize", "password", "saveCertForType", "cert", "saveClientCert", "saveTrustCert", "taktracker-4.7.0-42621d11_release"})
public final class TakCertDatabase implements CertDatabase {
    private boolean initialized;
    private final Object lock = new Object();
    private final AtakCertificateDatabaseAdapter adapter = new AtakCertificateDatabaseAdapter();

    public final void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public final boolean getInitialized() {
        return this.initialized;
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public void initialize(File dbFile, String password) {
        Intrinsics.checkNotNullParameter(dbFile, "dbFile");
        Intrinsics.checkNotNullParameter(password, "password");
        synchronized (this.lock) {
            try {
                if (!this.initialized) {
                    File parentFile = dbFile.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    try {
                        String absolutePath = dbFile.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "dbFile.absolutePath");
                        this.initialized = this.adapter.openOrCreateDatabase(absolutePath, password) == 0;
                    } catch (Exception e) {
                        clear(dbFile);
                    }
                    // the existing file could not be opened: delete it and create a fresh one
                    if (!this.initialized) {
                        clear(dbFile);
                        String absolutePath2 = dbFile.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath2, "dbFile.absolutePath");
                        this.initialized = this.adapter.openOrCreateDatabase(absolutePath2, password) == 0;
                    }
                    if (!this.initialized) {
                        throw new TakDatabaseException("failed to initialize " + dbFile.getAbsolutePath());
                    }
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }
    }

    public final void clear(File dbFile) {
        Intrinsics.checkNotNullParameter(dbFile, "dbFile");
        synchronized (this.lock) {
            FileSystemUtils.deleteFile(dbFile);
        }
    }

    @Override
    public byte[] getClientCert() {
        return getCertForType("CLIENT_CERTIFICATE");
    }

    @Override
    public byte[] getTrustCert() {
        return getCertForType("TRUST_STORE_CA");
    }

    private final byte[] getCertForType(String type) {
        byte[] bytes;
        synchronized (this.lock) {
            try {
                if (!this.initialized) {
                    throw new TakDatabaseException("db not initialized");
                }
                byte[] certificate = this.adapter.getCertificate(type);
                if (certificate == null) {
                    bytes = null;
                } else {
                    String certificateHash = this.adapter.getCertificateHash(type);
                    if (certificateHash == null) {
                        throw new TakDatabaseException("missing certificate hash");
                    }
                    // the stored hash must match the hex SHA-256 of the certificate bytes
                    byte[] sha256sum = TakExtensionsKt.sha256sum(certificate);
                    if (certificateHash.equals(String.valueOf(sha256sum != null ? TakExtensionsKt.toHex(sha256sum) : null))) {
                        bytes = certificate;
                    } else {
                        throw new TakDatabaseException("certificate hash validation failed");
                    }
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }
        return bytes;
    }

    @Override
    public int saveClientCert(byte[] cert) {
        Intrinsics.checkNotNullParameter(cert, "cert");
        return saveCertForType(cert, "CLIENT_CERTIFICATE");
    }

    @Override
    public int saveTrustCert(byte[] cert) {
        Intrinsics.checkNotNullParameter(cert, "cert");
        return saveCertForType(cert, "TRUST_STORE_CA");
    }

    private final int saveCertForType(byte[] cert, String type) {
        int result;
        synchronized (this.lock) {
            try {
                if (!this.initialized) {
                    throw new TakDatabaseException("db not initialized");
                }
                byte[] sha256sum = TakExtensionsKt.sha256sum(cert);
                result = this.adapter.saveCertificate(type, cert, String.valueOf(sha256sum != null ? TakExtensionsKt.toHex(sha256sum) : null));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }
        return result;
    }

    @Override
    public int dispose() {
        int close;
        synchronized (this.lock) {
            this.initialized = false;
            close = this.adapter.close();
        }
        return close;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
