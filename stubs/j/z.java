package j;

// Stand-in for OkHttp 3's Interceptor under its shipped name; okHttpInterceptor gives the real okhttp3.Interceptor
// that the client runs.

import java.io.IOException;

import okhttp3.Interceptor;

public interface z {
    /** intercept */
    h0 a(a chain) throws IOException;

    /** Interceptor.Chain */
    interface a {
        /** request */
        f0 i();

        /** proceed */
        h0 a(f0 request) throws IOException;
    }

    /** The real interceptor that runs this one on each chain. */
    default Interceptor okHttpInterceptor() {
        return chain -> a(new a() {
            @Override
            public f0 i() {
                return new f0(chain.request());
            }

            @Override
            public h0 a(f0 request) throws IOException {
                return new h0(chain.proceed(request.request));
            }
        }).response;
    }
}
