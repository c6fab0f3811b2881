package j.l0;

// Stand-in for OkHttp 3's internal Util under its shipped name, handing on to the real okhttp3.internal.Util.

import java.io.Closeable;

import okhttp3.internal.Util;

public final class c_2 {
    private c_2() {
    }

    /** closeQuietly: closes a non-null closeable, ignoring what it throws except runtime errors. */
    public static void j(Closeable closeable) {
        Util.closeQuietly(closeable);
    }
}
