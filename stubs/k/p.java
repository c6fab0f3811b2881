package k;

// Stand-in for Okio's Okio (factory methods) under its shipped name, handing on to the real okio.Okio.

import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.Okio;
import okio.Source;
import okio.Timeout;

public final class p {
    private p() {
    }

    /** source: reads the stream; closing the source closes the stream. */
    public static b0 k(InputStream in) {
        final Source source = Okio.source(in);
        return new b0() {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                return source.read(sink, byteCount);
            }

            @Override
            public Timeout timeout() {
                return source.timeout();
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        };
    }
}
