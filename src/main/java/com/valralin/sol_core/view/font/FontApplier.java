/*
 * Sets a TextView's typeface from its layout attributes. applyAttributes reads the text style and
 * an asset font name, falling back to a default name from a string resource, then passes both to
 * applyFont. applyFont loads the font through FontCache and applies it with the style, except for
 * Japanese locales, where it uses the system sans-serif family.
 */
package com.valralin.sol_core.view.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.common.core.StringRes;
import app.common.core.StyleableRes;
import app.common.LocaleHelper;

public class FontApplier
{
    public static void applyAttributes(Context context, TextView textView, AttributeSet attrs)
    {

        // get the text style from the original layout
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textStyle});
        // Index 0 matches the one-element attribute array; NORMAL is used when the layout sets no
        // textStyle.
        int textStyle = ta.getInt(0, Typeface.NORMAL);
        ta.recycle();

        // get the asset font from the TextView styleable
        ta = context.obtainStyledAttributes(attrs, StyleableRes.TextView);
        String fontName = ta.getString(StyleableRes.TextView_assetFont);
        ta.recycle();

        fontName = (fontName == null || fontName.length() == 0)
                   ? context.getString(StringRes.app_default_font)
                   : fontName;
        applyFont(context, textView, fontName, textStyle);
    }

    public static void applyFont(Context context, TextView textView, String fontName, int textStyle)
    {
        // for this locale the system sans-serif font is used instead of the asset font
        if (LocaleHelper.isJapanese(context))
        {
            textView.setTypeface(Typeface.create("sans-serif", textStyle));
            textView.setIncludeFontPadding(false);
        }
        else
        {
            // The path is the assets_path string with fontName appended directly, with no
            // separator added. If FontCache returns null, TextView.setTypeface(null, style) falls
            // back to the default typeface for that style.
            Typeface typeface = FontCache.getTypeface(context, context.getString(StringRes.assets_path) + fontName);
            textView.setTypeface(typeface, textStyle);
            textView.setIncludeFontPadding(false);
        }
    }
}
