// Stand-in for TedPermission (the library's core is not served): it checks the permissions for
// real; all held, the granted callback runs at once; else a headless fragment asks the activity
// for the missing ones and, when the user answers, runs the granted callback or reports those
// still missing through the denied callback.
package com.gun0912.tedpermission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class TedPermission {

    /**
     * Takes a FragmentActivity here, where TedPermission's with accepts any Context.
     */
    public static Builder with(FragmentActivity activity) {
        return new Builder(activity);
    }

    public static class Builder extends PermissionBuilder {
        private final FragmentActivity activity;

        Builder(FragmentActivity activity) {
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

        private void report() {
            List<String> missing = missing();
            if (missing.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(missing);
            }
        }

        /** Checks the permissions; asks for the missing ones and reports when they are answered. */
        public void check() {
            List<String> missing = missing();
            if (missing.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            // Asks through a headless fragment on the caller's activity, where the library opens
            // its own transparent activity; this stub has no rationale or denied-message dialogs.
            RequestFragment fragment = new RequestFragment();
            fragment.request = this;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, RequestFragment.class.getName())
                    .commitNow();
            fragment.requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    /** Asks for the permissions and hears the answer. */
    public static class RequestFragment extends Fragment {
        Builder request;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.report();
        }
    }
}
