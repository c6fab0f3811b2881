/*
 * Builds a full-screen, untitled dialog whose content becomes the dialog_base layout from
 * onCreateView, with the subclass layout inflated into its base_dialog_wrapper card. The helpers
 * for radius, toast and loading overlay all work on dialogView, which is set only in onCreateView,
 * so they must run after it. The loading overlay uses one fixed tag because each fragment has a
 * single dialogView.
 */
package com.valralin.sol_core.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valralin.sol_core.core.presenter.Presenter;
import com.valralin.sol_core.core.presenter.PresenterDialogFragment;
import com.valralin.sol_core.view.SmallLoadingView;
import com.valralin.sol_core.view.SolToast;

import sol.lib.core.R;
import app.common.DialogHelper;

public abstract class BaseDialogFragment<P extends Presenter> extends PresenterDialogFragment<P> implements View.OnClickListener {

    private Unbinder unbinder;

    /**
     * Root of the inflated base layout. It is null until onCreateView runs, and setDialogRadius,
     * which has no try block, needs it set.
     */
    protected ViewGroup dialogView;

    /**
     * Layout resource that onCreateView inflates into the dialog card.
     */
    protected abstract int getLayoutId();

    @Override
    public void onClick(View view) {

    }

    public void showDialog(String message , DialogInterface.OnClickListener listener){
        DialogHelper.showMessageWithListener(getContext(), message, listener);
    }

    protected void setDialogRadius(float radius) {
        // Below Lollipop the card keeps its default corner radius.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        CardView dialogWrapper = dialogView.findViewById(R.id.base_dialog_wrapper);
        dialogWrapper.setRadius(radius);
    }

    public void showToast2(String message, int duration) {

        DialogHelper.showMessageAndFinish(getContext(), message, duration);
    }

    public void hideLoading() {
        try {
            // Looks up the same fixed tag that showLoading assigns; when no overlay is present the
            // call does nothing.
            View loadingView = dialogView.findViewWithTag("tag_small_loading");
            if (loadingView == null)
                return;
            dialogView.removeView(loadingView);
        } catch (Exception e) { }
    }

    public void showSolToast(String message, int duration) {
        try {
            SolToast toast = new SolToast(getContext());
            toast.show(dialogView, message, duration);
        } catch (Exception e) { }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This empty RelativeLayout is only initial content; DialogFragment replaces the dialog's
        // content with the view returned from onCreateView.
        RelativeLayout wrapper = new RelativeLayout(getActivity());
        wrapper.setLayoutParams(new ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        // The window feature must be requested before content is set, so it comes ahead of
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(wrapper);
        // Stretches the dialog window to fill the screen, so the centred card sits on a
        // full-screen backdrop.
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container supplies layout params, but attach is false because the fragment returns
        // the view itself.
        dialogView = (ViewGroup) inflater.inflate(R.layout.dialog_base, container, false);
        dialogView.setOnClickListener(this);

        // A transparent window background lets only the base layout draw, and a dim amount of 0.8
        // darkens the activity behind strongly.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setGravity(Gravity.CENTER_VERTICAL);
        getDialog().getWindow().getAttributes().dimAmount = 0.8f;

        ViewGroup dialogWrapper = dialogView.findViewById(R.id.base_dialog_wrapper);
        // Attaches the subclass layout straight into the card, so its views are found through
        // dialogView.
        inflater.inflate(getLayoutId(), dialogWrapper, true);

        // Binding happens after both inflations so subclass fields resolve; it is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, dialogView);
        return dialogView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    public void showLoading() {
        try {
            View tmpLoadingView = dialogView.findViewWithTag("tag_small_loading");
            if (tmpLoadingView != null)
                return;
            SmallLoadingView loadingView = new SmallLoadingView(getActivity());
            loadingView.setTag("tag_small_loading");
            loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Appended last, so the overlay draws above the card in child order.
            dialogView.addView(loadingView);
        } catch (Exception e) { }
    }
}
