/*
 * TextView whose typeface is set through FontApplier. The inflation constructor reads it from XML
 * attributes. The code constructors apply a text appearance resource, then a named font with the
 * given style, or Typeface.NORMAL when no style is passed.
 */
package com.valralin.sol_core.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valralin.sol_core.view.font.FontApplier;

import lib.common.base.util.Logger;

public class BaseTextView extends TextView {

    static {
        Logger.makeTag(BaseTextView.class);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        FontApplier.applyAttributes(getContext(), this, attrs);
    }

    public BaseTextView(Context context, AttributeSet attrs, int textAppearance, String fontName) {
        super(context, attrs);

        // The appearance goes first so the font applied next is not changed by it.
        setTextAppearance(context, textAppearance);
        FontApplier.applyFont(getContext(), this, fontName, Typeface.NORMAL);
    }

    public BaseTextView(Context context, AttributeSet attrs, int textAppearance, String fontName, int fontStyle) {
        super(context, attrs);

        setTextAppearance(context, textAppearance);
        FontApplier.applyFont(getContext(), this, fontName, fontStyle);
    }

}
