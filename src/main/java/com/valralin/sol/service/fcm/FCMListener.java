/*
 * Receives Firebase push messages and token refreshes. onMessageReceived copies the message data
 * into a Bundle. It then either logs out, or refreshes home and, when the message targets the
 * stored user, shows a notification, storing an energy reward first when the message carries one.
 * The notification opens HomeActivity or SplashActivity, with the original data attached under
 * "notificationIntent". The stored user is read again from preferences as JSON on each check, so
 * the service keeps no user state of its own.
 */
package com.valralin.sol.service.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valralin.sol.Sol;
import com.valralin.sol.data.model.Notification;
import com.valralin.sol.data.model.User;
import com.valralin.sol.facade.AppApi;
import com.valralin.sol.util.JsonUtils;
import com.valralin.sol.util.PrefsUtils;
import com.valralin.sol.ui.home.HomeActivity;
import com.valralin.sol.ui.splash.SplashActivity;
import com.valralin.soljr.R;

import app.common.LogHelper;

public class FCMListener extends FirebaseMessagingService
{
	static
	{
		LogHelper.tagFor(FCMListener.class);
	}

	/**
	 * Preference key where handleEnergyReward stores the reward amount; rewardDescriptionPrefKey
	 * holds its optional description.
	 */
	public static String rewardPrefKey = "pref_reward";
	public static String rewardDescriptionPrefKey = "pref_reward_description";

	@Override
	public void onNewToken(String token)
	{
		super.onNewToken(token);
		// The token passed in is not used; syncToken fetches the current token itself.
		FcmTokenHelper.syncToken(this, getAppComponent());
	}

	@Override
	public void onMessageReceived(RemoteMessage message)
	{
		super.onMessageReceived(message);

		Bundle bundle = new Bundle();
		// Every data entry is copied as a string, and this same Bundle later becomes the
		// notification's extras.
		for (String key : message.getData().keySet())
		{
			bundle.putString(key, message.getData().get(key));
		}

		// A "logout" key takes priority over everything else, whatever its value and whichever
		// user the message names.
		if (bundle.containsKey("logout"))
		{
			getAppComponent().logout();
		}
		else
		{
			// Home refresh is requested for every message that is not a logout, even one that
			// names another user or carries no text.
			getAppComponent().requestHomeRefresh();

			// Example: data {userId:"7", message:"Hi", newEnergy:"0"} with stored user "7"
			// refreshes home but shows nothing, because the reward path skips a zero amount.
			if (isCurrentUser(bundle) && bundle.containsKey("message"))
			{

				if (bundle.containsKey("newEnergy"))
				{
					handleEnergyReward(bundle);
				}
				else
				{
					showNotification(bundle);
				}
			}
		}
	}

	/* 보상 파라미터 */
	private void handleEnergyReward(Bundle bundle)
	{
		String newEnergy = bundle.getString("newEnergy");
		// A missing or "0" amount drops the message entirely: no notification and no reward event.
		if (newEnergy != null && !"0".equals(newEnergy))
		{
			// Written before emitReward, so the amount and description are already in preferences
			// when the event goes out.
			PrefsUtils.putValue(this, rewardPrefKey, newEnergy);
			PrefsUtils.putValue(this, rewardDescriptionPrefKey, bundle.getString("newEnergyDescription", null));

			showNotification(bundle);
			getAppComponent().emitReward();
		}
	}

	public void showNotification(Bundle extra)
	{

		/* 메시지 파라미터 */
		final String message = extra.getString("message");
		// Messages without a "channel" key go to the "normal" channel.
		String channelId = extra.getString("channel", "normal");

		/* 채널 구분 */
		if (NotificationChannelHelper.isChannelMissing(this, channelId))
		{
			// On API 26 and later, an id that has no channel on the device falls back to "normal".
			channelId = "normal";
		}

		Intent i = getLaunchIntent();
		i.putExtra("notificationIntent", extra);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
		// extras, so a tap opens the screen with the latest message's data.
		PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		/* 채널 노티피케이션 */
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId).setContentIntent(pi)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(message)
				.setTicker(message)
				.setAutoCancel(true)
				.setSmallIcon(R.drawable.icon_notification_small)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

		/* 빅 텍스트 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
			style.setBigContentTitle(getString(R.string.app_name));
			style.bigText(message);
			builder.setStyle(style);
		}

		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The id is fixed at 0, so each new notification replaces the previous one instead of
		// stacking.
		nm.notify(0, builder.build());
	}

	private boolean isCurrentUser(Bundle extra)
	{
		try
		{
			// Any exception while loading or reading the stored user, such as when no user can be
			// read, makes the message count as not for this user.
			String userId = getLocalUser().getId();

			if (userId == null)
			{
				return false;
			}

			// Both ids must match exactly; a message without "userId" never matches.
			return extra.containsKey("userId") && userId.equals(extra.getString("userId"));
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/* 로그인 정보 확인 */
	private User getLocalUser()
	{
		if (PrefsUtils.hasKey(this, "pref_user"))
		{
			// The migration runs before the "local_user" read below, so the read happens only
			// after it.
			PrefsUtils.migratePrefs(this);
		}

		User user = JsonUtils
				.fromJson(PrefsUtils
						.getStringValue(this, "local_user"), User.class);
		return user;
	}

	private AppApi getAppComponent()
	{
		return ((Sol) getApplication()).getAppApi();
	}

	/* 노티 이동 페이지 */
	private Intent getLaunchIntent()
	{
		// A V2 user with no TUTORIAL entry in its notifications map goes to HomeActivity; every
		// other case goes to SplashActivity.
		if (!getLocalUser().getNotifications().containsKey(Notification.Type.TUTORIAL.name()) && getLocalUser().isV2())
		{
			return new Intent(this, HomeActivity.class);
		}
		else
		{
			return new Intent(this, SplashActivity.class);
		}
	}
}
