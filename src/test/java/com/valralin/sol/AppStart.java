/*
 * Starts a local SolServer and publishes its address and an HTTP agent as system properties. It
 * then asks the package manager for the app's launcher activities and launches each in turn. Each
 * launch runs the main looper through three seconds of app time, sleeping in real time between
 * steps, prints the visible texts, saves a PNG of the decor view and reports what the activity
 * started. When the started screen holds a WebView with a SOL_BRIDGE interface and was started for
 * a result, setLanguage is called reflectively, the result goes back to the launcher activity, and
 * its next step is printed.
 */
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

import com.valralin.sol.util.LanguageUtils;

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
 * launches each of the manifest's launcher entries as Android would, prints its texts and the screen it starts, and
 * saves a screenshot of it (app/target/start.png, then start-2.png); then shows that screen and, where it is the
 * language page, chooses a language through the bridge as the page does, after which the splash goes on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Frames run only as the clock moves, so endless loading animations can't keep idle() busy.
        ShadowChoreographer.setPaused(true);
        SolServer server = new SolServer();
        // Port 0, used when sol.port is unset, lets the system choose a free port; baseUrl() then
        // carries whichever port was bound.
        server.start("127.0.0.1", Integer.getInteger("sol.port", 0));
        // Points the app at this server, so it has to be in place before any activity is built
        // below.
        System.setProperty("sol.baseUrl", server.baseUrl());
        System.setProperty("http.agent", "Sol (Robolectric)");
        System.out.println("server stand-in at " + server.baseUrl());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        int shots = 0;
        // Only activities answering MAIN with LAUNCHER inside this package are returned, so two
        // such manifest entries run the loop body twice.
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            System.out.println("launcher entry: " + info.activityInfo.name);
            Activity activity = launch(Class.forName(info.activityInfo.name),
                    new Intent(launcher).setClassName(RuntimeEnvironment.getApplication(), info.activityInfo.name));
            // shots++ == 0 holds only on the first entry, giving start.png; on the second the
            // post-increment has made shots 2, giving start-2.png, and a third entry gives
            // start-3.png.
            screenshot(activity, new File(shots++ == 0 ? "target/start.png" : "target/start-" + shots + ".png"));
            IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            // next is null when the launcher activity started nothing within its three seconds,
            // and the entry ends there.
            System.out.println("starts: " + (next == null ? "nothing" : next.intent.getComponent()));
            if (next == null) continue;
            Activity page = launch(Class.forName(next.intent.getComponent().getClassName()), next.intent);
            WebView webView = find(page.getWindow().getDecorView());
            System.out.println("  page: " + (webView == null ? "none" : shadowOf(webView).getLastLoadedUrl()));
            Object bridge = webView == null ? null : shadowOf(webView).getJavascriptInterface("SOL_BRIDGE");
            // A request code of zero or more means the page was started for a result, so there is
            // a result to feed back; otherwise the language step is skipped.
            if (bridge != null && next.requestCode >= 0) {
                // What the language page's button calls (WebView runs no script under Robolectric).
                System.out.println("page calls SOL_BRIDGE.setLanguage(\"ko\")");
                // The bridge is held only as Object here, hence reflection; the call comes before
                // the result below is delivered, in the order the page acts and then closes.
                bridge.getClass().getMethod("setLanguage", String.class).invoke(bridge, "ko");
                // Clears the start already inspected, so getNextStartedActivity below reports only
                // what the result leads to.
                shadowOf(activity).clearNextStartedActivities();
                shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
                // Three seconds of app time let the splash carry on after the result before its
                // state is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                WebView own = find(activity.getWindow().getDecorView());
                Intent after = shadowOf(activity).getNextStartedActivity();
                System.out.println("activity: " + activity.getClass().getName() + ", language "
                        + LanguageUtils.getSavedLanguage(activity) + ", page: "
                        + (own == null ? "none" : shadowOf(own).getLastLoadedUrl())
                        + ", starts: " + (after == null ? "nothing" : after.getComponent()));
            }
        }
        server.stop();
    }

    private static Activity launch(Class<?> type, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // the clock is advanced.
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        // Three seconds of the app's time, with the server's answers arriving meanwhile.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real-time sleep lets network threads deliver answers between the 100 ms steps;
            // 30 steps make the three seconds.
            Thread.sleep(20);
        }
        System.out.println("activity: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        return activity;
    }

    /**
     * Depth-first in child order, returning the first WebView found, or null when the tree has
     * none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so nothing beneath it is printed.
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
        // Before layout the decor view can measure 0 by 0, and createBitmap rejects a zero size,
        // so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
