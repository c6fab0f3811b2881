package j;

// Stand-in for OkHttp 3's RequestBody under its shipped name: a real okhttp3.RequestBody whose content type, length
// and writing come from the short-named methods.

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public abstract class g0 extends RequestBody {
    /** contentType */
    public abstract b0 b();

    /** contentLength: -1 when unknown. */
    public long a() throws IOException {
        return -1;
    }

    /** writeTo */
    public abstract void g(k.g_2 sink) throws IOException;

    @Override
    public final MediaType contentType() {
        b0 type = b();
        return type == null ? null : type.mediaType;
    }

    @Override
    public final long contentLength() throws IOException {
        return a();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        g(new k.g_2(sink));
    }
}
