/*
 * Base activity for screens that split work between a view and a presenter. onCreate wraps the
 * subclass layout in the shared act_base frame, binds views with ButterKnife and attaches the
 * presenter, which must already be set through MvpActivityPresenterBinder. The class also routes
 * permission results to a stored callback, draws a loading overlay and snackbars inside that
 * frame, and starts other screens through NotificationRouter launchers. onDestroy unbinds the
 * views and destroys the presenter.
 */
package com.valralin.sol.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valralin.sol.util.IntentSession;
import com.valralin.sol.util.LanguageUtils;
import com.valralin.sol.util.NotificationRouter;
import com.valralin.sol.ui.fragment.reward.RewardDialogFragment;
import com.valralin.sol_core.view.SmallLoadingView;
import com.valralin.sol_core.view.SolToast;
import com.valralin.soljr.R;

import app.di.factory.Preconditions;
import app.common.DialogHelper;
import app.common.LogHelper;
import permission.PermissionCallback;
import permission.PermissionUtil;

import dagger.android.support.DaggerAppCompatActivity;

public abstract class MvpActivity<P extends MvpPresenter> extends DaggerAppCompatActivity
{
	private static final String TAG = LogHelper.tagFor(MvpActivity.class);

	protected P presenter;
	/**
	 * When true, onBackPressed ignores the back key.
	 */
	protected boolean backPressBlocked;
	/**
	 * Callback from the latest requestAppPermissions call; a later request replaces it.
	 */
	protected PermissionCallback permissionCallback;

	private FrameLayout contentLayout;
	private Unbinder unbinder;

	@LayoutRes
	protected abstract Integer getLayoutResId();

	/* 기본 화면 세팅 */
	private void initLayout()
	{
		// Each subclass layout goes into base_frame, so the loading overlay and snackbars attach
		// to the same container on every screen.
		setContentView(R.layout.act_base);
		contentLayout = (FrameLayout) findViewById(R.id.base_frame);

		Integer layoutResId = getLayoutResId();
		// A null layout id leaves the frame empty.
		if (layoutResId != null)
		{
			getLayoutInflater().inflate(layoutResId, contentLayout, true);
		}

		// Bind views with ButterKnife.
		unbinder = ButterKnife.bind(this);
	}

