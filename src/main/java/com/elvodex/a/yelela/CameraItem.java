/*
 * Camera tile: a click resolves the camera package through CameraApp, starts that package's launch
 * intent in a new task and closes the toolbox panel. The tag is the fixed string camera, and the
 * label comes from a string resource.
 */
package com.elvodex.a.yelela;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.elvodex.b.ToolboxLog;
import com.elvodex.ToolboxPanel;

/**
 * Launches the camera app named by CameraApp.getPackageName; the icon is always the pressed camera
 * drawable.
 */
public class CameraItem implements ContentItem {

    protected Context context;

    public CameraItem(Context context) {
        this.context = context;
    }

    @Override
    public boolean isAddItem() {
        return false;
    }

    @Override
    public Drawable getIcon() {
        return context.getResources().getDrawable(com.elvodex.R.drawable.tile_camera_press);
    }

    @Override
    public Object getTag() {
        return "camera";
    }

    @Override
    public String getLabel() {
        return context.getString(com.elvodex.R.string.swipe_item_camera);
    }

    @Override
    public void onClick(View v) {
        // Resolved on every click rather than stored, so a change of camera app is picked up.
        String packageName = com.elvodex.a.CameraApp.getPackageName(context);
        // With no package name or no launch intent, this only logs when ToolboxLog.enabled is set.
        if (TextUtils.isEmpty(packageName)) {
            if (ToolboxLog.enabled) {
                ToolboxLog.e("CameraContentItem", "error: getSystemCameraPackgeName is null");
            }
            return;
        }
        // A package without a launch intent ends the click here, and the panel stays open.
        Intent cameraIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (cameraIntent == null) {
            if (ToolboxLog.enabled) {
                ToolboxLog.e("CameraContentItem", "error: getSystemCamera intent is null");
            }
            return;
        }
        // NEW_TASK allows starting from a Context that may not be an Activity.
        cameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(cameraIntent);
        // The panel closes only after the activity has been started.
        ToolboxPanel.getInstance().close(true);
    }

}
