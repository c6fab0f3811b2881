package com.valralin.v1.share;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Checks of the profile and partner forms.
 */
public class Validation {

    public static boolean isValidNickname(Context context, String nickname) {
        return nickname != null && nickname.trim().length() > 0;
    }

    /**
     * Four digits from 1900 up to this year.
     */
    public static boolean isValidBirthYear(String birthYear) {
        if (birthYear == null || !birthYear.matches("\\d{4}")) {
            return false;
        }
        int year = Integer.parseInt(birthYear);
        return year >= 1900 && year <= Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * A real calendar day written as yyyyMMdd, such as 20150214.
     */
    public static boolean isValidBirthDate(String date) {
        if (date == null || !date.matches("\\d{8}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
