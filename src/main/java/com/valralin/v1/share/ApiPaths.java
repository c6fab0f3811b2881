/*
 * Builds the server-relative paths the app requests, most of them by filling a per-user template
 * whose first %s is the username read from SharedUserSession for the given Context. It also
 * classifies incoming paths as community, tip or tip-comment paths using whole-string regular
 * expressions. Image paths that start with /images get the base URL from LocaleHelper prepended.
 * decodePath undoes percent-encoding on paths that carry it, as ShareIntents does for shared
 * links. No state is held; every method reads the session afresh on each call.
 */
package com.valralin.v1.share;

import android.content.Context;

import androidx.annotation.Nullable;

import com.valralin.v1.model.Preference;
import com.valralin.v1.session.SharedUserSession;

import app.common.LocaleHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class ApiPaths
{
    public static final String IMAGE_PATH_PREFIX = "/images";

    private static final String API_PATH_PREFIX = "/api/";

    private static final String COMMUNITY_PATH = "/community/";

    public static final String FAQ_HTML_PATH_TEMPLATE = API_PATH_PREFIX + "%s/faq/";

    private static final String NOTICE_HTML_PATH_TEMPLATE = API_PATH_PREFIX + "%s/notice/";

    public static final String COMMUNITY_HISTORY_HTML_PATH_TEMPLATE = API_PATH_PREFIX + "%s" + COMMUNITY_PATH + "history/html";

    public static final String COMMUNITY_HTML_PATH_TEMPLATE = API_PATH_PREFIX + "%s" + COMMUNITY_PATH + "html";

    public static final String TIP_PATH_TEMPLATE = API_PATH_PREFIX + "%s/tip/%s";

    public static final String DAILY_COIN_PATH_TEMPLATE = API_PATH_PREFIX + "%s/daily/coin";

    private static final String REPORT = "report";

    public static final String CURATION_REPORT_PATH_TEMPLATE = API_PATH_PREFIX + "%s/" + REPORT + "/curation/html";

    /**
     * The query value goes in as the second %s, so it must arrive already encoded;
     * getReportCategoryPath encodes it, while the username in the first slot is inserted as is.
     */
    public static final String CURATION_REPORT_CATEGORY_PATH_TEMPLATE = API_PATH_PREFIX + "%s/" + REPORT + "/curation/category/html?categoryName=%s";

    public static final String REPORT_DETAIL_PATH_TEMPLATE = API_PATH_PREFIX + "%s/" + REPORT + "/%s/detail/html";

    public static final String REPORT_REPOSITORY_HTML_PATH_TEMPLATE = API_PATH_PREFIX + "%s/report_repository/%s";

    /**
     * Fixed path with no username slot, unlike the other API templates here.
     */
    public static final String LANGUAGE_INTRO_PATH = "/api/me/intro/language";

    private static final String COMMENT = "/comment";

    private static final String PUSH_NOTIFICATION_PATH = API_PATH_PREFIX + "%s/push_notification";

    public static String decodePath(String path)
    {
        try
        {
            // Decodes only when a slash is directly followed by a percent sign, e.g.
            // "/api/bo/%41x" becomes "/api/bo/Ax", while "a%20b" comes back unchanged; when
            // decoding does run, URLDecoder also turns any '+' into a space.
            if (path.contains("/%"))
                path = URLDecoder.decode(path, "UTF-8");
        }
        catch (UnsupportedEncodingException ignore)
        {
        }

        return path;
    }

    public static boolean isCommunityPath(String path)
    {
        // matches() must cover the whole string: the user segment may hold no slash or dot, and at
        // least one character must follow /community/, so "/api/bo/community/html" passes and
        // "/api/bo/community/" fails.
        return path.matches("/api/[^/.]+/community/.+");
    }

    public static boolean isTipPath(String path)
    {
        return path.matches("/api/[^/.]+/tip/.+");
    }

    public static boolean isTipCommentPath(String path)
    {
        // A tip path counts as a comment path when "/comment" appears anywhere in it, e.g.
        // "/api/bo/tip/7/comment".
        return isTipPath(path) && path.contains(COMMENT);
    }

    @Nullable
    public static String getHelpPath(Context context, Preference.SubType subtype)
    {
        String username = SharedUserSession.getInstance(context).getUsername();
        String path = null;

        // Only NOTICE and FAQ produce a path; any other subtype, or null, leaves path null because
        // equals on the constant is false.
        if (Preference.SubType.NOTICE.equals(subtype))
        {
            path = String.format(NOTICE_HTML_PATH_TEMPLATE, username);
        }
        if (Preference.SubType.FAQ.equals(subtype))
        {
            path = String.format(FAQ_HTML_PATH_TEMPLATE, username);
        }

        return path;
    }

    public static String getCommunityHistoryHtmlPath(Context context)
    {
        String username = SharedUserSession.getInstance(context).getUsername();

        return String.format(COMMUNITY_HISTORY_HTML_PATH_TEMPLATE, username);
    }

    public static String getCommunityHtmlPath(Context context)
    {
        String username = SharedUserSession.getInstance(context).getUsername();

        return String.format(COMMUNITY_HTML_PATH_TEMPLATE, username);
    }

    public static String getDailyCoinPath(Context context)
    {
        String username = SharedUserSession.getInstance(context).getUsername();

        return String.format(DAILY_COIN_PATH_TEMPLATE, username);
    }

    public static String resolveImagePath(Context context, String image)
    {
        // Example: "/images/a.png" becomes the base URL followed by "/images/a.png"; any other
        // string is returned untouched.
        if (image.startsWith(IMAGE_PATH_PREFIX))
        {
            return LocaleHelper.getBaseUrl(context) + image;
        }

        return image;
    }

    public static String getPushNotificationPath(Context context)
    {
        String username = SharedUserSession.getInstance(context).getUsername();

        return String.format(PUSH_NOTIFICATION_PATH, username);
    }

    public static String getReportCategoryPath(Context context, String category)
    {
        try
        {
            String userName = SharedUserSession.getInstance(context).getUsername();
            // URLEncoder uses form encoding, so "A B" becomes "A+B" and the path ends in
            // "?categoryName=A+B"; the method returns null if the UTF-8 charset is reported
            // unsupported.
            String encodedCategory = URLEncoder.encode(category, "UTF-8");
            return String.format(CURATION_REPORT_CATEGORY_PATH_TEMPLATE, userName, encodedCategory);
        }
        catch (UnsupportedEncodingException e)
        {
            return null;
        }
    }

    public static String getCurationReportPath(Context context)
    {
        return String.format(CURATION_REPORT_PATH_TEMPLATE, SharedUserSession.getInstance(context).getUsername());
    }

    public static String getReportDetailPath(Context context, String reportId)
    {
        return String.format(REPORT_DETAIL_PATH_TEMPLATE, SharedUserSession.getInstance(context).getUsername(), reportId);
    }

    public static String getReportRepositoryPath(Context context, String reportRepositoryId)
    {
        return String.format(REPORT_REPOSITORY_HTML_PATH_TEMPLATE, SharedUserSession.getInstance(context).getUsername(), reportRepositoryId);
    }

    public static String getTipPath(Context context, String id)
    {
        return String.format(TIP_PATH_TEMPLATE, SharedUserSession.getInstance(context).getUsername(), id);
    }

    public static String getLanguageIntroPath()
    {
        return LANGUAGE_INTRO_PATH;
    }
}
