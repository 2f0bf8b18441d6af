/*
 * Streams a file on disk into the current servlet response as an attachment, taking the response
 * from Spring's request context rather than as a parameter.
 */
package com.sylarix.easyrecordhs.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Sends a file to the browser of the current request.
 */
public class DownloadUtil {

    /**
     * Writes file to the current HttpServletResponse as an attachment named name (UTF-8 URL
     * encoded in Content-Disposition). Must run on a request thread.
     */
    public static void download(String name, File file) throws IOException {
        // currentRequestAttributes throws IllegalStateException when no request is bound to the
        // thread.
        HttpServletResponse response =
                ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getResponse();
        // A missing path or a directory answers 404 and writes no body.
        if (!file.isFile()) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        // URLEncoder writes spaces as '+', which browsers keep literally in a file name
        String encoded = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        // All headers must be set before anything is written to the output stream, because once
        // bytes are flushed the response is committed and headers can no longer change.
        response.setContentType("application/octet-stream");
        response.setHeader("Content-Disposition",
                "attachment; filename=\"" + encoded + "\"; filename*=UTF-8''" + encoded);
        response.setContentLengthLong(file.length());
        // Closing the servlet stream ends the response, so nothing more can be written to it after
        // this call.
        try (OutputStream out = response.getOutputStream()) {
            Files.copy(file.toPath(), out);
            out.flush();
        }
    }
}
