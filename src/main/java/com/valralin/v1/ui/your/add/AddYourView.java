/*
 * Screen operations for adding a Your: a confirm dialog with a yes listener, a message by resource
 * id, closing, state restoring and detail display.
 */
package com.valralin.v1.ui.your.add;

import android.content.DialogInterface;
import android.os.Bundle;

import com.valralin.sol_core.core.UiView;
import com.valralin.v1.model.Your;

public interface AddYourView extends UiView {

    void showConfirmDialog(DialogInterface.OnClickListener yesListener);

    void showMessage(int resId);

    void closeView();

    void restoreState(Bundle state);

    void showYourDetail(Your your);

}
