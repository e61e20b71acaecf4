/*
 * Flashlight tile driving the android.hardware.Camera API: onClick flips the enabled flag, then
 * turnOn opens the camera and sets torch mode, or turnOff sets flash off and releases the camera,
 * and finally it asks the panel to redraw the tiles. The open Camera is held in a field between
 * clicks. The icon reads only the enabled flag, which turnOn resets to false when it cannot light
 * the torch.
 */
package com.elvodex.a.yelela;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

import com.elvodex.b.ToolboxLog;
import com.elvodex.ToolboxPanel;

import java.util.List;

public class FlashlightItem implements ContentItem {

    protected Context context;

    /**
     * Non-null only while the torch is lit; turnOn and turnOff both treat null as nothing held.
     */
    private Camera camera;

    private boolean enabled;

    public FlashlightItem(Context context) {
        this.context = context;
        this.enabled = false;  // initial state is off.
    }

    @Override
    public boolean isAddItem() {
        return false;
    }

    public void turnOff() {
        // With no camera held this does nothing, so calling it twice has no further effect.
        if (null != camera) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                List<String> modes = parameters.getSupportedFlashModes();
                if (null != modes && modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                }
            } catch (Exception e) {
                if (ToolboxLog.enabled) {
                    ToolboxLog.e("FlashlightContentItem", "error: Failed to setParameters");
                }
            }
            // A failure to set flash off is only logged; the camera is still stopped and released
            // here.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public Drawable getIcon() {
        return enabled
                ? context.getResources().getDrawable(com.elvodex.R.drawable.tile_flaishlight_on)
                : context.getResources().getDrawable(com.elvodex.R.drawable.tile_flaishlight_off);
    }

    @Override
    public Object getTag() {
        return "flashlight";
    }

    public void turnOn() {
        // Does nothing if a camera is already held, leaving enabled as the caller set it.
        if (null == camera) {
            try {
                camera = Camera.open();
                // The preview runs on an offscreen SurfaceTexture, so no visible view is needed.
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.startPreview();
                Camera.Parameters parameters = camera.getParameters();
                List<String> modes = parameters.getSupportedFlashModes();
                // Without torch support, the camera is stopped and released at once and the tile
                // shows off.
                if (null != modes && modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                } else {
                    // device does not support torch mode
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    this.enabled = false;
                }
            } catch (Exception e) {
                // Camera.open throws when the camera is held elsewhere; a camera that opened before
                // a later step threw is released. enabled goes back to false, so the next click
                // tries to turn on again.
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
                Toast.makeText(context, com.elvodex.R.string.swipe_toast_flashLigt_used_by_other, Toast.LENGTH_SHORT).show();
                this.enabled = false;
            }
        }
    }

    @Override
    public String getLabel() {
        return context.getString(com.elvodex.R.string.swipe_item_flashlight);
    }

    @Override
    public void onClick(View v) {
        // Flipped before turnOn so that a failed turnOn can set it back to false before
        // refreshTiles redraws the icon.
        enabled = !enabled;
        if (enabled) {
            turnOn();
        } else {
            turnOff();
        }
        ToolboxPanel.getInstance().refreshTiles();
    }
}
