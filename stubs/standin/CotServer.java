// Stand-in for the CoT server the app talks to (the real server can't be had). Listens on
// 127.0.0.1 only: a plain TCP streaming port, a TLS streaming port (client certificate signed by
// its own CA required) and an HTTPS enrollment port. It keeps and logs every CoT event it gets,
// relays each to the other links, and can send events to all links.
//
// Enrollment (sign-in stand-in), HTTP Basic auth with the user and password it was started with:
//   GET  /enroll/config -> the organization name for the request's subject (text)
//   POST /enroll/sign   -> body: PKCS#10 request (PEM); answer: signed certificate + CA (PEM)
// A streaming link may start with <auth><cot username='..' password='..'/></auth>; it is logged.
//
// Command line: CotServer tcpPort tlsPort enrollPort user password outDir [p12Password]
// (0 = a free port) writes outDir/client.p12 and outDir/truststore.p12 (p12Password, default
// "atakatak"), then logs the events it gets until killed.
package standin;

import com.sun.net.httpserver.*;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.*;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;

import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.security.cert.X509Certificate;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.*;

public class CotServer {
    private static final X500Name CA_NAME = new X500Name("CN=Stand-in CoT CA");
    private static final Pattern AUTH = Pattern.compile("<auth>.*?username=['\"]([^'\"]*).*?</auth>", Pattern.DOTALL);

    private final int tcpPortAsked, tlsPortAsked, enrollPortAsked;
    private final String user, password;
    private final List<String> events = new ArrayList<>();
    private final List<Socket> links = new CopyOnWriteArrayList<>();
    private long serial = System.currentTimeMillis();
    private KeyPair caKeys;
    private X509Certificate caCert;
    private ServerSocket tcpServer;
    private SSLServerSocket tlsServer;
    private HttpsServer enrollServer;

    /** Ports 0 pick free ports; user and password are what enrollment accepts. */
    public CotServer(int tcpPort, int tlsPort, int enrollPort, String user, String password) {
        this.tcpPortAsked = tcpPort;
        this.tlsPortAsked = tlsPort;
        this.enrollPortAsked = enrollPort;
        this.user = user;
        this.password = password;
    }

    public synchronized void start() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        caKeys = rsa();
        caCert = sign(CA_NAME, caKeys.getPublic(), true);
        KeyPair serverKeys = rsa();
        KeyStore ks = keyStore();
        ks.setKeyEntry("server", serverKeys.getPrivate(), new char[0], new X509Certificate[]{
                sign(new X500Name("CN=localhost"), serverKeys.getPublic(), false), caCert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, new char[0]);
        KeyStore ts = keyStore();
        ts.setCertificateEntry("ca", caCert);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ts);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        tcpServer = new ServerSocket(tcpPortAsked, 50, loopback);
        tlsServer = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(tlsPortAsked, 50, loopback);
        tlsServer.setNeedClientAuth(true);
        accept(tcpServer, "tcp");
        accept(tlsServer, "tls");

