/*
 * Handles incoming shares and outgoing shared images. For ACTION_SEND or ACTION_SEND_MULTIPLE
 * intents, it detects and extracts the streamed Uri, and readMigrationCode scans that content for
 * a code using two regex patterns taken from string resources. For outgoing images,
 * createShareCacheFile prepares a file in the sol_share_cache folder of the app cache, trimming
 * old files first. saveBitmapForSharing then writes a JPEG into that file and yields its absolute
 * path.
 */
package com.valralin.sol.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.common.LogHelper;
import com.valralin.soljr.R;

import f.a.a.a.d.b;
import f.a.a.b.h_2;
import f.a.a.i.a;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareUtils {

    private static final String TAG = LogHelper.tagFor(ShareUtils.class);

    public static boolean hasSharedStream(Intent intent) {
        if (null != intent && null != intent.getAction()) {
            // Both actions require EXTRA_STREAM, so text-only shares give false.
            if (Intent.ACTION_SEND.equals(intent.getAction()) && intent.hasExtra(Intent.EXTRA_STREAM)) {
                return true;
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction()) && intent.hasExtra(Intent.EXTRA_STREAM)) {
                return true;
            }
        }

        return false;
    }

    public static String readMigrationCode(Context context, Uri uri) {
        try {
            ContentResolver contentResolver = context.getContentResolver();

            // A null stream makes the reader constructor throw, so the catch logs and the method
            // returns null; closing the reader at the end also closes this stream.
            InputStream stream = contentResolver.openInputStream(uri);
            try(BufferedReader reader = new BufferedReader(new InputStreamReader(stream), 8192)) {
                // Patterns are tried in this order, so a line matching both yields the first
                // pattern's capture.
                int[] patternIds = new int[] {
                        R.string.migration_pattern,
                        R.string.migration_pattern_en
                };

                String line;

                // only the first non-blank line is checked
                while ((line = reader.readLine()) != null) {

                    if (line.trim().length() == 0) { continue; }

                    for(int i = 0 ; i < patternIds.length ; i++) {
                        String patternUrl = context.getString(patternIds[i]);
                        Pattern pattern = Pattern.compile(patternUrl);
                        Matcher matcher = pattern.matcher(line);

                        // Group 1 of the first match is returned at once. A pattern with no
                        // capturing group throws IndexOutOfBoundsException, which the outer catch
                        // turns into null.
                        while(matcher.find()) {
                            String migrationCode = matcher.group(1);

                            return migrationCode;
                        }
                    }

                    break;
                }
            }

        } catch(Exception e) {
            LogHelper.logError(TAG, "Exception add chat : ", e);
        }

        return null;
    }

    public static Uri getSharedUri(Intent intent) {
        Uri sharedUri = null;

        if (null == intent) { return null; }

        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            sharedUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }

        // For multiple streams only the first Uri is kept, and an empty or missing list returns
        // null; any other action leaves sharedUri null.
        if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            List<Uri> sharedUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (null != sharedUris && sharedUris.size() != 0) {
                sharedUri = sharedUris.get(0);
            } else {
                return null;
            }
        }

        if (null == sharedUri) {
            return null;
        }

        return sharedUri;
    }

    public static f.a.a.b.h_2<String> saveBitmapForSharing(Context context, Bitmap bitmap, String fileName) {
        return createShareCacheFile(context, fileName)
                .j(file -> {
                    try (OutputStream stream = new BufferedOutputStream(new FileOutputStream(file))) {
                        // Quality 100 is the highest JPEG setting. The path is returned only after
                        // the stream has closed without an exception.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        return h_2.z(file.getAbsolutePath());
                    } catch (Exception e) {
                        return h_2.r(e);
                    }
                })
                .O(a.c())
                .B(b.b());
    }

    public static f.a.a.b.h_2<File> createShareCacheFile(Context context, String fileName) {
        return f.a.a.b.h_2.m(() -> {
            try {
                // The folder lives under getCacheDir, so the system may delete it when storage
                // runs low.
                File dir = new File(context.getCacheDir(), "sol_share_cache");

                // Trimming runs only when the folder already exists, and always before the new
                // file is created.
                if (dir.exists()) {
                    trimShareCache(dir);
                } else {
                    dir.mkdir();
                }

                File cacheFile = new File(dir, fileName);
                // createNewFile returns false without error when the name already exists, so a
                // reused name reuses the file, and the later write overwrites it.
                cacheFile.createNewFile();

                return h_2.z(cacheFile);

            } catch (Exception e) {
                return h_2.r(e);
            }
        });
    }

    private static void trimShareCache(File cacheDir) {
        // listFiles can return null on an I/O error; the resulting exception reaches the catch in
        // createShareCacheFile.
        File[] subFiles = cacheDir.listFiles();
        long numberOfFiles = subFiles.length;
        long maxNumberOfFiles = 10;
        long numberOfFilesToDelete = 5;

        // Example: with 9 files there is no trim and the new file makes 10; on the next call, 10
        // meets the limit, the 5 oldest go, and the new file leaves 6.
        if (numberOfFiles < maxNumberOfFiles) {
            return;
        }

        // Sorted oldest first by modification time, so the five lowest indexes are the oldest
        // entries.
        Arrays.sort(subFiles, (f1, f2) -> Long.compare(f1.lastModified(), f2.lastModified()));

        for(long i = 0 ; i < numberOfFilesToDelete ; i++)
        {
            // Subfolders are skipped without being replaced by other files, so fewer than five
            // entries may be removed.
            if (subFiles[(int)i].isFile()) {
                subFiles[(int)i].delete();
            }
        }
    }

}
