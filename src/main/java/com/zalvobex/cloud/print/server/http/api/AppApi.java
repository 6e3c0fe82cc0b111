package com.zalvobex.cloud.print.server.http.api;

/**
 * Both services on one Retrofit proxy, so every model hands out the same api.
 */
public interface AppApi extends LoginApi, MainApi {
}
