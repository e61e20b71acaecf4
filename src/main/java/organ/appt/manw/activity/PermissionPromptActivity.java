/*
 * Shows a prompt screen whose allow button opens the system's draw-over-other-apps setting for
 * this package and then closes the prompt.
 */
package organ.appt.manw.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import zenlanor.yelela.yelela.R;

/**
 * Explains why the app wants to draw over other apps and opens the system's overlay setting for
 * it.
 */
public class PermissionPromptActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_prompt);
        findViewById(R.id.permission_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package URI opens the setting for this app rather than the full list.
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
                // Finishing here means that coming back from settings does not return to the
                // prompt.
                finish();
            }
        });
    }
}
