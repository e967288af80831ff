/*
 * Gson maps the JSON "status" and "results" keys onto these fields. The results stay an untyped
 * JsonElement for the caller to walk.
 */
package com.fenvetix.android.data.api.server.model.register;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class LocationResponse {

    @SerializedName("status")
    String status;

    @SerializedName("results")
    JsonElement results;

    public JsonElement getResults() {
        return results;
    }

    public void setResults(JsonElement results) {
        this.results = results;
    }
}
