// Stand-in for the shipped name of Picasso: holds a real Picasso; b is its Builder (b: downloader, a: build)
// and i(url) starts a request.
package com.squareup.picasso;

import android.content.Context;

public class t {
    private final Picasso picasso;

    t(Picasso picasso) {
        this.picasso = picasso;
    }

    public x i(String path) {
        return new x(picasso.load(path));
    }

    public static class b {
        private final Picasso.Builder builder;

        public b(Context context) {
            builder = new Picasso.Builder(context);
        }

        public b b(Downloader downloader) {
            builder.downloader(downloader);
            return this;
        }

        public t a() {
            return new t(builder.build());
        }
    }
}
