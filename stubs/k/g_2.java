package k;

// Stand-in for Okio's BufferedSink under its shipped name: wraps a real okio.BufferedSink. Like the shipped Okio, its
// methods declare no checked exception; an IOException passes through unchanged.

import java.io.IOException;

import okio.BufferedSink;

public final class g_2 {
    private final BufferedSink sink;

    public g_2(BufferedSink sink) {
        this.sink = sink;
    }

    /** The real sink. */
    public BufferedSink sink() {
        return sink;
    }

    /** writeAll: returns the number of bytes read from source. */
    public long x(b0 source) {
        try {
            return sink.writeAll(source);
        } catch (IOException e) {
            throw g_2.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }
}
