/*
 * A Checkable image view whose checked flag picks the like-on or like-off drawable; setChecked is
 * the one place both change, and a click toggles the flag before the normal click handling runs.
 */
package com.valralin.v1.ui.views.shinebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import com.valralin.drawable.DrawableIds;

/**
 * Like icon that toggles between its on and off image on each click.
 */
public class ShineButton extends AppCompatImageView implements Checkable {
    private boolean checked;

    public ShineButton(Context context) {
        super(context);
        // Setting false here loads the off image at once, so a new button shows a drawable before
        // any click.
        setChecked(false);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setImageResource(checked ? DrawableIds.icon_toolbar_like_on : DrawableIds.icon_toolbar_like_off);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // Toggling first means click listeners already read the new state.
        toggle();
        return super.performClick();
    }
}
