/*
 * Reads a header line from a raw socket stream without consuming any byte after it, which leaves
 * the stream at the start of the data that follows the line.
 */
package com.sylarix.easyrecordhs.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers for the upload socket protocol.
 */
public class StreamTool {

    /**
     * Reads one protocol line byte by byte, so nothing after the '\n' is consumed (the file bytes
     * follow it). The '\n' and a trailing '\r' are dropped and the bytes are decoded in charset.
     * Returns null if the stream ends before any byte.
     */
    public static String readLineInCharset(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        boolean any = false;
        // A BufferedReader would read ahead past the '\n'; reading single bytes keeps the stream
        // position exact.
        while ((b = in.read()) != -1) {
            any = true;
            if (b == '\n') {
                break;
            }
            line.write(b);
        }
        // An empty line, a lone "\n", sets any and returns "", so only the end of the stream gives
        // null.
        if (!any) {
            return null;
        }
        byte[] bytes = line.toByteArray();
        int len = bytes.length;
        // Example: the bytes "abc\r\n" stop at '\n' and leave "abc\r", then len drops to 3, which
        // gives "abc".
        if (len > 0 && bytes[len - 1] == '\r') {
            len--;
        }
        return new String(bytes, 0, len, charset);
    }
}
