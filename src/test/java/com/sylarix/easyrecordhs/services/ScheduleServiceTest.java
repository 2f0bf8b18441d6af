/*
 * Drives the scheduled jobs of ScheduleServiceImpl directly against the test database and checks
 * the rows and files they leave behind. Each test seeds contract rows through the jdbc helper,
 * switches the needed timer flag on through run, and calls the job method. Transcoding answers
 * arrive asynchronously, so state columns are then polled with await. The first test follows an
 * encrypted zip through decryption and screenshots, then transcoding to the final playlist. The
 * second re-sends contracts stuck in state C, and the third checks the nightly deletions and the
 * rebuilt upload time-out list.
 */
package com.sylarix.easyrecordhs.services;

import static org.assertj.core.api.Assertions.assertThat;

import com.sylarix.easyrecordhs.AppTest;
import com.sylarix.easyrecordhs.services.impl.ScheduleServiceImpl;

import java.awt.image.BufferedImage;
import java.net.URI;
import java.net.http.HttpRequest;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.jcodec.api.awt.AWTSequenceEncoder;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

/** The video pipeline timers and the nightly clean-ups, called as the scheduler calls them. */
class ScheduleServiceTest extends AppTest {

    @Autowired
    private ScheduleServiceImpl schedule;

    /** The test profile switches the timers off: switch one on only while the test runs it. */
    private void run(String flag, Runnable job) {
        // The flag is reset in finally so that a job that throws cannot leave its timer switched
        // on for the tests that follow.
        ReflectionTestUtils.setField(schedule, flag, true);
        try {
            job.run();
        } finally {
            ReflectionTestUtils.setField(schedule, flag, false);
        }
    }

    /**
     * Seeds a contract at bank B4, office O4, with BUSINUM "BN" plus the number and a MAKEDATE
     * daysOld days before today, plus the empty LSCONTTIME row the jobs fill in later; cont("V31",
     * "V", 31) gives BUSINUM BNV31 dated 31 days back.
     */
    private void cont(String contNo, String interactive, int daysOld) {
        jdbc.update("insert into LSCONT (CONTNO, BUSINUM, BANKCODE, OFFICECODE, INTERACTIVE, LASTONE, OPERTYPE, MAKEDATE, MAKETIME)"
                + " values (?, ?, 'B4', 'O4', ?, 'Y', '1', to_char(current_date - ?, 'yyyy-mm-dd'), '09:00:00')",
                contNo, "BN" + contNo, interactive, daysOld);
        jdbc.update("insert into LSCONTTIME (CONTNO) values (?)", contNo);
    }

    /** Screenshot state and video state, e.g. "FB". */
    private String states(String contNo) {
        // Joins the two one-letter states so that a single comparison checks both, screenshot
        // state first.
        return jdbc.queryForObject("select SCREENSHOTSTATE || VIDEOSTATE from LSCONTSTATE where CONTNO = ?", String.class, contNo);
    }

    /** The transcoder stand-in calls back about 2 s after it accepted a file. */
    private void await(String contNo, String states) throws Exception {
        // At most 150 polls of 100 ms, about 15 s, stopping early once the states match; the
        // assertion after the loop reports the last value seen if they never do.
        for (int i = 0; i < 150 && !states.equals(states(contNo)); i++) {
            Thread.sleep(100);
        }
        assertThat(states(contNo)).isEqualTo(states);
    }

    private String one(String sql, String contNo) {
        return jdbc.queryForObject(sql, String.class, contNo);
    }

