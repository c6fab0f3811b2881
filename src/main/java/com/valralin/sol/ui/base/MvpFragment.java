/*
 * Fragment counterpart of MvpActivity: onCreateView inflates the subclass layout, binds views and
 * attaches the presenter, and permission requests go through a stored callback. Loading and
 * snackbar calls are forwarded to the host activity when it is an MvpActivity and ignored
 * otherwise. The presenter must be set through MvpFragmentPresenterBinder before the view is
 * created.
 */
package com.valralin.sol.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valralin.sol.ui.fragment.reward.RewardDialogFragment;

import app.di.factory.Preconditions;
import app.common.DialogHelper;
import app.common.LogHelper;
import permission.PermissionCallback;
import permission.PermissionUtil;

public abstract class MvpFragment<P extends MvpPresenter> extends dagger.android.support.c_2
{
	private static final String TAG = LogHelper.tagFor(MvpActivity.class);

	protected View view;
	protected P presenter;
	protected PermissionCallback permissionCallback;

	@LayoutRes
	protected abstract int getLayoutResId();

	private Unbinder unbinder;

	protected void attachPresenter()
	{
		try
		{
			if (!(this instanceof MvpView))
			{
				throw new IllegalStateException("must Activity implements MvpView");
			}

			// Runs on every onCreateView, so a recreated view is attached again to the same
			// presenter.
			presenter.attachView((MvpView) this);
		}
		catch (Exception exception)
		{
			LogHelper.logError(TAG, "MVP Activity Setting error : ", exception);
		}
	}

	/**
	 * Permissions handling device over 23
	 */
	protected void requestAppPermissions(int requestCode, PermissionCallback callback, String... permissions)
	{
		permissionCallback = callback;

		String[] needPermissions = PermissionUtil.getDeniedPermissions(getContext(), permissions);
		if (needPermissions == null || needPermissions.length == 0)
		{
			permissionCallback.onRequestResult(requestCode);
			return;
		}
		// The fragment's own requestPermissions sends the answer to this fragment's
		// onRequestPermissionsResult.
		requestPermissions(needPermissions, requestCode);
	}

	/**
	 * @param message Message
	 * @param finish 1 finishes the screen once the message is confirmed
	 */
	public void showMessageAndFinish(final String message, final int finish)
	{
		DialogHelper.showMessageAndFinish(getContext(), message, finish);
	}

	public void showRewardDialog(Bundle bundle)
	{
		Fragment f = new RewardDialogFragment();
		f.setArguments(bundle);
		// Uses the child fragment manager, so the dialog belongs to this fragment rather than to
		// the activity.
		getChildFragmentManager().beginTransaction().add(f, "reward_dialog").commitAllowingStateLoss();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// attachToRoot is false because the container adds the returned view itself.
		view = inflater.inflate(getLayoutResId(), container, false);

		// Bind views with ButterKnife.
		unbinder = ButterKnife.bind(this, this.view);

		attachPresenter();
		return view;
	}

	@Override
	public void onDestroy()
	{
		// Views are unbound in onDestroy, not onDestroyView, so the binding lasts for the
		// fragment's whole life.
		super.onDestroy();

		try
		{
			Preconditions.checkNotNull(unbinder);
			unbinder.unbind();
		}
		catch (Exception ignored)
		{

		}

		presenter.onDestroy();
		presenter = null;
	}

	public void hideLoading()
	{
		// With a host that is not an MvpActivity, nothing is shown.
		if (!(getActivity() instanceof MvpActivity))
		{
			return;
		}
		((MvpActivity) getActivity()).hideLoading();
	}

	public void showLoading()
	{
		if (!(getActivity() instanceof MvpActivity))
		{
			return;
		}

		((MvpActivity) getActivity()).showLoading();
	}

	public void showSnackbar(String message, int duration)
	{
		if (!(getActivity() instanceof MvpActivity))
		{
			return;
		}

		((MvpActivity) getActivity()).showSnackbar(message, duration);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (permissionCallback == null)
		{
			return;
		}

		// An empty result array counts as denied, as in MvpActivity.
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
}
