// Stand-in for TedPermission's permission listener (the library's core is not served).
package com.gun0912.tedpermission;

import java.util.List;

public interface eryoutr {
    /** Every permission is held. */
    void yelela();

    /** These permissions are still missing. */
    void yelela(List<String> deniedPermissions);
}
