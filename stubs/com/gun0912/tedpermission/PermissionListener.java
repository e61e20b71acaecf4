// Stand-in for TedPermission's permission listener (the library's core is not served).
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    /** Every permission is held. */
    void onPermissionGranted();

    /** These permissions are still missing. */
    void onPermissionDenied(List<String> deniedPermissions);
}
