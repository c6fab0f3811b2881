package server;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valralin.v1.api.AccountService;
import com.valralin.v1.session.SharedUserSession;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.api.AppApiClient;

/**
 * Each test as a fresh start of the app: the server stand-in on a free local port that the app
 * reaches through sol.baseUrl, and the app's singletons dropped, as a new process has none.
 */
public class SolServerRule extends ExternalResource {

    private static final String[] SINGLETONS = {"app.auth.cache.TokenCache", "app.api.AppFileUploader",
            "app.api.AppApiClient", "app.api.AppHttpClients", "event.SharedEventBus",
            "com.valralin.v1.session.SharedLockManager", "com.valralin.v1.session.SharedUserSession"};

    public SolServer server;

    @Override
    protected void before() throws IOException {
        // Frames run only as the test's clock moves, so endless loading animations can't keep idle() busy.
        ShadowChoreographer.setPaused(true);
        // Android sets both; the JVM under test leaves them unset.
        System.setProperty("http.agent", "Sol (Robolectric)");
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
        for (String name : SINGLETONS) {
            setStatic(name, "instance", null);
        }
        setStatic("app.api.ImageLoader", "sharedPicasso", null);
        // A test that ends right after a bound click leaves ButterKnife's debounce shut; a new process has it open.
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        server = new SolServer();
        server.start("127.0.0.1", 0);
        System.setProperty("sol.baseUrl", server.baseUrl());
    }

    private static void setStatic(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className, e);
        }
    }

    /** Lets the app run, its clock and the server's threads moving, until the condition holds (some 20 s of app time at most). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Assert.assertTrue("condition not met", condition.getAsBoolean());
    }

    /** Starts the manifest's launcher entry of the package as the host does when its icon is tapped. */
    public static Activity launch(String pkg) {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            String name = entry.activityInfo.name;
            if (name.startsWith(pkg + ".")) {
                try {
                    return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher.setClassName(app, name)).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(name, e);
                }
            }
        }
        throw new AssertionError("no launcher entry in " + pkg);
    }

    /** The row at the position of a list laid out on a 1080x1920 screen, scrolled to where it shows. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        Assert.assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    @Override
    protected void after() {
        System.clearProperty("sol.baseUrl");
        server.stop();
    }

    /** Signs a user up through the v1 client, which keeps the session cookie, and in, as a login leaves them; gives the user. */
    public JsonObject signIn(String nickname) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("nickname", nickname);
        form.put("loginType", "EMAIL");
        form.put("email", nickname.toLowerCase() + "@example.com");
        form.put("password", "secret");
        Context app = RuntimeEnvironment.getApplication();
        String created = AppApiClient.getInstance(app).create(AccountService.class).updateMe(form).blockingFirst();
        SharedUserSession.getInstance(app).saveUser(created);
        AppApiClient.getInstance(app).login(SharedUserSession.getInstance(app));
        return JsonParser.parseString(created).getAsJsonObject().getAsJsonObject("result").getAsJsonObject("user");
    }
}
