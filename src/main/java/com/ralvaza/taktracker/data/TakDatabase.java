package com.ralvaza.taktracker.data;


import com.ralvaza.taktracker.domain.AuthCredentials;
import com.ralvaza.taktracker.domain.TakCertificate;

import java.io.File;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0014\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\f0\u000bH\u0016J\u0012\u0010\r\u001a\u0004\u0018\u00010\u000e2\u0006\u0010\u000f\u001a\u00020\u0010H\u0016J\b\u0010\u0011\u001a\u00020\u0012H\u0016J$\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u00162\u0012\u0010\u0017\u001a\u000e\u0012\u0004\u0012\u00020\u0010\u0012\u0004\u0012\u00020\u00100\u000bH\u0016J\u0018\u0010\u0018\u001a\u00020\f2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0019\u001a\u00020\u000eH\u0016J\u0010\u0010\u001a\u001a\u00020\u00142\u0006\u0010\u001b\u001a\u00020\u0012H\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0007\u001a\u00020\b8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0007\u0010\t\u00a8\u0006\u001c", d2 = {"Lcom/ralvaza/taktracker/data/TakDatabase;", "Lcom/ralvaza/taktracker/data/ITakDatabase;", "certDatabase", "Lcom/ralvaza/taktracker/data/ITakCertDatabase;", "authDatabase", "Lcom/ralvaza/taktracker/data/ITakAuthDatabase;", "(Lcom/ralvaza/taktracker/data/ITakCertDatabase;Lcom/ralvaza/taktracker/data/ITakAuthDatabase;)V", "isInitialized", "", "()Z", "dispose", "Lkotlin/Pair;", "", "getServerAuth", "Lcom/ralvaza/taktracker/domain/TakAuth;", "connectionString", "", "getTakCertificate", "Lcom/ralvaza/taktracker/domain/TakCertificate;", "initialize", "", "databasePath", "Ljava/io/File;", "passwords", "saveServerAuth", "auth", "saveTakCertificate", "certificate", "taktracker-4.7.0-42621d11_release"})
public final class TakDatabase implements ITakDatabase {
    private final CertDatabase certDatabase;
    private final AuthDatabase authDatabase;

    public TakDatabase(CertDatabase certDatabase, AuthDatabase authDatabase) {
        Intrinsics.checkNotNullParameter(certDatabase, "certDatabase");
        Intrinsics.checkNotNullParameter(authDatabase, "authDatabase");
        this.certDatabase = certDatabase;
        this.authDatabase = authDatabase;
    }

    @Override
    public AuthCredentials getServerAuth(String connectionString) {
        Intrinsics.checkNotNullParameter(connectionString, "connectionString");
        return this.authDatabase.getServerAuth(connectionString);
    }

    @Override
    public int saveServerAuth(String connectionString, AuthCredentials auth) {
        Intrinsics.checkNotNullParameter(connectionString, "connectionString");
        Intrinsics.checkNotNullParameter(auth, "auth");
        return this.authDatabase.saveServerAuth(connectionString, auth);
    }

    @Override
    public TakCertificate getTakCertificate() {
        byte[] clientCert = this.certDatabase.getClientCert();
        byte[] trustCert = this.certDatabase.getTrustCert();
        String clientPassword = this.authDatabase.getClientPassword();
        return new TakCertificate(clientPassword, this.authDatabase.getCaPassword(), clientCert, trustCert);
    }

    @Override
    public void saveTakCertificate(TakCertificate certificate) {
        try {
            Intrinsics.checkNotNullParameter(certificate, "certificate");
            byte[] clientCert = certificate.getClientCert();
            byte[] trustCert = certificate.getTrustCert();
            String clientPassword = certificate.getClientPassword();
            String caPassword = certificate.getCaPassword();
            if (clientCert == null || trustCert == null) {
                throw new TakDatabaseException("missing cert or ca data");
            } else if (clientPassword == null || caPassword == null) {
                throw new TakDatabaseException("missing cert password");
            } else {
                this.certDatabase.saveClientCert(clientCert);
                this.certDatabase.saveTrustCert(trustCert);
                this.authDatabase.saveClientPassword(clientPassword);
                this.authDatabase.saveCaPassword(caPassword);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void initialize(File databasePath, Pair<String, String> passwords) {
        Intrinsics.checkNotNullParameter(databasePath, "databasePath");
        Intrinsics.checkNotNullParameter(passwords, "passwords");
        if (!this.certDatabase.isInitialized()) {
            this.certDatabase.initialize(new File(databasePath, "certdb.sqlite"), passwords.getFirst());
        }
        if (!this.authDatabase.isInitialized()) {
            this.authDatabase.initialize(new File(databasePath, "authdb.sqlite"), passwords.getSecond());
        }
    }

    @Override
    public boolean isInitialized() {
        return this.certDatabase.isInitialized() && this.authDatabase.isInitialized();
    }

    @Override
    public Pair<Integer, Integer> dispose() {
        return new Pair<>(Integer.valueOf(this.certDatabase.dispose()), Integer.valueOf(this.authDatabase.dispose()));
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
