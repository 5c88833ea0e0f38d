package com.jalneria.video.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Logs each request that goes out on the network with its response code and time taken.
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only the time of chain.proceed is measured; reading the response body later is not
        // counted.
        long start = System.currentTimeMillis();
        // An IOException thrown here passes up without a log line.
        Response response = chain.proceed(request);
        Timber.d("%s %s -> %d in %d ms", request.method(), request.url(), response.code(), System.currentTimeMillis() - start);
        return response;
    }
}
