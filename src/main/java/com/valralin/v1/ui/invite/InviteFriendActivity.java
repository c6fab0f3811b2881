/*
 * Screen that shows how many friends the user has invited against the maximum, the invite
 * description, and a button that sends an invite. Its views are filled only when the presenter
 * calls showUser after the profile loads.
 */
package com.valralin.v1.ui.invite;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.drawable.R;
import com.valralin.v1.model.User;

import app.common.LogHelper;

public class InviteFriendActivity extends BaseActivity<InviteFriendPresenter> implements InviteFriendView {

    private static final String L = LogHelper.tagFor(InviteFriendActivity.class);

    @BindView(R.id.invite_friend_joined_count) protected TextView joinedCount;
    @BindView(R.id.invite_friend_description) protected TextView inviteDescription;

    /**
     * Runs through InviteFriendActivity_.onViewChanged once the layout is set; the profile request
     * starts here, and its result arrives later in showUser.
     */
    public void setupViews() {
        addToolbarFromLayout(R.layout.toolbar_back_center, getString(R.string.invite_friend));
        presenter.loadProfile();
    }

    @Override
    public void showUser(User user) {
        // The format string receives two numbers, e.g. an invite count of 3 and a maximum of 10.
        joinedCount.setText(getString(R.string.invite_joined_friend_unit,
                user.getInviteCount(), user.getMaxInviteCount()));

        inviteDescription.setText(user.getInviteDescription());
    }

    protected void initPresenter(InviteFriendPresenter presenter) {
        super.setPresenter(presenter);
    }

    @OnClick(R.id.invite_friend_kakao_btn)
    public void onClickInviteKakao() {
        presenter.sendKakaoInvite();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_invite);
    }
}
