package com.valralin.v1.r.tapjoy;

import android.content.Context;

import com.tapjoy.h_2;
import com.tapjoy.u;
import com.valralin.v1.session.SharedUserSession;
import com.valralin.v1.session.UserSession;

import app.common.LocaleHelper;
import app.common.LogHelper;

import java.util.Hashtable;

/**
 * Connects Tapjoy for the v1 shell: only for a Japanese locale with a logged-in user, whose id is
 * set once the connection succeeds.
 */
public class TapjoyInitializer
{
	static
	{
		LogHelper.tagFor(TapjoyInitializer.class);
	}

	private static final String APP_SECRET = "YOUR_TAPJOY_SDK_KEY";

	public static void initTapjoy(final Context context)
	{
		final UserSession session = SharedUserSession.getInstance(context);
		if (!LocaleHelper.isJapanese(context) || !session.isLoggedIn())
		{
			return;
		}

		u.a(context, APP_SECRET, new Hashtable<String, String>(), new h_2()
		{
			@Override
			public void a()
			{
				try
				{
					u.e(session.getUser().getId());
				}
				catch (Exception ignored)
				{
				}
			}

			@Override
			public void b()
			{
			}
		});
	}
}
