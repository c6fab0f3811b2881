/*
 * Lazily creates one FileUploader per process on the application context and wires it to the
 * shared AppHttpClients. init copies the context into the inherited field, because the private
 * context field hides it.
 */
package app.api;

import android.content.Context;

import l.a.a.b.c_2;

public final class AppFileUploader extends FileUploader {
	private static AppFileUploader instance;
	private Context context;

	private AppFileUploader(Context context) {
		this.context = context;
	}

	public static AppFileUploader getInstance(Context context) {
		if (instance == null) {
			// cleared while the instance is set up, then restored
			c_2 previous = c_2.c(null);
			instance = new AppFileUploader(context.getApplicationContext());
			instance.init();
			c_2.c(previous);
		}
		return instance;
	}

	private void init() {
		client = AppHttpClients.getInstance(this.context);
		super.context = this.context;
	}
}
