/*
 * Turns share parameters into ACTION_SEND intents carrying either plain text, built from a message
 * and a link, or an image stream Uri. It also finds an installed package among the activities able
 * to handle a given intent. createShareIntent feeds its text to createTextIntent, and
 * createImageIntentFromMap resolves its Uri through ShareFiles before handing it to
 * createImageIntent.
 */
package com.valralin.v1.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import error.ApiException;

import java.util.List;
import java.util.Map;

public class ShareIntents
{
    public static Intent createShareIntent(Map<String, Object> parameter)
    {
        boolean li = false;

        StringBuilder sb = new StringBuilder();
        if (parameter.containsKey("shareMessage"))
        {
            sb.append((String) parameter.get("shareMessage"));
            li = true;
        }

        if (parameter.containsKey("shareLink"))
        {
            // li records that a message was written, so the newline separator appears only when
            // both message and link are present; with neither key the text is empty.
            if (li)
            {
                sb.append("\n");
            }

            String link = (String) parameter.get("shareLink");
            sb.append(ApiPaths.decodePath(link));
        }

        return ShareIntents.createTextIntent(sb.toString());
    }


    public static Intent createTextIntent(String text)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        return intent;
    }

    public static Intent createImageIntentFromMap(Context context, Map<String, Object> map)
    {
        String shareImageResDrawableName = (String) map.get("shareImage");
        return createImageIntent(ShareFiles.getShareUri(context, shareImageResDrawableName));
    }

    public static Intent createImageIntent(Uri shareUri)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Lets the receiving app read the content Uri without holding its own permission for it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        intent.setType("image/*");

        return intent;
    }

    public static String findInstalledPackage(Context context, Intent intent, String packagePrefix) throws ApiException
    {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);

        String packageName = null;
        for (ResolveInfo info : infos)
        {
            // The package name is lower-cased but packagePrefix is not, so the prefix must be
            // given in lower case; the first match in the PackageManager's list wins, and no match
            // throws ApiException with "not_install_messenger".
            if (info.activityInfo.packageName.toLowerCase().startsWith(packagePrefix))
            {
                packageName = info.activityInfo.packageName;
                break;
            }
        }

        if (packageName == null)
        {
            throw new ApiException("not_install_messenger");
        }

        return packageName;
    }
}
