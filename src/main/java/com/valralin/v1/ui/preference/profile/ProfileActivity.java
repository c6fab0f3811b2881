/*
 * Shows and edits the user's profile: avatar, nickname, sex, birth year and, unless the isV2 extra
 * reads "true", relationship status. setupViews prepares the relation group, shows loading and
 * asks the presenter to load the profile; the presenter answers through showProfile, which fills
 * the form and hides loading. Avatar taps go through the presenter to an avatar dialog, and a
 * chosen avatar returns through showAvatar, which records its id in the icon's tag. Save reads
 * every field, including that tag, and hands them to the presenter for validation and upload.
 */
package com.valralin.v1.ui.preference.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.model.Avatar;
import com.valralin.v1.model.User;
import com.valralin.v1.image.transform.CircleTransformation;
import com.valralin.v1.ui.base.avatar.AvatarDialogFragmentInjected;
import com.valralin.v1.ui.views.radiogroup.MultilineRadioGroup;

import app.api.ImageLoader;
import app.common.DialogHelper;
import app.common.LocaleHelper;
import app.common.LogHelper;

public class ProfileActivity extends BaseActivity<ProfilePresenter> implements ProfileView {
    static {
        LogHelper.tagFor(ProfileActivity.class);
    }

    @BindView(R.id.profile_avatar_icon)
    protected ImageView avatarIcon;

    @BindView(R.id.profile_name)
    protected EditText profileName;

    @BindView(R.id.profile_sex_radiogroup)
    protected RadioGroup profileSex;

    @BindView(R.id.profile_birth)
    protected EditText profileBirth;

    @BindView(R.id.profile_relation_layout)
    protected LinearLayout relationLayout;

    @BindView(R.id.profile_relation_radiogroup)
    protected MultilineRadioGroup relationRadioGroup;

    /**
     * Raw string extra; isV2Enabled treats null, or any value other than a case-insensitive
     * "true", as false.
     */
    protected String isV2;

    private boolean isV2Enabled() {
        return ((isV2 != null) && Boolean.valueOf(isV2));
    }

    public void setupViews() {
        addToolbarFromLayout(LayoutIds.toolbar_back_center, getString(StringIds.preference_menu_modify_profile));

        // In v2 the relation section is hidden and never populated, and the presenter's validation
        // then does not demand a relation status.
        if (isV2Enabled()) {
            relationLayout.setVisibility(View.GONE);
        } else {
            // Options are laid out as two rows of two.
            relationRadioGroup.setItems(new User.RelationStatus[][] {
                    {User.RelationStatus.RELATIONSHIP, User.RelationStatus.SOMETHING },
                    {User.RelationStatus.SINGLE, User.RelationStatus.MARRIED }
            }, -1);
        }

        // Loading stays visible until showProfile calls hideLoading; if loading fails, the
        // presenter's error provider finishes the activity instead.
        showLoading();
        this.presenter.loadProfile();
    }

    @Override
    public void showModifiedToast() {
        DialogHelper.showMessageAndFinish(this, getString(StringIds.modified_profile), Toast.LENGTH_LONG);
    }

    protected void injectPresenter(ProfilePresenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public void showAvatar(User user) {
        // The tag is the avatar id that onClickSave later sends, so every avatar change must pass
        // through here.
        avatarIcon.setTag(user.getAvatar());
        ImageLoader.ImageRequestBuilder imageRequestBuilder = new ImageLoader.ImageRequestBuilder();
        imageRequestBuilder.setContext(this);
        imageRequestBuilder.setView(avatarIcon);
        // An avatar of -1 selects the per-user photo endpoint under the locale base URL, e.g. base
        // + "/api/42/profile/photo" for user 42; any other id is resolved through
        // Avatar.getAvatarUrl.
        imageRequestBuilder.setUrl((user.getAvatar() == -1)
                ? LocaleHelper.getBaseUrl(this) + "/api/" + user.getId() + "/profile/photo"
                : Avatar.getAvatarUrl(this, user.getAvatar(), null)
        );
        imageRequestBuilder.setTransformation(new CircleTransformation());
        imageRequestBuilder.setFit(true);
        imageRequestBuilder.setNoFade(true);
        imageRequestBuilder.build();
    }

    @OnClick({ R.id.profile_avatar_icon, R.id.add_your_avatar_btn })
    protected void onClickAvatar() {
        presenter.openAvatarSelector();
    }

    @Override
    public void showAvatarDialog(Bundle args) {
        AvatarDialogFragmentInjected dialogFragmentInjected = new AvatarDialogFragmentInjected();
        dialogFragmentInjected.setArguments(args);
        dialogFragmentInjected.show(getSupportFragmentManager(), "dialog");
    }

    @OnClick(R.id.profile_save_btn)
    protected void onClickSave() {
        // A null tag (no profile shown yet) sends avatar 0; sex is sent as the checked button's
        // view id, which is -1 when nothing is checked and is then rejected by the presenter.
        this.presenter.saveProfile(
                avatarIcon.getTag() == null ? 0 : (int)avatarIcon.getTag(),
                profileName.getText().toString(),
                profileSex.getCheckedRadioButtonId(),
                profileBirth.getText().toString(),
                User.RelationStatus.findTypeById(relationRadioGroup.getCheckedRadioButtonId()),
                isV2Enabled()
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated subclass overrides setContentView to notify its listener, which runs
        // setupViews right after the layout is set.
        setContentView(LayoutIds.activity_profile);
    }

    @Override
    public void showProfile(User user) {
        showAvatar(user);

        String nickname = user.getNickname();
        // A missing nickname falls back to the user's random nickname.
        if (nickname == null) {
            nickname = user.getRandomNickname();
        }

        profileName.setText(nickname);
        // Any sex other than MALE, null included, checks the female button.
        profileSex.check((User.Sex.MALE.equals(user.getSex())) ? ViewIds.profile_sex_male : ViewIds.profile_sex_female);
        profileBirth.setText(String.valueOf(user.getBirthYear()));

        // Only checks a relation when the group was populated in setupViews and the user has a
        // status.
        if (!isV2Enabled() && (user.getRelationStatusWithEnum() != null)) {
            relationRadioGroup.checkItem(user.getRelationStatusWithEnum().getId());
        }

        hideLoading();
    }
}
