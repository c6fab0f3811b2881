/*
 * Keeps the device's notification channels in step with a list of SolNotificationChannel entries
 * on Android O and later, and does nothing on older versions. replaceChannels deletes stale
 * channels and creates new ones. createDefaultChannel creates the "normal" channel, which
 * replaceChannels never deletes and which FCMListener falls back to. isChannelMissing lets
 * FCMListener check a requested channel before posting.
 */
package com.valralin.sol.service.fcm;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.valralin.sol.data.model.SolNotificationChannel;
import com.valralin.soljr.R;

import app.common.LogHelper;

import java.util.List;
import java.util.function.Predicate;

public class NotificationChannelHelper
{
	static
	{
		LogHelper.tagFor(NotificationChannelHelper.class);
	}

	private static void createChannel(Context context, SolNotificationChannel channel)
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
		{
			return;
		}

		NotificationChannel notificationChannel = new NotificationChannel(channel.getId(), channel.getName(), channel.getImportance());

		// A null or empty description is left unset.
		if (!TextUtils.isEmpty(channel.getDescription()))
		{
			notificationChannel.setDescription(channel.getDescription());
		}

		getNotificationManager(context).createNotificationChannel(notificationChannel);
	}

	/* 노티 채널 등록 */
	public static void replaceChannels(Context context, List<SolNotificationChannel> channelList)
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || channelList == null)
		{
			return;
		}

		// Example: the device has normal, a and b, and the list is [b, c]; a is deleted, b is kept
		// and removed from the list, and then only c is created below.
		getNotificationManager(context).getNotificationChannels().stream()
				.filter(isNotDefaultChannel())
				.filter(removeDuplicateFilter(channelList))
				.forEach(channel -> getNotificationManager(context).deleteNotificationChannel(channel.getId()));

		// Runs only after the forEach above has finished, so the list no longer holds entries
		// whose channel already exists on the device.
		channelList.forEach(channel -> createChannel(context, channel));
	}

	/* 기본 채널 생성 */
	public static void createDefaultChannel(Context context)
	{
		createChannel(context, new SolNotificationChannel("normal", context.getString(R.string.channel_normal), ""));
	}

	@TargetApi(Build.VERSION_CODES.O)
	private static Predicate<NotificationChannel> removeDuplicateFilter(List<SolNotificationChannel> channelList)
	{
		// Mutates channelList: entries whose id already exists on the device are removed as a side
		// effect, so the caller's list must be mutable and is changed by this call.
		return channel -> !channelList.removeIf(solChannel -> solChannel.getId().equals(channel.getId()));
	}

	@TargetApi(Build.VERSION_CODES.O)
	private static Predicate<NotificationChannel> isNotDefaultChannel()
	{
		return channel -> !"normal".equals(channel.getId());
	}

	private static NotificationManager getNotificationManager(Context context)
	{
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/* 채널이 누락되었는지 확인 */
	public static boolean isChannelMissing(Context context, String channelId)
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
		{
			// Below O there are no channels, so every id counts as present and FCMListener keeps
			// the requested id.
			return false;
		}

		return getNotificationManager(context).getNotificationChannels().stream()
				.noneMatch(channel -> channel.getId().equals(channelId));
	}
}
