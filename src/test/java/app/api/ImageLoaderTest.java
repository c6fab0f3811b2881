/*
 * Builds an ImageLoader request for an ImageView and an image URL on the rule's server, waits
 * until the view holds a bitmap drawable, and checks that bitmap's width.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static server.SolServerRule.await;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServerRule;

/** An image URL the server serves loads through ImageLoader (Picasso over the app's cookie-sharing client). */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final SolServerRule app = new SolServerRule();

    @Test
    public void anImageTheServerServesIsShownInTheView() {
        ImageView view = new ImageView(context);

        new ImageLoader.ImageRequestBuilder().setContext(context).setView(view)
                .setUrl(app.server.baseUrl() + "/images/avatar/1.png").build();

        // The drawable is polled through SolServerRule.await rather than read right after build.
        await(() -> view.getDrawable() instanceof BitmapDrawable);
        // 16 is the width of the served image's bitmap.
        assertEquals(16, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
