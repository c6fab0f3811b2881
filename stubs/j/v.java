package j;

// Stand-in for OkHttp 3's FormBody under its shipped name: a request body that writes a real okhttp3.FormBody.

import java.io.IOException;

import okhttp3.FormBody;

public final class v extends g0 {
    private final FormBody form;

    v(FormBody form) {
        this.form = form;
    }

    @Override
    public b0 b() {
        return b0.g(form.contentType().toString());
    }

    @Override
    public long a() {
        return form.contentLength();
    }

    @Override
    public void g(k.g_2 sink) throws IOException {
        form.writeTo(sink.sink());
    }

    /** FormBody.Builder */
    public static final class a {
        private final FormBody.Builder builder = new FormBody.Builder();

        /** add */
        public a a(String name, String value) {
            builder.add(name, value);
            return this;
        }

        /** build */
        public v c() {
            return new v(builder.build());
        }
    }
}
