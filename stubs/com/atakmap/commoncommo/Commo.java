// Stand-in for the comms library's Commo (the library is not served), written from this app's
// callers: streaming links (StreamingNetInterface) to a CoT server over TCP or TLS, CoT send /
// receive, certificate enrollment. With credentials, a link first sends
// <auth><cot username='..' password='..'/></auth>.
// Enrollment, HTTPS with Basic auth (Bearer when passwordIsToken): KEYGEN (RSA); CSR: GET
// /enroll/config answers an organization, the PKCS#10 request is for O=<it>, CN=<user>; SIGN: POST
// /enroll/sign[?clientUid=..] with the request (PEM) answers PEM certificates, the client's first,
// then the CA's. privResult: PKCS#12 of key + chain under keyAlias, clientCertPassword; caResult:
// PKCS#12 of the CA certificates, trustPassword.
package com.atakmap.commoncommo;

import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import java.io.*;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.security.cert.*;
import java.security.cert.Certificate;
import java.util.*;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.net.SocketFactory;
import javax.net.ssl.*;

public class Commo {
    private final CommoLogger logger;
    private final Set<StreamingNetInterface> links = new CopyOnWriteArraySet<>();
    private final Set<CoTMessageListener> cotListeners = new CopyOnWriteArraySet<>();
    private final Set<InterfaceStatusListener> statusListeners = new CopyOnWriteArraySet<>();
    private final Map<Integer, Enrollment> enrollments = new HashMap<>();
    private volatile EnrollmentIO enrollmentIO;
    private int nextTransferId = 1;

    public Commo(CommoLogger logger) {
        this.logger = logger;
    }

    // ---- streaming ----

    public void addCoTMessageListener(CoTMessageListener l) { cotListeners.add(l); }

    public void removeCoTMessageListener(CoTMessageListener l) { cotListeners.remove(l); }

    public void addInterfaceStatusListener(InterfaceStatusListener l) { statusListeners.add(l); }

    public void removeInterfaceStatusListener(InterfaceStatusListener l) { statusListeners.remove(l); }

    /** Opens a link, reporting through the status listeners; TLS when clientCert is given; username null: no auth. */
    public StreamingNetInterface addStreamingInterface(String host, int port,
            byte[] clientCert, String clientCertPassword, byte[] trustStore, String trustStorePassword,
            String username, String password) throws CommoException {
        if (host == null || host.trim().isEmpty()) throw new CommoException("no host given");
        if (port < 1 || port > 65535) throw new CommoException("port out of range: " + port);
        SocketFactory factory = SocketFactory.getDefault();
        if (clientCert != null) {
            try {
                factory = tls(clientCert, clientCertPassword, trustStore, trustStorePassword, false).getSocketFactory();
            } catch (GeneralSecurityException | IOException e) {
                throw new CommoException("unusable client certificate or trust store: " + e.getMessage(), e);
            }
        }
        String auth = username == null ? null : "<auth><cot username='" + xml(username)
                + "' password='" + xml(password == null ? "" : password) + "'/></auth>";
        StreamingNetInterface link = new StreamingNetInterface(this, host.trim(), port, factory, auth);
        links.add(link);
        log(CommoLogger.Level.INFO, "adding " + (clientCert != null ? "TLS" : "TCP") + " link to " + host + ":" + port);
        link.start();
        return link;
    }

    /** Closes the link and stops its retries; it reports nothing afterwards. */
    public void removeStreamingInterface(StreamingNetInterface link) {
        if (link != null && links.remove(link)) {
            link.remove();
            log(CommoLogger.Level.INFO, "removed link to " + link.getHost() + ":" + link.getPort());
        }
    }

    /** Sends one CoT event on every connected link; fails when none is up or a write fails. */
    public void sendCoT(String cot) throws CommoException {
        byte[] data = String.valueOf(cot).getBytes(StandardCharsets.UTF_8);
        int sent = 0;
        for (StreamingNetInterface link : links) {
            if (!link.isUp()) continue;
            try {
                link.send(data);
                sent++;
            } catch (IOException e) {
                throw new CommoException("send failed: " + e.getMessage(), e);
            }
        }
        if (sent == 0) throw new CommoException("not connected to any server");
    }

