package j;

// Stand-in for OkHttp 3's Cache under its shipped name: wraps a real okhttp3.Cache.

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;

public final class d_2 {
    final Cache cache;

    public d_2(File directory, long maxSize) {
        this.cache = new Cache(directory, maxSize);
    }

    /** Cache.evictAll: drops every stored response. */
    public void b() throws IOException {
        cache.evictAll();
    }
}
