// Stand-in for the shipped name of Facebook's ShareDialog, handing on to the real one: v shows content in a
// mode (d_2), o tells whether content of a class can be shown.
package com.facebook.share.c;

import android.app.Activity;

import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.ShareDialog;

public final class a {
    /** The shipped name of ShareDialog.Mode. */
    public enum d_2 {
        AUTOMATIC(ShareDialog.Mode.AUTOMATIC);

        final ShareDialog.Mode mode;

        d_2(ShareDialog.Mode mode) {
            this.mode = mode;
        }
    }

    private final ShareDialog dialog;

    public a(Activity activity) {
        dialog = new ShareDialog(activity);
    }

    public void v(ShareContent content, d_2 mode) {
        dialog.show(content, mode.mode);
    }

    public static boolean o(Class<? extends ShareContent> contentType) {
        return ShareDialog.canShow(contentType);
    }
}
