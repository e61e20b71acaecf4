// Stand-in for TedPermission (the library's core is not served): it checks the permissions for
// real; all held, the granted callback runs at once; else it asks the activity for the missing
// ones and reports those still missing through the denied callback.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class renlavia_2 {

    public static eryoutr dayhe(Activity activity) {
        return new eryoutr(activity);
    }

    public static class eryoutr extends yelela {
        private final Activity activity;

        eryoutr(Activity activity) {
            this.activity = activity;
        }

        private List<String> missing() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            return missing;
        }

        /** Checks the permissions. */
        public void eryoutr() {
            List<String> missing = missing();
            if (!missing.isEmpty()) {
                activity.requestPermissions(missing.toArray(new String[0]), 1);
                missing = missing();
            }
            if (missing.isEmpty()) {
                listener.yelela();
            } else {
                listener.yelela(missing);
            }
        }
    }
}
