/*
 * A toolbar for the tip detail screen with a back icon. It shows either a comment-count title or a
 * row of like, comment and share counts. setCommentCount inflates the title layout and fills it.
 * updateDetail builds the count row the first time it sees a non-zero tipId, marks the row with a
 * tag so later calls reuse it, then updates only the counts whose string argument is non-null.
 * onShareAdded reuses updateDetail with tipId 0, which only changes anything after the row exists.
 */
package com.valralin.v1.ui.views.toolbars;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valralin.drawable.DrawableIds;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.share.StringFormatter;
import com.valralin.v1.share.animation.TranslateAnimations;
import com.valralin.v1.ui.views.shinebutton.ShineButton;

import app.common.LogHelper;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.StyleResources;
import event.AppEventBus;

import java.text.DecimalFormat;

public class TipDetailToolBar extends Toolbar {
    protected AppEventBus eventLogger;

    /**
     * These stay null until updateDetail has built the count row.
     */
    private TextView chatCount;
    private TextView shareCount;
    private ShineButton likeButton;
    private TextView likeCount;

    /**
     * Holds the last value parsed from shareCountStr. onShareAdded builds the next value from
     * it.
     */
    private int lastShareCount = 0;

    static {
        LogHelper.tagFor(TipDetailToolBar.class);
    }

    public TipDetailToolBar(Context context) {
        super(context);
        setupToolbar();
    }

    private void setupToolbar() {
        setNavigationIcon(DrawableIds.icon_toolbar_back);
        setPopupTheme(StyleResources.SOLTheme_PopupOverlay);
    }

    public void setCommentCount(int count) {
        // Inflates and attaches the title layout on each call, then fills the toolbar_title view
        // that findViewById finds.
        LayoutInflater.from(getContext()).inflate(LayoutIds.toolbar_tip_comment, this, true);

        TextView titleView = findViewById(ViewIds.toolbar_title);
        // The count gets digit grouping before it goes into the string resource; for example,
        // 1234567 becomes 1,234,567.
        titleView.setText(getResources().getString(StringIds.tip_detail_comment_unit, new DecimalFormat("#,###,###").format(count)));
    }

    public void updateDetail(String likeCountStr, String likedStr, String chatCountStr, String shareCountStr, int tipId) {
        // With no row yet and tipId 0 there is nothing to build or update; this is where
        // onShareAdded ends if it is called before the first real update.
        if (findViewWithTag("tag_detail_toolbar") == null && tipId == 0) {
            return;
        }

        if (findViewWithTag("tag_detail_toolbar") == null && tipId != 0) {
            // Inflated without attaching, so the listeners, fields and tag are all in place before
            // addView shows it.
            ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(LayoutIds.toolbar_tip_detail, this, false);

            View likeWrapper = view.findViewById(ViewIds.toolbar_like_wrapper);
            // The heart itself is made non-clickable at the next step, so taps on the wrapper
            // drive it through performClick. The event name carries the tip id; for example, tipId
            // 42 gives appevent_toolbar42 with HEART.
            likeWrapper.setOnClickListener(v -> {
                likeButton.performClick();
                eventLogger.postEvent("appevent_toolbar" + tipId, "HEART");
            });
            likeButton = view.findViewById(ViewIds.toolbar_like_icon);
            likeButton.setClickable(false);
            likeCount = view.findViewById(ViewIds.toolbar_like);

            View chatWrapper = view.findViewById(ViewIds.toolbar_chat_wrapper);
            chatWrapper.setOnClickListener(v -> eventLogger.postEvent("appevent_toolbar" + tipId, "COMMENT"));
            chatCount = view.findViewById(ViewIds.toolbar_chat);

            View shareWrapper = view.findViewById(ViewIds.toolbar_share_wrapper);
            shareWrapper.setOnClickListener(v -> eventLogger.postEvent("appevent_toolbar" + tipId, "SHARE"));
            shareCount = view.findViewById(ViewIds.toolbar_share);

            // This tag is what the null checks above look for, so the row is built once per
            // toolbar.
            view.setTag("tag_detail_toolbar");

            addView(view);

            // The three wrappers fade in staggered at 0, 100 and 200 ms.
            TranslateAnimations.createFadeInAnimation(likeWrapper, 0).start();
            TranslateAnimations.createFadeInAnimation(chatWrapper, 100).start();
            TranslateAnimations.createFadeInAnimation(shareWrapper, 200).start();
        }

        if (likeCountStr != null) {
            likeCount.setText(StringFormatter.formatCount(likeCountStr));
        }

        if (likedStr != null) {
            // Boolean.parseBoolean yields true only for "true", ignoring case; any other text
            // unchecks the heart.
            likeButton.setChecked(Boolean.parseBoolean(likedStr));
        }

        if (chatCountStr != null) {
            chatCount.setText(StringFormatter.formatCount(chatCountStr));
        }

        if (shareCountStr != null) {
            // Integer.valueOf throws NumberFormatException on a non-numeric string before the text
            // is set. The parsed value is kept as the base for onShareAdded.
            lastShareCount = Integer.valueOf(shareCountStr);
            shareCount.setText(StringFormatter.formatCount(shareCountStr));
        }
    }

    public void onShareAdded(boolean state) {
        // A false state is ignored. For example, with lastShareCount 5 this passes "6", and
        // updateDetail then stores 6, so repeated shares keep counting up.
        if (state) updateDetail(null, null, null, String.valueOf(lastShareCount + 1), 0);
    }
}
