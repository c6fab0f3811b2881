package j;

// Stand-in for OkHttp 3's JavaNetCookieJar under its shipped name: a cookie jar handing on to the real
// okhttp3.JavaNetCookieJar over a java.net.CookieHandler.

import java.net.CookieHandler;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;

public final class a0 implements CookieJar {
    private final JavaNetCookieJar delegate;

    public a0(CookieHandler cookieHandler) {
        this.delegate = new JavaNetCookieJar(cookieHandler);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        delegate.saveFromResponse(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return delegate.loadForRequest(url);
    }
}
