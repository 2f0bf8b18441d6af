package com.sylarix.easyrecordhs.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Unzips the archives the branch clients upload.
 */
public class ZipUtils {

    private static final Logger logger = LoggerFactory.getLogger(ZipUtils.class);

    /**
     * Extracts zipFile into destDir (created if needed), keeping the folders inside the archive.
     * Entry names are read as UTF-8, then as GBK (zips made on Chinese Windows). Returns false if
     * the archive cannot be read or an entry would land outside destDir.
     */
    public static boolean unZip(String zipFile, String destDir) {
        if (zipFile == null || destDir == null) {
            logger.warn("unZip missing argument zip={} dest={}", zipFile, destDir);
            return false;
        }
        try {
            return unZip(zipFile, destDir, StandardCharsets.UTF_8);
        } catch (ZipException | IllegalArgumentException e) {
            // entry names that are not valid UTF-8 (or a damaged archive)
            logger.info("zip {} not readable as UTF-8 ({}), trying GBK", zipFile, e.toString());
        } catch (IOException e) {
            logger.error("unzip {} failed: {}", zipFile, e.toString());
            return false;
        }
        try {
            return unZip(zipFile, destDir, Charset.forName("GBK"));
        } catch (IOException | IllegalArgumentException e) {
            logger.error("unzip {} failed: {}", zipFile, e.toString());
            return false;
        }
    }

    private static boolean unZip(String zipFile, String destDir, Charset charset) throws IOException {
        File dest = new File(destDir);
        try (ZipFile zip = new ZipFile(new File(zipFile), charset)) {
            if (!dest.exists() && !dest.mkdirs()) {
                logger.error("cannot create {}", destDir);
                return false;
            }
            String base = dest.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dest, entry.getName());
                if (!target.getCanonicalPath().startsWith(base)) {
                    logger.error("zip {} entry {} leaves {}", zipFile, entry.getName(), destDir);
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = zip.getInputStream(entry)) {
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return true;
        }
    }
}
