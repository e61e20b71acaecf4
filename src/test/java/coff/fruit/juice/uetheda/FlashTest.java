/*
 * Robolectric tests for the flashlight drivers. Two shadows record every Camera2 capture's flash
 * mode and time, and every legacy Camera parameter change as an on/off switch with its time, into
 * static synchronized lists that setUp clears. Tests drive MainController through EventBus events,
 * or call FlashController and Camera2FlashController directly on background threads. They then
 * change FlashState to steer or stop those loops and check the recorded modes, counts and timings.
 * FlashState is static and shared, so setUp and tearDown reset it and stop morse, which keeps one
 * test's loops from running into the next.
 */
package coff.fruit.juice.uetheda;

import static coff.fruit.juice.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * Both recording shadows are installed for every test in this class, so any Camera2 capture or
 * legacy setParameters call made by the code under test lands in the static lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FlashTest.RecordingSession.class, FlashTest.RecordingCamera.class})
public class FlashTest {
    /** Flash modes sent to the Camera2 session, in order. */
    static final List<Integer> captures = Collections.synchronizedList(new ArrayList<>());
    /** Times (ms) of those Camera2 requests. */
    static final List<Long> captureTimes = Collections.synchronizedList(new ArrayList<>());
    /** Legacy torch switches: time (ms) and whether it went on. */
    static final List<long[]> switches = Collections.synchronizedList(new ArrayList<>());

