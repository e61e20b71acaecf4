/*
 * Runs a steady torch, an "sos" text or a blink loop on the back camera's flash through Camera2.
 * Each entry point walks the same chain: openCamera, then createSession, then capture requests
 * built on requestBuilder. The onOpened and onConfigured callbacks re-enter that chain according
 * to FlashState's mode, so lighting the torch may take several callbacks on the handler thread.
 * The text and blink loops block their caller's thread and end when the mode changes or loopThread
 * moves to another thread. release and camera errors close the device and clear the session fields
 * through releaseCamera, while turnOff only sends an off request.
 */
package coff.fruit.juice.uetheda;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Size;
import android.view.Surface;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the back camera's flash as a torch through Camera2 capture requests. A capture session
 * needs an output target, so a detached SurfaceTexture serves as that target. The session is built
 * one step per call: open the device, then create the session, then send requests.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2FlashController extends BaseFlashController {

    /**
     * Handler on the background thread that runs Camera2 calls and receives callbacks.
     */
    private static Handler handler;

    /**
     * The manager comes from the application context, so it does not hold on to an activity.
     */
    private final CameraManager cameraManager;

    /**
     * Set only in initCamera and used only by the availability callback. openCamera and
     * createSession look the id up again with findFlashCameraId.
     */
    private String cameraId;

    /**
     * cameraDevice, captureSession and idleRequest are nulled together in releaseCamera. A null
     * device or session is what makes the next call open the device or build the session again.
     */
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder requestBuilder;
    private CaptureRequest lastRequest;
    private CaptureRequest idleRequest;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    /**
     * Records the mode toggleFlash last sent. toggleFlash reads it to choose the opposite request,
     * and dot and blink reset it to false so their first toggle turns the torch on.
     */
    private boolean flashOn;

    /**
     * Guarded by the instance lock. It is written by the public entry points and read in
     * updateCamera to decide between opening and closing.
     */
    private boolean active;
    private boolean cameraAvailable;

    /**
     * The thread whose blink or text loop is the current one. A new loop takes it over and a stop
     * or release clears it, so an older loop ends at its next check and frees its thread.
     */
    private volatile Thread loopThread;

    public Camera2FlashController() {
        // Calling initCamera from the constructor means the availability callback is registered as
        // soon as the controller is built.
        cameraManager = (CameraManager) zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        initCamera();
    }

    /**
     * Reacts only to events for the camera chosen in initCamera. The flag is written under the
     * instance lock, the same lock the public entry points hold.
     */
    private final CameraManager.AvailabilityCallback availabilityCallback = new CameraManager.AvailabilityCallback() {
        private void setCameraAvailable(boolean available) {
            synchronized (Camera2FlashController.this) {
                cameraAvailable = available;
            }
        }

        @Override
        public void onCameraAvailable(String id) {
            if (id.equals(cameraId)) {
                setCameraAvailable(true);
            }
        }

        @Override
        public void onCameraUnavailable(String id) {
            if (id.equals(cameraId)) {
                setCameraAvailable(false);
            }
        }
    };

    /**
     * Any failure while finding the camera leaves the controller without a handler and without the
     * callback. Later calls then pass a null handler to Camera2.
     */
    public void initCamera() {
        try {
            cameraId = findFlashCameraId();
            // With no back camera that has a flash, no handler is created and no availability
            // callback is registered.
            if (cameraId == null) return;
        } catch (Throwable e) {
            return;
        }
        // The handler thread must exist before registration, because the callback is delivered on
        // it.
        ensureHandler();
        cameraManager.registerAvailabilityCallback(availabilityCallback, handler);
    }

    private void createSession() throws CameraAccessException {
        // Texture name 0 with no GL context attached. It exists only to receive frames so the
        // session can run.
        surfaceTexture = new SurfaceTexture(0, false);
        // The smallest supported size is enough, because the texture only has to accept frames,
        // never to show them.
        Size size = chooseSize(findFlashCameraId());
        surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        surface = new Surface(surfaceTexture);
        List<Surface> targets = new ArrayList<>(1);
        targets.add(surface);
        // The state callback is delivered on the handler thread, not on the caller's thread.
        cameraDevice.createCaptureSession(targets, new CameraCaptureSession.StateCallback() {

            @Override
            public void onConfigured(CameraCaptureSession session) {
                // Stored before the mode switch, so startFlash, sendText and blink find the
                // session when they continue.
                captureSession = session;
                // Resumes whatever the current mode wanted once the session is ready. Mode 1 is a
                // steady torch, mode 2 sends "sos" and mode 3 blinks.
                int mode = FlashState.getFlashState();
                if (mode == 1) {
                    try {
                        startFlash();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mode == 2) {
                    // Called from the callback, this makes the handler thread the loop thread. The
                    // text loop then blocks that thread, and later callbacks on the same handler
                    // wait until the loop ends.
                    flashMorse("sos");
                } else if (mode == 3) {
                    startStrobe();
                }
            }

            @Override
            public void onConfigureFailed(CameraCaptureSession session) {
                // Ignores failures for a session that has already been replaced.
                if (captureSession != null && captureSession != session) return;

                // A configure failure counts as fatal: the controller goes inactive and the device
                // is closed.
                resetActive();
            }

        }, handler);
    }

    /**
     * Blocks the calling thread until FlashState.isMorseActive() turns false. The first calls only open
     * the device or create the session and then return. The onOpened and onConfigured callbacks
     * call back into flashMorse("sos") when the mode is still 2.
     */
    private void sendText(String text) {
        try {
            // Each of the first calls performs one setup step and returns. The text starts only on
            // a call that finds both the device and the session already present.
            if (cameraDevice == null) {
                openCamera();
                return;
            }
            if (captureSession == null) {
                createSession();
                return;
            }

            // The first torch request is built and sent once per session. releaseCamera clears
            // idleRequest so the next session rebuilds it.
            if (this.idleRequest == null) {
                // Uses the preview template with the flash mode forced to torch, and targets the
                // dummy surface so the request is valid.
                requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                requestBuilder.addTarget(surface);
                this.lastRequest = requestBuilder.build();
                captureSession.capture(lastRequest, null, handler);
                this.idleRequest = this.lastRequest;
            }

            // The flag is set before the loop reads it, so the loop runs at least one pass while
            // this thread still owns loopThread.
            FlashState.setMorseActive(true);
            while (FlashState.isMorseActive() && loopThread == Thread.currentThread()) {
                // Every wait checks the mode again, so leaving mode 2 stops the text within about
                // 200 ms.
                for (int i = 0; i < text.length(); i++) {
                    // Stops mid-text when the mode leaves 2 or another loop takes over. The rest
                    // of the text is skipped, but the outer condition is checked again.
                    if (!isSending()) break;
                    char c = text.charAt(i);
                    sendChar(c);
                    // The gap comes only between characters: four 200 ms waits, 800 ms in all.
                    // "sos" therefore gets two such gaps and none after its last letter.
                    if (i < text.length() - 1) {
                        // letter delay
                        for (int x = 0; x < 4; x++) {
                            if (!isSending()) break;
                            pause(200L);
                        }
                    }
                }
                // word delay
                for (int p = 0; p < 5; p++) {
                    // Five 200 ms waits give a 1000 ms pause after the whole text before it
                    // repeats. A stop cuts the pause short at the next wait.
                    if (!isSending()) break;
                    pause(200L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A character with no pattern in morseCodes is skipped silently.
     */
    private void sendChar(char c) {
        // morseCodes, dotMs, dashMs and gapMs are inherited members, so the timing and the
        // alphabet come from BaseFlashController.
        String pattern = morseCodes.get(c);
        if (pattern == null) return;
        // A space as the start value means index 0 can never count as following a dot.
        char last = ' ';
        for (int i = 0; i < pattern.length(); i++) {
            char x = pattern.charAt(i);
            if (x == '.') {
                // Checked before every element, so a stop is noticed within one element's length.
                if (!isSending()) return;
                dot();
            } else if (x == '-') {
                if (!isSending()) return;
                dash();
            }
            // Adds an extra pause of gapMs only for a dot followed by a dash away from the ends.
            // For ".-." the dash at index 1 gets it. For "..-" it does not, because index 2 is the
            // last position.
            if (i > 0 && i < pattern.length() - 1) {
                if (last == '.' && x == '-') {
                    pause(gapMs);
                }
            }
            last = x;
        }
    }

    /**
     * Unlike dot, this does not reset flashOn first, so the pair of toggles starts from whatever
     * state the torch is already in.
     */
    private void dash() {
        if (isSending()) {
            toggleFlash();
            pause(dashMs);
        }
        if (isSending()) {
            toggleFlash();
            pause(dashMs);
        }
    }

    private void dot() {
        // Forces the first toggle to turn the torch on.
        this.flashOn = false;
        if (isSending()) {
            toggleFlash();
            pause(dotMs);
        }
        if (isSending()) {
            toggleFlash();
            pause(dotMs);
        }
    }

    /**
     * The text goes on while the mode is 2 and its loop is still the current one.
     */
    private boolean isSending() {
        return FlashState.getFlashState() == 2 && loopThread == Thread.currentThread();
    }

    /**
     * An interrupt is swallowed, so interrupting a sleeping loop does not stop it. Loops end only
     * through their mode and loopThread checks.
     */
    private void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }
    }

    /**
     * Toggles the torch repeatedly until the mode or the blink setting tells it to stop.
     */
    private void blink() {
        // Does nothing unless FlashState.isFlashAllowed() is true.
        if (!FlashState.isFlashAllowed()) return;
        try {
            // The same one-step-per-call setup as sendText: blinking begins only once both the
            // device and the session exist.
            if (cameraDevice == null) {
                openCamera();
                return;
            }
            if (captureSession == null) {
                createSession();
                return;
            }

            // The first request turns the torch on and is sent before flashOn is reset. The first
            // toggle below therefore re-sends torch rather than starting from off.
            if (this.idleRequest == null) {
                requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                requestBuilder.addTarget(surface);
                this.lastRequest = requestBuilder.build();
                captureSession.capture(lastRequest, null, handler);
                this.idleRequest = this.lastRequest;
            }

            // Starting from false makes the first toggle in the loop send torch. Each pass is then
            // on, wait, off, wait.
            flashOn = false;
            // Each pass turns the torch on, waits, turns it off and waits. waitAndCheck returning
            // true ends the loop.
            do {
                if (FlashState.getFlashState() == 0) {
                    return;
                }
                // When the blink setting drops to 0, the torch is left on steadily rather than
                // off.
                if (FlashState.getRequestCount() == 0) {
                    flashOn = false;
                    toggleFlash();
                    return;
                }
                // With a blink setting of 4 and no call rhythm, the torch is on for 1200 ms, then
                // off for 1200 ms.
                toggleFlash();
                if (waitAndCheck()) {
                    return;
                }
                toggleFlash();
            } while (!waitAndCheck());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers reach this only after the device and the session are set, by updateCamera or
     * onConfigured. The first call builds and records the torch request, and later calls reuse
     * requestBuilder to send torch again.
     */
    private void startFlash() {
        try {
            if (this.idleRequest == null) {
                requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                requestBuilder.addTarget(surface);
                this.lastRequest = requestBuilder.build();
                captureSession.capture(lastRequest, null, handler);
                this.idleRequest = this.lastRequest;
            } else {
                // Re-sending torch on the same builder leaves flashOn unchanged, so a later
                // toggleFlash may send torch once more before it turns the torch off.
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                requestBuilder.addTarget(surface);
                this.lastRequest = requestBuilder.build();
                captureSession.capture(lastRequest, null, handler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flashOn flips only after the capture call returns. If requestBuilder or captureSession is
     * null, the exception is swallowed and the state is kept.
     */
    private void toggleFlash() {
        try {
            if (flashOn) {
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                requestBuilder.addTarget(surface);
                this.lastRequest = requestBuilder.build();
                captureSession.capture(lastRequest, null, handler);
                flashOn = false;
            } else {
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                requestBuilder.addTarget(surface);
                this.lastRequest = requestBuilder.build();
                captureSession.capture(lastRequest, null, handler);
                flashOn = true;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Leaves flashOn unchanged. The request is built even when no session exists; it is sent only
     * if one does.
     */
    private void turnOffFlash() {
        try {
            requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            requestBuilder.addTarget(surface);
            this.lastRequest = requestBuilder.build();
            if (captureSession != null)
                captureSession.capture(lastRequest, null, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from onConfigureFailed and onError, so any device or session failure leaves the
     * controller inactive.
     */
    private void resetActive() {
        synchronized (this) {
            active = false;
        }
        // Always closes the camera, regardless of what active was.
        updateCamera(true);
    }

    /**
     * With forceClose false, this follows the active flag. setActive(true) thus walks open,
     * session and torch, and setActive(false) closes the device.
     */
    public void updateCamera(boolean forceClose) {
        try {
            boolean open;
            synchronized (this) {
                // The decision is read under the lock, but the camera work below may run while
                // another thread changes active.
                open = active && !forceClose;
            }

            // The open path advances one step per call. Later steps come from the device and
            // session callbacks.
            if (open) {
                if (cameraDevice == null) {
                    openCamera();
                    return;
                }
                if (captureSession == null) {
                    createSession();
                    return;
                }
                startFlash();
            } else {
                // The device is closed before its references are dropped, so releaseCamera never
                // discards a device that is still open.
                if (cameraDevice != null) {
                    cameraDevice.close();
                    releaseCamera();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestBuilder, lastRequest and flashOn survive a release. Clearing idleRequest makes the
     * next session build a fresh builder before it is reused.
     */
    private void releaseCamera() {
        cameraDevice = null;
        captureSession = null;
        this.idleRequest = null;
        // surface and surfaceTexture are created together in createSession, so a non-null surface
        // implies a texture to release.
        if (surface != null) {
            surface.release();
            surfaceTexture.release();
        }
        surface = null;
        surfaceTexture = null;
    }

    public Size chooseSize(String cameraId) throws CameraAccessException {
        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
        StreamConfigurationMap info = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] supportedSizes = info.getOutputSizes(SurfaceTexture.class);
        if (supportedSizes == null || supportedSizes.length == 0) {
            throw new IllegalStateException("Camera " + cameraId + "doesn't support any outputSize.");
        }

        // Keeps the smallest size: any size no larger in both dimensions replaces the current
        // choice. From {1920x1080, 640x480, 320x240} it returns 320x240.
        Size chosen = supportedSizes[0];
        for (Size s : supportedSizes) {
            if (chosen.getWidth() >= s.getWidth() && chosen.getHeight() >= s.getHeight()) {
                chosen = s;
            }
        }
        return chosen;
    }

    /**
     * This method has no lock of its own; the outcome arrives later through the state callback on
     * the handler thread.
     */
    public void openCamera() throws CameraAccessException {
        // Without the CAMERA permission this returns quietly and no callback ever fires.
        if (ContextCompat.checkSelfPermission(zenlanor.yelela.yelela.uetheda.BaseApplication.getContext(), "android.permission.CAMERA")
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The id is looked up again rather than taken from cameraId. The callbacks below run on
        // the background handler.
        cameraManager.openCamera(findFlashCameraId(), new CameraDevice.StateCallback() {

            @Override
            public void onOpened(CameraDevice camera) {
                // Stored first, so the setup steps the mode switch triggers find the device and
                // move on to the session.
                cameraDevice = camera;
                int mode = FlashState.getFlashState();
                // In mode 1 only the session is created here; onConfigured then turns the torch
                // on.
                if (mode == 1) {
                    try {
                        if (captureSession == null) {
                            createSession();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mode == 2) {
                    // In modes 2 and 3 the same entry point is called again, and it now finds a
                    // device and goes on to create the session.
                    flashMorse("sos");
                } else if (mode == 3) {
                    startStrobe();
                }
            }

            @Override
            public void onDisconnected(CameraDevice camera) {
                // Ignores disconnects from a device that has already been replaced. The device is
                // closed and dropped.
                if (cameraDevice == camera) {
                    camera.close();
                    releaseCamera();
                }
            }

            @Override
            public void onError(CameraDevice camera, int error) {
                // Errors from an older device are ignored unless no device is current. The failed
                // device is closed even when it was never stored as the current one.
                if (camera != cameraDevice && cameraDevice != null) return;
                camera.close();
                resetActive();
            }
        }, handler);
    }

    /**
     * The text loop runs outside the instance lock, so turnOff, setActive and release are not held
     * up while it runs.
     */
    @Override
    public void flashMorse(String message) {
        // Claiming loopThread under the lock hands the flash to this thread. Any older text or
        // blink loop sees the change at its next check and returns.
        synchronized (this) {
            active = true;
            loopThread = Thread.currentThread();
        }
        // The call blocks until the text stops. On the handler thread that happens only after the
        // mode changes or another loop takes over.
        sendText(message);
    }

    @Override
    public synchronized void turnOff() {
        active = false;
        loopThread = null;
        turnOffFlash();
    }

    /**
     * Like flashMorse, the blink loop runs outside the instance lock.
     */
    @Override
    public void startStrobe() {
        // Like flashMorse, this claims the loop first. The blink then runs on the calling thread
        // until it stops.
        synchronized (this) {
            active = true;
            loopThread = Thread.currentThread();
        }
        blink();
    }

    /**
     * Starts or stops the Camera. May perform blocking operations to setup Camera2 resources.
     */
    public synchronized void setActive(boolean active) {
        // Repeated calls with the same value do not touch the camera.
        if (this.active == active) {
            return;
        }
        // The new value decides the direction: true walks the open chain one step, and false
        // closes the device.
        this.active = active;
        updateCamera(false);
    }

    @Override
    public synchronized void release() {
        // The loop is cleared in every case, but the camera is closed only when the controller was
        // active.
        loopThread = null;
        if (active) {
            active = false;
            updateCamera(true);
        }
    }

    /**
     * The handler is static, so the first controller to get here creates the background thread and
     * all later ones reuse it.
     */
    private synchronized void ensureHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("FlashManager2", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    /**
     * Returns the first back-facing camera whose flash is reported as available. It returns null
     * when none matches or when querying the cameras throws.
     */
    private String findFlashCameraId() {
        try {
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // Both values are boxed and may be null on some devices, so each is null-checked
                // before it is unboxed.
                if (flashAvailable != null && flashAvailable && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    return cameraId;
                }
            }
            // No back-facing camera with a flash
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setTorch(boolean v) {
        handleState(v);
    }

    /**
     * Any positive blink setting chooses the blocking strobe. Zero opens the camera for a steady
     * torch, and false only sends the off request.
     */
    private void handleState(boolean val) {
        if (val) {
            // A positive FlashState.getRequestCount() means blink; otherwise the torch is switched on
            // steadily.
            if (FlashState.getRequestCount() > 0) {
                startStrobe();
            } else {
                setActive(true);
            }
        } else {
            turnOff();
        }
    }

    /**
     * Returns true when blinking must stop. That happens when the mode becomes 0, when the loop is
     * no longer the current one, or when FlashState.getRequestCount() becomes 0, which also leaves
     * the torch on.
     */
    private boolean waitAndCheck() throws InterruptedException {
        // Refreshing on every half cycle lets a call that starts or ends mid-blink switch the
        // rhythm at the next wait.
        StrobeRhythm.refresh();
        if (StrobeRhythm.callRhythm) {
            // During a call each half cycle is a fixed 300 ms, 600 ms per blink. It ignores the
            // blink setting and checks for a stop only after the sleep.
            Thread.sleep(300);
        } else {
            // Waits (10 - FlashState.getRequestCount()) × 200 ms; a value of 4 gives 6 × 200 = 1200 ms. At
            // 10 or more it does not wait at all.
            for (int i = 0; i < 10 - FlashState.getRequestCount(); i++) {
                Thread.sleep(200);
                // Checked after every 200 ms step, so a stop, a zero setting or a new loop is
                // noticed within about 200 ms.
                if (FlashState.getFlashState() == 0 || FlashState.getRequestCount() == 0 || loopThread != Thread.currentThread())
                    break;
            }
        }

        if (FlashState.getFlashState() == 0 || loopThread != Thread.currentThread()) {
            return true;
        }

        if (FlashState.getRequestCount() == 0) {
            flashOn = false;
            toggleFlash();
            return true;
        }
        return false;
    }
}
