/*
 * Formats epoch-millisecond times as dates in the device's default time zone.
 */
package com.valralin.v1.share;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * The date in the device's short date format.
     */
    public static String formatLocalDate(Context context, long timeMillis) {
        return android.text.format.DateFormat.getDateFormat(context).format(new Date(timeMillis));
    }

    /**
     * For example 2017.03.09.
     */
    public static String formatDotDate(long timeMillis) {
        // Creates a new formatter on each call, since SimpleDateFormat is not thread-safe. Zero
        // gives 1970.01.01 in UTC but 1969.12.31 in zones west of it.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(timeMillis));
    }
}
