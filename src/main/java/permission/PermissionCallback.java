package permission;

/**
 * Answer to a runtime permission request.
 */
public interface PermissionCallback {

    /**
     * Every requested permission is granted.
     */
    void onRequestResult(int requestCode);

    /**
     * At least one permission was denied; permissions are the ones that were asked for.
     */
    void onPermissionsResult(int requestCode, String[] permissions);
}
