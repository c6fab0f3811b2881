/*
 * EditText that, when inflated, takes its font from its XML attributes through FontApplier.
 */
package com.valralin.sol_core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.valralin.sol_core.view.font.FontApplier;

import lib.common.base.util.Logger;

public class BaseEditText extends AppCompatEditText {

    static {
        Logger.makeTag(BaseEditText.class);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        FontApplier.applyAttributes(getContext(), this, attrs);
    }

}
