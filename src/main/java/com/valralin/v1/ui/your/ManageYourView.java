/*
 * Calls the list presenter makes on its screen: open the add screen, or show the list with the
 * given arguments.
 */
package com.valralin.v1.ui.your;

import android.content.Intent;
import android.os.Bundle;

import com.valralin.sol_core.core.UiView;

public interface ManageYourView extends UiView {
    void startAddYour(Intent intent);

    void showYourListScreen(Bundle extras);
}
