package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in server (stubs/server) for the servers the app talks to, which cannot be reached from
 * here: the app's backend (see {@link Backend}) on every backend host the code names. It listens
 * on 127.0.0.1:80 (http) and 127.0.0.1:443 (https, with the key made by tools/android-prepare.sh)
 * and dispatches on the Host header; stubs/hosts maps the names to this machine.
 *
 * <p>Run alone: {@code mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=standin.StandInServer} (ports 80 and 443 need root). Tests start it in-process
 * through com.jalbebex.research.StandIn. The static String methods below are that helper's view of
 * the store; they take and give only JDK types because the helper calls them from Robolectric's
 * class loader.
 *
 * <p>Settings (system properties): standin.data (data files, default stubs/server/data),
 * standin.keystore (default target/standin/server.p12), standin.password (default standin).
 */
public final class StandInServer {

    private static final Map<String, Site> SITES = new ConcurrentHashMap<>();
    private static volatile Store store;
    private static HttpServer http;
    private static HttpsServer https;

    private StandInServer() {
    }

    /** registers what a host serves (the Host header's name, lower case) */
    static void site(String host, Site site) {
        SITES.put(host.toLowerCase(Locale.ROOT), site);
    }

    /** starts both listeners once per JVM; later calls do nothing */
    public static synchronized void start() throws Exception {
        if (store != null) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        File data = new File(System.getProperty("standin.data", "stubs/server/data"));
        Store s = new Store(data);
        new Backend(s).register();
        new ResearchSystem(data).register();
        new Cnki(data).register();
        new WebOfScience(data).register();
        new EngineeringVillage(data).register();
        new Cssci(data).register();
        char[] pass = System.getProperty("standin.password", "standin").toCharArray();
        File keystore = new File(System.getProperty("standin.keystore", "target/standin/server.p12"));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        final SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        // The JDK server's dispatcher threads take the daemon flag of the thread that starts them:
        // start them from a daemon thread so that the server ends with the JVM.
        final Exception[] failed = new Exception[1];
        Thread starter = new Thread(() -> {
            try {
                InetAddress lo = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
                ExecutorService pool = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stand-in");
                    t.setDaemon(true);
                    return t;
                });
                http = HttpServer.create(new InetSocketAddress(lo, 80), 64);
                http.createContext("/", StandInServer::dispatch);
                http.setExecutor(pool);
                https = HttpsServer.create(new InetSocketAddress(lo, 443), 64);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                https.createContext("/", StandInServer::dispatch);
                https.setExecutor(pool);
                http.start();
                https.start();
            } catch (Exception e) {
                failed[0] = e;
            }
        }, "stand-in-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
        if (failed[0] != null) {
            if (http != null) {
                http.stop(0);
            }
            throw failed[0];
        }
        store = s;
    }

    private static void dispatch(HttpExchange ex) {
        Http x = null;
        try {
            x = new Http(ex);
            Site site = SITES.get(x.host);
            if (site == null) {
                x.send(404, "text/plain;charset=UTF-8",
                        ("stand-in: no site for host " + x.host).getBytes(StandardCharsets.UTF_8));
                return;
            }
            site.handle(x);
        } catch (Http.Answer a) {
            try {
                if (a.description == null) {
                    x.empty(a.status);
                } else {
                    JsonObject o = new JsonObject();
                    o.addProperty("description", a.description);
                    x.json(a.status, o);
                }
            } catch (IOException ignored) {
                ex.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // already answered
            }
            ex.close();
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on 127.0.0.1:80 and :443 (hosts: stubs/hosts)");
        Thread.currentThread().join();
    }

    // ---- the store, for the test helper (JDK types only) ----

    private static Store store() {
        if (store == null) {
            throw new IllegalStateException("stand-in server not started");
        }
        return store;
    }

    /** the last text-message code sent to this mobile, or null */
    public static String lastCode(String mobile) {
        return store().lastCode(mobile);
    }

    /** the user with this mobile (made, with this name, if new) and a fresh token: {token, user} */
    public static String logIn(String mobile, String name) {
        return store().logIn(mobile, name).toString();
    }

    /** everything a collection holds as a JSON array: users, results, materials, feedback, files */
    public static String json(String collection) {
        return store().dump(collection).toString();
    }

    /**
     * stores a record for the user with this mobile, as the app's request would: "results" takes a
     * result (POST api/result body), "materials" a material ({name, results:[{id}]}); gives it back
     * with its id
     */
    public static String add(String collection, String mobile, String json) {
        JsonElement body = JsonParser.parseString(json);
        return store().add(collection, mobile, body).toString();
    }

    /** the bytes served under a /resource/ url (or the url's part after /resource/), or null */
    public static byte[] file(String url) {
        return store().file(url);
    }

    /** back to the data files: drops users, codes, tokens, results, materials, uploads, feedback */
    public static void reset() {
        store().reset();
    }

    static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
