/*
 * Builds contracts directly in LSCONT and LSVIDEO, calls the endpoints that the desktop client and
 * the transcoder use, and checks the rows and files those calls leave behind. The video files are
 * real files under testData/client, so their deletion can be checked on disk, while paths such as
 * D:/v/... only travel as data. The transcoder test follows one contract through its video states,
 * with one state set by hand in between.
 */
package com.sylarix.easyrecordhs.controller;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.sylarix.easyrecordhs.test.SystemInfo_Client;

import java.net.URI;
import java.net.http.HttpRequest;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * Withdraw a contract (button) and clean up the client's videos, what the client uploads and the
 * transcoder's callback, the HTTP diagnostics.
 */
class ClientCallsTest extends RecordingTest {

    /** A contract of branch OF1 / BK1 with its video at the client path url (none when null). */
    private void contract(String no, String office, String interactive, String url) {
        // Every contract belongs to agent003 and bank BK1 and is marked last of its business
        // number (LASTONE Y); only the office and the state vary.
        jdbc.update("insert into LSCONT (CONTNO, AGENTCODE, BANKCODE, OFFICECODE, INTERACTIVE, LASTONE, OPERTYPE)"
                + " values (?,'agent003','BK1',?,?,'Y','A')", no, office, interactive);
        if (url != null) {
            // The video number is derived from the contract number, so each contract gets at most
            // one video row.
            jdbc.update("insert into LSVIDEO (VIDEONO, CONTNO, URL) values (?,?,?)", "v-" + no, no, url);
        }
    }

    /**
     * The file's content is its own name, and the absolute path returned is stored as the
     * contract's video URL.
     */
    private String video(String name) throws Exception {
        Path file = Paths.get(testData, "client", name);
        Files.createDirectories(file.getParent());
        Files.writeString(file, name);
        return file.toAbsolutePath().toString();
    }

