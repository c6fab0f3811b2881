/*
 * Callbacks the list screen offers: the presenter reports loaded, modified and deleted entries,
 * and the adapter's listener opens a detail with its avatar view.
 */
package com.valralin.v1.ui.your.list;

import android.widget.ImageView;

import com.valralin.sol_core.core.UiView;
import com.valralin.sol_core.view.adapter.ItemChangeListener;
import com.valralin.v1.model.Your;

import java.util.List;

public interface YourListView extends UiView, ItemChangeListener<Your> {

    void onYourModified(Your your);

    void openYourDetail(final Your your, ImageView imageView);

    void onYourDeleted(Your your);

    void onYoursLoaded(final List<Your> result);

}
