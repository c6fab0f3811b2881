package com.valralin.v1.ui.main.repository.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valralin.drawable.R;
import com.valralin.v1.session.SharedUserSession;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.ui.main.tip.detail.TipDetailActivity_;

import app.api.AppApiClient;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.SolServer;

/**
 * The saved tips list from the server newest first, the selected ones are deleted after the
 * confirm, and a tip opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TipRepositoryActivityTest {

    private SolServer server;
    private String userId;

    @Before
    public void signIn() throws IOException {
        System.setProperty("http.agent", "Sol (Robolectric)");
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
        server = new SolServer();
        server.start("127.0.0.1", 0);
        System.setProperty("sol.baseUrl", server.baseUrl());

        Map<String, String> form = new LinkedHashMap<>();
        form.put("nickname", "Mina");
        form.put("loginType", "EMAIL");
        form.put("email", "mina@example.com");
        form.put("password", "secret");
        JsonObject user = server.signUp(form);
        userId = user.get("id").getAsString();
        // Saved in the order 1, 2, 3: the list shows the newest first.
        for (int i = 1; i <= 3; i++) {
            server.data(userId).savedTips.add(String.valueOf(i));
            server.data(userId).savedTipTimes.put(String.valueOf(i), 1_600_000_000_000L + i * 1000L);
        }

        Application app = RuntimeEnvironment.getApplication();
        JsonObject answer = new JsonObject();
        JsonObject result = new JsonObject();
        result.addProperty("user", user.toString());
        answer.add("result", result);
        SharedUserSession.getInstance(app).saveUser(answer.toString());
        AppApiClient.getInstance(app).login(SharedUserSession.getInstance(app));
    }

    @After
    public void stopServer() {
        System.clearProperty("sol.baseUrl");
        server.stop();
    }

    @Test
    public void listsNewestFirstDeletesSelectedAfterConfirmAndOpensOne() throws Exception {
        ActivityController<TipRepositoryActivity_> controller = Robolectric.buildActivity(
                TipRepositoryActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), TipRepositoryActivity_.class));
        controller.get().setTheme(com.valralin.soljr.R.style.SOLTheme_NoActionBar);
        TipRepositoryActivity_ activity = controller.setup().get();
        RecyclerView list = activity.findViewById(R.id.repository_recyclerview);
        TipRepositoryAdapter adapter = (TipRepositoryAdapter) list.getAdapter();
        await(() -> adapter.getItemCount() == 3);
        assertEquals("3", adapter.getItem(0).getTip().getId());

        activity.findViewById(R.id.toolbar_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        holderView(list, 0).performClick();
        holderView(list, 1).performClick();
        activity.findViewById(R.id.repository_recyclerview_snackbar).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> server.data(userId).savedTips.size() == 1);
        assertEquals("1", server.data(userId).savedTips.get(0));
        await(() -> adapter.getItemCount() == 1);
        assertTrue(!adapter.isSelectionMode());

        holderView(list, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TipDetailActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals(ApiPaths.getTipPath(activity, "1"), opened.getStringExtra("openWebView"));
    }

    private static View holderView(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }
}
