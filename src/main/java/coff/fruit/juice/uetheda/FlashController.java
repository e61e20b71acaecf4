/*
 * Drives the camera flash through the legacy Camera API, lighting the torch by setting torch mode
 * and starting a preview on a throwaway SurfaceTexture. One shared instance offers a steady light,
 * a strobe and a repeating Morse pattern. The strobe and Morse loops block the calling thread and
 * check FlashState between steps, so another thread stops them by changing that state. The
 * base-class methods and lightOn are synchronized on the instance, so a turnOff call waits until a
 * running loop returns. The camera stays open between calls until turnOff or release frees it.
 */
package coff.fruit.juice.uetheda;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;

public class FlashController extends BaseFlashController {

    private static FlashController instance;
    /**
     * Tracks what this class last set, not the hardware state; toggleTorch flips on it, so it must
     * be reset whenever the camera is reopened.
     */
    boolean torchOn = false;
    private Camera camera = null;
    private Camera.Parameters params;
    private FlashController() {
    }

    /**
     * Created on the first call; later calls return the same object.
     */
    public static FlashController getInstance() {
        if (instance != null) return instance;
        instance = new FlashController();
        return instance;
    }

    /**
     * With a request count above zero it strobes, otherwise it lights steadily. Switching off also
     * releases the camera.
     */
    private void applyTorch(boolean on) {
        if (on) {
            if (FlashState.getRequestCount() > 0) {
                startStrobe();
            } else {
                lightOn(true);
            }
        } else {
            turnOff();
        }
    }

