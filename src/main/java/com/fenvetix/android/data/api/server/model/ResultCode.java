package com.fenvetix.android.data.api.server.model;

/**
 * The result code every server response carries, e.g. "OK", "THROTTLED" or "UNAUTHORISED". Error
 * mappers read it from the body of a failed response.
 */
public class ResultCode {
    /**
     * The only field is public, so any response body can be parsed into it.
     */
    public String resultCode;
}
