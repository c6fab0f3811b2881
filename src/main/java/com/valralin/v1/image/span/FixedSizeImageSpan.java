/*
 * Draws an image resource inside text at a fixed width and height instead of the drawable's own
 * size. It reserves that width on the line and copies the paint's font metrics, so the line height
 * stays that of the text. The drawable is held through a weak reference and reused across draws.
 */
package com.valralin.v1.image.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import app.common.LogHelper;

import java.lang.ref.WeakReference;

public class FixedSizeImageSpan extends ImageSpan {

    static {
        LogHelper.tagFor(FixedSizeImageSpan.class);
    }

    /**
     * Horizontal space the span takes, in pixels; getSize and draw both use it.
     */
    private final int width;

    /**
     * Height the drawable is stretched to when drawn; it has no effect on line height.
     */
    private final int height;

    /**
     * A weak reference lets the drawable be reclaimed between draws; getCachedDrawable rebuilds it
     * when the reference is empty.
     */
    private WeakReference<Drawable> cachedDrawable;

    public FixedSizeImageSpan(Context c, int resourceId, int width, int height) {
        super(c, resourceId);

        this.width = width;
        this.height = height;
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        // Covers both the first call (no reference yet) and a reference whose drawable has been
        // collected.
        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {

        Drawable b = getCachedDrawable();
        canvas.save();

        // Bounds are set on every draw, so any size the drawable had before is overridden with
        // width by height.
        b.setBounds(0, 0, width, height);

        // Moves the origin to the span's left edge and the line's top, so the image's top sits at
        // the top of the line rather than on the baseline.
        canvas.translate(x, top);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                    Paint.FontMetricsInt fm) {
        // Filling fm from the paint keeps the line's ascent and descent equal to the text's, so a
        // tall image does not make the line taller.
        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;

            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }

        // The fixed width that draw uses, independent of the drawable's current bounds.
        return width;
    }

}
