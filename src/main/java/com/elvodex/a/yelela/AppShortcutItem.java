/*
 * Tile that launches one installed app by package name: the package name is its tag, the label and
 * icon come lazily from AppInfoCache and are cached in fields, and a click starts the app's launch
 * intent and closes the toolbox panel.
 */
package com.elvodex.a.yelela;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.elvodex.b.AppInfoCache;
import com.elvodex.ToolboxPanel;

public class AppShortcutItem implements PackageItem {

    private Context context;

    private PackageManager packageManager;

    protected String label;
    protected Drawable icon;
    private String packageName;
    private AppInfoCache appInfo;

    public AppShortcutItem(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
        packageManager = context.getPackageManager();
        appInfo = AppInfoCache.getInstance();
    }

    @Override
    public Drawable getIcon() {
        if (icon == null) {
            icon = appInfo.getIcon(packageName);
        }
        return icon;
    }

    @Override
    public Object getTag() {
        return packageName;
    }

    @Override
    public String getLabel() {
        // A null lookup is not cached, so it is retried on the next call.
        if (label == null) {
            label = appInfo.getLabel(packageName);
        }
        return label;
    }

    @Override
    public void onClick(View v) {
        new Intent();
        Intent intent;
        intent = packageManager.getLaunchIntentForPackage(packageName);
        // With no launch intent, for example for a package without a launcher activity, the click
        // does nothing and the panel stays open.
        if (null == intent) {
            return;
        }
        // NEW_TASK lets a Context that may not be an Activity start the app.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
        ToolboxPanel.getInstance().close(true);
    }

    @Override
    public boolean isAddItem() {
        return false;
    }
}
