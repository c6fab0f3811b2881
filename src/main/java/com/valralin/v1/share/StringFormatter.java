package com.valralin.v1.share;

import android.content.Context;
import android.text.TextUtils;

import com.valralin.v1.model.User;
import com.valralin.v1.session.SharedUserSession;

import java.util.List;

public class StringFormatter {

    /**
     * Counts of a thousand or more show as "999+"; text that is not a number shows as it is.
     */
    public static String formatCount(String count) {
        try {
            return Integer.parseInt(count.trim()) > 999 ? "999+" : count.trim();
        } catch (Exception e) {
            return count;
        }
    }

    /**
     * For example ["a", "b"] gives "a,b", the form the delete endpoints take.
     */
    public static String joinWithComma(List<String> values) {
        return TextUtils.join(",", values);
    }

    /**
     * Fills the server's name tokens in a text: {nickname} with the signed-in user's nickname and
     * {yourname} with the partner's name, when one is given.
     */
    public static String replaceNameTokens(Context context, String text, String yourName) {
        if (text == null) {
            return null;
        }
        User user = SharedUserSession.getInstance(context).getUser();
        if (user != null && user.getNickname() != null) {
            text = text.replace("{nickname}", user.getNickname());
        }
        if (yourName != null) {
            text = text.replace("{yourname}", yourName);
        }
        return text;
    }
}
