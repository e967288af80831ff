/*
 * Holds a latlng string and a sensor flag, both set once by the constructor, with no getters.
 */
package com.fenvetix.android.data.api.server.model.register;

public class LocationRequest {

    String latlng;
    boolean sensor;

    public LocationRequest( String latlng, boolean sensor) {
        this.latlng = latlng;
        this.sensor = sensor;
    }
}