    /**
     * Repeats the code until morseActive is cleared. After each character except the last, 4 × 200
     * = 800 ms pass, and after the whole code 5 × 200 = 1000 ms pass before it starts over. Each
     * flash and wait step first checks for flash state 2, so changing that state cuts the current
     * pass short.
     */
    private void runMorse(String morseCode) {
        try {
            if (camera == null) {
                camera = Camera.open();
                torchOn = false;
                params = camera.getParameters();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    SurfaceTexture st = new SurfaceTexture(1);
                    camera.setPreviewTexture(st);
                }
                camera.startPreview();
            }

            // Set on entry, so only a setMorseActive(false) made while the loop runs ends it.
            FlashState.setMorseActive(true);

            while (FlashState.isMorseActive()) {
                for (int i = 0; i < morseCode.length(); ++i) {
                    char token = morseCode.charAt(i);
                    if (FlashState.getFlashState() != 2) {
                        break;
                    }

                    flashChar(token);

                    if (i < morseCode.length() - 1) {
                        for (int j = 0; j < 4; ++j) {
                            if (FlashState.getFlashState() != 2) {
                                break;
                            }

                            sleep(200);
                        }
                    }
                }

                for (int i = 0; i < 5; ++i) {
                    if (FlashState.getFlashState() != 2) {
                        break;
                    }

                    sleep(200);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Characters missing from morseCodes give no light. The loop update stores the current symbol
     * in p before j advances, so p holds the previous symbol. An extra gapMs pause comes only
     * after a dash that follows a dot and is not the last symbol; for '...' and '---' it never
     * occurs.
     */
    private void flashChar(char token) {
        String code = morseCodes.get(token);
        if (code != null) {
            for (int j = 0, p = ' '; j < code.length(); p = code.charAt(j++)) {
                char morseToken = code.charAt(j);
                if (morseToken == '.') {
                    if (FlashState.getFlashState() != 2) {
                        break;
                    }

                    flashDot();
                } else if (morseToken == '-') {
                    if (FlashState.getFlashState() != 2) {
                        break;
                    }

                    flashDash();
                }

                if (j > 0 && j < code.length() - 1 && p == '.' && morseToken == '-') {
                    sleep(gapMs);
                }
            }
        }
    }

    /**
     * Clears torchOn first so the first toggle always lights the torch; on and off each last
     * dotMs, 200 ms.
     */
    private void flashDot() {
        torchOn = false;
        if (FlashState.getFlashState() == 2) {
            toggleTorch();
            sleep(dotMs);
        }

        if (FlashState.getFlashState() == 2) {
            toggleTorch();
            sleep(dotMs);
        }
    }

    /**
     * Unlike flashDot it keeps torchOn as it is, relying on the previous symbol having left the
     * torch off.
     */
    private void flashDash() {
        if (FlashState.getFlashState() == 2) {
            toggleTorch();
            sleep(dashMs);
        }

        if (FlashState.getFlashState() == 2) {
            toggleTorch();
            sleep(dashMs);
        }
    }

    // Returns true when the strobe should stop.
    private boolean waitForState() throws InterruptedException {
        StrobeRhythm.refresh();
        if (!StrobeRhythm.callRhythm) {
            // Without the call rhythm it waits 10 minus the request count steps of 200 ms, so more
            // requests strobe faster: 3 requests give 7 × 200 = 1400 ms. It leaves early once the
            // state is 0 or no requests remain.
            for (int i = 0; i < 10 - FlashState.getRequestCount(); i++) {
                Thread.sleep(200);

                if (FlashState.getFlashState() == 0 || FlashState.getRequestCount() == 0)
                    break;
            }
        } else {
            Thread.sleep(300);
        }

        if (FlashState.getFlashState() == 0) {
            return true;
        } else if (FlashState.getRequestCount() == 0) {
            // Clearing torchOn makes the toggle switch the torch on, so when requests run out the
            // strobe ends with the light lit.
            torchOn = false;
            toggleTorch();
            return true;
        }

        return false;
    }

    /**
     * Switching off also stops the preview, and switching on restarts it.
     */
    private void toggleTorch() {
        if (torchOn) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            camera.stopPreview();
            torchOn = false;
        } else {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
            camera.startPreview();
            torchOn = true;
        }
    }

    @SuppressLint("NewApi")
    private void strobeLoop() {
        // Returns at once while flashAllowed is false.
        if (!FlashState.isFlashAllowed()) return;

        try {
            FlashState.setStrobeRunning(true);
            torchOn = false;
            if (camera == null) {
                camera = Camera.open();
                params = camera.getParameters();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    SurfaceTexture st = new SurfaceTexture(1);
                    camera.setPreviewTexture(st);
                }

                camera.startPreview();
            }
            // Each pass turns the torch on and off once, and waitForState sets each interval and
            // decides when to stop. A normal exit leaves the camera open.
            while (FlashState.getFlashState() != 0) {
                toggleTorch();
                if (waitForState())
                    break;
                toggleTorch();

                if (waitForState())
                    break;
            }
            FlashState.setStrobeRunning(false);
        } catch (Exception e) {
            // On any failure it tries to switch the light off, ignoring errors there, then
            // releases the camera.
            try {
                if (camera != null && params != null) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(params);
                    camera.stopPreview();
                }
            } catch (Exception e1) {
            }
            // The camera is released before it is dropped, and the strobe is no longer running.
            closeCamera();
            FlashState.setStrobeRunning(false);
        }
    }

    private void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception ignored) {
        }
    }

    private void closeCamera() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void startStrobe() {
        strobeLoop();
    }

    /**
     * Reuses an open camera when there is one. On success it sets flashAllowed, which strobeLoop
     * checks.
     */
    public void startTorch() {
        try {
            if (camera == null) {
                camera = Camera.open();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    SurfaceTexture st = new SurfaceTexture(1);
                    camera.setPreviewTexture(st);
                }
                params = camera.getParameters();
                params.getFlashMode();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(params);
                camera.startPreview();
            } else {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(params);
                camera.startPreview();
            }
            FlashState.setFlashAllowed(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public synchronized void turnOff() {
        turnOffAndRelease();
    }

    public synchronized void lightOn(boolean mode) {
        startTorch();
    }

    public void releaseCamera() {
        closeCamera();
    }

    /**
     * Assumes a camera is open; with none, the null access throws and the exception is caught and
     * printed.
     */
    public void turnOffAndRelease() {
        try {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            camera.stopPreview();
            camera.release();
            camera = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public synchronized void release() {
        releaseCamera();
    }

    public synchronized void flashMorse(String param) {
        runMorse(param);
    }

    @Override
    public synchronized void setTorch(boolean on) {
        applyTorch(on);
    }

}
