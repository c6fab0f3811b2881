package com.valralin.v1.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.InputStream;
import java.net.URL;

public class Bitmaps {

    /**
     * Loads the image from a file path or an http(s) URL and scales it to width x height.
     * Call it off the main thread when the source is a URL.
     */
    public static Bitmap loadScaledBitmap(String source, int width, int height, boolean filter) throws Exception {
        Bitmap bitmap;
        if (source.startsWith("http://") || source.startsWith("https://")) {
            try (InputStream in = new URL(source).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } else {
            bitmap = BitmapFactory.decodeFile(source);
        }
        if (bitmap == null) {
            throw new Exception("cannot decode image " + source);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /**
     * What the view shows now, drawn into a new bitmap of its size.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
