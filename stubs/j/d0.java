package j;

// Stand-in for OkHttp 3's OkHttpClient under its shipped name: wraps a real okhttp3.OkHttpClient and is itself an
// okhttp3.Call.Factory, so Retrofit and other libraries take it as their client.

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class d0 implements okhttp3.Call.Factory {
    private final OkHttpClient client;
    private final d_2 cache;

    d0(OkHttpClient client, d_2 cache) {
        this.client = client;
        this.cache = cache;
    }

    @Override
    public okhttp3.Call newCall(Request request) {
        return client.newCall(request);
    }

    /** newCall */
    public Call a(f0 request) {
        return new Call(client.newCall(request.request));
    }

    /** cache */
    public d_2 f() {
        return cache;
    }

    /** A prepared request, as newCall returns it. */
    public static final class Call {
        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        /** execute */
        public h0 b() throws IOException {
            return new h0(call.execute());
        }
    }

    /** OkHttpClient.Builder */
    public static final class a {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        private d_2 cache;

        /** addInterceptor */
        public a a(z interceptor) {
            builder.addInterceptor(interceptor.okHttpInterceptor());
            return this;
        }

        /** addNetworkInterceptor */
        public a b(z interceptor) {
            builder.addNetworkInterceptor(interceptor.okHttpInterceptor());
            return this;
        }

        /** authenticator */
        public a c(Authenticator authenticator) {
            builder.authenticator(authenticator);
            return this;
        }

        /** build: later changes to this builder leave the built client as it is. */
        public d0 d() {
            return new d0(builder.build(), cache);
        }

        /** cache */
        public a e(d_2 cache) {
            this.cache = cache;
            builder.cache(cache == null ? null : cache.cache);
            return this;
        }

        /** connectTimeout */
        public a f(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** cookieJar */
        public a g(CookieJar cookieJar) {
            builder.cookieJar(cookieJar);
            return this;
        }

        /** readTimeout */
        public a L(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }
    }
}
