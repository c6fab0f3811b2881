/*
 * Loads an image URL into an ImageView through one shared Picasso instance, with caching,
 * placeholder, transformation, fit, fade and resize options. ImageRequestBuilder collects the
 * options, and build starts the load at once through the constructor. A load that first tries the
 * offline cache and fails is retried once with the normal network policy. Exceptions while setting
 * up a request are logged and not rethrown.
 */
package app.api;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import j.a0;
import j.d0;

import java.net.CookieHandler;

import app.common.LogHelper;

/**
 * All loads share one HTTP client built with the process-wide default cookie handler, so image
 * requests share session cookies.
 */
public class ImageLoader {
	private static final String TAG = LogHelper.tagFor(ImageLoader.class);

	private static Picasso sharedPicasso;

	/**
	 * Synchronized so that concurrent first calls build only one instance. The first caller's
	 * context builds it, and later contexts are ignored.
	 */
	private static synchronized Picasso getPicasso(Context context) {
		if (sharedPicasso == null) {
			d0.a okHttpBuilder = new d0.a();
			okHttpBuilder.g(new a0(CookieHandler.getDefault()));
			d0 picassoOkHttpClient =  okHttpBuilder.d();

			Picasso.Builder builder = new Picasso.Builder(context);
			builder.downloader(new OkHttp3Downloader(picassoOkHttpClient));
			sharedPicasso = builder.build();
		}
		return sharedPicasso;
	}

	public ImageLoader(Context context, ImageView view, String url, Transformation transformation, int placeholderId,
					   boolean fit, boolean noFade, boolean noStore,
					   int widthId, int widthFallBackId, int heightId, int heightFallBackId) {
		// isOfflineAllowed is the inverse of noStore, so a load from here either bypasses the
		// caches or starts from the cache only.
		this.load(context, view, url, transformation, placeholderId, fit, noFade, !noStore, noStore,
				widthId, widthFallBackId, heightId, heightFallBackId);
	}

	public void load(final Context context, final ImageView view, final String url, final Transformation transformation, final int placeholderId,
					 final boolean fit, final boolean noFade, final boolean isOfflineAllowed, final boolean noStore,
					 final int widthId, final int widthFallBackId, final int heightId, final int heightFallBackId) {
		try {
			RequestCreator requestCreator = getPicasso(context).load(url);
			// noStore skips reading and writing the memory cache and the network cache. Otherwise,
			// with offline allowed, OFFLINE serves only from the disk cache, which fails when the
			// image has not been stored yet.
			if (noStore) {
				requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
				requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);
			} else if (isOfflineAllowed) {
				requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
			}
			// Zero means no placeholder; the size ids below use zero the same way.
			if (placeholderId != 0) {
				requestCreator.placeholder(placeholderId);
			}
			if (transformation != null ) {
				requestCreator.transform(transformation);
			}
			if (fit) {
				requestCreator.fit();
			}
			if (noFade) {
				requestCreator.noFade();
			}
			// Each pair gives a target width and height in pixels from dimension resources. When
			// both pairs are set, the second resize replaces the first.
			if (widthId != 0 && widthFallBackId != 0) {
				requestCreator.resize(context.getResources().getDimensionPixelSize(widthId), context.getResources().getDimensionPixelSize(widthFallBackId));
			}
			if (heightId != 0 && heightFallBackId != 0) {
				requestCreator.resize(context.getResources().getDimensionPixelSize(heightId), context.getResources().getDimensionPixelSize(heightFallBackId));
			}

			requestCreator.into(view, new Callback() {
				@Override
				public void onSuccess() {
				}

				@Override
				public void onError(Exception e) {
					// on failure, retry once without the offline policy
					if (!isOfflineAllowed)
						return;
					load(context, view, url, transformation, placeholderId, fit, noFade,
							false, false, widthId, widthFallBackId, heightId, heightFallBackId);
				}
			});
		} catch (Exception e) {
			// This catches failures such as Resources.NotFoundException from a bad dimension id,
			// so the caller never sees them.
			LogHelper.logError(TAG, "Exception : ", e);
		}
	}

	/**
	 * Fields without a setter keep their defaults. build therefore passes zero placeholder and
	 * size ids and noStore false, which makes each load try the offline cache first.
	 */
	public static final class ImageRequestBuilder {

		private Context context;
		private String url;
		private Transformation transformation;
		private int placeholderId = 0;
		private ImageView view;
		private boolean noFade = Boolean.FALSE;
		private boolean fit = Boolean.FALSE;
		private boolean noStore = Boolean.FALSE;
		private int widthId = 0;
		private int widthFallBackId = 0;
		private int heightId = 0;
		private int heightFallBackId = 0;

		public ImageRequestBuilder() {
		}

		public ImageLoader build() {
			// Only url is checked; context and view are passed on as given.
			if (url == null) {
				throw new IllegalStateException("image URL required.");
			}
			return new ImageLoader(context, view, url, transformation, placeholderId, fit, noFade, noStore,
					widthId, heightId, widthFallBackId, heightFallBackId);
		}

		public ImageRequestBuilder setNoFade(boolean noFade) {
			this.noFade = noFade;
			return this;
		}

		public ImageRequestBuilder setFit(boolean fit) {
			this.fit = fit;
			return this;
		}

		public ImageRequestBuilder setView(ImageView view) {
			this.view = view;
			return this;
		}

		public ImageRequestBuilder setTransformation(Transformation transformation) {
			this.transformation = transformation;
			return this;
		}

		public ImageRequestBuilder setUrl(String url) {
			this.url = url;
			return this;
		}

		public ImageRequestBuilder setContext(Context context) {
			this.context = context;
			return this;
		}
	}
}