        enrollServer = HttpsServer.create(new InetSocketAddress(loopback, enrollPortAsked), 0);
        enrollServer.setHttpsConfigurator(new HttpsConfigurator(tls)); // asks no client certificate
        BasicAuthenticator auth = new BasicAuthenticator("enrollment") {
            @Override
            public boolean checkCredentials(String u, String p) {
                return Objects.equals(user, u) && Objects.equals(password, p);
            }
        };
        enrollServer.createContext("/enroll/config", ex -> reply(ex, 200, "Stand-in CoT\n")).setAuthenticator(auth);
        enrollServer.createContext("/enroll/sign", this::signRequest).setAuthenticator(auth);
        enrollServer.start();
        System.out.println("CotServer: tcp 127.0.0.1:" + getTcpPort() + ", tls 127.0.0.1:" + getTlsPort()
                + ", enrollment https://127.0.0.1:" + getEnrollPort());
    }

    public synchronized void stop() {
        closeQuietly(tcpServer);
        closeQuietly(tlsServer);
        for (Socket s : links) closeQuietly(s);
        if (enrollServer != null) enrollServer.stop(0);
    }

    public int getTcpPort() { return tcpServer.getLocalPort(); }

    public int getTlsPort() { return tlsServer.getLocalPort(); }

    public int getEnrollPort() { return enrollServer.getAddress().getPort(); }

    /** How many streaming links are open now. */
    public int getLinkCount() { return links.size(); }

    /** The CoT events received so far, oldest first. */
    public synchronized List<String> getEvents() { return new ArrayList<>(events); }

    /** Waits up to timeoutMs for a received event (earlier ones count) that matches; null on timeout. */
    public synchronized String awaitEvent(Predicate<String> match, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        for (int seen = 0; ; ) {
            for (; seen < events.size(); seen++) if (match.test(events.get(seen))) return events.get(seen);
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) return null;
            wait(left);
        }
    }

    public String awaitEvent(String substring, long timeoutMs) throws InterruptedException {
        return awaitEvent(e -> e.contains(substring), timeoutMs);
    }

    /** Sends one CoT event to every open link. */
    public void send(String cot) {
        relay(cot, null);
    }

    /** Writes a PKCS#12 with a new client key and its certificate signed by this server's CA. */
    public void writeClientCertificate(File file, String p12Password) throws Exception {
        KeyPair keys = rsa();
        KeyStore ks = keyStore();
        ks.setKeyEntry("client", keys.getPrivate(), p12Password.toCharArray(), new X509Certificate[]{
                sign(new X500Name("CN=Stand-in client"), keys.getPublic(), false), caCert});
        write(ks, file, p12Password);
    }

    /** Writes a PKCS#12 trust store holding this server's CA certificate. */
    public void writeTrustStore(File file, String p12Password) throws Exception {
        KeyStore ks = keyStore();
        ks.setCertificateEntry("ca", caCert);
        write(ks, file, p12Password);
    }

    private void accept(ServerSocket server, String kind) {
        daemon("cot-accept-" + kind, () -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    links.add(s);
                    if (server.isClosed()) closeQuietly(s); // stop() ran meanwhile
                    daemon("cot-link-" + s.getPort(), () -> serve(s, kind + " link from port " + s.getPort()));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    private void serve(Socket s, String who) {
        System.out.println("CotServer: " + who + " opened");
        try {
            Reader reader = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder pending = new StringBuilder();
            char[] buf = new char[8192];
            for (int n; (n = reader.read(buf)) != -1; ) {
                pending.append(buf, 0, n);
                Matcher auth = AUTH.matcher(pending);
                if (auth.lookingAt()) {
                    System.out.println("CotServer: " + who + " sent the credentials of user " + auth.group(1));
                    pending.delete(0, auth.end());
                }
                for (int end; (end = pending.indexOf("</event>")) >= 0; ) {
                    int stop = end + "</event>".length(), start = pending.indexOf("<event");
                    if (start >= 0 && start < end) received(pending.substring(start, stop), s, who);
                    pending.delete(0, stop);
                }
            }
        } catch (IOException e) {
            System.out.println("CotServer: " + who + ": " + e.getMessage());
        } finally {
            links.remove(s);
            closeQuietly(s);
            System.out.println("CotServer: " + who + " closed");
        }
    }

    private void received(String cot, Socket from, String who) {
        System.out.println("CotServer: event from " + who + ":\n" + cot);
        synchronized (this) {
            events.add(cot);
            notifyAll();
        }
        relay(cot, from);
    }

    private void relay(String cot, Socket except) {
        byte[] data = cot.getBytes(StandardCharsets.UTF_8);
        for (Socket s : links) {
            if (s == except) continue;
            try {
                synchronized (s) {
                    s.getOutputStream().write(data);
                    s.getOutputStream().flush();
                }
            } catch (IOException e) {
                closeQuietly(s); // its reader drops it
            }
        }
    }

    private void signRequest(HttpExchange ex) throws IOException {
        try {
            Object csr = new PEMParser(new InputStreamReader(ex.getRequestBody(), StandardCharsets.US_ASCII)).readObject();
            if (!(csr instanceof PKCS10CertificationRequest) || !((PKCS10CertificationRequest) csr).isSignatureValid(
                    new JcaContentVerifierProviderBuilder().build(((PKCS10CertificationRequest) csr).getSubjectPublicKeyInfo())))
                throw new GeneralSecurityException("no validly signed PKCS#10 request in the body");
            JcaPKCS10CertificationRequest request = new JcaPKCS10CertificationRequest((PKCS10CertificationRequest) csr);
            X509Certificate cert = sign(request.getSubject(), request.getPublicKey(), false);
            System.out.println("CotServer: signed a certificate for " + request.getSubject());
            reply(ex, 200, pem(cert) + pem(caCert));
        } catch (Exception e) {
            reply(ex, 400, "cannot sign: " + e.getMessage() + "\n");
        }
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static KeyPair rsa() throws GeneralSecurityException {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        return gen.generateKeyPair();
    }

    /** A certificate for the key signed by the CA; the CA's own, and the server's with localhost names. */
    private synchronized X509Certificate sign(X500Name subject, PublicKey key, boolean ca) throws Exception {
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(CA_NAME, BigInteger.valueOf(++serial),
                new Date(now - 3600_000L), new Date(now + 365L * 24 * 3600_000L), subject, key);
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
        if (subject.toString().equals("CN=localhost"))
            b.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[]{
                    new GeneralName(GeneralName.dNSName, "localhost"), new GeneralName(GeneralName.iPAddress, "127.0.0.1")}));
        return new JcaX509CertificateConverter().getCertificate(
                b.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKeys.getPrivate())));
    }

    private static String pem(X509Certificate cert) throws Exception {
        return "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder(64, new byte[]{'\n'})
                .encodeToString(cert.getEncoded()) + "\n-----END CERTIFICATE-----\n";
    }

    private static KeyStore keyStore() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        return ks;
    }

    private static void write(KeyStore ks, File file, String password) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            ks.store(out, password.toCharArray());
        }
    }

    private static void daemon(String name, Runnable body) {
        Thread t = new Thread(body, name);
        t.setDaemon(true);
        t.start();
    }

    private static void closeQuietly(Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 6) {
            System.err.println("usage: CotServer tcpPort tlsPort enrollPort user password outDir [p12Password]");
            System.exit(2);
        }
        CotServer server = new CotServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
                Integer.parseInt(args[2]), args[3], args[4]);
        server.start();
        String p12Password = args.length > 6 ? args[6] : "atakatak";
        File client = new File(args[5], "client.p12"), trust = new File(args[5], "truststore.p12");
        client.getParentFile().mkdirs();
        server.writeClientCertificate(client, p12Password);
        server.writeTrustStore(trust, p12Password);
        System.out.println("CotServer: wrote " + client + " and " + trust + " (password " + p12Password + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
