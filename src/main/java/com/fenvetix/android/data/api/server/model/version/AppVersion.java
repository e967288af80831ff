package com.fenvetix.android.data.api.server.model.version;

/**
 * Latest app version as "a.b.c[.d]", the form Utils.getVersion reads.
 */
public class AppVersion {
    /**
     * Kept as text; Utils.getVersion splits it into its parts.
     */
    String version;
}
