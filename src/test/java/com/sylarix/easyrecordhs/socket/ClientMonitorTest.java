/*
 * Checks the /clientmonitor endpoints and the ClientExceptionMonitor jobs through the rows they
 * write in LSMONITOR. Each test starts with two monitored clients, both flagged HEART_TIMEOUT Y:
 * OF1 with a heart two minutes old and OF2 with a fresh one. One test posts status updates and
 * reads the directory and secret-key endpoints. The other runs clientIsDead, uploadFileIsFailed
 * and sendMonitorInfo in that order, because the list that is sent reflects the heart flags
 * clientIsDead has just written.
 */
package com.sylarix.easyrecordhs.socket;

import static org.assertj.core.api.Assertions.assertThat;

import com.sun.net.httpserver.HttpServer;
import com.sylarix.easyrecordhs.AppTest;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

/** /clientmonitor and ClientExceptionMonitor: what the branch clients' monitor rows go through. */
class ClientMonitorTest extends AppTest {

    @Autowired
    private ClientExceptionMonitor monitor;

    /** Client 1's last heart is two minutes old, client 2's is fresh. */
    @BeforeEach
    void clients() {
        // Every client starts live with a good video status, so any difference afterwards comes
        // from the call under test.
        String sql = "insert into LSMONITOR (OFFICE_CODE, BANK_NET, OFFICE_IP, HEART_TIMEOUT, MODIFIED_TIME, NETWORKNAME, VIDEO_STATUS)"
                + " values (?, ?, ?, 'Y', ?, ?, 'videoDev_success')";
        jdbc.update(sql, "OF1", "B01", "127.0.0.1", Timestamp.valueOf(LocalDateTime.now().minusMinutes(2)), "Branch One");
        jdbc.update(sql, "OF2", "B02", "127.0.0.2", Timestamp.valueOf(LocalDateTime.now()), "Branch Two");
    }

    private String status(String officeCode, String column) {
        return jdbc.queryForObject("select " + column + " from LSMONITOR where OFFICE_CODE=?", String.class, officeCode);
    }

    @Test
    void clientMonitorEndpoints() throws Exception {
        // Only devstatus and videofileStatus answer OK; the video and microphone endpoints answer
        // with an empty body, yet all four update OF1's row, as checked below.
        assertThat(post("/clientmonitor/devstatus", "{\"officeCode\":\"OF1\",\"bankCode\":\"B01\",\"devstatus\":\"dev_fail\"}")).isEqualTo("OK");
        assertThat(post("/clientmonitor/videoDevStatus", "{\"officeCode\":\"OF1\",\"bankCode\":\"B01\",\"videoDevStatus\":\"videoDev_fail\"}")).isEmpty();
        assertThat(post("/clientmonitor/microphone", "{\"officeCode\":\"OF1\",\"bankCode\":\"B01\",\"microphoneStatus\":\"mic_ok\"}")).isEmpty();
        assertThat(post("/clientmonitor/videofileStatus", "{\"officeCode\":\"OF1\",\"bankCode\":\"B01\",\"videofileStatus\":\"files_ok\"}")).isEqualTo("OK");
        assertThat(jdbc.queryForMap("select DEVSTATUS, VIDEO_STATUS, MICROPHONESTATUS, FILE_MONITOR from LSMONITOR where OFFICE_CODE='OF1'"))
                .containsEntry("DEVSTATUS", "dev_fail").containsEntry("VIDEO_STATUS", "videoDev_fail")
                .containsEntry("MICROPHONESTATUS", "mic_ok").containsEntry("FILE_MONITOR", "files_ok");
        // None of the posts name OF2, so its row stays as seeded.
        assertThat(status("OF2", "VIDEO_STATUS")).isEqualTo("videoDev_success");

        JSONObject dirs = new JSONObject(get("/clientmonitor/getMonitorDIr"));
        assertThat(dirs.getString("videoPath")).isEqualTo("data/video/");
        assertThat(dirs.getString("allDayRecordPath")).isEqualTo("data/allday/");
        // the secret keys come in OTHERSIGN order
        jdbc.update("insert into LDCODE (CODETYPE, CODE, OTHERSIGN) values ('secretKey', 'kb', '2'), ('secretKey', 'ka', '1')");
        JSONObject info = new JSONObject(get("/clientmonitor/getRecordInfo"));
        assertThat(info.getString("videoPath")).isEqualTo("data/video/");
        // key1 is ka because OTHERSIGN 1 sorts first, even though kb was inserted first.
        assertThat(info.getString("key1")).isEqualTo("ka");
        assertThat(info.getString("key2")).isEqualTo("kb");
    }

