/*
 * Fetches the current Firebase token and keeps it as a pending value. It registers the token with
 * the server through AppApi only when a local user exists. syncToken runs fetchToken and passes
 * any token on to saveToken; when the token was the "MESSENGER" value, it deletes the instance id
 * instead. restoreTempToken re-sends the pending token later.
 */
package com.valralin.sol.service.fcm;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.valralin.sol.facade.AppApi;
import com.valralin.sol.util.PrefsUtils;

import f.a.a.b.h_2;
import f.a.a.i.a;

import app.common.LogHelper;

import java.io.IOException;

public class FcmTokenHelper
{
	static
	{
		LogHelper.tagFor(FcmTokenHelper.class);
	}

	private static final String TOKEN_MESSENGER = "token_messenger";

	public static h_2<String> fetchToken()
	{
		return h_2.m(() ->
		{
			try
			{
				String token = FirebaseInstanceId.getInstance().getToken();

				// This value is turned into an IOException with a marker message, so the error
				// handler in syncToken can recognise it.
				if ("MESSENGER".equals(token))
				{
					throw new IOException(TOKEN_MESSENGER);
				}

				return h_2.z(token);
			}
			catch (IOException e)
			{
				return h_2.r(e);
			}
		});
	}

	/* 토큰 로컬에 등록 */
	public static void syncToken(Context context, AppApi appApi)
	{
		fetchToken().O(a.c()).L(token -> saveToken(context, token, appApi), throwable -> {
			try
			{
				// Only the marker failure triggers deleteInstanceId; other errors, and an
				// IOException from the delete itself, are dropped.
				if (TOKEN_MESSENGER.equals(throwable.getMessage()))
				{
					FirebaseInstanceId.getInstance().deleteInstanceId();
				}
			}
			catch (IOException ignored)
			{

			}
		});
	}

	public static void restoreTempToken(Context context, AppApi appApi)
	{
		String tempToken = PrefsUtils.getStringValue(context, "pref_registrated_id_temp");
		if (tempToken == null)
		{
			return;
		}

		appApi.registerToken(tempToken);
	}

	public static void saveToken(Context context, String token, AppApi appApi)
	{
		// Null tokens and tokens equal to the already registered id are ignored, so repeated
		// refreshes with the same token do nothing.
		if (token == null || token.equals(PrefsUtils.getStringValue(context, "pref_registrated_id")))
		{
			return;
		}

		// Stored before the user check, so a token that arrives while no user is present can still
		// be sent later by restoreTempToken.
		PrefsUtils.putValue(context, "pref_registrated_id_temp", token);

		if (appApi.getLocalUser() != null)
		{
			appApi.registerToken(token);
		}
	}
}
