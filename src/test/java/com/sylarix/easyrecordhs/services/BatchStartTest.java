/*
 * Drives the BatchStart timer methods directly. sendFile submits contracts in A to the core system
 * through CoreInteractive and moves them to M, or leaves them in H when the answer is a refusal.
 * updateContInteractive puts contracts left in H too long back to A. cont writes a contract with
 * its applicant and a modify time set secondsAgo in the past. The refusal case points
 * CoreInteractive's SendFileURL at a local HttpServer and restores the URL in finally so later
 * tests use the usual endpoint.
 */
package com.sylarix.easyrecordhs.services;

import static org.assertj.core.api.Assertions.assertThat;

import com.sun.net.httpserver.HttpServer;
import com.sylarix.easyrecordhs.AppTest;
import com.sylarix.easyrecordhs.batch.BatchStart;

import java.net.InetSocketAddress;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

/** The BatchStart timer: submits contracts in state A to the core system and rolls back H left too long. */
class BatchStartTest extends AppTest {

    @Autowired
    private BatchStart batch;

    @Autowired
    private CoreInteractive core;

    /** A contract with its applicant, last modified secondsAgo. */
    private void cont(String contNo, String interactive, long secondsAgo) {
        // MAKEDATE and MODIFYDATE take t's date and MODIFYTIME takes t's time, while MAKETIME is
        // fixed at 09:00:00.
        LocalDateTime t = LocalDateTime.now().minusSeconds(secondsAgo);
        jdbc.update("insert into LSCONT (CONTNO, AGENTCODE, BANKCODE, OFFICECODE, INTERACTIVE, LASTONE, OPERTYPE, ISELD, ISFIRST,"
                + " ISONDO, MAKEDATE, MAKETIME, MODIFYDATE, MODIFYTIME) values (?, 'agent001', 'B4', 'O4', ?, 'Y', '1', 'false', 'false', 'false', ?, '09:00:00', ?, ?)",
                contNo, interactive, t.toLocalDate().toString(), t.toLocalDate().toString(), t.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        jdbc.update("insert into LSAPPNT (APPNTNO, CONTNO, APPID, NAME, SEX, BIRTHDAY, AGE, RISKLEVELS)"
                + " values (?, ?, 'ID1', 'Li', '1', '1980-02-03', 44, 'C3')", "A" + contNo, contNo);
    }

    private String interactive(String contNo) {
        return jdbc.queryForObject("select INTERACTIVE from LSCONT where CONTNO = ?", String.class, contNo);
    }

    @Test
    void submitMovesAToMAndRefusedMessageStaysH() throws Exception {
        // Only this test inserts the agent's user row.
        jdbc.update("insert into LSUSER (ID, AGENTCODE, USERNAME, ORGCODE) values ('u1', 'agent001', 'Agent One', '86')");
        cont("S1", "A", 0);
        // With the usual endpoint the contract moves from A to M.
        batch.sendFile();
        assertThat(interactive("S1")).isEqualTo("M");

        // a core system that answers with a refusal code
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers any path with 200 and a JSON body whose RETURNCODE is 100001. Port 0 lets the
        // system pick a free port.
        refusing.createContext("/", ex -> {
            byte[] answer = "{\"RETURNCODE\":\"100001\",\"MESSAGE\":\"refused\"}".getBytes();
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        refusing.start();
        // Keep the current value so it can be put back.
        Object url = ReflectionTestUtils.getField(core, "SendFileURL");
        ReflectionTestUtils.setField(core, "SendFileURL", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
        try {
            cont("S2", "A", 0);
            // S2 is submitted to the refusing server and stays in H. S1 is already in M and is not
            // touched.
            batch.sendFile();
        } finally {
            ReflectionTestUtils.setField(core, "SendFileURL", url);
            refusing.stop(0);
        }
        assertThat(interactive("S2")).isEqualTo("H");
        assertThat(interactive("S1")).isEqualTo("M");
    }

    @Test
    void contractLeftInHOverTimeoutHGoesBackToA() {
        // timeout.H is 10; the time is cut to whole minutes, so 10 min 50 s is not over it
        cont("H11", "H", 11 * 60 + 10);
        // Worked case: 670 s is 11 min 10 s, cut to 11 min, which is over 10. 650 s is 10 min 50
        // s, cut to 10 min, which is not over 10.
        cont("H10", "H", 10 * 60 + 50);
        // The method runs with isSendFile set to true, and the field is reset to false in finally
        // so other tests see it unchanged.
        ReflectionTestUtils.setField(batch, "isSendFile", true);
        try {
            batch.updateContInteractive();
        } finally {
            ReflectionTestUtils.setField(batch, "isSendFile", false);
        }
        assertThat(interactive("H11")).isEqualTo("A");
        assertThat(interactive("H10")).isEqualTo("H");
        // Moving H11 back to A also refreshes its modify stamp to within the last minute.
        String stamp = jdbc.queryForObject("select MODIFYDATE || ' ' || MODIFYTIME from LSCONT where CONTNO = 'H11'", String.class);
        assertThat(LocalDateTime.parse(stamp.replace(' ', 'T'))).isAfter(LocalDateTime.now().minusMinutes(1));
    }
}
