/*
 * Turns one given server result code into a MessageException with a fixed message id, from a
 * failed Retrofit call or from a code already in hand.
 */
package com.fenvetix.android.data.api.server;

import com.fenvetix.android.data.api.MessageException;
import com.fenvetix.android.data.api.server.model.ResultCode;

import retrofit.RetrofitError;

public class ResponseCodeToMessageMapper extends RetrofitErrorMapper
{
    private final String desiredResultCode;
    private final int message;

    public ResponseCodeToMessageMapper(String desiredResultCode, int message) {
        this.desiredResultCode = desiredResultCode;
        this.message = message;
    }

    @Override
    protected Throwable map(RetrofitError error, ResultCode resultCode) {
        // Null means no match; a null code never matches because equals is called on
        // desiredResultCode.
        return desiredResultCode.equals(resultCode.resultCode) ? new MessageException(error, message) : null;
    }

    /**
     * Thrown exception has no cause, as no RetrofitError exists here.
     */
    public void throwIfMatches(String resultCode) {
        if (desiredResultCode.equals(resultCode)) {
            throw new MessageException(null, message);
        }
    }

}
