/*
 * Inflates a shared fragment_base root and inserts the subclass layout at index 0, so children of
 * the base layout draw above it. It then binds ButterKnife views and supplies dialog, toast and
 * tagged loading-overlay helpers on rootView. Permission results go to permissionCallback, which
 * subclasses must assign before a result arrives; results that arrive while it is null are
 * ignored. If creation fails, onCreateView returns null and the helpers find no rootView.
 */
package com.valralin.sol_core.core;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valralin.sol_core.core.presenter.Presenter;
import com.valralin.sol_core.core.presenter.PresenterFragment;
import com.valralin.sol_core.view.SmallLoadingView;
import com.valralin.sol_core.view.SolToast;

import sol.lib.core.R;
import permission.PermissionCallback;
import permission.PermissionUtil;
import app.common.DialogHelper;
import app.common.LogHelper;

public abstract class BaseFragment<P extends Presenter> extends PresenterFragment<P> {

    /**
     * Log tag used when onCreateView catches a failure.
     */
    private static final String TAG = LogHelper.tagFor(BaseFragment.class);

    protected ViewGroup rootView;

    protected ViewGroup contentView;

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    public void showDialog(String message , DialogInterface.OnClickListener listener){
        DialogHelper.showMessageWithListener(getContext(), message, listener);
    }

    public void showToast2(String message, int duration){
        DialogHelper.showMessageAndFinish(getContext(), message, duration);
    }

    public void hideLoading(){
        try {
            View loadingView = rootView.findViewWithTag("tag_small_loading" + rootView.hashCode());
            if(loadingView == null)
                return;

            rootView.removeView(loadingView);
        } catch (Exception e) { }
    }

    public void showToast(String message , int duration){
        try {
            SolToast toast = new SolToast(getContext());
            toast.show(rootView, message, duration);
        } catch (Exception e) { }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try{
            // The base root comes from the activity's inflater, while the content uses the passed
            // inflater with rootView as parent for layout params. Attach stays false so the
            // content can be inserted at index 0. A null activity throws here; the exception is
            // logged and no view is returned.
            rootView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.fragment_base, container, false);
            contentView = (ViewGroup) inflater.inflate(getLayoutId(), rootView, false);
            if(contentView == null)
                return null;
            rootView.addView(contentView, 0);
        }catch (Exception e){
            LogHelper.logError(TAG , "Exception Base fragment create : " , e);
            return null;
        }
        // Reached only after a successful build, so a failed creation leaves unbinder null, which
        // onDestroyView checks.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null) unbinder.unbind();
    }

    /**
     * Set by subclasses, since this class has no request method; while it is null, permission
     * results are ignored.
     */
    protected PermissionCallback permissionCallback;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(permissionCallback == null)
            return;

        // True when grantResults is empty or PermissionUtil.containsDenied reports a denial, so an
        // interrupted request counts as denied.
        boolean hasDeniedPermission = !(grantResults.length > 0 && !PermissionUtil.containsDenied(grantResults));
        if(hasDeniedPermission){
            permissionCallback.onPermissionsResult(requestCode, permissions);
            return;
        }
        permissionCallback.onRequestResult(requestCode);
    }

    public void showLoading(){

        try {
            // The tag adds rootView's hash code to a fixed prefix, and hideLoading builds the same
            // tag; unlike the activity version, the status bar is left unchanged.
            if(rootView.findViewWithTag("tag_small_loading" + rootView.hashCode()) != null){
                return;
            }
            SmallLoadingView loadingView = new SmallLoadingView(getActivity());
            loadingView.setTag("tag_small_loading" + rootView.hashCode());
            loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.addView(loadingView);
        } catch (Exception e) { }
    }
}
