package com.sylarix.easyrecordhs.socket;

import static org.assertj.core.api.Assertions.assertThat;

import com.sylarix.easyrecordhs.AppTest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.Random;

import javax.servlet.ServletContextListener;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.servlet.ServletListenerRegistrationBean;

/** The upload socket (and /socket over HTTP) as the branch client uses it. */
class UploadSocketTest extends AppTest {

    /**
     * Headers and answers here are encoded and decoded in GBK; only the IP refusal reply is read
     * with the platform charset.
     */
    private static final Charset GBK = Charset.forName("gbk");

    /**
     * The registered listener runs the socket server; the restart test stops and starts it through
     * this bean.
     */
    @Autowired
    private ServletListenerRegistrationBean<ServletContextListener> listenerRegistration;

    @BeforeEach
    void branch() {
        jdbc.update("update LDCODE set CODENAME=? where CODETYPE='config' and CODE='savePath'", testData + "/save/");
        jdbc.update("update LDCODE set CODENAME=? where CODETYPE='errorlog' and CODE='savePath'", testData + "/errorlog/");
        // The orgCode row names bank B01; a heart copies this name into LSIP.BANKNAME, replacing
        // old, and into LSMONITOR.NETWORKNAME.
        jdbc.update("insert into LDCODE (CODETYPE, CODE, CODENAME) values ('orgCode', 'B01', 'Branch One')");
        jdbc.update("insert into LSIP (IPADDR, OFFICECODE, BANKCODE, BANKNAME) values ('127.0.0.1', 'OF1', 'B01', 'old')");
        for (String contNo : new String[] {"C1", "C2"}) {
            // Both contracts start in U with a fixed MAKEDATE, which becomes the date folder of
            // the save path save/bank/office/date/contNo/zip.
            jdbc.update("insert into LSCONT (CONTNO, BANKCODE, OFFICECODE, INTERACTIVE, LASTONE, OPERTYPE, MAKEDATE, MAKETIME)"
                    + " values (?, 'B01', 'OF1', 'U', 'Y', 'A', '2024-05-06', '10:00:00')", contNo);
            jdbc.update("insert into LSCONTTIME (CONTNO) values (?)", contNo);
        }
    }

    /** Sends the first line and leaves the socket open for the answer. */
    private Socket open(String head) throws Exception {
        Socket socket = new Socket("127.0.0.1", socketPort);
        // A 20 s read timeout makes a server that never answers fail the test instead of hanging
        // it.
        socket.setSoTimeout(20000);
        // The CRLF ends the header line, which the server reads before it answers.
        socket.getOutputStream().write((head + "\r\n").getBytes(GBK));
        return socket;
    }

    private static String readLine(Socket socket) throws Exception {
        // A new reader is made on each call, which suits a single answer line; because it may
        // buffer bytes past that line, upload keeps one reader for both of its lines.
        return new BufferedReader(new InputStreamReader(socket.getInputStream(), GBK)).readLine();
    }

    private static String fileHead(String contNo, byte[] data, String md5) {
        // The MD5 is a parameter so that a test can send a wrong one; clientIP and officeCode
        // match the seeded LSIP row.
        return new JSONObject(Map.of("type", "file", "contNo", contNo, "fileName", contNo + ".zip",
                "fileLength", String.valueOf(data.length), "MD5", md5, "officeCode", "OF1",
                "clientIP", "127.0.0.1", "networkName", "NET1")).toString();
    }

