/*
 * A single test touches each entry point in turn: the login page, the SOAP service description, a
 * heartbeat line on the upload socket and the count of registered scheduled jobs.
 */
package com.sylarix.easyrecordhs;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.config.ScheduledTaskHolder;

/** HTTP, /services/*, the upload socket and the scheduled jobs are up. */
class StartTest extends AppTest {

    @Autowired
    private ScheduledTaskHolder scheduledTasks;

    @Test
    void programStarts() throws Exception {
        assertThat(get("/login.html")).contains("userName");
        assertThat(get("/services/ServerService?wsdl")).contains("easyScanInterface");
        try (Socket socket = new Socket("127.0.0.1", socketPort)) {
            // The message is one JSON line ending in CRLF; the server answers with a line of its
            // own, and readLine blocks until that line arrives.
            socket.getOutputStream().write(("{\"type\":\"heart\",\"hostname\":\"pc1\",\"clientIP\":\"127.0.0.1\",\"officeCode\":\"OF1\","
                    + "\"bankCode\":\"B01\",\"bankShortName\":\"BS1\",\"networkName\":\"NET1\"}\r\n").getBytes());
            assertThat(new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine()).isEqualTo("ok");
        }
        // This is a lower bound, so adding more scheduled jobs does not break the check.
        assertThat(scheduledTasks.getScheduledTasks()).hasSizeGreaterThanOrEqualTo(12);
    }
}
