package com.valralin.drawable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import java.time.Duration;

import com.bumptech.glide.request.FutureTarget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServer;

/** An image URL the server serves loads through the app's Glide request manager. */
@RunWith(RobolectricTestRunner.class)
public class GlideProviderTest {
    private Context context;
    private SolServer server;

    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new SolServer();
        server.start("127.0.0.1", 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void anImageTheServerServesLoadsThroughTheAppsRequestManager() throws Exception {
        FutureTarget<Bitmap> target = GlideProvider.getRequestManager(context).asBitmap()
                .load(server.baseUrl() + "/images/report_repository/love.png").submit();

        long end = System.currentTimeMillis() + 10_000;
        while (!target.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(16, target.get().getWidth());
    }
}
