/*
 * Checks runtime permissions: one method filters the not yet granted ones from a list, the other
 * scans a request's grant results for any refusal.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * The permissions among the given ones that are not granted yet; empty when all are.
     */
    public static String[] getDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Order follows the input; no permissions in gives an empty array.
        return denied.toArray(new String[0]);
    }

    public static boolean containsDenied(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        // An empty grantResults array reaches here and gives false.
        return false;
    }
}
