/*
 * Screen for entering or setting a four-digit lock code with an on-screen keypad. initViews runs
 * once the layout exists: it wires the four digit views and a three-column keypad, then selects
 * INPUT mode when isLockMode is set and SAVE mode otherwise. Each key tap is forwarded to the
 * presenter, which calls back showPassword. showPassword redraws the digits and asks the presenter
 * to submit 100 ms later. On success the screen finishes with result -1, which is RESULT_OK.
 */
package com.valralin.v1.ui.preference.lock;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.sol_core.view.adapter.ItemNotifier;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.StyleResources;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.session.LockManager;
import com.valralin.v1.ui.views.BaseTextSwitcher;

import app.common.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class LockActivity extends BaseActivity<LockPresenter> implements LockView {

    static {
        LogHelper.tagFor(LockActivity.class);
    }

    @BindView(R.id.lock_subject) protected BaseTextSwitcher subject;

    @BindView(R.id.lock_password_0) protected TextView lockPasswordViews0;
    @BindView(R.id.lock_password_1) protected TextView lockPasswordViews1;
    @BindView(R.id.lock_password_2) protected TextView lockPasswordViews2;
    @BindView(R.id.lock_password_3) protected TextView lockPasswordViews3;

    @BindView(R.id.lock_gridview) protected RecyclerView lockKeypad;

    /**
     * Set from the "key_islock" intent extra by LockActivity_; when true, the up button is hidden
     * and back also finishes the activities below it in the task.
     */
    protected boolean isLockMode;

    /**
     * Filled in order 0 to 3 in initViews, so index i displays the i-th typed digit.
     */
    protected List<TextView> passwordViews = new ArrayList<>();

    protected LockKeypadAdapter keypadAdapter;

    protected void setPresenter(LockPresenter presenter) {
        super.setPresenter(presenter);
    }

    public void initViews() {
        addToolbarFromLayout(LayoutIds.toolbar_back_center, getString(StringIds.preference_menu_lock));

        passwordViews.add(lockPasswordViews0);
        passwordViews.add(lockPasswordViews1);
        passwordViews.add(lockPasswordViews2);
        passwordViews.add(lockPasswordViews3);

        lockKeypad.setLayoutManager(new GridLayoutManager(this, 3));
        lockKeypad.setItemAnimator(lockKeypad.getItemAnimator());
        lockKeypad.setHasFixedSize(true);
        // keypadAdapter must be injected before this runs; the activity registers itself as the
        // listener that receives key taps through onItemAdded.
        lockKeypad.setAdapter(keypadAdapter);
        keypadAdapter.setListener(this);

        subject.setFactory(StyleResources.font_20_2e2e33);
        subject.setFadeInDelay(0);
        if (isLockMode) {
            setInputMode();
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            setSaveMode();
        }
    }

    private void setInputMode() {
        subject.setText(getString(StringIds.lock_subject_require_password));
        presenter.setMode(LockManager.PasswordStep.INPUT);
    }

    private void setSaveMode() {
        subject.setText(getString(StringIds.lock_subject_require_password));
        presenter.setMode(LockManager.PasswordStep.SAVE);
    }

    @Override public void showPassword(String password) {
        for (int i = 0; i < passwordViews.size(); i++) {
            // Example: the password "12" shows "1" and "2" in the first two views and null in the
            // last two.
            passwordViews.get(i).setText(i > (password.length() - 1) ? null : password.substring(i, i + 1));
        }
        // This runs after every redraw, including deletions and clears; the presenter ignores
        // anything shorter than four digits, and the delay means the fourth digit is drawn before
        // the check runs.
        lockKeypad.postDelayed(() -> presenter.submitPassword(), 100);
    }

    @Override public void showConfirmPrompt() {
        subject.setText(getString(StringIds.lock_subject_require_password_confirm));
        // The presenter has already cleared its input, so the next four digits typed form the
        // confirmation.
        presenter.setMode(LockManager.PasswordStep.SAVE_CONFIRM);
    }

    @Override public void finishWithResult() {
        setResult(-1);
        finish();
    }

    @Override public void onItemInserted(Object item, int idx) {
        ItemNotifier.notifyInserted(this, item, idx);
    }

    @Override public void onItemAdded(String key) {
        presenter.onKeyPressed(key);
    }

    @Override public void onBackPressed() {
        if (isLockMode) {
            // In lock mode, finishAffinity closes this activity together with those below it in
            // the task; super is still called afterwards.
            ActivityCompat.finishAffinity(this);
        }
        super.onBackPressed();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_lock);
    }
}