    /** A real 4 s mp4, 5 frames a second. */
    private static void mp4(Path file) throws Exception {
        // Five frames a second times 20 frames gives the 4 s, and each frame fills a strip 3 px
        // wider than the one before, so no two frames are the same.
        AWTSequenceEncoder encoder = AWTSequenceEncoder.createSequenceEncoder(file.toFile(), 5);
        for (int i = 0; i < 20; i++) {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_3BYTE_BGR);
            image.getGraphics().fillRect(0, 0, i * 3, 48);
            encoder.encodeImage(image);
        }
        encoder.finish();
    }

    @Test
    void uploadedZipGoesThroughScreenshotsAndTranscodingToF() throws Exception {
        // Sends unzipped files under testData, where the test can read the decrypted mp4 and later
        // check that it is gone.
        jdbc.update("update LDCODE set CODENAME = ? where CODETYPE = 'config' and CODE = 'unzipPath'", testData + "/unzip/");
        // the rows /policy/saveVideo and the upload socket leave behind
        cont("T4V", "C", 0);
        jdbc.update("insert into LSCONTSTATE (CONTNO, PICSTATE, VIDEOSTATE, SCREENSHOTSTATE) values ('T4V', 'N', 'B', 'N')");
        jdbc.update("insert into LSVIDEO (VIDEONO, CONTNO, VIDEONAME, VIDEOTYPE) values ('V4', 'T4V', 'rec', 'mp4')");
        // The two ScreenShoot rows have time nodes at 1 s and 2.5 s, both inside the 4 s video;
        // only those two are later checked for image files.
        jdbc.update("insert into LSPICTURE (PICNO, CONTNO, BUSITYPE, TIMENODE) values ('P1', 'T4V', 'ScreenShoot', '1'),"
                + " ('P2', 'T4V', 'ScreenShoot', '2.5'), ('P3', 'T4V', 'upload', null)");
        // Links rec.mp4 of T4V to the key that is passed to the encrypter endpoint below.
        jdbc.update("insert into LSDESKEY (CONTNO, FILENAME, KEY1) values ('T4V', 'rec.mp4', 'k3Y0fT4VsVideo')");
        Path client = Files.createDirectories(Path.of(testData, "client"));
        Path rec = client.resolve("rec.mp4");
        mp4(rec);
        // Read before the request, because the endpoint works on the file named by url and the zip
        // below is built from that same path.
        byte[] plain = Files.readAllBytes(rec);
        String body = new JSONObject(Map.of("url", rec.toString(), "key1", "k3Y0fT4VsVideo")).toString();
        assertThat(send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:15962/easyrecordHS/fileEncrypter"))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build()).body()).isEqualTo("1");
        Path zip = client.resolve("T4V.zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("rec.mp4"));
            Files.copy(rec, out);
        }
        // The job finds the upload through ZIPURL on LSCONT; afterwards LSCONTTIME.ZIPURL holds
        // the path of the decrypted mp4.
        jdbc.update("update LSCONT set ZIPURL = ? where CONTNO = 'T4V'", zip.toString());

        run("shotState", schedule::UNZipAndScreenAndTrans);
        Path decrypted = Path.of(one("select ZIPURL from LSCONTTIME where CONTNO = ?", "T4V"));
        assertThat(Files.readAllBytes(decrypted)).isEqualTo(plain);
        // The screenshot URLs are resolved under testData, and each must name a non-empty image.
        assertThat(jdbc.queryForList("select URL from LSPICTURE where BUSITYPE = 'ScreenShoot'", String.class))
                .hasSize(2).allSatisfy(url -> assertThat(Path.of(testData + url)).isNotEmptyFile());
        assertThat(one("select SCREENSHOTENDTIME from LSCONTTIME where CONTNO = ?", "T4V")).isNotNull();
        // handed on to the transcoder (A); its mp4 callback gives B
        assertThat(states("T4V")).isEqualTo("FA");
        await("T4V", "FB");

        // transState gates transVideo, which sends the B contract on; the playlist callback then
        // moves it to F.
        run("transState", schedule::transVideo);
        await("T4V", "FF");
        // the playlist callback saves state F first, then deletes the files and sets INTERACTIVE
        awaitRows(1, "select 1 from LSCONT where CONTNO = ? and INTERACTIVE = 'A'", "T4V");
        assertThat(one("select INTERACTIVE from LSCONT where CONTNO = ?", "T4V")).isEqualTo("A");
        // The saved video path must be the decrypted file name with .m3u8 in place of .mp4, so
        // x.mp4 gives x.m3u8.
        assertThat(Path.of(one("select VIDEOURL from LSVIDEO where CONTNO = ?", "T4V"))).hasFileName(
                decrypted.getFileName().toString().replace(".mp4", ".m3u8")).isNotEmptyFile();
        assertThat(decrypted).doesNotExist();
    }

    @Test
    void transcodingLeftInCIsSentAgainAfterTimeoutC() throws Exception {
        // Both contracts point at one real mp4, so a re-sent transcode has a file to read.
        Path video = Files.createDirectories(Path.of(testData, "stale")).resolve("s.mp4");
        mp4(video);
        long now = System.currentTimeMillis();
        // VIDEOTIME is in epoch milliseconds; the two rows sit one minute either side of 30
        // minutes, and only the older one is expected to be re-sent.
        for (Object[] row : new Object[][] {{"T4OLD", now - 31 * 60_000L}, {"T4NEW", now - 29 * 60_000L}}) {
            cont((String) row[0], "C", 0);
            // The row array binds as varargs, giving CONTNO and then VIDEOTIME.
            jdbc.update("insert into LSCONTSTATE (CONTNO, VIDEOSTATE, SCREENSHOTSTATE, VIDEOTIME) values (?, 'C', 'F', ?)", row);
            jdbc.update("insert into LSVIDEO (VIDEONO, CONTNO, VIDEOURL) values (?, ?, ?)", row[0], row[0], video.toString());
        }
        // a playlist callback for a contract not in C changes nothing
        jdbc.update("update LSCONTSTATE set VIDEOSTATE = 'B' where CONTNO = 'T4NEW'");
        // The callback names a playlist for a contract that is in B, and the states stay FB.
        post("/VideoTrans/postUrl.html?bussno=T4NEW&VideoUrl=/x/s.m3u8", "");
        assertThat(states("T4NEW")).isEqualTo("FB");
        // Set back to C so that the job sees both contracts waiting in C.
        jdbc.update("update LSCONTSTATE set VIDEOSTATE = 'C' where CONTNO = 'T4NEW'");

        run("changeState", schedule::changeVideoState);
        await("T4OLD", "FF");
        awaitRows(1, "select 1 from LSCONT where CONTNO = ? and INTERACTIVE = 'A'", "T4OLD");
        assertThat(one("select INTERACTIVE from LSCONT where CONTNO = ?", "T4OLD")).isEqualTo("A");
        // T4NEW keeps state C and its original VIDEOTIME, which shows the job left it untouched.
        assertThat(states("T4NEW")).isEqualTo("FC");
        assertThat(jdbc.queryForObject("select VIDEOTIME from LSCONTSTATE where CONTNO = 'T4NEW'", Long.class))
                .isEqualTo(now - 29 * 60_000L);
    }

    @Test
    void nightlyCleanUpsTakeOnlyRowsPastTheirDays() {
        // recording contracts (V) more than 30 days old go with their rows
        for (String[] c : new String[][] {{"V31", "V", "31"}, {"V30", "V", "30"}, {"M40", "M", "40"}, {"U4", "U", "4"}, {"U3", "U", "3"}}) {
            // Each contract gets rows in every table that deleteCont clears, all keyed by CONTNO,
            // so the loop below can check all five tables.
            cont(c[0], c[1], Integer.parseInt(c[2]));
            jdbc.update("insert into LSCONTSTATE (CONTNO) values (?)", c[0]);
            jdbc.update("insert into LSAPPNT (APPNTNO, CONTNO) values (?, ?)", "A" + c[0], c[0]);
            jdbc.update("insert into LSPRODUCTINFO (ID, CONTNO) values (?, ?)", "I" + c[0], c[0]);
        }
        // This old row must disappear, which shows the list is rebuilt rather than appended to.
        jdbc.update("insert into LSUPLOADTIMEOUT (BUSINUM) values ('yesterday')");
        // Error rows at 31 and 30 days; only the 31-day row is past the limit.
        jdbc.update("insert into LSERROR (CONTNO, MAKEDATETIME) values ('E31', current_date - 31), ('E30', current_date - 30)");

        schedule.deleteCont();
        schedule.addUploadTimeOutInfo();
        schedule.deleteErrorMessage();

        // Only V31 goes: V30 sits exactly at the limit, and M40, U3 and U4 are not of type V,
        // however old they are.
        for (String table : new String[] {"LSCONT", "LSCONTSTATE", "LSCONTTIME", "LSAPPNT", "LSPRODUCTINFO"}) {
            assertThat(jdbc.queryForList("select CONTNO from " + table + " order by CONTNO", String.class))
                    .as(table).containsExactly("M40", "U3", "U4", "V30");
        }
        // the upload time-out list is made again from the U contracts more than 3 days old
        assertThat(jdbc.queryForList("select BUSINUM || ' ' || BANKCODE || ' ' || OFFICECODE || ' ' || RECORDDATE from LSUPLOADTIMEOUT", String.class))
                .containsExactly("BNU4 B4 O4 " + java.time.LocalDate.now().minusDays(4));
        // E30, exactly 30 days old, stays, just as V30 does above.
        assertThat(jdbc.queryForList("select CONTNO from LSERROR", String.class)).containsExactly("E30");
    }
}
