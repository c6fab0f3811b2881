/*
 * Places every subclass layout inside a shared base layout that has an app bar and a content
 * frame, then binds ButterKnife views against the result. It also offers toolbar setup, toast and
 * dialog helpers, a tagged full-screen loading overlay that dims the status bar, and a permission
 * flow that sends results to one stored callback. setContentView sets the wrapper, appBar and
 * contentWrapper fields, so it must run before the toolbar, toast and loading helpers that use
 * them. requestPermissions stores the callback that onRequestPermissionsResult later reads.
 */
package com.valralin.sol_core.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.valralin.sol_core.core.presenter.PresenterControllerActivity;
import com.valralin.sol_core.core.presenter.Presenter;
import com.valralin.sol_core.view.SmallLoadingView;
import com.valralin.sol_core.view.SolToast;

import sol.lib.core.R;
import permission.PermissionCallback;
import permission.PermissionUtil;
import app.common.DialogHelper;
import app.common.LocaleHelper;
import app.common.LogHelper;

public abstract class BaseActivity<P extends Presenter> extends PresenterControllerActivity<P> {

    static {
        LogHelper.tagFor(BaseActivity.class);
    }

    //========= basic layout;
    protected RelativeLayout wrapper;
    private AppBarLayout appBar;
    protected FrameLayout contentWrapper;

    private Unbinder unbinder;
    /**
     * Holds the action mode that is currently open so onPause can close it; it is set when a mode
     * starts and cleared when one finishes.
     */
    private ActionMode actionMode;

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        this.actionMode = null;
    }

    @Override
    public void onActionModeStarted(ActionMode actionMode) {
        super.onActionModeStarted(actionMode);
        this.actionMode = actionMode;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder != null) unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing an open action mode on pause routes through onActionModeFinished, which clears
        // the field again.
        if(actionMode != null) actionMode.finish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context before the activity uses it, so resources and strings resolve
        // through the context LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.localizedContext(base));
    }

    @Override
    public void setContentView(int layoutResID) {
        // The window always gets the base layout, and the requested layout is inflated into
        // contentWrapper with attach set to true. ButterKnife binds only afterwards; binding
        // earlier would miss the subclass views.
        super.setContentView(R.layout.activity_base);
        wrapper = findViewById(R.id.base_wrapper);
        appBar = findViewById(R.id.base_appbar);
        contentWrapper = findViewById(R.id.base_content_wrapper);
        getLayoutInflater().inflate(layoutResID, contentWrapper, true);

        unbinder = ButterKnife.bind(this);
    }

    public void setupToolbar(@NonNull Toolbar toolbar , String title , View.OnClickListener backClick){
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(backClick);
        setToolbarTitle(title);
        // The title appears only through the R.id.toolbar_title TextView, so the action bar's own
        // title is turned off to avoid showing it twice.
        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void setToolbarTitle(String title){
        TextView titleView = findViewById(R.id.toolbar_title);
        // A null title leaves the current text in place, and a layout without toolbar_title is
        // skipped without error.
        if(title != null && titleView != null)
            titleView.setText(title);
    }

    public void addToolbar(@NonNull Toolbar toolbar , String title){
        // Adds the toolbar to the app bar and makes the bar visible; the back navigation click
        // finishes this activity.
        appBar.addView(toolbar);
        appBar.setVisibility(View.VISIBLE);
        setupToolbar(toolbar, title,view -> {
            finish();

        });
    }

    public void addToolbarFromLayout(int layoutId , String title){
        // The toolbar is inflated with no parent, so the layout_ attributes on its root are
        // ignored and addView gives it the app bar's default layout params.
        Toolbar toolbar = (Toolbar) LayoutInflater.from(this).inflate(layoutId, null , false);
        appBar.addView(toolbar);
        appBar.setVisibility(View.VISIBLE);
        setupToolbar(toolbar, title,view -> {
            finish();

        });
    }

    public void showDialog(String message , DialogInterface.OnClickListener listener){
        DialogHelper.showMessageWithListener(this, message, listener);
    }

    public void showToast(String message , int duration){
        try {
            SolToast toast = new SolToast(this);
            // The toast is shown over wrapper. Any exception is ignored, for example the null
            // wrapper that exists before setContentView, and no toast appears.
            toast.show(wrapper, message, duration);
        } catch (Exception e) { }
    }

    public void showToast2(String message, int duration){
        DialogHelper.showMessageAndFinish(this, message, duration);
    }

    /**
     * Status bar colour captured before the loading overlay dims it, so hideLoading can put it
     * back.
     */
    private int savedStatusBarColor;

    public void showLoading(){
        try {
            // The tag combines a fixed prefix with the wrapper's hash code, for example
            // "tag_small_loading" + 12345 gives "tag_small_loading12345", and hideLoading builds
            // the same tag. Returning early keeps at most one overlay and stops a second call from
            // saving the already dimmed colour.
            if(wrapper.findViewWithTag("tag_small_loading" + wrapper.hashCode()) != null){
                return ;
            }
            SmallLoadingView loadingView = new SmallLoadingView(this);
            loadingView.setTag("tag_small_loading" + wrapper.hashCode());
            loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Raises the overlay to the app bar elevation so that, added last to wrapper, it draws
            // over the app bar and not beneath it.
            ViewCompat.setElevation(loadingView , getResources().getDimension(R.dimen.default_appbar_elevation));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // Status bar colour calls exist only from Lollipop on, so earlier versions skip
                // both the save and the restore.
                savedStatusBarColor = getWindow().getStatusBarColor();
                getWindow().setStatusBarColor(Color.parseColor("#7f111111"));
            }
            wrapper.addView(loadingView);
        } catch (Exception e) { }
    }

    public void hideLoading(){
        try {
            View loadingView = wrapper.findViewWithTag("tag_small_loading" + wrapper.hashCode());
            if (loadingView == null)
                return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // The restore runs only when an overlay was found, which pairs it with the save in
                // showLoading.
                getWindow().setStatusBarColor(savedStatusBarColor);
            }
            wrapper.removeView(loadingView);
        } catch (Exception e) { }
    }

    private PermissionCallback permissionCallback;

    /**
     * One field holds the callback, so each request replaces the previous callback whatever its
     * requestCode. When no permission is denied, onRequestResult runs at once and no system prompt
     * is shown.
     */
    protected void requestPermissions(final int requestCode, final PermissionCallback permissionCallback, final String... permissions){
        this.permissionCallback = permissionCallback;
        String[] deniedPermissions = PermissionUtil.getDeniedPermissions(this, permissions);
        if(deniedPermissions == null || deniedPermissions.length == 0){
            this.permissionCallback.onRequestResult(requestCode);
            return;
        }
        ActivityCompat.requestPermissions(this, deniedPermissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(permissionCallback == null)
            return;
        // True when grantResults is empty or PermissionUtil.containsDenied reports a denial; an
        // empty array, such as from an interrupted request, counts as denied.
        boolean hasDeniedPermission = !(grantResults.length > 0 && !PermissionUtil.containsDenied(grantResults));
        if(hasDeniedPermission){
            // Passes every requested permission, not only the denied ones, so the callback must
            // check which ones failed.
            permissionCallback.onPermissionsResult(requestCode, permissions);
            return;
        }

        permissionCallback.onRequestResult(requestCode);
    }
}
