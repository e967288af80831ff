/*
 * News response holding a list of entries, a result code and a numeric timestamp, each exposed
 * through plain getters and setters.
 */
package com.fenvetix.android.data.api.server.model.news;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, with its NewItem entries, so it can be passed between Android components.
 */
public class NewsResponse implements Serializable{
    /**
     * Declared as ArrayList, a Serializable type, rather than as List.
     */
    protected ArrayList<NewItem> news;
    protected String resultCode;
    /**
     * Held as a long here, while RegisterResponse keeps its timestamp as a String.
     */
    protected long timestamp;

    public ArrayList<NewItem> getNews() {
        return news;
    }

    public void setNews(ArrayList<NewItem> news) {
        this.news = news;
    };

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
