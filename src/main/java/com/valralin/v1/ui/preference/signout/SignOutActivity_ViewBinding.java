/*
 * Binds SignOutActivity's three view fields and two click handlers to views found under source.
 * The constructor looks up each required view by id and casts it to the field's type. It installs
 * debouncing listeners that call onClickSignOut and onChangeCheckBox, and keeps those two
 * clickable views so unbind can detach them. unbind clears fields and listeners and works once.
 */
package com.valralin.v1.ui.preference.signout;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;

public class SignOutActivity_ViewBinding implements Unbinder {
    private SignOutActivity target;
    /**
     * Kept only so unbind can remove the listener from the sign-out button.
     */
    private View view2666;
    /**
     * Kept only so unbind can remove the listener from the agreement row.
     */
    private View view2665;

    @UiThread
    public SignOutActivity_ViewBinding(final SignOutActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        target.reasonText = Utils.findRequiredViewAsType(source, ViewIds.signout_reason_edittext, "field 'reasonText'", EditText.class);
        target.allowCheckbox = Utils.findRequiredViewAsType(source, ViewIds.signout_allow_checkbox, "field 'allowCheckbox'", CheckBox.class);
        view = Utils.findRequiredView(source, ViewIds.signout_btn, "field 'signOutBtn' and method 'onClickSignOut'");
        target.signOutBtn = Utils.castView(view, ViewIds.signout_btn, "field 'signOutBtn'", TextView.class);
        view2666 = view;
        // A debouncing listener ignores taps that follow too quickly, so a double tap does not run
        // the sign-out checks twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSignOut();
            }
        });
        view = Utils.findRequiredView(source, ViewIds.signout_allow_checkbox_layout, "method 'onChangeCheckBox'");
        view2665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeCheckBox();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignOutActivity target = this.target;
        // target is nulled on the first call, so a second call throws instead of touching cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reasonText = null;
        target.allowCheckbox = null;
        target.signOutBtn = null;

        view2666.setOnClickListener(null);
        view2666 = null;
        view2665.setOnClickListener(null);
        view2665 = null;
    }
}
