/*
 * Displays a loading message in a fading text switcher, with an optional smaller grey second line
 * under it. The presenter pushes tips through showTip, and initViews sets up the switcher and
 * shows the default loading string before any tip arrives. The loadingTip field is filled by the
 * view binding class, so it has to be bound before initViews or showTip touches it.
 */
package com.valralin.v1.ui.base.loading;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import butterknife.BindView;

import com.valralin.sol_core.core.BaseFragment;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.StyleResources;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.views.BaseTextSwitcher;

import app.common.LogHelper;

public class LoadingFragment
extends BaseFragment<LoadingPresenter>
implements LoadingView {

  static {
    LogHelper.tagFor(LoadingFragment.class);
  }

  @BindView(R.id.loading_tip)
  protected BaseTextSwitcher loadingTip;

  @Override
  public void showTip(String tip, String subTip) {
    // A null or empty main tip leaves the current text as it is, so a status event without a tip
    // keeps the previous message on screen.
    if (tip == null || tip.length() == 0) {
      return;
    }

    // The sub-tip goes after two newlines; for example, tip "Loading" (7 chars) and subTip "Step
    // 2" give a 15-char string.
    String wholeTip = tip + ((subTip == null) ? "" : ("\n\n" + subTip));
    Spannable textToDisplay = new SpannableString(wholeTip);
    // Both spans run from tip.length() to the end, so they also cover the two separator newlines;
    // in the example above that is the range 7 to 15.
    if (subTip != null) {
      textToDisplay.setSpan(
          new ForegroundColorSpan(Color.parseColor("#ff9d9d9d")),
          tip.length(),
          wholeTip.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      );
      textToDisplay.setSpan(
          new RelativeSizeSpan(0.8f),
          tip.length(),
          wholeTip.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      );
    }

    loadingTip.setText(textToDisplay);
  }

  @Override
  protected int getLayoutId() {
    return LayoutIds.fragment_loading;
  }

  protected void initViews() {
    loadingTip.setFadeInDelay(250);
    loadingTip.setCenteredFactory(
        StyleResources.font_17_2e2e33,
        17
    );

    // A null sub-tip shows only the default string, with no grey or size span.
    showTip(getString(StringIds.loading_default), null);
  }

  protected void attachPresenter(LoadingPresenter presenter) {
    super.setPresenter(presenter);
  }
}