    // The session implementation is named by string rather than by class literal. capture is
    // replaced, so no request reaches a real device and only the request's flash mode is logged.
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
    public static class RecordingSession extends ShadowCameraCaptureSessionImpl {
        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback,
                Handler handler) {
            // When a request carries no FLASH_MODE, get returns null and null is stored.
            // lastCapture's Integer.equals check then just stays false for that entry.
            captures.add(request.get(CaptureRequest.FLASH_MODE));
            // Wall-clock milliseconds, which the speed test subtracts pairwise to measure the
            // strobe's gaps.
            captureTimes.add(System.currentTimeMillis());
            // A fixed sequence id. The callback and handler are ignored, so no capture-completed
            // callback fires from this shadow.
            return 1;
        }
    }

    @Implements(Camera.class)
    public static class RecordingCamera extends ShadowCamera {
        @Implementation
        @Override
        protected void setParameters(Camera.Parameters params) {
            // Calling super keeps the shadow's stored parameters, so a later getParameters reads
            // back the flash mode set here.
            super.setParameters(params);
            // Any mode other than torch, including null, counts as off; calling equals on the
            // constant avoids a NullPointerException when the mode is null.
            boolean on = Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode());
            // Each entry is {time, 1 or 0}: periods() reads index 0 and the strobe test reads
            // index 1.
            switches.add(new long[] {System.currentTimeMillis(), on ? 1 : 0});
        }
    }

    private CameraManager cameraManager;

    // Registers a fake camera with flash available and the given facing, plus one PRIVATE-format
    // output size per argument, so Camera2FlashController can find the camera and pick a size.
    // cameraManager must already be set by setUp.
    private void addCamera(String id, int facing, Size... sizes) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : sizes) {
            map.addOutputSize(ImageFormat.PRIVATE, size);
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        ShadowCameraManager cameras = Shadow.extract(cameraManager);
        cameras.addCamera(id, characteristics);
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The CAMERA permission is granted before any controller tries to open a camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        captures.clear();
        captureTimes.clear();
        switches.clear();
        // Static flash state and request count are zeroed here, because earlier tests or
        // singletons may have left them set.
        FlashState.setFlashState(0);
        FlashState.setRequestCount(0);
    }

    @After
    public void tearDown() {
        // Setting state 0 and clearing morse make any loop still running on a background thread
        // end after the test.
        FlashState.setFlashState(0);
        FlashState.setMorseActive(false);
    }

    // The size check and get run under the list's own lock so that a background append can't slip
    // between them. Returns null when nothing has been captured yet.
    private Integer lastCapture() {
        synchronized (captures) {
            return captures.isEmpty() ? null : captures.get(captures.size() - 1);
        }
    }

    @Test
    public void busEventsDriveTheTorchModes() {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, new Size(640, 480));
        MainController controller = MainController.getInstance();
        EventBus bus = EventBus.getDefault();

        bus.post(new MainController.TickEvent());
        await("torch on", () -> Integer.valueOf(CaptureRequest.FLASH_MODE_TORCH).equals(lastCapture()));
        assertEquals(1, FlashState.getFlashState());

        MainController.SpeedEvent speed = new MainController.SpeedEvent();
        speed.speed = 4;
        bus.post(speed);
        assertEquals(3, FlashState.getFlashState());
        assertEquals(4, FlashState.getRequestCount());
        // The baseline is taken after the post, so the await counts three new requests made by the
        // strobe.
        int before = captures.size();
        await("strobe", () -> captures.size() >= before + 3);

        bus.post(new MainController.ClearEvent());
        assertEquals(0, FlashState.getFlashState());
        assertFalse(controller.hasActive());

        // Only captures made after the Switch event count toward the four that show morse sending.
        int atSwitch = captures.size();
        bus.post(new MainController.SwitchEvent());
        assertEquals(2, FlashState.getFlashState());
        await("morse", () -> FlashState.isMorseActive() && captures.size() >= atSwitch + 4);

        bus.post(new MainController.ResetEvent());
        assertEquals(0, FlashState.getFlashState());
        assertFalse(FlashState.isMorseActive());
        assertFalse(bus.isRegistered(controller));
    }

    /** A new speed while the Camera2 driver strobes restarts the strobe at that speed. */
    @Test
    public void aSpeedChangeRestartsTheCamera2StrobeAtTheNewSpeed() throws Exception {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, new Size(640, 480));
        MainController.getInstance();
        EventBus bus = EventBus.getDefault();
        bus.post(new MainController.TickEvent());
        await("torch on", () -> Integer.valueOf(CaptureRequest.FLASH_MODE_TORCH).equals(lastCapture()));

        MainController.SpeedEvent speed = new MainController.SpeedEvent();
        speed.speed = 8;
        bus.post(speed);
        // Baseline for proving the speed-8 strobe is running before the speed changes.
        int before = captures.size();
        await("strobe", () -> captures.size() >= before + 3);

        speed.speed = 6;
        bus.post(speed);
        // The 500 ms pause lets the restart take hold; clearing afterwards drops captures from the
        // old speed.
        Thread.sleep(500);
        captureTimes.clear();
        // A 4000 ms window with gaps under 1000 ms holds at least four captures, which is what the
        // size check below requires.
        Thread.sleep(4000);
        List<Long> times = new ArrayList<>(captureTimes);
        assertTrue("switches " + times, times.size() >= 4);
        for (int i = 1; i < times.size(); i++) {
            long gap = times.get(i) - times.get(i - 1);
            // Every gap must fall in [700, 1000) ms, so a leftover strobe at the earlier speed
            // interleaving its requests would break this check.
            assertTrue("gaps " + times, gap >= 700 && gap < 1000);
        }
        bus.post(new MainController.ResetEvent());
    }

    /** Lengths (ms) of the torch's on and off periods, in order. */
    private List<Long> periods() {
        // Period i is the time between switch i-1 and switch i, so n switches give n-1 periods;
        // with zero or one switch the result is empty.
        List<Long> periods = new ArrayList<>();
        for (int i = 1; i < switches.size(); i++) {
            periods.add(switches.get(i)[0] - switches.get(i - 1)[0]);
        }
        return periods;
    }

    @Test
    public void morseSendsDotsDashesAndGaps() throws Exception {
        // FlashController is a singleton, so the timings written here (dot 50, dash 250, gap 500
        // ms) stay on it. 'r' is added as ".-."; 's' comes from the controller's own table.
        FlashController flash = FlashController.getInstance();
        flash.dotMs = 50;
        flash.dashMs = 250;
        flash.gapMs = 500;
        flash.morseCodes.put('r', ".-.");
        // State 2 is set before the thread starts. The test ends the loop itself rather than
        // waiting for flashMorse to return.
        FlashState.setFlashState(2);
        Thread morse = new Thread(() -> flash.flashMorse("sr"));
        morse.start();
        // s, 800 ms between letters, then r; stop in the pause after the message.
        Thread.sleep(3 * 100 + 800 + 50 + 500 + 500 + 100 + 300);
        // The sleep above totals 3*100 + 800 + 50 + 500 + 500 + 100 + 300 = 2550 ms. Clearing
        // morse and the state ends the loop, and join waits at most 5 s.
        FlashState.setMorseActive(false);
        FlashState.setFlashState(0);
        morse.join(5000);

        // Eleven periods are read, p0 to p10, alternating on and off and starting with the first
        // dot's on time.
        List<Long> p = periods();
        // s: on/off 50 ms three times; the letter gap; r: dot, dash, then the extra gap of a dot
        // before a dash, then the last dot.
        for (int i = 0; i < 5; i++) {
            // The range 40 to 200 ms leaves scheduling slack around the 50 ms dot.
            assertTrue("dot " + p, p.get(i) >= 40 && p.get(i) < 200);
        }
        assertTrue("letter gap " + p, p.get(5) >= 800 && p.get(5) < 1000);
        assertTrue("dot " + p, p.get(6) < 200 && p.get(7) < 200);
        assertTrue("dash " + p, p.get(8) >= 240 && p.get(8) < 450);
        // p9 spans the dash's off time plus the extra dot-length gap before the final dot: at
        // least 740 ms.
        assertTrue("dash off and extra gap " + p, p.get(9) >= 740 && p.get(9) < 1000);
        assertTrue("last dot " + p, p.get(10) < 200);
        flash.release();
    }

    @Test
    public void strobeStopsAtStateZeroAndStaysLitAtCountZero() throws Exception {
        FlashController flash = FlashController.getInstance();
        FlashState.setFlashState(3);
        FlashState.setRequestCount(9);
        Thread strobe = new Thread(flash::startStrobe);
        strobe.start();
        // Three switches prove the loop is running before the count is changed under it.
        await("strobe", () -> switches.size() >= 3);
        FlashState.setRequestCount(0);
        strobe.join(5000);
        // Because join only bounds the wait, isAlive must be checked to show the thread actually
        // finished.
        assertFalse(strobe.isAlive());
        assertEquals("lit at the end", 1, switches.get(switches.size() - 1)[1]);

        switches.clear();
        FlashState.setRequestCount(9);
        strobe = new Thread(flash::startStrobe);
        strobe.start();
        await("strobe", () -> switches.size() >= 2);
        FlashState.setFlashState(0);
        strobe.join(5000);
        assertFalse(strobe.isAlive());
        assertFalse(FlashState.isStrobeRunning());
        flash.release();
    }

    @Test
    public void anInterruptedStrobeReleasesTheCamera() throws Exception {
        FlashController flash = FlashController.getInstance();
        FlashState.setFlashState(3);
        FlashState.setRequestCount(1);
        Thread strobe = new Thread(flash::startStrobe);
        strobe.start();
        await("strobe", () -> switches.size() >= 1);
        // The camera is read while the strobe runs, so the check after the interrupt looks at that
        // same object.
        Camera camera = ReflectionHelpers.getField(flash, "camera");
        strobe.interrupt();
        strobe.join(5000);
        assertFalse(strobe.isAlive());
        assertTrue(((ShadowCamera) Shadow.extract(camera)).isReleased());
    }

    /** turnOff returns while the blink or text loop goes on, each started as the session opens. */
    @Test
    public void turnOffDoesNotWaitForTheCamera2Loops() throws Exception {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, new Size(640, 480));
        Camera2FlashController flash = new Camera2FlashController();
        FlashState.setFlashState(3);
        FlashState.setRequestCount(9);
        flash.startStrobe();
        await("blinking", () -> captures.size() >= 3);
        // turnOff runs on its own thread with a 1 s bound, so a turnOff that blocks on the blink
        // loop fails here instead of hanging.
        assertTurnOffReturns(flash);
        // State 0 ends the blink loop before the morse part reuses the same controller.
        FlashState.setFlashState(0);

        FlashState.setFlashState(2);
        Thread morse = new Thread(() -> flash.flashMorse("sos"));
        morse.start();
        int before = captures.size();
        await("sending", () -> captures.size() >= before + 3);
        assertTurnOffReturns(flash);
        FlashState.setMorseActive(false);
        FlashState.setFlashState(0);
        morse.join(5000);
        flash.release();
    }

    // Fails if turnOff is still running after one second.
    private static void assertTurnOffReturns(BaseFlashController flash) throws InterruptedException {
        Thread off = new Thread(flash::turnOff);
        off.start();
        off.join(1000);
        assertFalse("turnOff waits for the loop", off.isAlive());
    }

    @Test
    public void chooseSizePicksTheSmallest() throws Exception {
        // Sizes are passed unsorted; 320x240 (76800 pixels) is smaller than 640x480 (307200) and
        // 1920x1080 (2073600).
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK,
                new Size(1920, 1080), new Size(320, 240), new Size(640, 480));
        assertEquals(new Size(320, 240), new Camera2FlashController().chooseSize("0"));
    }

    @Test
    public void noBackCameraWithFlashRegistersNothing() {
        // There is only a front camera, so the static callback set read by reflection must stay
        // empty after construction.
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, new Size(640, 480));
        new Camera2FlashController();
        Set<?> callbacks = ReflectionHelpers.getStaticField(ShadowCameraManager.class, "registeredCallbacks");
        assertTrue(callbacks.isEmpty());
    }
}
