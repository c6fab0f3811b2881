// Stand-in for the shipped name of the Kakao link SDK's KakaoLinkResponse (no registry serves the SDK): the
// intent that went to KakaoTalk.
package d.f.b.c;

import android.content.Intent;

public final class b {
    private final Intent intent;

    b(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
