// Stand-in for the shipped name of Picasso's OkHttp3Downloader: downloads through the given client (the
// OkHttp stand-in j.d0), handing on to the real OkHttp3Downloader.
package com.squareup.picasso;

import androidx.annotation.NonNull;

import java.io.IOException;

import j.d0;
import okhttp3.Request;
import okhttp3.Response;

public final class s implements Downloader {
    private final OkHttp3Downloader downloader;

    public s(d0 client) {
        downloader = new OkHttp3Downloader(client);
    }

    @NonNull
    @Override
    public Response load(@NonNull Request request) throws IOException {
        return downloader.load(request);
    }

    @Override
    public void shutdown() {
        downloader.shutdown();
    }
}
