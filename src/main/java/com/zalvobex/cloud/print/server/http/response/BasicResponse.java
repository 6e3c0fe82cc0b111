package com.zalvobex.cloud.print.server.http.response;

/**
 * Error body of a failed request; BasePresenter.parseError fills message when the body has none.
 */
public class BasicResponse {

    public int code;
    public String message;
    public Object data;

    public String getMessage() {
        return message;
    }
}
