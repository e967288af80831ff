/*
 * Request body for news that carries a site and a locale, with a nonce taken from the clock at
 * construction.
 */
package com.fenvetix.android.data.api.server.model.news;

public class NewsRequest {
    private long nonce = System.currentTimeMillis();
    protected String site;
    protected String locale;

    public NewsRequest(String site, String locale) {
        this.locale = locale;
        this.site = site;
    }

}