    /** Uploads data from the position the server answers, up to end; returns the server's last line. */
    private String upload(String contNo, byte[] data, String md5, int end) throws Exception {
        try (Socket socket = open(fileHead(contNo, data, md5))) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), GBK));
            // The server answers with the resume position: 0 for a new file, or the logged break
            // position for one broken off earlier; after 300000 of 600000 bytes only bytes 300000
            // to 599999 are written.
            int position = new JSONObject(in.readLine()).getInt("position");
            socket.getOutputStream().write(data, position, end - position);
            // A partial upload returns without reading an answer, and closing the socket is what
            // leaves the break position in the log.
            if (end < data.length) {
                return null;
            }
            // finish=Y when the MD5 of the received bytes matches the header, finish=N otherwise.
            String answer = in.readLine();
            in.read(); // -1 once the server has saved the log and closed the socket
            return answer;
        }
    }

    private static String md5(byte[] data) throws Exception {
        // Lower-case hex digest, compared with the MD5 in the header.
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
    }

    @Test
    void uploadWholeAndResumed() throws Exception {
        byte[] whole = new byte[200_000];
        // A seeded Random gives the same bytes on every run.
        new Random(1).nextBytes(whole);
        assertThat(upload("C1", whole, md5(whole), whole.length)).isEqualTo("finish=Y");
        // The contract update can land after the answer line, so the test waits for the row.
        awaitRows(1, "select 1 from LSCONT where INTERACTIVE='C'");
        Path saved = Path.of(testData, "save/B01/OF1/2024-05-06/C1/zip/C1.zip");
        assertThat(md5(Files.readAllBytes(saved))).isEqualTo(md5(whole));
        assertThat(jdbc.queryForMap("select INTERACTIVE, ZIPURL from LSCONT where CONTNO='C1'"))
                .containsEntry("INTERACTIVE", "C").containsEntry("ZIPURL", saved.toFile().getAbsolutePath());
        assertThat(jdbc.queryForMap("select BREAKPOSITION, ISFINISH from LSFILELOG where CONTNO='C1'"))
                .containsEntry("BREAKPOSITION", 200_000L).containsEntry("ISFINISH", "Y");

        // broken off half way: the log keeps the break position and the contract stays D
        byte[] big = new byte[600_000];
        new Random(2).nextBytes(big);
        upload("C2", big, md5(big), 300_000);
        // Waits for the break position, which is logged once the socket has closed.
        awaitRows(1, "select 1 from LSFILELOG where CONTNO='C2' and BREAKPOSITION=300000");
        assertThat(jdbc.queryForObject("select ISFINISH from LSFILELOG where CONTNO='C2'", String.class)).isEqualTo("N");
        assertThat(jdbc.queryForObject("select INTERACTIVE from LSCONT where CONTNO='C2'", String.class)).isEqualTo("D");
        // the next try starts at 300000 and ends with the right MD5
        assertThat(upload("C2", big, md5(big), big.length)).isEqualTo("finish=Y");
        awaitRows(2, "select 1 from LSCONT where INTERACTIVE='C'");
        assertThat(md5(Files.readAllBytes(Path.of(testData, "save/B01/OF1/2024-05-06/C2/zip/C2.zip")))).isEqualTo(md5(big));
        assertThat(jdbc.queryForObject("select INTERACTIVE from LSCONT where CONTNO='C2'", String.class)).isEqualTo("C");
        // The completed upload also records its end time.
        assertThat(jdbc.queryForObject("select ZIPENDTIME from LSCONTTIME where CONTNO='C2'", String.class)).isNotNull();
    }

    @Test
    void uploadRefusals() throws Exception {
        byte[] data = new byte[1000];
        // a wrong MD5: finish=N, the log is dropped so the next try starts again at 0
        assertThat(upload("C1", data, "0123", data.length)).isEqualTo("finish=N");
        awaitRows(0, "select 1 from LSFILELOG");
        assertThat(jdbc.queryForObject("select count(*) from LSFILELOG", Integer.class)).isZero();
        // A failed MD5 still leaves the contract in D, as a broken upload does.
        assertThat(jdbc.queryForObject("select INTERACTIVE from LSCONT where CONTNO='C1'", String.class)).isEqualTo("D");
        // a client that is not at the IP of the contract's office, whatever IP its header names
        jdbc.update("insert into LSIP (IPADDR, OFFICECODE, BANKCODE) values ('127.0.0.9', 'OF2', 'B01')");
        jdbc.update("update LSCONT set OFFICECODE = 'OF2' where CONTNO = 'C2'");
        try (Socket socket = open(fileHead("C2", data, md5(data)).replace("127.0.0.1", "127.0.0.9"))) {
            assertThat(new BufferedReader(new InputStreamReader(socket.getInputStream(), Charset.defaultCharset())).readLine())
                    .contains("业务单记录的IP和IP表里的ip不一致");
        }
        // The refused contract keeps U.
        assertThat(jdbc.queryForObject("select INTERACTIVE from LSCONT where CONTNO='C2'", String.class)).isEqualTo("U");
    }

    @Test
    void listenerStopsAndStartsAgain() throws Exception {
        ServletContextListener listener = listenerRegistration.getListener();
        // Stops the socket server as an application shutdown would.
        listener.contextDestroyed(null);
        try {
            // the port goes a moment after close, once the accepting thread has woken
            boolean refused = false;
            // Up to 100 tries 100 ms apart; a connection that still succeeds is closed and tried
            // again.
            for (int i = 0; i < 100 && !refused; i++) {
                try (Socket socket = new Socket("127.0.0.1", socketPort)) {
                    Thread.sleep(100);
                } catch (ConnectException e) {
                    refused = true;
                }
            }
            assertThat(refused).isTrue();
        } finally {
            // Started again in finally so that later tests find the socket listening.
            listener.contextInitialized(null);
        }
        // serving again: a line without clientIP is read and dropped
        try (Socket socket = open("{}")) {
            // null means the server closed the connection without sending a line.
            assertThat(readLine(socket)).isNull();
        }
    }

    @Test
    void heartAndDevUsage() throws Exception {
        String heart = "{\"type\":\"heart\",\"hostname\":\"pc1\",\"clientIP\":\"127.0.0.1\",\"officeCode\":\"OF1\","
                + "\"bankCode\":\"B01\",\"bankShortName\":\"BS1\",\"networkName\":\"NET1\"}";
        try (Socket socket = open(heart)) {
            assertThat(readLine(socket)).isEqualTo("ok");
        }
        assertThat(jdbc.queryForMap("select BANKNAME, BANKSHORTNAME, LOCALNETPOINT from LSIP where IPADDR='127.0.0.1'"))
                .containsEntry("BANKNAME", "Branch One").containsEntry("BANKSHORTNAME", "BS1").containsEntry("LOCALNETPOINT", "NET1");
        assertThat(jdbc.queryForMap("select OFFICE_CODE, BANK_NET, HEART_TIMEOUT, NETWORKNAME from LSMONITOR where OFFICE_IP='127.0.0.1'"))
                .containsEntry("OFFICE_CODE", "OF1").containsEntry("BANK_NET", "B01").containsEntry("HEART_TIMEOUT", "Y")
                .containsEntry("NETWORKNAME", "Branch One");

        String usage = "{\"type\":\"clientDevUsage\",\"clientIP\":\"127.0.0.1\",\"officeCode\":\"OF1\",\"bankCode\":\"B01\","
                + "\"diskUsage\":\"85.5\",\"cpuUsage\":\"10\",\"memoryUsage\":\"20\"}";
        try (Socket socket = open(usage)) {
            assertThat(readLine(socket)).isEqualTo("ok");
        }
        // Disk usage of 85.5 crosses the limit while CPU 10 and memory 20 do not, so the disk
        // message is stored.
        assertThat(jdbc.queryForObject("select DEV_USAGE from LSMONITOR", String.class)).isEqualTo("磁盘使用率超过80%");

        // the same over HTTP; a dead client's heart makes it live again at its new address
        jdbc.update("update LSMONITOR set HEART_TIMEOUT='N'");
        // Now disk is 10 and CPU is 90, so the CPU-or-memory message replaces the disk one.
        assertThat(post("/socket", usage.replace("85.5", "10").replace("\"cpuUsage\":\"10\"", "\"cpuUsage\":\"90\""))).isEqualTo("ok");
        assertThat(jdbc.queryForObject("select DEV_USAGE from LSMONITOR", String.class)).isEqualTo("CPU或内存使用率超过80%");
        assertThat(post("/socket", heart.replace("127.0.0.1", "127.0.0.2"))).isEqualTo("ok");
        assertThat(jdbc.queryForObject("select IPADDR from LSIP", String.class)).isEqualTo("127.0.0.2");
        assertThat(jdbc.queryForMap("select OFFICE_IP, HEART_TIMEOUT from LSMONITOR"))
                .containsEntry("OFFICE_IP", "127.0.0.2").containsEntry("HEART_TIMEOUT", "Y");

        // a line without clientIP is dropped unanswered
        try (Socket socket = open(heart.replace("\"clientIP\":\"127.0.0.1\",", ""))) {
            assertThat(readLine(socket)).isNull();
        }
    }

    @Test
    void errorLogIsStored() throws Exception {
        byte[] log = "client error\nline two\n".getBytes(GBK);
        // No contNo or bankCode is sent: the log is stored per office under
        // errorlog/B01/OF1/errorlog, with the bank taken from LSIP.
        String head = new JSONObject(Map.of("type", "errorlog", "fileName", "client.log", "fileLength", String.valueOf(log.length),
                "officeCode", "OF1", "networkName", "NET1", "clientIP", "127.0.0.1", "userName", "agent001")).toString();
        try (Socket socket = open(head)) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), GBK));
            // A new error log starts at position 0.
            assertThat(new JSONObject(in.readLine()).getInt("position")).isZero();
            socket.getOutputStream().write(log);
            assertThat(in.readLine()).isEqualTo("finish=OK");
        }
        awaitRows(1, "select 1 from LSERRORLOG");
        Map<String, Object> row = jdbc.queryForMap("select * from LSERRORLOG");
        assertThat(row).containsEntry("FILENAME", "client.log").containsEntry("USERNAME", "agent001").containsEntry("NETWORKNAME", "NET1");
        // SAVEDIR only has to start with the office folder; the server picks the folder below it.
        assertThat((String) row.get("SAVEDIR")).startsWith(Path.of(testData, "errorlog/B01/OF1/errorlog/").toString());
        assertThat(Files.readAllBytes(Path.of((String) row.get("SAVEDIR"), "client.log"))).isEqualTo(log);
    }
}
