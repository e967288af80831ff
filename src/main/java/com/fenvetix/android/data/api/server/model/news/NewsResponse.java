package com.fenvetix.android.data.api.server.model.news;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so it can be passed between Android components; NewItem does not implement it, so
 * serializing a filled list fails.
 */
public class NewsResponse implements Serializable{
    protected ArrayList<NewItem> news;
    protected String resultCode;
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
