/*
 * Calls the share presenter makes on its screen: showing the subject with its targets, and
 * starting a share for one target. Tapped rows come back through the inherited ItemChangeListener.
 */
package com.valralin.v1.ui.base.share;

import com.valralin.sol_core.core.UiView;
import com.valralin.sol_core.view.adapter.ItemChangeListener;
import com.valralin.v1.r.share.ShareTarget;

import java.util.List;

public interface ShareView extends UiView, ItemChangeListener<ShareTarget> {

  void shareWithType(ShareTarget shareTarget);

  void showShareOptions(String shareTitle, List<ShareTarget> shareTargets);
}
