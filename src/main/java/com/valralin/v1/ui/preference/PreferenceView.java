/*
 * Contract the preferences screen implements for PreferencePresenter: show a section's rows, open
 * a titled web page, redraw one row, and leave the screen.
 */
package com.valralin.v1.ui.preference;

import android.widget.AdapterView;
import android.widget.ListView;

import com.valralin.sol_core.core.UiView;
import com.valralin.v1.model.Preference;

import java.util.List;

public interface PreferenceView extends UiView {

    void showSectionItems(ListView listView, List<Preference> items);

    void openWebPage(String url, String title);

    void updatePreferenceItem(AdapterView<?> adapterView, Preference item);

    void goBack();

}
