/*
 * Builds relative "/api/..." paths for the server's pages and endpoints, and resolveUrl prefixes
 * them with the base URL from LanguageUtils. Paths are plain string concatenation, so ids go in
 * unencoded; only the tip link and the partner nickname are URL-encoded.
 */
package com.valralin.sol.util;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.valralin.v1.model.Preference;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.common.LogHelper;

/**
 * APP API 요청 주소를 기록하는 Utility Class 이다.
 */
public class UrlPaths {

    private static final String TAG = LogHelper.tagFor(UrlPaths.class);

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // API ENDPOINTs
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public static String introLanguagePath = "/api/me/intro/language";
    public static String loginPath = "/api/me/login";

    /**
     * Only these exact scheme-and-host prefixes, ending in "/", match; a null url throws.
     */
    public static boolean isHomepageUrl(String url) {
        return ( url.startsWith("http://site-kr.example/")||
                url.startsWith("https://site-kr.example/")||
                url.startsWith("http://site-jp.example/")||
                url.startsWith("https://site-jp.example/"));
    }

    /**
     * query is appended as is, so it should begin with "&": "&a=1" gives
     * "/api/me/intro?deviceId=D&version=P2.0.40&a=1".
     */
    public static String introPath(String deviceId, String query) {
        return "/api/me/intro?deviceId=" + deviceId + "&version=P2.0.40" + query;
    }

    public static String loginHtmlPath(String deviceId, String query) {
        return "/api/me/login/html?deviceId=" + deviceId + "&version=P2.0.40" + query;
    }

    /**
     * NOTICE gives "/api/{userId}/notice/", FAQ gives "/api/{userId}/faq/", and any other subtype,
     * or null, gives null.
     */
    @Nullable
    public static String noticeOrFaqPath(Preference.SubType subType, String userId) {
        String base = "/api/" + userId;
        String path = null;
        if (Preference.SubType.NOTICE.equals(subType)) {
            path = base + "/notice/";
        }

        if (Preference.SubType.FAQ.equals(subType)) {
            path = base + "/faq/";
        }

        return path;
    }

    public static String resolveUrl(Context context, String suffixPath) {
        // Only "/api/" paths get the base URL, so "/api/me/login" becomes base + "/api/me/login";
        // full URLs and asset paths pass through unchanged.
        boolean isRegularPath = suffixPath.startsWith("/api/");

        if (isRegularPath) {
            return LanguageUtils.getApiBaseUrl(context) + suffixPath;
        }

        return suffixPath;
    }

    public static String errorPagePath(Context context) {
        return LanguageUtils.isJapanese(context)
                ? "file:///android_asset/ja/error_page.html"
                : "file:///android_asset/error_page.html";
    }


    public static String tipLinkPath(String userId, String link) {
        try {
            if (!link.contains("/%")) {
                Uri url = Uri.parse(link);
                String scheme = url.getScheme() != null ? url.getScheme() : "http";
                link = scheme + "://" + url.getHost()
                        + URLEncoder.encode(url.getPath(), "UTF-8")
                        .replace("%2F", "/")
                        + (url.getEncodedQuery() != null ? "?" + url.getEncodedQuery() : "")
                        + (url.getEncodedFragment() != null ? "#" + url.getEncodedFragment() : "");
            }
            // The whole link is encoded again as one query value; any exception gives null.
            return "/api/" + userId + "/tip/link?link=" + URLEncoder.encode(link, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isCommunityPath(String url) {
        // matches needs the whole string to fit: "/api/u1/community/42" does, while
        // "/api/u.1/community/42" and "/api/u1/community/" do not, because the id excludes dots
        // and slashes and at least one character must follow.
        String pattern = "/api/[^/.]+/community/.+";
        return url.matches(pattern);
    }

    public static String messagePath(String id, String partnerId) {
        return "/api/" + id + "/message/" + partnerId;
    }

    /**
     * The nickname is URL-encoded with spaces as "+"; UTF-8 is a charset every Java platform
     * supports, so the declared exception does not occur here.
     */
    public static String addMessagePath(String id, String partnerNickname) throws UnsupportedEncodingException {
        return "/api/" + id + "/message/add?yourNickname=" + URLEncoder.encode(partnerNickname, "UTF-8");
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Common Page Path Zone
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public static String sideMenuHtmlPath(String userId) {
        return "/api/" + userId + "/side_menu/html";
    }

    public static String todayHtmlPath(String userId) {
        return "/api/" + userId + "/today/html";
    }

    public static String tipHtmlPath(String userId) {
        return "/api/" + userId + "/tip/html";
    }

    public static String dailyCoinPath(String userId) {
        return "/api/" + userId + "/daily/coin";
    }

    public static String reportHtmlPath(String userId) {
        return "/api/" + userId + "/report/html";
    }

    public static String communityHtmlPath(String userId) {
        return "/api/" + userId + "/community/html";
    }

    public static String tutorialHtmlPath(String userId) {
        return "/api/" + userId + "/tutorial/html";
    }

    public static String playStorePath(String userId) {
        return "/api/" + userId + "/store/playstore/html";
    }

}
