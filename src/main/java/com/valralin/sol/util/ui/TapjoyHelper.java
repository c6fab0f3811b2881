/*
 * Connects the Tapjoy SDK for Japanese-language sessions that have a stored local user, and runs
 * the "free_coin" placement. grantFreeCoin shows the loading view and posts "appevent_purchasing"
 * true on SharedEventBus. It then relies on the placement listener's callbacks to hide the loading
 * view and to post false again.
 */
package com.valralin.sol.util.ui;

import android.content.Context;

import com.valralin.sol.facade.AppApi;
import com.valralin.sol.ui.base.MvpView;
import com.valralin.sol.util.LanguageUtils;
import com.tapjoy.h_2;
import com.tapjoy.k_2;
import com.tapjoy.m_2;
import com.tapjoy.u;

import app.common.LogHelper;
import event.SharedEventBus;

import java.util.Hashtable;

public class TapjoyHelper
{
	static
	{
		LogHelper.tagFor(TapjoyHelper.class);
	}

	private static final String APP_SECRET = "YOUR_TAPJOY_SDK_KEY";

	public static void initTapjoy(final Context context, final AppApi api)
	{
		// Skipped entirely for other languages, or when no local user is stored.
		if (LanguageUtils.isJapanese(context) && api.getLocalUser() != null)
		{
			Hashtable<String, String> connectFlags = new Hashtable<>();

			u.a(context, APP_SECRET, connectFlags,
					new h_2()
					{
						@Override
						public void a()
						{
							try
							{
								// Passes the id from api.getUser(), not getLocalUser(), to u.e;
								// any failure here is swallowed.
								u.e(api.getUser().getId());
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

	public static void grantFreeCoin(final Context context, final MvpView view)
	{
		final String itemId = "free_coin";
		view.showLoading();

		// When u.d() is false, the loading view is hidden again and no event is posted.
		if (!u.d())
		{
			view.hideLoading();
			return;
		}

		// Stays true until one of the listener callbacks e, f or g posts false.
		SharedEventBus.getInstance(context).postEvent("appevent_purchasing", true);

		u.b(itemId, new com.tapjoy.o()
		{
			@Override
			public void a(m_2 placement, com.tapjoy.b request, String id, int amount)
			{

			}

			@Override
			public void b(m_2 placement)
			{
			}

			@Override
			public void c(m_2 placement, com.tapjoy.b request, String id)
			{

			}

			@Override
			public void d(m_2 placement)
			{
				// d hides the loading view and calls i on the placement; exceptions from i are
				// ignored.
				view.hideLoading();
				try
				{
					placement.i();
				}
				catch (Exception ignored)
				{

				}
			}

			@Override
			public void e(m_2 placement, k_2 error)
			{
				// e both hides the loading view and posts false, while f and g only post false.
				view.hideLoading();
				try
				{
					SharedEventBus.getInstance(context).postEvent("appevent_purchasing", false);
				}
				catch (Exception ignored)
				{

				}
			}

			@Override
			public void f(m_2 placement)
			{
				try
				{
					SharedEventBus.getInstance(context).postEvent("appevent_purchasing", false);
				}
				catch (Exception ignored)
				{

				}
			}

			@Override
			public void g(m_2 placement)
			{
				SharedEventBus.getInstance(context).postEvent("appevent_purchasing", false);
			}
		}).h();
	}
}
