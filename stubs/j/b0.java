package j;

// Stand-in for OkHttp 3's MediaType under its shipped name: wraps a real okhttp3.MediaType.

import okhttp3.MediaType;

public final class b0 {
    final MediaType mediaType;

    private b0(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** MediaType.get: parses a type such as "text/plain; charset=utf-8". */
    public static b0 g(String string) {
        return new b0(MediaType.get(string));
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
