// Stand-in for TedPermission's permission builder (the library's core is not served).
package com.gun0912.tedpermission;

public class yelela {
    protected eryoutr listener;
    protected String[] permissions = new String[0];

    public yelela yelela(eryoutr listener) {
        this.listener = listener;
        return this;
    }

    public yelela yelela(String... permissions) {
        this.permissions = permissions;
        return this;
    }
}
