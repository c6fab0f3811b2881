/*
 * Operations a presenter can ask of its screen. MvpActivity and MvpFragment require a subclass to
 * implement this before the presenter is attached. MvpActivity already supplies every method here
 * except showErrorMessage.
 */
package com.valralin.sol.ui.base;

import android.content.Intent;
import android.os.Bundle;

public interface MvpView
{
	void startSecondaryActivity(Intent intent);

	void close();

	/**
	 * 메시지 표시 및 종료
	 */
	void showMessageAndFinish(final String message, final int finish);

	void startRoutedActivity(final Intent intent);

	void startLauncherActivity(final Intent intent);

	void showRewardDialog(Bundle bundle);

	void showErrorMessage(String message);

	void showLoading();

	void hideLoading();

	void showSnackbar(String message, int duration);
}
