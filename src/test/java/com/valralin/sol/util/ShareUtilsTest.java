/*
 * Saves a 4 by 4 bitmap through ShareUtils.saveBitmapForSharing, and its callback records the
 * thread it ran on and the path it was given. The test waits for the path, then checks that the
 * callback ran on the main looper's thread. It also checks that the file sits in sol_share_cache
 * under the cache directory, with the requested name and a nonzero length.
 */
package com.valralin.sol.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.SolServerRule.await;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServerRule;

/** Sharing an image from a page first saves it to the share cache, off the main thread, and answers on it. */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {
    @Rule public final SolServerRule app = new SolServerRule();

    @Test
    public void savedBitmapArrivesOnTheMainThreadAsAFileInTheShareCache() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Atomic references carry the callback's values back to the test, whichever thread the
        // callback runs on.
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();

        ShareUtils.saveBitmapForSharing(context, bitmap, "share.jpg").K(saved -> {
            thread.set(Thread.currentThread());
            path.set(saved);
        });
        // A null path means the callback has not run yet.
        await(() -> path.get() != null);

        assertEquals(Looper.getMainLooper().getThread(), thread.get());
        File file = new File(path.get());
        assertEquals(new File(context.getCacheDir(), "sol_share_cache"), file.getParentFile());
        assertEquals("share.jpg", file.getName());
        assertTrue(file.length() > 0);
    }
}
