package com.valralin.v1.ui.base.loading;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valralin.drawable.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loading screen sets up its tip once its views exist, showing the default loading text. */
@RunWith(RobolectricTestRunner.class)
public class LoadingFragmentTest {

    @Test
    public void defaultTipShowsOnceTheViewIsCreated() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadingFragmentGenerated fragment = new LoadingFragmentGenerated();

        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView shown = (TextView) fragment.loadingTip.getCurrentView();
        assertEquals(activity.getString(StringIds.loading_default), shown.getText().toString());
    }
}
