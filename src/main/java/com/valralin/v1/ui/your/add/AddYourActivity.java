/*
 * Form for creating or editing one item. With no yourItem it starts empty; with one, it fills the
 * fields, shows the delete button and moves the save button above it. Clicks go to the presenter,
 * which validates input and calls the service. The presenter then calls back showYourDetail after
 * a save, closeView after a delete, or showMessage once an avatar is picked in the dialog that
 * restoreState opens. The caller gets result code 1 with the saved item, or code 2 with the
 * original intent.
 */
package com.valralin.v1.ui.your.add;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.model.Avatar;
import com.valralin.v1.model.Your;
import com.valralin.v1.share.animation.VisibilityAnimations;
import com.valralin.v1.image.transform.CircleTransformation;
import com.valralin.v1.ui.base.avatar.AvatarDialogFragmentInjected;
import com.valralin.v1.ui.views.radiogroup.MultilineRadioGroup;

import app.api.ImageLoader;
import app.common.DialogHelper;
import app.common.LocaleHelper;
import app.common.LogHelper;

public class AddYourActivity extends BaseActivity<AddYourPresenter> implements AddYourView,
        RadioGroup.OnCheckedChangeListener,
        View.OnFocusChangeListener {
    static {
        LogHelper.tagFor(AddYourActivity.class);
    }

    /**
     * The item being edited, or null when creating. It is read from the key_your extra before
     * setupViews runs.
     */
    protected Your yourItem;

    @BindView(R.id.add_your_avatar_icon)
    protected ImageView avatarIcon;

    @BindView(R.id.add_your_name)
    protected EditText nameInput;

    @BindView(R.id.add_your_birth)
    protected EditText birthInput;

    @BindView(R.id.add_your_relation_radiogroup)
    protected MultilineRadioGroup relationRadioGroup;

    @BindView(R.id.add_your_relation_day_layout)
    protected LinearLayout relationDayLayout;

    @BindView(R.id.add_your_relation_day_label)
    protected TextView relationDayText;

    @BindView(R.id.add_your_relation_day)
    protected EditText relationDayInput;

    @BindView(R.id.add_your_delete_btn)
    protected TextView deleteYourBtn;

    @BindView(R.id.add_your_btn)
    protected TextView addYourBtn;

    public void setupViews() {
        addToolbarFromLayout(LayoutIds.toolbar_back_center, getString(yourItem == null ? StringIds.add_your : StringIds.manage_your));
        // Two rows of relation choices. The second row depends on locale: BLINDDATE is offered
        // only when LocaleHelper does not report Japanese.
        Your.RelationType[][] relationTypes = {{Your.RelationType.FRIEND, Your.RelationType.LOVER, Your.RelationType.HUSBAND_WIFE}, {}};

        if(LocaleHelper.isJapanese(this)) {
            relationTypes[1] = new Your.RelationType[]{Your.RelationType.ACQUAINTANCE};
        } else {
            relationTypes[1] = new Your.RelationType[] {Your.RelationType.BLINDDATE, Your.RelationType.ACQUAINTANCE};
        }

        relationRadioGroup.setRelationTypes(relationTypes, -1);
        relationRadioGroup.setOnCheckedChange(this);

        // The tag starts at 0 so that clicks and saves read an Integer even before an avatar is
        // picked.
        avatarIcon.setTag(0);
        if (yourItem != null) {
            ViewCompat.setTransitionName(avatarIcon, "shareview_avatar");
            bindYourData();

        }
    }

    protected void attachPresenter(AddYourPresenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public void showMessage(int avatar) {
        // Negative indexes are ignored, which keeps the current image and tag. Any other index is
        // stored in the tag, so a later save sends the avatar that is shown.
        if(avatar < 0) return;

        avatarIcon.setTag(avatar);
        ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder();
        builder.setContext(this);
        builder.setView(avatarIcon);
        builder.setTransformation(new CircleTransformation());
        builder.setFit(true);
        builder.setUrl(Avatar.getAvatarUrl(this, avatar, null));
        builder.build();
    }

    @Override
    public void showYourDetail(Your item) {
        Intent result = new Intent();
        result.putExtra("key_your", item);
        // Result code 1, with the item under key_your, makes the list presenter send its modify
        // event.
        setResult(1, result);
        finish();
    }

    @Override
    public void showConfirmDialog(DialogInterface.OnClickListener clickOk) {
        DialogHelper.showOptionsDialog(this,
                getString(StringIds.confirm_delete_your),
                clickOk,
                0);
    }

    @OnClick({R.id.add_your_avatar_icon, R.id.add_your_avatar_btn})
    protected void onClickAvatar(View view) {
        // Both the icon and the avatar button use this handler; a view with no tag starts the
        // picker at 0.
        int firstPos = view.getTag() == null ? 0 : (Integer) view.getTag();
        presenter.selectAvatar(firstPos);
    }

    @OnClick({R.id.add_your_btn, R.id.add_your_delete_btn})
    protected void onClickModifyYourBtn(View view) {
        if(view.getId() == ViewIds.add_your_btn) {
            // The avatar index comes from the icon's tag, not from the clicked view, and the
            // relation type comes from the checked button's id. If no type matches and null comes
            // back, validation reports the relation error.
            presenter.saveYour(
                    yourItem,
                    (Integer) avatarIcon.getTag(),
                    nameInput.getText().toString(),
                    birthInput.getText().toString(),
                    Your.RelationType.findTypeById(relationRadioGroup.getCheckedRadioButtonId()),
                    relationDayInput.getText().toString()
            );
        } else if(view.getId() == ViewIds.add_your_delete_btn) {
            presenter.deleteYour(yourItem);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only LOVER and HUSBAND_WIFE show the day field, each with its own hint; every other
        // choice hides it.
        if(checkedId == Your.RelationType.LOVER.getId()) {
            showRelationDayHint(getString(StringIds.require_relationday_lover));
        } else if(checkedId == Your.RelationType.HUSBAND_WIFE.getId()) {
            showRelationDayHint(getString(StringIds.require_relationday_husband));
        } else {
            hideRelationDay();
        }
    }

    private void showRelationDayHint(String message) {
        relationDayText.setText(message);
        AnimatorSet anim = VisibilityAnimations.createShowAnimation(this, relationDayLayout);
        if(anim == null) return;
        anim.start();
    }

    private void hideRelationDay() {
        float alpha = ViewCompat.getAlpha(relationDayLayout);
        // Alpha 0 counts as already hidden, so switching between two choices that need no day does
        // not run a second hide.
        if (alpha == 0) {
            // View is already gone. No point in continuing
            return;
        }

        ObjectAnimator anim = VisibilityAnimations.createHideAnimation(this, relationDayLayout);
        if(anim == null) return;
        anim.start();
    }

    private void bindYourData() {
        showMessage(yourItem.getAvatar());
        nameInput.setText(yourItem.getNickname());
        nameInput.setOnFocusChangeListener(this);
        // The name is always filled and gets the focus listener; birth year and relation day get
        // both only when present.
        if(yourItem.getBirthYear() != null) {
            birthInput.setText(yourItem.getBirthYear());
            birthInput.setOnFocusChangeListener(this);
        }
        if(yourItem.getRelationType() != null) {
             relationRadioGroup.checkRelationType(yourItem.getRelationType().getId());
        }

        if(yourItem.getRelationday() != null) {
            relationDayInput.setText(yourItem.getRelationday());
            relationDayInput.setOnFocusChangeListener(this);
        }

        addYourBtn.setText(getString(StringIds.modify_and_save));
        deleteYourBtn.setVisibility(View.VISIBLE);

        // Copies the current params and places the save button above the delete button, with
        // 16.67dp side and bottom margins converted to pixels. For example, at density 3.0 the
        // margin is (int) 50.01 = 50 px.
        RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(addYourBtn.getLayoutParams());
        int bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.67f, getResources().getDisplayMetrics());
        layoutParams.addRule(RelativeLayout.ABOVE, deleteYourBtn.getId());
        layoutParams.leftMargin = bottomMargin;
        layoutParams.rightMargin = bottomMargin;
        layoutParams.bottomMargin = bottomMargin;
        addYourBtn.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_add_your);
    }

    /**
     * Marks the field's parent as selected while the field has focus; the parent is cast to
     * ViewGroup.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ((ViewGroup) view.getParent()).setSelected(hasFocus);
    }

    @Override
    public void restoreState(Bundle extras) {
        // Opens the avatar picker with the presenter's arguments: the return event key and the
        // current avatar index.
        AvatarDialogFragmentInjected newFragment = new AvatarDialogFragmentInjected();
        newFragment.setArguments(extras);
        newFragment.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void closeView() {
        // Result code 2 returns the launching intent, which carries the item under key_your, and
        // makes the list presenter send its delete event.
        setResult(2, getIntent());
        finish();
    }
}