    void linkUp(StreamingNetInterface link) {
        log(CommoLogger.Level.INFO, "link up: " + link.getHost() + ":" + link.getPort());
        for (InterfaceStatusListener l : statusListeners) l.interfaceUp(link);
    }

    void linkDown(StreamingNetInterface link, String errorText) {
        log(CommoLogger.Level.WARNING, "link down: " + errorText);
        for (InterfaceStatusListener l : statusListeners) l.interfaceDown(link, errorText);
    }

    void received(String cot) {
        for (CoTMessageListener l : cotListeners) l.cotMessageReceived(cot);
    }

    // ---- enrollment ----

    public void enableEnrollment(EnrollmentIO io) throws CommoException {
        if (io == null) throw new CommoException("no EnrollmentIO given");
        enrollmentIO = io;
    }

    /** Returns the transfer id for enrollmentStart. trustStore null: any server certificate is accepted. */
    public int enrollmentInit(String host, int port, boolean verifyHost, String username, String password,
            boolean passwordIsToken, byte[] trustStore, String trustStorePassword,
            String clientCertPassword, String trustPassword, String keyAlias, int keyLength,
            String clientUid) throws CommoException {
        if (enrollmentIO == null) throw new CommoException("enrollment is not enabled");
        if (host == null || port < 1 || port > 65535 || keyAlias == null) throw new CommoException("bad enrollment parameters");
        Enrollment e = new Enrollment();
        try {
            e.tls = tls(null, null, trustStore, trustStorePassword, trustStore == null);
        } catch (GeneralSecurityException | IOException ex) {
            throw new CommoException("unusable trust store: " + ex.getMessage(), ex);
        }
        e.host = host.trim();
        e.port = port;
        e.verifyHost = verifyHost;
        e.authorization = passwordIsToken ? "Bearer " + password : "Basic " + Base64.getEncoder()
                .encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
        e.username = username;
        e.clientCertPassword = clientCertPassword;
        e.trustPassword = trustPassword;
        e.keyAlias = keyAlias;
        e.keyLength = keyLength;
        e.clientUid = clientUid;
        synchronized (enrollments) {
            e.id = nextTransferId++;
            enrollments.put(e.id, e);
        }
        return e.id;
    }

    /** Runs the prepared enrollment on its own thread; each step is reported to the EnrollmentIO. */
    public void enrollmentStart(int transferId) throws CommoException {
        Enrollment e;
        synchronized (enrollments) {
            e = enrollments.remove(transferId);
        }
        if (e == null) throw new CommoException("unknown enrollment " + transferId);
        e.io = enrollmentIO;
        Thread t = new Thread(() -> enroll(e), "commo-enrollment-" + transferId);
        t.setDaemon(true);
        t.start();
    }

    private static final class Enrollment {
        int id, port, keyLength;
        boolean verifyHost;
        String host, username, authorization, clientCertPassword, trustPassword, keyAlias, clientUid;
        SSLContext tls;
        EnrollmentIO io;
    }

    private void enroll(Enrollment e) {
        EnrollmentIOUpdate.Step step = EnrollmentIOUpdate.Step.KEYGEN;
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(e.keyLength);
            KeyPair keys = gen.generateKeyPair();
            report(e, EnrollmentIOUpdate.Status.SUCCESS, step, null, null, null);

            step = EnrollmentIOUpdate.Step.CSR;
            String organization = new String(https(e, "/enroll/config", null), StandardCharsets.UTF_8).trim();
            X500NameBuilder name = new X500NameBuilder(BCStyle.INSTANCE);
            if (!organization.isEmpty()) name.addRDN(BCStyle.O, organization);
            name.addRDN(BCStyle.CN, e.username);
            PKCS10CertificationRequest csr = new JcaPKCS10CertificationRequestBuilder(name.build(), keys.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate()));
            report(e, EnrollmentIOUpdate.Status.SUCCESS, step, null, null, null);

