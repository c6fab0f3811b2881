/*
 * Lazily creates one HttpClients per process on the application context. init sets the inherited
 * context before buildClients, because buildClients reads it to find the cache directory.
 */
package app.api;

import android.content.Context;

import l.a.a.b.c_2;

public final class AppHttpClients extends HttpClients {
	private static AppHttpClients instance;
	private Context context;

	private AppHttpClients(Context context) {
		this.context = context;
	}

	public static AppHttpClients getInstance(Context context) {
		if (instance == null) {
			// cleared while the instance is set up, then restored
			c_2 previous = c_2.c(null);
			instance = new AppHttpClients(context.getApplicationContext());
			instance.init();
			c_2.c(previous);
		}
		return instance;
	}

	private void init() {
		super.context = this.context;
		this.buildClients();
	}
}
