/*
 * Turns a dotted version string into one integer, giving two decimal digits each to minor, patch
 * and build, and returns null when the string is empty, has fewer than three parts or any part
 * fails to parse.
 */
package com.fenvetix.android.utils;

import timber.log.Timber;

public abstract class Utils {
    public static Integer getVersion(String versionStr) {
        if (!"".equals(versionStr)) {
            String[] versionSplit = versionStr.split("\\.");

            int major;
            int minor;
            int patch;
            int build;

            try {
                // With five or more parts only the first three are read and build counts as zero,
                // since the length is not exactly 4.
                if (versionSplit.length < 3) {
                    return null;
                }
                major = Integer.parseInt(versionSplit[0]);
                minor = Integer.parseInt(versionSplit[1]);
                patch = Integer.parseInt(versionSplit[2]);

                // A missing build part counts as zero, so "1.2.3" gives 1020300.
                if (versionSplit.length == 4) {
                    build = Integer.parseInt(versionSplit[3]);
                } else {
                    build = 0;
                }

            } catch (Exception e) {
                // Any parse failure, such as a non-numeric part, is logged at debug level and
                // yields null.
                Timber.d("Can't parse version string " + versionStr + " due to: " + e.toString());
                return null;
            }
            return major * 1000000 + minor * 10000 + patch * 100 + build;
        }
        return null;
    }
}
