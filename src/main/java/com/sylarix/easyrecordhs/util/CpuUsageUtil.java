/*
 * Samples whole-machine CPU load through the JDK operating-system bean, blocking the caller for
 * about half a second per call.
 */
package com.sylarix.easyrecordhs.util;

import java.lang.management.ManagementFactory;

import com.sun.management.OperatingSystemMXBean;

/**
 * CPU usage of this machine.
 */
public class CpuUsageUtil {

    /** Length of the sample, in milliseconds. */
    private static final long SAMPLE_MILLIS = 500;

    /**
     * Whole-system CPU load in percent (0-100, two decimals) over a short sample. The JDK measures
     * the load since its previous call, so the first call only starts the sample. Returns 0 when
     * the JDK cannot tell.
     */
    public static synchronized double getCpuUsage() {
        OperatingSystemMXBean os = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        // Discards this reading; it only opens the window that the second reading covers.
        os.getCpuLoad();
        try {
            Thread.sleep(SAMPLE_MILLIS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and goes on, so the reading covers a shorter window.
            Thread.currentThread().interrupt();
        }
        double load = os.getCpuLoad();
        if (load < 0) {
            return 0;
        }
        // Example: load 0.123456 gives round(1234.56) = 1235, then 12.35.
        return Math.round(load * 10000) / 100.0;
    }
}
