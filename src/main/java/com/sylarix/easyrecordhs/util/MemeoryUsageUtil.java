/*
 * Reads total and free physical memory from the JDK operating-system bean and returns the used
 * share as a percentage.
 */
package com.sylarix.easyrecordhs.util;

import java.lang.management.ManagementFactory;

import com.sun.management.OperatingSystemMXBean;

/**
 * Physical memory usage of this machine.
 */
public class MemeoryUsageUtil {

    /** Used physical memory in percent (0-100, two decimals). */
    public static double getMemoryUsage() {
        OperatingSystemMXBean os = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long total = os.getTotalMemorySize();
        if (total <= 0) {
            return 0;
        }
        long used = total - os.getFreeMemorySize();
        // Example: total 8 GB and free 2 GB give 6 * 10000.0 / 8 = 7500, then 75.0.
        return Math.round(used * 10000.0 / total) / 100.0;
    }
}
