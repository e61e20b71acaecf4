// Stand-in for TedPermission's permission builder (the library's core is not served).
package com.gun0912.tedpermission;

public class PermissionBuilder {
    protected PermissionListener listener;
    protected String[] permissions = new String[0];

    public PermissionBuilder setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionBuilder setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }
}
