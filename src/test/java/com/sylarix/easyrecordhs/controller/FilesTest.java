/*
 * Writes real files under testData and fetches them through the running server, first without a
 * session and then after signing in as agent003, checking status codes, bodies and headers.
 */
package com.sylarix.easyrecordhs.controller;

import static org.assertj.core.api.Assertions.assertThat;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/** Files behind the screens' links: /download (inside save.configPath only), /private/** and /mp3/**. */
class FilesTest extends RecordingTest {

    /**
     * Returns the whole response, because several checks need the status or the headers rather
     * than the body.
     */
    private HttpResponse<String> fetch(String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + httpPort + path)).GET().build());
    }

    private static void write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    private String download(String fileName) throws Exception {
        // URLEncoder turns spaces into +, which a query would decode as a plus sign, so they are
        // replaced with %20.
        return "/download?fileName=" + URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20");
    }

    @Test
    void downloadAFile() throws Exception {
        // Written at testData/private/BK1/OF1, the place that the name /private/BK1/OF1/... passed
        // to /download resolves to.
        write(Paths.get(testData, "private", "BK1", "OF1", "申请 书.pdf"), "PDF-1");
        signIn("agent003");
        HttpResponse<String> r = fetch(download("/private/BK1/OF1/申请 书.pdf"));
        assertThat(r.statusCode()).isEqualTo(200);
        assertThat(r.body()).isEqualTo("PDF-1");
        // The name, space included, is percent-encoded as UTF-8 in both the plain filename and
        // filename*.
        assertThat(r.headers().firstValue("Content-Disposition")).hasValue(
                "attachment; filename=\"%E7%94%B3%E8%AF%B7%20%E4%B9%A6.pdf\"; filename*=UTF-8''%E7%94%B3%E8%AF%B7%20%E4%B9%A6.pdf");
    }

    @Test
    void filesOnlyForSignedInUsersInsideTheirFolders() throws Exception {
        Path secret = Paths.get(testData, "secret.txt");
        write(secret, "SECRET");
        write(Paths.get(testData, "private", "BK1", "a.jpg"), "JPG");
        write(Paths.get(testData, "mp3", "t1.mp3"), "MP3");
        // Without a session, /private answers 403, while /mp3 and /download redirect with 302.
        assertThat(fetch("/private/BK1/a.jpg").statusCode()).isEqualTo(403);
        assertThat(fetch("/mp3/t1.mp3").statusCode()).isEqualTo(302);
        assertThat(fetch(download("/private/BK1/a.jpg")).statusCode()).isEqualTo(302);

        signIn("agent003");
        assertThat(fetch("/private/BK1/a.jpg").body()).isEqualTo("JPG");
        assertThat(fetch("/mp3/t1.mp3").body()).isEqualTo("MP3");
        assertThat(fetch(download("/private/BK1/a.jpg")).body()).isEqualTo("JPG");
        // Neither a .. step nor an absolute path outside the folder may return the file's content.
        assertThat(fetch(download("/private/../secret.txt")).body()).doesNotContain("SECRET");
        assertThat(fetch(download(secret.toAbsolutePath().toString())).body()).doesNotContain("SECRET");
        // A missing file gives 404.
        assertThat(fetch(download("/private/none.pdf")).statusCode()).isEqualTo(404);
        // no error after a file is sent
        assertThat(jdbc.queryForObject("select count(*) from LSERROR", Integer.class)).isZero();
    }
}
