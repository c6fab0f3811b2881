/*
 * Uploads the content behind a content Uri as a raw request body over the long-timeout client. The
 * work runs in the lambda given to h_2.l. It builds the body, sends one request with one query
 * pair, and hands the response text to emitter.d. Every exception, including a failed response
 * turned into ApiException, goes to emitter.a.
 */
package app.api;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import error.ApiException;

import f.a.a.b.h_2;

import j.b0;
import j.f0;
import j.g0;
import j.h0;
import j.l0.c_2;

import java.io.IOException;

import k.p;

import org.json.JSONObject;

import app.common.LogHelper;

public class FileUploader {
	static {
		LogHelper.tagFor(FileUploader.class);
	}

	protected HttpClients client;
	protected Context context;

	/**
	 * The body's length is the provider's declared size, or unknown (-1). Each write opens the
	 * content again, so a request resent after a login sends the whole body.
	 */
	private g0 createRequestBody(final b0 mediaType, final Uri uri) {
		return new g0() {
			@Override
			public b0 b() {
				return mediaType;
			}

			@Override
			public long a() {
				try (AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
					return afd != null ? afd.getLength() : -1;
				} catch (IOException e) {
					return -1;
				}
			}

			@Override
			public void g(k.g_2 sink) throws IOException {
				k.b0 source = null;
				try {
					source = p.k(context.getContentResolver().openInputStream(uri));
					sink.x(source);
				} finally {
					c_2.j(source);
				}
			}
		};
	}

	public h_2<String> upload(String url, Uri uri, String... params) {
		return h_2.l(emitter -> {
			try {
				final b0 MEDIA_TYPE = b0.g("text/plain; charset=utf-8");
				final g0 requestBody = createRequestBody(MEDIA_TYPE, uri);
				f0.a builder = new f0.a();
				// Only params[0] and params[1] are used, as one encoded pair. For example, URL U
				// with name and a b.txt gives U?name=a%20b.txt. Fewer than two params throws, and
				// the catch below passes that error to emitter.a.
				f0 request = builder.j(url + "?" + Uri.encode(params[0])+"="+Uri.encode(params[1])).g(requestBody).b();

				h0 response = client.getLongTimeoutClient().a(request).b();

				// On failure, the body text becomes the ApiException message, or its "result"
				// string when the body is a JSON object with that key. A non-JSON body makes
				// JSONObject throw, so that exception reaches emitter.a instead.
				if (!response.I()) {
					String result = response.b().o();
					if (new JSONObject(result).has("result")) {
						result = new JSONObject(result).getString("result");
					}
					throw new ApiException(response.h(), result);
				}
				emitter.d(response.b().o());
			} catch (Exception e) {
				emitter.a(e);
			}
		});
	}
}
