/*
 * Unchecked exception that wraps a cause together with integer resource ids for a message and,
 * optionally, a title, so whoever catches it can show a localized text.
 */
package com.fenvetix.android.data.api;

public class MessageException extends RuntimeException {

    private final int resourceId;
    private final int titleId;

    public MessageException(Throwable throwable, int resourceId) {
        super(throwable);
        this.resourceId = resourceId;
        // -1 stands for "no title"; getTitleId returns it whenever this two-argument constructor
        // was used.
        this.titleId = -1;
    }

    public MessageException(Throwable throwable, int resourceId, int titleId) {
        super(throwable);
        this.resourceId = resourceId;
        this.titleId = titleId;
    }

    public int getMessageResourceId() {
        return resourceId;
    }

    public int getTitleId() {
        return titleId;
    }

}
