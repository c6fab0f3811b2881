package com.valralin.drawable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import java.time.Duration;

import com.bumptech.glide.request.FutureTarget;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServerRule;

/** An image URL the server serves loads through the app's Glide request manager. */
@RunWith(RobolectricTestRunner.class)
public class GlideProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final SolServerRule app = new SolServerRule();

    @Test
    public void anImageTheServerServesLoadsThroughTheAppsRequestManager() throws Exception {
        FutureTarget<Bitmap> target = GlideProvider.getRequestManager(context).asBitmap()
                .load(app.server.baseUrl() + "/images/report_repository/love.png").submit();

        long end = System.currentTimeMillis() + 10_000;
        while (!target.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(16, target.get().getWidth());
    }
}
