/*
 * Holds a real okhttp3.Request; its builder offers only addHeader, url, post and build, each
 * passed to OkHttp.
 */
package j;

// Stand-in for OkHttp 3's Request under its shipped name: wraps a real okhttp3.Request.

import okhttp3.Request;

public final class f0 {
    final Request request;

    f0(Request request) {
        this.request = request;
    }

    /** newBuilder */
    public a i() {
        return new a(request.newBuilder());
    }

    @Override
    public String toString() {
        return request.toString();
    }

    /** Request.Builder */
    public static final class a {
        private final Request.Builder builder;

        public a() {
            this(new Request.Builder());
        }

        a(Request.Builder builder) {
            this.builder = builder;
        }

        /** addHeader */
        public a a(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        /** build */
        public f0 b() {
            return new f0(builder.build());
        }

        /** post */
        public a g(g0 body) {
            builder.post(body);
            return this;
        }

        /** url */
        public a j(String url) {
            builder.url(url);
            return this;
        }
    }
}
