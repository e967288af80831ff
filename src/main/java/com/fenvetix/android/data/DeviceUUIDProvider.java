package com.fenvetix.android.data;

import android.content.SharedPreferences;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Identifies this installation to the server when an API key is requested. The id is made once
 * and kept in the preferences, so it stays the same across logins.
 */
public class DeviceUUIDProvider {
    /**
     * Clearing this key gives the installation a new id on the next call.
     */
    private static final String SP_DEVICE_ID = "DEVICE_ID";

    private final SharedPreferences sharedPreferences;

    @Inject
    public DeviceUUIDProvider(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public String getDeviceId() {
        String deviceId = sharedPreferences.getString(SP_DEVICE_ID, null);
        // On the first call only; later calls return the saved value.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            // commit() writes synchronously, so the id is stored before it is returned.
            sharedPreferences.edit().putString(SP_DEVICE_ID, deviceId).commit();
        }
        return deviceId;
    }
}
