package com.valralin.sol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;
import com.valralin.sol.util.LanguageUtils;
import com.valralin.soljr.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;

import server.SolServer;

/**
 * The README's start command (mvn -Pstart verify), not a test: starts the server stand-in, points the app at it,
 * launches the manifest's launcher as Android would, prints its texts and the screen it starts, and saves a
 * screenshot of it to app/target/start.png; then shows that screen and, as the language page does, chooses a
 * language through the bridge, after which the splash loads its next page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Frames run only as the clock moves, so endless loading animations can't keep idle() busy.
        ShadowChoreographer.setPaused(true);
        SolServer server = new SolServer();
        server.start("127.0.0.1", Integer.getInteger("sol.port", 0));
        System.setProperty("sol.baseUrl", server.baseUrl());
        System.setProperty("http.agent", "Sol (Robolectric)");
        System.out.println("server stand-in at " + server.baseUrl());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = launch(Class.forName(info.activityInfo.name), launcher);
        screenshot(activity, new File("target/start.png"));
        IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        System.out.println("starts: " + (next == null ? "nothing" : next.intent.getComponent()));
        if (next != null) {
            Activity page = launch(Class.forName(next.intent.getComponent().getClassName()), next.intent);
            WebView webView = page.findViewById(R.id.base_webview);
            System.out.println("  page: " + (webView == null ? "none" : shadowOf(webView).getLastLoadedUrl()));
            if (webView != null && shadowOf(webView).getJavascriptInterface("SOL_BRIDGE") instanceof JavascriptBridge) {
                // What the language page's button calls (WebView runs no script under Robolectric).
                System.out.println("page calls SOL_BRIDGE.setLanguage(\"ko\")");
                ((JavascriptBridge) shadowOf(webView).getJavascriptInterface("SOL_BRIDGE")).setLanguage("ko");
                shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                WebView login = activity.findViewById(R.id.base_webview);
                System.out.println("activity: " + activity.getClass().getName() + ", language "
                        + LanguageUtils.getSavedLanguage(activity) + ", page: "
                        + (login == null ? "none" : shadowOf(login).getLastLoadedUrl()));
            }
        }
        server.stop();
    }

    private static Activity launch(Class<?> type, Intent intent) {
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("activity: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        return activity;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
