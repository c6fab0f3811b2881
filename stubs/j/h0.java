package j;

// Stand-in for OkHttp 3's Response under its shipped name: wraps a real okhttp3.Response.

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class h0 {
    final Response response;

    h0(Response response) {
        this.response = response;
    }

    /** isSuccessful: a status from 200 to 299. */
    public boolean I() {
        return response.isSuccessful();
    }

    /** body */
    public Body b() {
        ResponseBody body = response.body();
        return body == null ? null : new Body(body);
    }

    /** code */
    public int h() {
        return response.code();
    }

    /** ResponseBody */
    public static final class Body {
        private final ResponseBody body;

        Body(ResponseBody body) {
            this.body = body;
        }

        /** string: reads the whole body and closes it. */
        public String o() throws IOException {
            return body.string();
        }
    }
}
