/*
 * Hashes a file's full contents with MD5, streaming it in 64 KB chunks, and returns the digest as
 * 32 lower-case hex characters.
 */
package com.sylarix.easyrecordhs.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of uploaded files (compared ignoring case with the MD5 the client sends).
 */
public class Md5Util {

    /** Lower-case hex MD5 of the whole file. */
    public static String getMD5(File file) throws IOException {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this wrapping into an unchecked exception
            // only covers a broken runtime.
            throw new IllegalStateException(e);
        }
        try (InputStream in = Files.newInputStream(file.toPath())) {
            byte[] buffer = new byte[64 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : md.digest()) {
            // Masking with 0xff makes a negative byte print as two hex digits: byte -1 gives "ff"
            // and byte 10 gives "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
