// Stand-in for the LINE login SDK's cipher for stored tokens (no registry serves the SDK).
package app.sdk.login.core.crypto;

import android.content.Context;

public interface Cipher {
    /** Encrypts plain text for storage; null stays null. */
    String encrypt(Context context, int key, String plain);

    /** Decrypts what encrypt wrote; null, or text that does not decrypt, gives null. */
    String decrypt(Context context, int key, String encrypted);
}