    /**
     * The transcoder posts url-encoded form fields bussno and VideoUrl, which post() cannot send
     * because it always uses a JSON content type.
     */
    private String postForm(String path, String form) throws Exception {
        return send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + httpPort + path))
                .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form))
                .build()).body();
    }

    @Test
    void withdrawAndCleanUpVideos() throws Exception {
        signIn("agent003");
        contract("C1", "OF1", "S", null);
        post("/delCont", "{\"contNo\":\"C1\",\"agentCode\":\"agent003\"}");
        // The second call names agent002 and no contract at all.
        post("/delCont", "{\"agentCode\":\"agent002\"}");
        // Withdrawing moved C1 from state S to V.
        assertThat(jdbc.queryForObject("select INTERACTIVE from LSCONT where CONTNO = 'C1'", String.class)).isEqualTo("V");
        // without a contract number the back-out row gets one of its own
        assertThat(jdbc.queryForList("select AGENTCODE || ' ' || ORGCODE || ' ' || length(CONTNO) from LSBACKOUT order by 1",
                String.class)).containsExactly("agent002 BK1 36", "agent003 BK1 2");

        // the client deletes the videos uploaded more than 3 days ago, but not of contracts still in the pipeline (C)
        String old1 = video("old1.mp4"), old2 = video("old2.mp4"), recent = video("recent.mp4"), busy = video("busy.mp4");
        contract("C2", "OF1", "M", old1);
        contract("C3", "OF1", "A", old2);
        contract("C4", "OF1", "M", recent);
        contract("C5", "OF1", "C", busy);
        jdbc.update("insert into LSFILELOG (ID, CONTNO, ISFINISH, END_TIME) values ('l2','C2','Y',current_date - 10),"
                + " ('l3','C3','Y',current_date - 10), ('l4','C4','Y',current_date - 1), ('l5','C5','Y',current_date - 10)");
        // With day 3, C2 and C3 (finished 10 days ago) qualify, C4 (finished 1 day ago) is too
        // recent and C5 is in state C, so only old1 and old2 may be deleted.
        post("/delVideo", "{\"officeCode\":\"OF1\",\"bankCode\":\"BK1\",\"day\":\"3\"}");
        assertThat(Files.exists(Paths.get(old1)) || Files.exists(Paths.get(old2))).isFalse();
        assertThat(Files.exists(Paths.get(recent)) && Files.exists(Paths.get(busy))).isTrue();
        // Clears the stored URL of C2 only.
        post("/updateVideo", "{\"contNo\":\"C2\"}");
        // C1 has no video row, so C2 is the only contract with a null URL.
        assertThat(jdbc.queryForList("select CONTNO from LSVIDEO where URL is null", String.class)).containsExactly("C2");
    }

    @Test
    void whatTheClientUploads() throws Exception {
        // Only U1, D1 and U2 match office OF1 with a state of U or D; M1 has state M, and X1
        // belongs to office OF2.
        contract("U1", "OF1", "U", "D:/v/u1.mp4");
        contract("D1", "OF1", "D", "D:/v/d1.mp4");
        contract("U2", "OF1", "U", null);
        contract("M1", "OF1", "M", "D:/v/m1.mp4");
        contract("X1", "OF2", "U", "D:/v/x1.mp4");
        String answer = post("/upload/first", "{\"officeCode\":\"OF1\",\"bankCode\":\"BK1\"}");
        // D1 comes first in the answer, ahead of the U contracts.
        assertThat(JSON.parseArray(answer)).hasSize(3).first().isEqualTo(JSON.parseObject("{\"contNo\":\"D1\",\"url\":\"D:/v/d1.mp4\"}"));
        // U2 has no video row, so its entry carries no url key at all.
        assertThat(answer).contains("{\"contNo\":\"U1\",\"url\":\"D:/v/u1.mp4\"}", "{\"contNo\":\"U2\"}");
        // An office with no matching contracts gets the bare text false instead of an empty array.
        assertThat(post("/upload/first", "{\"officeCode\":\"OF9\",\"bankCode\":\"BK1\"}")).isEqualTo("false");
    }

    @Test
    void transcoderCallback() throws Exception {
        // ZIPURL points at the mp4 inside this folder, and the folder must be gone once the
        // callback chain ends.
        Path unzip = Paths.get(testData, "unzip", "T1");
        Files.createDirectories(unzip);
        Files.writeString(unzip.resolve("T1.mp4"), "mp4");
        contract("T1", "OF1", "C", "D:/v/t1.mp4");
        jdbc.update("insert into LSCONTSTATE (CONTNO, VIDEOSTATE, SCREENSHOTSTATE) values ('T1','A','F')");
        jdbc.update("insert into LSCONTTIME (CONTNO, ZIPURL) values ('T1',?)", unzip.resolve("T1.mp4").toString());
        // Each joined table holds one row for T1, so queryForObject sees a single row.
        String state = "select VIDEOSTATE || ' ' || VIDEOURL || ' ' || INTERACTIVE from LSCONTSTATE join LSVIDEO using (CONTNO)"
                + " join LSCONT using (CONTNO)";

        // state A waits for the mp4, state C for the m3u8
        assertThat(postForm("/VideoTrans/postUrl.html", "bussno=T1&VideoUrl=/trans/T1/T1.m3u8")).contains("T1");
        // The m3u8 arrived while the state was A, so nothing changed, although the answer named
        // T1.
        assertThat(jdbc.queryForObject("select VIDEOSTATE from LSCONTSTATE", String.class)).isEqualTo("A");
        postForm("/VideoTrans/postUrl.html", "bussno=T1&VideoUrl=/trans/T1/T1.mp4");
        // The mp4 in state A moves the state to B and stores its URL, while the contract itself
        // stays in C.
        assertThat(jdbc.queryForObject(state, String.class)).isEqualTo("B /trans/T1/T1.mp4 C");
        jdbc.update("update LSCONTSTATE set VIDEOSTATE = 'C'");
        postForm("/VideoTrans/postUrl.html", "bussno=T1&VideoUrl=/trans/T1/T1.m3u8");
        // The m3u8 in state C moves the state to F, replaces the URL and moves the contract to A.
        assertThat(jdbc.queryForObject(state, String.class)).isEqualTo("F /trans/T1/T1.m3u8 A");
        assertThat(Files.exists(unzip)).isFalse();

        // An unknown business number is refused with success false.
        assertThat(postForm("/VideoTrans/postUrl.html", "bussno=NONE&VideoUrl=/trans/x.mp4"))
                .contains("\"success\":false", "Request parameters do not exist");
    }

    @Test
    void diagnostics() throws Exception {
        jdbc.update("insert into LDCODE (CODETYPE, CODE, CODENAME) values ('comCode','86','总公司')");
        assertThat(get("/test")).contains("code='86'", "codeName='总公司'");
        // A JSON post to /test returns a fixed answer whatever the body holds.
        assertThat(post("/test", "{\"a\":1}")).isEqualTo("{\"MESSAGE\":\"OK\",\"RETURNCODE\":\"000000\"}");
        // Only the password shown here signs in; any other password fails.
        assertThat(post("/testLogin", "{\"userName\":\"u\",\"password\":\"1995\"}")).contains("\"success\":true", "登陆成功!");
        assertThat(post("/testLogin", "{\"userName\":\"u\",\"password\":\"x\"}")).contains("\"success\":false");
        assertThat(post("/testClient", "")).contains("\"success\":true", "\"data\":{}");
        // getNetInfo is called directly in the test JVM, not through HTTP.
        assertThat(SystemInfo_Client.getNetInfo()).containsEntry("localNetPoint", "Shanghai.CN");
    }
}
