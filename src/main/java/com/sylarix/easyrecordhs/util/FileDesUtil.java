/*
 * Generates random alphanumeric keys and reverses the DES file encryption by streaming the
 * encrypted file through a decrypting Cipher into the output file in 64 KB chunks, so a large
 * video is never held in memory whole. Both methods are static and share only the SecureRandom and
 * the logger.
 */
package com.sylarix.easyrecordhs.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Video file keys and decryption. The branch client encrypts with the same scheme:
 * DES/ECB/PKCS5Padding, key from the first 8 UTF-8 bytes of the key string.
 */
public class FileDesUtil {

    private static final Logger logger = LoggerFactory.getLogger(FileDesUtil.class);

    /**
     * 62 characters; each key character is picked uniformly from them.
     */
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random alphanumeric key of len characters. */
    public static String getUUID(int len) {
        // len 0 gives an empty string.
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Decrypts inFile into outFile. Returns false (and removes a partial outFile) on any failure,
     * including a wrong key.
     */
    public static boolean unFileEncrypter(String inFile, String outFile, String key) {
        if (inFile == null || outFile == null || key == null) {
            logger.warn("unFileEncrypter missing argument in={} out={}", inFile, outFile);
            return false;
        }
        File out = new File(outFile);
        try {
            // DESKeySpec takes the first 8 bytes of the array, so a key shorter than 8 UTF-8 bytes
            // throws InvalidKeyException, which ends in the catch below and returns false.
            SecretKey secretKey = SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8)));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // Opening outFile creates it or truncates an existing file, so a failed run can leave
            // a partial file until the catch removes it.
            try (InputStream in = Files.newInputStream(new File(inFile).toPath());
                 OutputStream os = Files.newOutputStream(out.toPath())) {
                byte[] buffer = new byte[64 * 1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    // update returns only the whole 8-byte blocks it can already decrypt and holds
                    // back the rest, including the last block for the padding check, so it may
                    // return null or an empty array.
                    byte[] part = cipher.update(buffer, 0, len);
                    if (part != null) {
                        os.write(part);
                    }
                }
                // doFinal checks the padding, so a wrong key fails here
                os.write(cipher.doFinal());
            }
            return true;
        } catch (IOException | GeneralSecurityException e) {
            logger.error("decrypt {} failed: {}", inFile, e.toString());
            // Deletion runs only on failure; on success outFile is left for the caller.
            if (out.exists() && !out.delete()) {
                logger.warn("could not delete partial file {}", outFile);
            }
            return false;
        }
    }
}
