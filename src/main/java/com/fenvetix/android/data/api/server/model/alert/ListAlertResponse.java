package com.fenvetix.android.data.api.server.model.alert;

import java.util.List;

public class ListAlertResponse {
    public String resultCode;
    /**
     * Stays null when the body has no alerts key, so check before iterating.
     */
    public List<RemoteAlert> alerts;

    /**
     * Identity equality on purpose: the alert list removes exactly the entries it has handled.
     */
    public static class RemoteAlert {
        public String uuid;
        public String ccyPair;
        public String limitPrice;
        public String type;
    }
}
