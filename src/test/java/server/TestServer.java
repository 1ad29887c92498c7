/*
 * start() does nothing while the system property holds a server or the "external" marker. serve()
 * always stops the current server first, so this class keeps at most one server running. A
 * BindException stores "external", which start() treats as already running.
 */
package server;

import com.sun.net.httpserver.HttpsServer;

import java.net.BindException;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Starts the stub HTTPS server (stubs/server) on 443 once per test JVM; surefire's argLine points
 * the hosts at it. The running server is kept in the system properties, which every Robolectric
 * sandbox shares.
 */
public final class TestServer {
    static final String KEY = "stub.server";

    private TestServer() {
    }

    public static synchronized void start() throws Exception {
        if (System.getProperties().get(KEY) != null) return;
        serve(Paths.get("stubs/server/data"));
    }

    // serves another data folder (same layout: <host>/<path>) until stop()
    public static synchronized void serve(Path dataDir) throws Exception {
        stop();
        try {
            HttpsServer server = StubServer.start(dataDir, 443, Paths.get("target/stub-tls.p12"));
            System.getProperties().put(KEY, server);
        } catch (BindException e) {
            // already served by a server started outside this JVM
            System.getProperties().put(KEY, "external");
        }
    }

    // takes the server down, for the error paths; the next start() brings it back
    public static synchronized void stop() {
        Object server = System.getProperties().remove(KEY);
        // A stored "external" marker is only removed, since no server of this JVM is running to
        // stop.
        if (server instanceof HttpsServer) ((HttpsServer) server).stop(0);
    }
}
