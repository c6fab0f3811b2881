/*
 * Community screen contract: a UI view that can host a web bridge and open a detail screen from an
 * Intent.
 */
package com.valralin.v1.ui.main.community;

import android.content.Intent;

import com.valralin.sol_core.core.UiView;
import com.valralin.v1.ui.views.web.BridgeHost;

public interface CommunityView extends UiView, BridgeHost {

    void openCommunityDetail(Intent intent);
}
