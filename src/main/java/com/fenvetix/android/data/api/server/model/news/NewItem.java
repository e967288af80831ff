/*
 * One news entry whose body, truncated body, creation time and headline are plain strings with
 * getters and setters. Every field is a String, so default Java serialization covers all of its
 * state.
 */
package com.fenvetix.android.data.api.server.model.news;

import java.io.Serializable;

public class NewItem implements Serializable {
    protected String body;
    protected String bodyTruncated;
    /**
     * Kept as text; nothing here parses it into a date.
     */
    protected String created;
    protected String headline;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBodyTruncated() {
        return bodyTruncated;
    }

    public void setBodyTruncated(String bodyTruncated) {
        this.bodyTruncated = bodyTruncated;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }
}
