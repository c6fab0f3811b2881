/*
 * Dialog for choosing an avatar from a four-column grid. For accounts whose login type is not
 * email, it also shows the account's profile picture with a restore button. setupAvatarGrid hands
 * the adapter to the grid and asks the presenter for avatars. The presenter answers through
 * showAvatars and, for social logins, through loadProfilePicture and showPictureLayout. Taps in
 * the adapter reach onItemAdded, which previews the chosen avatar. The change button sends the
 * selected position and the restore button sends -1, and both close the dialog.
 */
package com.valralin.v1.ui.base.avatar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valralin.sol_core.core.BaseDialogFragment;
import com.valralin.sol_core.view.adapter.ItemNotifier;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.image.transform.CircleTransformation;
import com.valralin.v1.model.Avatar;
import com.valralin.v1.model.User;

import app.api.ImageLoader;
import app.common.LogHelper;

import java.util.List;

public class AvatarDialogFragment extends BaseDialogFragment<AvatarPresenter> implements AvatarView {

    static {
        LogHelper.tagFor(AvatarDialogFragment.class);
    }

    /**
     * Passed back to the presenter with the chosen position so it can send the result as an event
     * under this code.
     */
    protected String returnEventCode;

    /**
     * Position selected when the dialog opens; -1 means the profile picture is in use instead of
     * an avatar.
     */
    protected int selectedAvatar;

    /**
     * Name of a User.LoginType constant, or null when none was given.
     */
    protected String loginType;

    /**
     * Derived in setupAvatarGrid: true for any non-null login type other than EMAIL.
     */
    protected boolean isSocialLogin;

    /**
     * Must be assigned before setupAvatarGrid runs, because that method attaches it to the grid.
     */
    protected AvatarAdapter adapter;

    @BindView(R.id.avatar_picture_layout)
    protected LinearLayout pictureLayout;

    @BindView(R.id.avatar_recyclerview)
    protected RecyclerView avatarGridView;

    @BindView(R.id.avatar_picture_icon)
    protected ImageView avatarProfilePicture;

    @BindView(R.id.avatar_picture_restore_btn)
    protected TextView restorePictureBtn;

    @BindView(R.id.avatar_picture_restore_description)
    protected TextView restorePictureDescription;

    private void enableRestoreButton() {
        restorePictureBtn.setEnabled(true);
    }

    private void disableRestoreButton() {
        restorePictureBtn.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.dialog_avatar;
    }

    @Override
    public void loadProfilePicture(String url) {
        ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder();

        builder.setContext(getContext());
        builder.setView(avatarProfilePicture);
        builder.setUrl(url);
        // The circle crop uses its default 4px border; fit scales the image to the view's size.
        builder.setTransformation(new CircleTransformation());
        builder.setFit(true);
        builder.setNoFade(true);
        builder.build();
    }

    @Override
    public void showPictureLayout() {
        pictureLayout.setVisibility(View.VISIBLE);

        // The presenter calls this only for social logins, so loginType is non-null here. valueOf
        // still throws if it does not name a LoginType constant.
        String description = getString(StringIds.picture_avatar_description,
                getString(User.LoginType.valueOf(loginType).getNameRsc()));

        restorePictureDescription.setText(description);

        // While the profile picture is already in use there is nothing to restore, so the button
        // starts disabled; onItemAdded enables it.
        if (selectedAvatar == -1) {
            disableRestoreButton();
        }
    }

    protected void setupAvatarGrid() {
        // isSocialLogin must be set before the request below, because the presenter uses it to
        // decide whether to load the profile picture.
        if (loginType != null && !User.LoginType.EMAIL.name().equals(loginType))
            isSocialLogin = true;

        avatarGridView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        avatarGridView.setItemAnimator(avatarGridView.getItemAnimator());
        avatarGridView.setHasFixedSize(true);
        avatarGridView.setAdapter(adapter);
        // The dialog listens to the adapter, so grid taps reach onItemAdded.
        adapter.setListener(this);

        presenter.requestAvatars(selectedAvatar, isSocialLogin);
    }

    protected void attachPresenter(AvatarPresenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public void onItemAdded(Avatar item) {
        // For email logins the picture section is not used, so taps change the selection but not
        // the preview.
        if (!isSocialLogin)
            return;

        enableRestoreButton();
        loadProfilePicture(item.getAvatarUrl(getContext()));
    }

    @OnClick(R.id.avatar_change_btn)
    protected void onClickChangeAvatar() {
        // If nothing is selected, getSelectedPosition returns -1, the same value the restore
        // button sends.
        presenter.updateAvatar(returnEventCode, adapter.getSelectedPosition());
        getDialog().dismiss();
    }

    @OnClick(R.id.avatar_picture_restore_btn)
    protected void onClickRestorePicture() {
        // -1 is the position that stands for the profile picture rather than a grid avatar.
        presenter.updateAvatar(returnEventCode, -1);
        getDialog().dismiss();
    }

    @Override
    public void showAvatars(List<Avatar> response) {
        adapter.replaceItems(response);
    }

    @Override
    public void onItemInserted(Object item, int position) {
        ItemNotifier.notifyInserted(this, item, position);
    }
}
