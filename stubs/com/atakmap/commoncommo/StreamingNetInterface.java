// Stand-in for the comms library's streaming link (the library is not served): one TCP or TLS
// connection to a CoT server, made and remade by its own thread every few seconds until Commo
// removes it. Incoming bytes are split into CoT events at each </event>.
package com.atakmap.commoncommo;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;

public final class StreamingNetInterface {
    static final int CONNECT_TIMEOUT_MS = 5000;
    static final int RETRY_MS = 3000;

    private final Commo commo;
    private final String host;
    private final int port;
    private final SocketFactory factory;
    private final byte[] firstMessage;
    private final Thread thread;
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "commo-writer");
        t.setDaemon(true);
        return t;
    });
    private volatile Socket socket;     // the socket being connected or in use
    private volatile boolean up;
    private volatile boolean removed;

    StreamingNetInterface(Commo commo, String host, int port, SocketFactory factory, String firstMessage) {
        this.commo = commo;
        this.host = host;
        this.port = port;
        this.factory = factory;
        this.firstMessage = firstMessage == null ? null : firstMessage.getBytes(StandardCharsets.UTF_8);
        this.thread = new Thread(this::run, "commo-link-" + host + ":" + port);
        this.thread.setDaemon(true);
    }

    public String getHost() { return host; }

    public int getPort() { return port; }

    public boolean isUp() { return up; }

    void start() { thread.start(); }

    void remove() {
        removed = true;
        up = false;
        closeQuietly(socket);
        thread.interrupt();
        writer.shutdown();
    }

    /** Queues the bytes for the link's writer thread: Android's main thread may not use the network. */
    void send(byte[] data) throws IOException {
        Socket s = socket;
        if (!up || s == null) throw new IOException("link to " + host + ":" + port + " is not connected");
        writer.execute(() -> {
            try {
                OutputStream out = s.getOutputStream();
                out.write(data);
                out.flush();
            } catch (IOException e) {
                closeQuietly(s); // the reading thread sees the failure and reconnects
            }
        });
    }

    private void run() {
        String reported = null;
        while (!removed) {
            Socket s = null;
            try {
                s = factory.createSocket();
                socket = s;
                if (removed) break;
                s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                if (s instanceof SSLSocket) ((SSLSocket) s).startHandshake();
                if (firstMessage != null) {
                    s.getOutputStream().write(firstMessage);
                    s.getOutputStream().flush();
                }
                reported = null;
                up = true;
                if (removed) break;
                commo.linkUp(this);
                readEvents(s.getInputStream());
                throw new IOException("connection closed by the server");
            } catch (IOException | RuntimeException e) {
                up = false;
                if (removed) break;
                String text = host + ":" + port + ": " + describe(e);
                if (!text.equals(reported)) commo.linkDown(this, text);
                reported = text;
            } finally {
                up = false;
                closeQuietly(s);
            }
            try {
                Thread.sleep(RETRY_MS);
            } catch (InterruptedException e) {
                // removed: the loop ends
            }
        }
    }

    private void readEvents(InputStream in) throws IOException {
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        StringBuilder pending = new StringBuilder();
        char[] buf = new char[8192];
        int n;
        while ((n = reader.read(buf)) != -1) {
            pending.append(buf, 0, n);
            int end;
            while ((end = pending.indexOf("</event>")) >= 0) {
                int stop = end + "</event>".length();
                int start = pending.indexOf("<event");
                if (start >= 0 && start < end) commo.received(pending.substring(start, stop));
                pending.delete(0, stop);
            }
        }
    }

    private static String describe(Exception e) {
        if (e instanceof UnknownHostException) return "unknown host " + e.getMessage();
        return e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
    }

    private static void closeQuietly(Socket s) {
        try {
            if (s != null) s.close();
        } catch (IOException ignored) {
        }
    }
}
