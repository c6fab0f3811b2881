// Stand-in for the shipped name of the Kakao link SDK's KakaoLinkService (no registry serves the SDK). Sharing
// is not rebuilt: h sends the feed template's text, image and link to KakaoTalk as a plain share intent;
// k "uploads" a local image by answering with its file URI.
package d.f.b.c;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kakao.network.storage.b;

import java.io.File;

import d.f.d.j.a;

public final class c_2 {
    private static final c_2 instance = new c_2();

    private c_2() {
    }

    public static c_2 c() {
        return instance;
    }

    public void h(Context context, d.f.c.a.c_2 template, a<d.f.b.c.b> callback) {
        try {
            StringBuilder text = new StringBuilder();
            if (template.content.title != null) {
                text.append(template.content.title);
            }
            if (template.content.link != null && template.content.link.webUrl != null) {
                text.append('\n').append(template.content.link.webUrl);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage("com.kakao.talk");
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
            if (template.content.imageUrl != null && !template.content.imageUrl.isEmpty()) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(template.content.imageUrl));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            callback.e(new d.f.b.c.b());
        } catch (RuntimeException e) {
            callback.c(new d.f.d.c_2(e));
        }
    }

    public void k(Context context, boolean secureResource, File image, a<b> callback) {
        if (image == null || !image.isFile()) {
            callback.c(new d.f.d.c_2(new java.io.FileNotFoundException(String.valueOf(image))));
            return;
        }
        callback.e(new b(new com.kakao.network.storage.a(Uri.fromFile(image).toString())));
    }
}
