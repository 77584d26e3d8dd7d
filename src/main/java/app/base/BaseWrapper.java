package app.base;

import com.gun0912.tedpermission.PermissionBuilder;

/**
 * The permission request builder behind app.view.DefaultWrappers, a renamed copy of
 * TedPermission's builder: TedPermission's own PermissionBuilder (served) with check(), which
 * asks for the permissions set, and clear(), which drops the listener, permissions and texts set.
 */
public abstract class BaseWrapper extends PermissionBuilder<BaseWrapper> {

    public void check() {
        checkPermissions();
    }

    public void clear() {
        setPermissionListener(null);
        setPermissions();
        setRationaleTitle((CharSequence) null);
        setRationaleMessage((CharSequence) null);
        setDeniedTitle((CharSequence) null);
        setDeniedMessage((CharSequence) null);
        setDeniedCloseButtonText((CharSequence) null);
        setGotoSettingButtonText((CharSequence) null);
        setRationaleConfirmText((CharSequence) null);
    }
}
