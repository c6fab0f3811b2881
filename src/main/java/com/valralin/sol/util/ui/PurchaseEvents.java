/*
 * Turns purchase-related app events into view calls and shows readable errors for CodeException
 * failures.
 */
package com.valralin.sol.util.ui;

import android.content.Context;
import android.os.Bundle;

import com.valralin.sol.facade.AppApi;
import com.valralin.sol.ui.base.MvpView;
import com.valralin.sol.error.CodeException;
import com.valralin.sol_core.model.AppEventResult;

import app.common.LogHelper;

public class PurchaseEvents
{
	static
	{
		LogHelper.tagFor(PurchaseEvents.class);
	}

	public static void dispatchEvent(MvpView view, AppEventResult event, AppApi appApi)
	{
		// The result is unboxed as a Boolean: true shows the loading view, and false hides it.
		if ("event_purchase_loading".equals(event.getEventTag()) && (Boolean) event.getResult())
		{
			view.showLoading();
		}

		if ("event_purchase_loading".equals(event.getEventTag()) && !(Boolean) event.getResult())
		{
			view.hideLoading();
		}

		if ("event_purchase_reward".equals(event.getEventTag()))
		{
			// For reward events the result must be a Bundle, which becomes the reward dialog's
			// arguments.
			Bundle data = (Bundle) event.getResult();
			view.showRewardDialog(data);
		}

		if ("event_should_refresh_home".equals(event.getEventTag()))
		{
			appApi.requestHomeRefresh();
		}
	}

	public static void showError(final Context context, MvpView view, Throwable throwable)
	{
		// Only CodeException is handled; any other throwable leaves the view, including its
		// loading state, untouched.
		if (throwable instanceof CodeException)
		{
			String message = throwable.getMessage();
			CodeException ce = (CodeException) throwable;
			if (ce.getCode() != null)
			{
				// A non-null code is used as a string resource id and replaces the exception's own
				// message.
				message = context.getString(ce.getCode());
			}

			if (message != null)
			{
				view.showErrorMessage(message);
			}

			view.hideLoading();
		}
	}
}
