/*
 * A Picasso transformation that crops a bitmap to a circle with a soft border. It paints a solid
 * circle, then draws the source with SRC_IN so only pixels inside the circle remain. It then
 * strokes a translucent ring at the same radius. The key includes the border width so Picasso
 * caches different widths separately.
 */
package com.valralin.v1.image.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.squareup.picasso.Transformation;

import app.common.LogHelper;

public class CircleTransformation implements Transformation {

    static {
        LogHelper.tagFor(CircleTransformation.class);
    }

    private final int borderWidth;

    public CircleTransformation(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public CircleTransformation() {
        super();
        // The no-argument constructor uses a 4px stroke, the same as the fixed inset.
        borderWidth = 4;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The clip inset and the circle margin are a fixed 4px; only the stroke uses borderWidth
        Rect rect = new Rect(4, 4, source.getWidth() - 4, source.getHeight() - 4);

        // Centre and radius come from the width alone; for a 100px-wide source the circle is
        // centred at (50, 50) with radius 46 after the 4px margin.
        float radius = source.getWidth() / 2;

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(radius, radius, radius - 4, paint);

        // SRC_IN keeps the source pixels only where the black circle was painted and leaves the
        // rest transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);

        // Picasso expects a transformation that returns a new bitmap to recycle the input; the
        // source must not be used after this.
        source.recycle();

        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        // Black at about 20% alpha gives a faint dark ring.
        borderPaint.setColor(0x33000000);

        canvas.drawCircle(radius, radius, radius - 4, borderPaint);

        return output;
    }

    @Override
    public String key() {
        return "circularFrame(" + borderWidth + ")";
    }
}
