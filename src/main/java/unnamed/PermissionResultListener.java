package unnamed;

/**
 * Receives the kind of permission the user just answered. ActionDispatcher2 implements it.
 */
public interface PermissionResultListener {
    void onPermissionResult(String permissionType);
}
