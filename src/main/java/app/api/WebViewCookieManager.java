/*
 * Routes java.net cookie handling to the WebView cookie store. Outgoing requests get the WebView's
 * cookie string for their URL, and Set-Cookie headers from responses are written into that store.
 * This way HTTP code and WebViews see the same cookies.
 */
package app.api;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewCookieManager extends CookieManager {
	private android.webkit.CookieManager webCookieManager;

	public WebViewCookieManager(CookieStore store, CookiePolicy cookiePolicy) {
		super(null, cookiePolicy);

		webCookieManager = android.webkit.CookieManager.getInstance();
	}

	/**
	 * Returns one Cookie header holding the whole cookie string WebView has for the URL, or an
	 * empty map when it has none. Null arguments throw.
	 */
	@Override
	public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) {
		if (uri == null || requestHeaders == null) {
			throw new IllegalArgumentException("Argument is null");
		}
		String url = uri.toString();
		Map<String, List<String>> map = new HashMap<>();
		String cookie = webCookieManager.getCookie(url);
		if (cookie != null) {
			map.put("Cookie", Arrays.asList(cookie));
		}
		return map;
	}

	/**
	 * Always throws, so any caller that reads cookies through the store fails.
	 */
	@Override
	public CookieStore getCookieStore() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void put(URI uri, Map<String, List<String>> responseHeaders) {
		if (uri == null || responseHeaders == null) {
			// Null input is ignored here, unlike in get, which throws.
			return;
		}
		String url = uri.toString();
		for (String headerKey : responseHeaders.keySet()) {
			if (headerKey == null) {
				continue;
			}
			// Header names are compared without regard to case. Each value is passed whole to
			// WebView, attributes included.
			if (headerKey.equalsIgnoreCase("Set-Cookie2") || headerKey.equalsIgnoreCase("Set-Cookie")) {
				for (String headerValue : responseHeaders.get(headerKey)) {
					webCookieManager.setCookie(url, headerValue);
				}
			}
		}
	}
}