	private void attachPresenter()
	{
		try
		{
			// If the subclass does not implement MvpView, or presenter is still null, the error is
			// only logged and onCreate carries on with no view attached.
			if (!(this instanceof MvpView))
			{
				throw new IllegalStateException("must Activity implements MvpView");
			}

			presenter.attachView((MvpView) this);
		}
		catch (Exception exception)
		{
			LogHelper.logError(TAG, "MVP Activity Setting error : ", exception);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initLayout();
		// Runs after initLayout, so the presenter receives the view only after its widgets are
		// bound.
		attachPresenter();
	}


	/**
	 * Permissions handling device over 23
	 */
	protected void requestAppPermissions(int requestCode, PermissionCallback callback, String... permissions)
	{
		permissionCallback = callback;

		String[] needPermissions = PermissionUtil.getDeniedPermissions(this, permissions);
		// If nothing is denied, the callback fires at once and the system dialog is skipped;
		// otherwise the answer arrives in onRequestPermissionsResult.
		if (needPermissions == null || needPermissions.length == 0)
		{
			permissionCallback.onRequestResult(requestCode);
			return;
		}
		ActivityCompat.requestPermissions(this, needPermissions, requestCode);
	}

	/**
	 * @param message 메시지
	 * @param finish 1 finishes the screen once the message is confirmed
	 */

	public void showMessageAndFinish(final String message, final int finish)
	{
		DialogHelper.showMessageAndFinish(this, message, finish);
	}

	public void setBackPressBlocked(boolean backPressBlocked)
	{
		this.backPressBlocked = backPressBlocked;
	}

	public void showRewardDialog(Bundle bundle)
	{
		Fragment f = new RewardDialogFragment();
		f.setArguments(bundle);

		// commitAllowingStateLoss lets the dialog be added even after the state has been saved,
		// but then the dialog may not be restored.
		getSupportFragmentManager().beginTransaction().add(f, "reward_dialog").commitAllowingStateLoss();
	}

	@Override
	public void onBackPressed()
	{
		if (backPressBlocked)
		{
			return;
		}

		super.onBackPressed();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		try
		{
			// Any failure here is swallowed, so the presenter cleanup below still runs.
			Preconditions.checkNotNull(unbinder);
			unbinder.unbind();
		}
		catch (Exception ignored)
		{

		}

		// The presenter is released after the view cleanup and must be non-null at this point.
		presenter.onDestroy();
		presenter = null;
	}

	@Override
	protected void attachBaseContext(Context newBase)
	{
		// Every activity context goes through LanguageUtils.applyLocale, so resources load from
		// the context it returns.
		super.attachBaseContext(LanguageUtils.applyLocale(newBase));
	}


	public void startPrimaryActivity(final Intent i)
	{
		NotificationRouter.ActivityLauncher l = new NotificationRouter.ExternalIntentLauncher(this);
		l.withIntent(i);
		l.start();
	}

	public void startSecondaryActivity(final Intent i)
	{
		NotificationRouter.ActivityLauncher l = new NotificationRouter.NativeViewLauncher(this);
		l.withIntent(i);
		l.start();
	}

	public void startLauncherActivity(final Intent i)
	{
		NotificationRouter.ReportDetailLauncher l = new NotificationRouter.ReportDetailLauncher(this);
		l.withIntent(i);
		l.start();
	}

	public void startRoutedActivity(final Intent i)
	{
		// Intents that IntentSession marks as V2 go to WebLauncher; all others go to
		// BaseWebLauncher.
		if (IntentSession.isV2Intent(i))
		{
			NotificationRouter.ActivityLauncher l = new NotificationRouter.WebLauncher(this);
			l.withIntent(i);
			l.start();
		}
		else
		{
			NotificationRouter.ActivityLauncher l = new NotificationRouter.BaseWebLauncher(this);
			l.withIntent(i);
			l.start();
		}
	}

	public void close()
	{
		this.finish();
	}

	public void startFreshActivity(final Intent i)
	{
		NotificationRouter.ActivityLauncher l = new NotificationRouter.CustomTabLauncher(this);
		l.withIntent(i);
		l.start();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (permissionCallback == null)
		{
			return;
		}

		// An empty result array, which occurs when the request is interrupted, counts as denied.
		boolean isContainsDenied = grantResults.length <= 0 || PermissionUtil.containsDenied(grantResults);
		if (isContainsDenied)
		{
			permissionCallback.onPermissionsResult(requestCode, permissions);
		}
		else
		{
			permissionCallback.onRequestResult(requestCode);
		}
	}

	public void showLoading()
	{
		// Posted to the UI thread so it can be called from any thread; errors, such as a call
		// before contentLayout exists, are swallowed.
		runOnUiThread(() ->
		{
			try
			{
				// The tag includes the frame's hash code, so there is one overlay per frame and a
				// second showLoading does nothing.
				if (contentLayout.findViewWithTag("tag_small_loading" + contentLayout.hashCode()) != null)
				{
					return;
				}

				FrameLayout loadingView = new SmallLoadingView(this);
				loadingView.setTag("tag_small_loading" + contentLayout.hashCode());
				loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

				float elevation = getResources().getDimension(R.dimen.default_appbar_elevation);
				// The overlay gets the app bar's elevation, so it is drawn above content at lower
				// elevation.
				ViewCompat.setElevation(loadingView, elevation);

				contentLayout.addView(loadingView);
			}
			catch (Exception ignored)
			{

			}
		});
	}

	public void hideLoading()
	{
		runOnUiThread(() ->
		{
			try
			{
				// Must build the same tag as showLoading, or the overlay is never found.
				String tag = "tag_small_loading" + contentLayout.hashCode();
				View loadingView = contentLayout.findViewWithTag(tag);

				if (loadingView == null)
				{
					return;
				}

				contentLayout.removeView(loadingView);
			}
			catch (Exception ignored)
			{

			}
		});
	}

	public void showSnackbar(String message, int duration)
	{
		try
		{
			// Failures are swallowed, so a missing frame just means no message appears.
			SolToast toast = new SolToast(this);
			toast.show(contentLayout, message, duration);
		}
		catch (Exception ignored)
		{

		}
	}
}
