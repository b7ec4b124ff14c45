package com.fast.vpn.utils;

import java.util.Locale;

public final class TrafficFormatter {
    /**
     * Byte count in the largest unit that keeps it at 1 or more: SI units (kB, MB, 1000) or binary
     * ones (KiB, MiB, 1024). Example: 1536 with si false gives "1.5 KiB".
     */
    public static String formatBytes(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // exp is the power of the unit: 1536 in binary units gives 1, so the value is divided by
        // 1024 and prefix index 0 picks K.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }

    // Bytes as whole megabytes (1024 * 1024 bytes)
    public static String formatMegabytes(long bytes) {
        // Integer division drops the remainder: 3 MiB plus 5 bytes gives "3".
        return String.valueOf(bytes / (1024 * 1024));
    }
}
