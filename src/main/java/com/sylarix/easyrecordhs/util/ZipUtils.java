/*
 * Extracts every entry of a zip archive under a destination folder, checks each entry's resolved
 * path against that folder before writing it, and turns any failure into a logged false result.
 */
package com.sylarix.easyrecordhs.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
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
     * Returns false if the archive cannot be read or an entry would land outside destDir.
     */
    public static boolean unZip(String zipFile, String destDir) {
        File dest = new File(destDir);
        // try-with-resources closes the archive on every return, including the early ones inside
        // the loop.
        try (ZipFile zip = new ZipFile(new File(zipFile))) {
            if (!dest.exists() && !dest.mkdirs()) {
                logger.error("cannot create {}", destDir);
                return false;
            }
            // Canonical paths resolve ".." and symbolic links, so the comparison is made on real
            // locations.
            String base = dest.getCanonicalPath();
            // The trailing separator keeps a sibling such as "/data/out2" from matching the prefix
            // "/data/out".
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dest, entry.getName());
                // Example: the entry "../x.txt" resolves outside base, so unZip stops with false,
                // and the entries written before it stay on disk.
                if (!target.getCanonicalPath().startsWith(base)) {
                    logger.error("zip {} entry {} leaves {}", zipFile, entry.getName(), destDir);
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                // Parent folders are created here too, because an archive does not have to list
                // directory entries before their files.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = zip.getInputStream(entry)) {
                    // An existing file with the same name is overwritten.
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            // ZipFile can throw IllegalArgumentException, for example for an entry name that
            // cannot be decoded.
            logger.error("unzip {} failed: {}", zipFile, e.toString());
            return false;
        }
    }
}