    @Test
    void deadClientsFailedUploadsAndMonitorInfo() throws Exception {
        // OF1's two-minute-old heart counts as dead, while OF2's fresh one does not.
        monitor.clientIsDead();
        assertThat(status("OF1", "HEART_TIMEOUT")).isEqualTo("N");
        assertThat(status("OF2", "HEART_TIMEOUT")).isEqualTo("Y");

        // unfinished uploads: one began 20 days ago; one 10 days ago, all days since then but today are holidays; one today
        String sql = "insert into LSFILELOG (ID, CONTNO, FILENAME, BREAKPOSITION, ISFINISH, START_TIME, OFFICECODE, LOCALNETPOINT)"
                + " values (?, ?, ?, 100, 'N', ?, ?, ?)";
        jdbc.update(sql, "1", "C1", "C1.zip", Timestamp.valueOf(LocalDateTime.now().minusDays(20)), "OF1", "B01");
        jdbc.update(sql, "2", "C2", "C2.zip", Timestamp.valueOf(LocalDateTime.now().minusDays(10)), "OF2", "B02");
        // OF3 exists only for the upload check and is deleted before sendMonitorInfo, so the list
        // that is sent holds two clients.
        jdbc.update("insert into LSMONITOR (OFFICE_CODE, BANK_NET, OFFICE_IP, HEART_TIMEOUT, MODIFIED_TIME) values ('OF3', 'B03', '127.0.0.3', 'N', now())");
        jdbc.update(sql, "3", "C3", "C3.zip", Timestamp.valueOf(LocalDateTime.now()), "OF3", "B03");
        // Nine holidays cover every day from yesterday back to nine days ago, so C2's 10-day gap
        // counts as under three days once holidays are skipped, while C1's 20 days do not; C3,
        // started today, is also still under the limit.
        for (int i = 1; i < 10; i++) {
            jdbc.update("insert into LSDATE (DATE_STR, DATE_CLASS) values (?, 'official_holiday')", LocalDate.now().minusDays(i).toString());
        }
        monitor.uploadFileIsFailed();
        assertThat(status("OF1", "UPLOADFILE_STATUS")).isEqualTo("C1.zip文件上传间隔时间超过三天，文件上传失败。");
        assertThat(status("OF2", "UPLOADFILE_STATUS")).isEqualTo("C2.zip文件上传时间间隔没有超过三天，文件上传未完成。");
        assertThat(status("OF3", "UPLOADFILE_STATUS")).isEqualTo("C3.zip文件上传时间间隔没有超过三天，文件上传未完成。");
        jdbc.update("delete from LSMONITOR where OFFICE_CODE = 'OF3'");

        // the monitor info goes to sendMonitor.URL as a JSON list
        AtomicReference<String> received = new AtomicReference<>();
        // Port 0 lets the system choose a free port; the handler keeps the posted body and answers
        // OK, which sendMonitorInfo returns as its result.
        HttpServer collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/monitor/receive", ex -> {
            received.set(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("OK".getBytes());
            ex.close();
        });
        collector.start();
        // The configured URL is saved and put back in finally, so the bean is unchanged for later
        // tests.
        Object url = ReflectionTestUtils.getField(monitor, "sendURL");
        try {
            ReflectionTestUtils.setField(monitor, "sendURL", "http://127.0.0.1:" + collector.getAddress().getPort() + "/monitor/receive");
            assertThat(monitor.sendMonitorInfo()).isEqualTo("OK");
        } finally {
            ReflectionTestUtils.setField(monitor, "sendURL", url);
            collector.stop(0);
        }
        JSONArray list = new JSONArray(received.get());
        assertThat(list.length()).isEqualTo(2);
        for (int i = 0; i < 2; i++) {
            JSONObject client = list.getJSONObject(i);
            // OF1 was marked dead above, so it alone gets the dead-client status; bankName comes
            // from each row's NETWORKNAME.
            boolean dead = client.getString("officeCode").equals("OF1");
            assertThat(client.getString("status")).isEqualTo(dead ? "Pc连接异常" : "一切正常");
            assertThat(client.getString("bankName")).isEqualTo(dead ? "Branch One" : "Branch Two");
        }
    }
}
