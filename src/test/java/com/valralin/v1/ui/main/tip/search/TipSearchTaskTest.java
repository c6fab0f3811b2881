package com.valralin.v1.ui.main.tip.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.v1.ui.preference.version.VersionActivity_;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.Strings;
import event.SharedEventBus;
import server.SolServerRule;

/**
 * A screen on BaseActivity sits in activity_base under its toolbar; an event on the shared bus
 * makes a presenter run its task through TaskBuilder against the server, and the server's refusal
 * comes back as the error dialog on that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TipSearchTaskTest {

    @Rule
    public final SolServerRule app = new SolServerRule();

    @Test
    public void resumeEventLoadsSearchAndTheRefusalShowsTheErrorDialog() throws Exception {
        BaseActivity<?> activity = Robolectric.buildActivity(VersionActivity_.class).setup().get();

        ViewGroup appBar = activity.findViewById(sol.lib.core.R.id.base_appbar);
        assertEquals(View.VISIBLE, appBar.getVisibility());
        assertTrue(appBar.getChildAt(0) instanceof Toolbar);
        ViewGroup content = activity.findViewById(sol.lib.core.R.id.base_content_wrapper);
        assertEquals(1, content.getChildCount());

        TipSearchPresenter presenter = TipSearchPresenterFactory.create(activity, null);
        presenter.onCreate(null);
        presenter.attachView(new HostView(activity));
        presenter.refreshOnResume();

        // Without a signed-in user the request goes to /api/null/, which the server refuses.
        SharedEventBus.getInstance(activity).postEvent("appevent_resume_0", null);

        Dialog dialog = awaitDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(Strings.err_known), message.getText().toString());

        // The task's default finish action closes the screen once the dialog is confirmed.
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());

        presenter.onDestroy();
        assertTrue(!SharedEventBus.getInstance(activity).isSubscribed("appevent_resume_0"));
    }

    private static Dialog awaitDialog() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(25);
        }
        assertNotNull("no dialog shown", null);
        return null;
    }

    /** The search screen's part the presenter reaches: UI calls go to the hosting screen. */
    private static final class HostView implements TipSearchView {
        private final BaseActivity<?> host;

        HostView(BaseActivity<?> host) {
            this.host = host;
        }

        @Override public void showHistory(List<String> result) { }
        @Override public void showHotList(List<String> result) { }
        @Override public void onHistoryItemRemoved(String item) { }
        @Override public void onItemInserted(Object item, int index) { }
        @Override public void showDialog(String s, DialogInterface.OnClickListener listener) { host.showDialog(s, listener); }
        @Override public void showToast2(String s, int duration) { host.showToast2(s, duration); }
        @Override public void hideLoading() { host.hideLoading(); }
        @Override public void showLoading() { host.showLoading(); }
    }
}
