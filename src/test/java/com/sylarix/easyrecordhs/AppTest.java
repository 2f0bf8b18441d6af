/*
 * Base of the integration tests: Spring Boot starts the whole program on its configured ports
 * under the test profile, and a static hook launches the StandIns Java process once per JVM before
 * the first test class runs. Before every test the database and caches are reset, so each test
 * sees only schema.sql's seed rows plus what it inserts itself. Tests then drive the program
 * through post, get and send, which share this instance's cookie-holding client, and use awaitRows
 * when the server writes after it has answered.
 */
package com.sylarix.easyrecordhs;

import java.io.IOException;
import java.net.CookieManager;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.CacheManager;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.test.context.ActiveProfiles;

/**
 * The program as it runs (real HTTP, upload socket, database easyrecordhs_test; see
 * application-test.properties) with the stand-ins of stubs/StandIns.java, started here unless they
 * already run; every test starts from empty tables, the seed rows of schema.sql and empty caches.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
@ActiveProfiles("test")
public abstract class AppTest {

    /**
     * Static, so the one process launched by the first subclass serves every later test class in
     * the same JVM.
     */
    private static Process standIns;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    private CacheManager cacheManager;

    @Value("${server.port}")
    protected int httpPort;

    @Value("${socket.port}")
    protected int socketPort;

    @Value("${test.folder}")
    protected String testData;

    /** Each test gets its own cookies, so its own session. */
    protected HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    @BeforeAll
    static void startStandIns() throws Exception {
        // Skips the launch when this JVM already started the process or when something already
        // accepts connections on 15962; only that port is checked here.
        if (standIns != null || listening(15962)) {
            return;
        }
        ProcessBuilder pb = new ProcessBuilder("java", "stubs/StandIns.java", "all")
                .redirectErrorStream(true).redirectOutput(new java.io.File("target/stand-ins.log"));
        standIns = pb.start();
        // The process is never stopped per class; the shutdown hook ends it when the test JVM
        // exits.
        Runtime.getRuntime().addShutdownHook(new Thread(standIns::destroy));
        // Waits at most 200 × 100 ms = 20 s for both ports to accept connections, then returns
        // without an error either way.
        for (int i = 0; i < 200 && !(listening(15960) && listening(15962)); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * A connect that succeeds means the port is open; the socket closes at once, and any
     * IOException counts as closed.
     */
    private static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @BeforeEach
    void emptyTables() {
        // Reads every table of the public schema, so tables added to the schema are reset without
        // changing this code.
        List<String> tables = jdbc.queryForList(
                "select tablename from pg_tables where schemaname = 'public'", String.class);
        // One truncate statement covers all tables, so foreign keys between them do not force an
        // order.
        jdbc.execute("truncate table " + String.join(",", tables));
        // Must follow the truncate, which would otherwise remove the seed rows again.
        new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(jdbc.getDataSource());
        // Without this, cached lookups from an earlier test would hide rows changed by this one.
        cacheManager.getCacheNames().forEach(name -> cacheManager.getCache(name).clear());
    }

    /** The server writes some rows after it answered: wait until the query gives that many. */
    protected void awaitRows(int rows, String sql, Object... args) throws Exception {
        // Polls every 100 ms for up to 10 s and returns silently if the count never matches, so
        // the caller still has to assert the rows afterwards.
        for (int i = 0; i < 100 && jdbc.queryForList(sql, args).size() != rows; i++) {
            Thread.sleep(100);
        }
    }

    protected String post(String path, String json) throws Exception {
        return send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + httpPort + path)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)).build()).body();
    }

    protected String get(String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + httpPort + path)).GET().build()).body();
    }

    /**
     * Going through the shared client keeps the session cookie of a sign-in for later calls in the
     * same test.
     */
    protected HttpResponse<String> send(HttpRequest request) throws Exception {
        return http.send(request, HttpResponse.BodyHandlers.ofString());
    }
}
