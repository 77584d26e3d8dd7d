package app.base;

import com.gun0912.tedpermission.PermissionBuilder;

/**
 * The permission request builder behind app.view.DefaultWrappers, a renamed copy of
 * TedPermission's builder: TedPermission's own PermissionBuilder (served) with check(), which
 * asks for the permissions set (TedPermission's Builder.check(); WrapperView.reset() is its copy,
 * through clear()).
 */
public abstract class BaseWrapper extends PermissionBuilder<BaseWrapper> {

    /** Asks for the permissions set; the listener hears the answer. */
    public void check() {
        checkPermissions();
    }

    /** The name WrapperView.reset() gives the same request. */
    protected void clear() {
        checkPermissions();
    }
}
