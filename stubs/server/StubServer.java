// Stands in for the servers the app reaches (the template server templates.example and the picture
// and video search hosts): one HTTPS file server answering every host name from its own folder,
// data/<host>/<path>, with byte ranges ("Range: bytes=N-" gives 206) so downloads can resume.
// The hosts are pointed at this machine by stubs/server/hosts (-Djdk.net.hosts.file) and the
// certificate is trusted through target/stub-tls.p12 (-Djavax.net.ssl.trustStore).
// Run: java stubs/server/StubServer.java [DATA_DIR] [PORT] [KEYSTORE]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    public static final String PASSWORD = "changeit";
    static final Map<String, String> TYPES = Map.of("json", "application/json", "png", "image/png",
            "jpg", "image/jpeg", "gif", "image/gif", "mp4", "video/mp4");
    /**
     * Only an open-ended range such as "bytes=100-" matches; "bytes=0-99", suffix ranges and range
     * lists fall through to a full 200 reply, which HTTP lets a server do instead of honoring the
     * range.
     */
    static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    private StubServer() {
    }

    public static HttpsServer start(Path dataDir, int port, Path keyStore) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(store, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Under Robolectric the Conscrypt provider comes first and breaks the JDK's TLS setup: run
        // that setup once without it.
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) Security.removeProvider("Conscrypt");
        try {
            ssl.createSSLEngine();
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
        }
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        Path root = dataDir.toAbsolutePath().normalize();
        server.createContext("/", exchange -> {
            try (exchange) {
                serve(root, exchange);
            }
        });
        server.start();
        return server;
    }

    static void serve(Path root, HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        Path file = root.resolve(host).resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        // A missing Host header becomes the folder "null", and a path that climbs out of the
        // host's folder through ".." gets 404.
        if (!file.startsWith(root.resolve(host)) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        String name = file.getFileName().toString();
        exchange.getResponseHeaders().set("Content-Type",
                TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream"));
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        long size = Files.size(file), from = 0, to = size - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = RANGE.matcher(range == null ? "" : range);
        boolean partial = m.matches();
        if (partial) {
            from = Long.parseLong(m.group(1));
            // For a 10-byte file, "bytes=10-" gives 416, and so does "bytes=0-" on an empty file,
            // since to is then -1.
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + size);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        long length = to - from + 1;
        exchange.sendResponseHeaders(partial ? 206 : 200, length == 0 ? -1 : length);
        try (InputStream in = Files.newInputStream(file); OutputStream out = exchange.getResponseBody()) {
            in.skipNBytes(from);
            out.write(in.readNBytes((int) length));
        }
    }

    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/server/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        HttpsServer server = start(data, port, Paths.get(args.length > 2 ? args[2] : "target/stub-tls.p12"));
        System.out.println("serving " + data + " on https://127.0.0.1:" + server.getAddress().getPort());
    }
}
