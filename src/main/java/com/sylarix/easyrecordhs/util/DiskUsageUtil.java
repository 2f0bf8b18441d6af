/*
 * Sums total and free space over every file system root the JVM sees and turns the used share into
 * a percentage.
 */
package com.sylarix.easyrecordhs.util;

import java.io.File;

/**
 * Disk usage of this machine.
 */
public class DiskUsageUtil {

    /** Used space over all file system roots, in percent (0-100, two decimals). */
    public static double getDiskUsage() {
        long total = 0;
        long free = 0;
        File[] roots = File.listRoots();
        if (roots != null) {
            for (File root : roots) {
                total += root.getTotalSpace();
                free += root.getFreeSpace();
            }
        }
        if (total <= 0) {
            return 0;
        }
        // Example: total 1000 and free 250 give 750 * 10000.0 / 1000 = 7500, then 75.0.
        return Math.round((total - free) * 10000.0 / total) / 100.0;
    }
}
