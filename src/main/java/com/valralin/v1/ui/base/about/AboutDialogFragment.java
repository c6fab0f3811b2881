/*
 * Dialog that shows either the service terms or the privacy text, depending on isService. The
 * title comes from a string resource, and the body is read from an asset file. Line breaks in the
 * body are turned into HTML breaks before it is shown.
 */
package com.valralin.v1.ui.base.about;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valralin.sol_core.core.BaseDialogFragment;
import com.valralin.sol_core.core.UiView;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.share.ErrorPages;

import app.common.LogHelper;

public class AboutDialogFragment extends BaseDialogFragment<AboutDialogPresenter> implements UiView {

    static {
        LogHelper.tagFor(AboutDialogFragment.class);
    }

    @BindView(R.id.about_title)
    protected TextView aboutTitle;

    @BindView(R.id.about_text)
    protected TextView aboutText;

    /**
     * Chooses between the service and privacy variants; it is set from the fragment's arguments
     * before the texts are filled.
     */
    protected boolean isService;

    @Override
    protected int getLayoutId() {
        return LayoutIds.dialog_about;
    }

    /**
     * Both the title and the asset file are chosen by the same flag, so they always match.
     */
    protected void updateTexts() {
        aboutTitle.setText(getString(isService
                ? StringIds.about_service_dialog_title : StringIds.about_privacy_dialog_title));

        String content = ErrorPages.readAssetText(getContext(), isService
                ? "about_service.txt" : "about_private.txt");

        // HTML collapses plain newlines, so each one is replaced with a line-break tag to keep the
        // file's line layout.
        aboutText.setText(Html.fromHtml(content.replace("\n", "<br />")));
    }

    protected void attachPresenter(AboutDialogPresenter presenter) {
        super.setPresenter(presenter);
    }

    @OnClick(R.id.about_confirm)
    protected void onClickConfirm() {
        getDialog().dismiss();
    }

}
