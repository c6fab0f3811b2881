// Stand-in for the LINE login SDK's cipher provider (no registry serves the SDK): AES-GCM with a key made
// from the app's package name and the caller's key number, a random IV before each text, Base64 text.
package app.sdk.login.core.crypto;

import android.content.Context;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherProvider {
    private static final int IV_LENGTH = 12;
    private static final Cipher cipher = new AesCipher();

    private CipherProvider() {
    }

    public static Cipher getCipher() {
        return cipher;
    }

    private static final class AesCipher implements Cipher {
        private final SecureRandom random = new SecureRandom();

        private static SecretKeySpec key(Context context, int key) throws GeneralSecurityException {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(context.getPackageName().getBytes(StandardCharsets.UTF_8));
            digest.update(ByteBuffer.allocate(4).putInt(key).array());
            return new SecretKeySpec(digest.digest(), "AES");
        }

        @Override
        public String encrypt(Context context, int key, String plain) {
            if (plain == null) {
                return null;
            }
            try {
                byte[] iv = new byte[IV_LENGTH];
                random.nextBytes(iv);
                javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
                aes.init(javax.crypto.Cipher.ENCRYPT_MODE, key(context, key), new GCMParameterSpec(128, iv));
                byte[] sealed = aes.doFinal(plain.getBytes(StandardCharsets.UTF_8));
                byte[] out = new byte[iv.length + sealed.length];
                System.arraycopy(iv, 0, out, 0, iv.length);
                System.arraycopy(sealed, 0, out, iv.length, sealed.length);
                return Base64.encodeToString(out, Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String decrypt(Context context, int key, String encrypted) {
            if (encrypted == null) {
                return null;
            }
            try {
                byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
                if (in.length <= IV_LENGTH) {
                    return null;
                }
                javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
                aes.init(javax.crypto.Cipher.DECRYPT_MODE, key(context, key), new GCMParameterSpec(128, in, 0, IV_LENGTH));
                byte[] plain = aes.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
                return new String(plain, StandardCharsets.UTF_8);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                return null;
            }
        }
    }
}
