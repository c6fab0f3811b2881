package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import java.time.Duration;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServer;

/** An image URL the server serves loads through ImageLoader (Picasso over the app's cookie-sharing client). */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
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
    public void anImageTheServerServesIsShownInTheView() throws Exception {
        ImageView view = new ImageView(context);

        new ImageLoader.ImageRequestBuilder().setContext(context).setView(view)
                .setUrl(server.baseUrl() + "/images/avatar/1.png").build();

        long end = System.currentTimeMillis() + 10_000;
        while (!(view.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        assertEquals(16, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
