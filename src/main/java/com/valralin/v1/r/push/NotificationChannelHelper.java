/*
 * Makes the system notification channels match a given list on Android O and later, and does
 * nothing on older versions. syncChannels deletes each existing channel except "normal" whose id
 * is not in the list. In the same pass it removes from the list every entry whose id already
 * exists, so only the remaining entries are created. The caller's list is changed by this call.
 */
package com.valralin.v1.r.push;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.valralin.v1.model.SolNotificationChannel;

import app.common.LogHelper;

import java.util.List;
import java.util.function.Predicate;

public class NotificationChannelHelper {
    static {
        LogHelper.tagFor(NotificationChannelHelper.class);
    }

    /**
     * Returns early below O, where NotificationChannel is unavailable; an empty description leaves
     * the channel's description unset rather than blank.
     */
    private static void createChannel(Context context, SolNotificationChannel solChannel) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;

        NotificationChannel channel = new NotificationChannel(solChannel.getId(), solChannel.getName(), solChannel.getImportance());
        if (!TextUtils.isEmpty(solChannel.getDescription())) {
            channel.setDescription(solChannel.getDescription());
        }

        getNotificationManager(context).createNotificationChannel(channel);
    }

    public static void syncChannels(Context context, List<SolNotificationChannel> channels) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A null list leaves every existing channel in place, while an empty list deletes all
            // channels but "normal".
            if (channels == null)
                return;

            // 목록에 없는 채널은 삭제함 (기본 채널 제외), 이미 있는 채널은 목록에서 빠짐
            getNotificationManager(context).getNotificationChannels().stream()
                    .filter(isNotDefault())
                    .filter(notInList(channels))
                    .forEach(channel -> getNotificationManager(context).deleteNotificationChannel(channel.getId()));
            // 로컬 채널 생성
            channels.forEach(channel -> createChannel(context, channel));
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static Predicate<NotificationChannel> notInList(List<SolNotificationChannel> channels) {
        // removeIf both tests and mutates: a match is dropped from the caller's list and its
        // channel is kept. E.g. existing ids [a, b] and list [b, c] delete a, leave [c], and
        // create only c.
        return channel -> !channels.removeIf(item -> item.getId().equals(channel.getId()));
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static Predicate<NotificationChannel> isNotDefault() {
        // Runs before notInList, so a "normal" entry in the list is never removed and is passed to
        // createChannel again.
        return channel -> !"normal".equals(channel.getId());
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
