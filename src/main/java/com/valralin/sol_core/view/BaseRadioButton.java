/*
 * RadioButton whose font is set through FontApplier. The inflation constructor reads the font from
 * XML attributes; the code constructor takes a text appearance resource, a font name and a style.
 */
package com.valralin.sol_core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.valralin.sol_core.view.font.FontApplier;

import lib.common.base.util.Logger;

public class BaseRadioButton extends AppCompatRadioButton {

    static {
        Logger.makeTag(BaseRadioButton.class);
    }

    public BaseRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        FontApplier.applyAttributes(getContext(), this, attrs);
    }

    public BaseRadioButton(Context context, AttributeSet attrs, int textAppearance, String fontName, int fontStyle) {
        super(context, attrs);

        setTextAppearance(context, textAppearance);
        // Runs after setTextAppearance, so the appearance cannot override the font and style set
        // here.
        FontApplier.applyFont(getContext(), this, fontName, fontStyle);
    }

}
