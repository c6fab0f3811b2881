/*
 * Loads a PNG from the rule's test server as a bitmap through the app's Glide request manager and
 * checks the decoded width.
 */
package com.valralin.drawable;

import static org.junit.Assert.assertEquals;
import static server.SolServerRule.await;

import android.content.Context;
import android.graphics.Bitmap;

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

        // submit() loads off the calling thread, so the test waits until the future reports done
        // before get() returns the bitmap, which must decode 16 pixels wide.
        await(target::isDone);
        assertEquals(16, target.get().getWidth());
    }
}
