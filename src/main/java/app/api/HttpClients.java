/*
 * Holds two lazily built HTTP clients that share one setup: fixed request headers, a disk cache
 * under "sol", the default cookie handler, a logging interceptor and an ApiInterceptor. The second
 * client is built after one timeout is raised from 30 to 180 seconds. context must be set before
 * buildClients runs, and clearCache forces a full rebuild on the next getClient.
 */
package app.api;

import android.content.Context;

import api.ApiInterceptor;

import app.common.LogHelper;

import j.a0;
import j.d0;
import j.f0;
import j.g0;
import j.m0.a;
import j.z;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.util.concurrent.TimeUnit;

public class HttpClients {
	private static final String TAG = LogHelper.tagFor(HttpClients.class);
	/**
	 * Adds the same headers to every request. max-stale is 60*60*24*28 = 2,419,200 seconds, which
	 * is 28 days.
	 */
	private static final z headerInterceptor = chain -> {
		f0.a builder1 = chain.i().i();
		builder1.a("Cache-Control", "max-stale=" + 60 * 60 * 24 * 28);
		builder1.a("Accept", "application/json");
		builder1.a("Accept-Charset", "UTF-8");
		builder1.a("version", "P2.0.40");
		builder1.a("User-Agent", System.getProperty("http.agent"));
		return chain.a(builder1.b());
	};
	protected Context context;
	private d0 client;
	private d0 longTimeoutClient;
	private ApiInterceptor responseCache;

	public void clearCache() {
		try {
			// Setting client to null makes the next getClient call buildClients, which also
			// replaces longTimeoutClient and responseCache. If an IOException is thrown, the old
			// client is kept.
			getClient().f().b();
			client = null;
		} catch (IOException e) {
			LogHelper.logDebug(TAG, "clear cache fail");
		}
	}

	public void post(String key, g0 value) {
		// Does nothing when value is null, or before buildClients has created responseCache.
		if (value != null && responseCache != null) {
			responseCache.configure(getClient(), key, value);
		}
	}

	public d0 getClient() {
		if (client == null) {
			buildClients();
		}
		return client;
	}

	public d0 getLongTimeoutClient() {
		if (longTimeoutClient == null) {
			buildClients();
		}
		return longTimeoutClient;
	}

	protected void buildClients() {
		a interceptor = new a();
		interceptor.d(a.a_2.NONE);
		responseCache = new ApiInterceptor();

		d0.a httpClient = new d0.a();
		httpClient.f(30, TimeUnit.SECONDS);
		httpClient.e(new j.d_2(new File(context.getApplicationContext().getCacheDir(), "sol"), 10 * 1024 * 1024)); // 10 MiB
		httpClient.L(30, TimeUnit.SECONDS);
		httpClient.b(headerInterceptor);
		httpClient.a(interceptor);
		httpClient.c(responseCache);
		httpClient.g(new a0(CookieHandler.getDefault()));
		client = httpClient.d();

		// same setup, longer timeout
		httpClient.L(180, TimeUnit.SECONDS);
		longTimeoutClient = httpClient.d();
	}
}
