/*
 * Base for error mappers that parse a ResultCode from a failed Retrofit response's JSON body and
 * leave the choice of replacement exception to a subclass.
 */
package com.fenvetix.android.data.api.server;

import com.fenvetix.android.data.api.server.model.ResultCode;
import com.fenvetix.android.data.rx.MapException;

import retrofit.RetrofitError;

public abstract class RetrofitErrorMapper implements MapException.Mapper {

    private boolean isRetrofitErrorWithBody(Throwable source) {
        // Network failures carry no response and are answered with null, so map(RetrofitError)
        // runs only when a response exists.
        return source instanceof RetrofitError && ((RetrofitError)source).getResponse() != null;
    }

    @Override public Throwable map(Throwable source) {
        return isRetrofitErrorWithBody(source) ? map((RetrofitError) source) : null;
    }

    public Throwable map(RetrofitError error) {
        Throwable e;
        if (error.getResponse().getBody() != null) {
            ResultCode resultCode = (ResultCode) error.getBodyAs(ResultCode.class);
            e = map(error, resultCode);
        } else {
            // An empty ResultCode is passed when there is no body, so a subclass gets an object
            // even with nothing to parse.
            e = map(error, new ResultCode());
        }
        return e;
    }

    protected abstract Throwable map(RetrofitError error, ResultCode resultCode);
}