            step = EnrollmentIOUpdate.Step.SIGN;
            String pem = "-----BEGIN CERTIFICATE REQUEST-----\n"
                    + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(csr.getEncoded())
                    + "\n-----END CERTIFICATE REQUEST-----\n";
            String path = "/enroll/sign" + (e.clientUid == null ? "" : "?clientUid=" + URLEncoder.encode(e.clientUid, "UTF-8"));
            List<X509Certificate> certs = new ArrayList<>();
            for (Certificate c : CertificateFactory.getInstance("X.509").generateCertificates(
                    new ByteArrayInputStream(https(e, path, pem.getBytes(StandardCharsets.UTF_8)))))
                certs.add((X509Certificate) c);
            if (certs.size() < 2 || !certs.get(0).getPublicKey().equals(keys.getPublic()))
                throw new IOException("the server did not answer this key's certificate and its CA");
            KeyStore client = keyStore();
            client.setKeyEntry(e.keyAlias, keys.getPrivate(), e.clientCertPassword.toCharArray(),
                    certs.toArray(new X509Certificate[0]));
            KeyStore trust = keyStore();
            for (int i = 1; i < certs.size(); i++) trust.setCertificateEntry("ca" + i, certs.get(i));
            report(e, EnrollmentIOUpdate.Status.SUCCESS, step, store(client, e.clientCertPassword),
                    store(trust, e.trustPassword), null);
        } catch (Exception ex) {
            String info = ex.getMessage() != null ? ex.getMessage() : ex.getClass().getSimpleName();
            report(e, EnrollmentIOUpdate.Status.FAILURE, step, null, null, info);
        }
    }

    private void report(Enrollment e, EnrollmentIOUpdate.Status status, EnrollmentIOUpdate.Step step,
                        byte[] priv, byte[] ca, String info) {
        log(status == EnrollmentIOUpdate.Status.SUCCESS ? CommoLogger.Level.INFO : CommoLogger.Level.ERROR,
                "enrollment " + e.id + " " + step + " " + status + (info == null ? "" : ": " + info));
        e.io.enrollmentUpdate(new EnrollmentIOUpdate(e.id, status, step, priv, ca, info));
    }

    /** One HTTPS request to the enrollment server, GET or POST of body; the answer's bytes. */
    private static byte[] https(Enrollment e, String path, byte[] body) throws IOException {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https", e.host, e.port, path).openConnection();
        try {
            c.setSSLSocketFactory(e.tls.getSocketFactory());
            if (!e.verifyHost) c.setHostnameVerifier((hostname, session) -> true);
            c.setConnectTimeout(10000);
            c.setReadTimeout(30000);
            c.setRequestProperty("Authorization", e.authorization);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-pem-file");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode() + " " + c.getResponseMessage());
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) bytes.write(buf, 0, n);
                return bytes.toByteArray();
            }
        } finally {
            c.disconnect();
        }
    }

    // ---- helpers ----

    private static SSLContext tls(byte[] clientCert, String clientCertPassword, byte[] trustStore,
            String trustStorePassword, boolean acceptAnyServer) throws GeneralSecurityException, IOException {
        KeyManager[] keyManagers = null;
        if (clientCert != null) {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(load(clientCert, clientCertPassword), chars(clientCertPassword));
            keyManagers = kmf.getKeyManagers();
        }
        TrustManager[] trustManagers = null;
        if (trustStore != null) {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(load(trustStore, trustStorePassword));
            trustManagers = tmf.getTrustManagers();
        } else if (acceptAnyServer) {
            trustManagers = new TrustManager[]{new X509TrustManager() {
                @Override public void checkClientTrusted(X509Certificate[] chain, String authType) { }
                @Override public void checkServerTrusted(X509Certificate[] chain, String authType) { }
                @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
            }};
        }
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers, trustManagers, null);
        return context;
    }

    private static KeyStore keyStore() throws GeneralSecurityException, IOException {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        return ks;
    }

    private static KeyStore load(byte[] pkcs12, String password) throws GeneralSecurityException, IOException {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new ByteArrayInputStream(pkcs12), chars(password));
        return ks;
    }

    private static byte[] store(KeyStore ks, String password) throws GeneralSecurityException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ks.store(out, chars(password));
        return out.toByteArray();
    }

    private static char[] chars(String password) {
        return password == null ? new char[0] : password.toCharArray();
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
    }

    private void log(CommoLogger.Level level, String message) {
        if (logger != null) logger.log(level, CommoLogger.Type.NETWORK, message, null);
    }
}
