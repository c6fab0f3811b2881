package j.m0;

// Stand-in for OkHttp 3's HttpLoggingInterceptor under its shipped name: the client runs the real
// okhttp3.logging.HttpLoggingInterceptor.

import java.io.IOException;

import j.h0;
import j.z;
import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class a implements z {
    private final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    /** setLevel */
    public j.m0.a d(a_2 level) {
        interceptor.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    /** Outside a client, the request goes on unchanged and unlogged. */
    @Override
    public h0 a(z.a chain) throws IOException {
        return chain.a(chain.i());
    }

    @Override
    public Interceptor okHttpInterceptor() {
        return interceptor;
    }

    /** HttpLoggingInterceptor.Level */
    public enum a_2 {
        NONE
    }
}
