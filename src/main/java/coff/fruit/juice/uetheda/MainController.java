/*
 * Drives a device flashlight from EventBus events. A process-wide singleton registers itself on
 * the default bus, and each handler updates three mode flags and a count, then has the inner
 * Player switch the torch on or off, run a Morse SOS task or run a strobe task. Changes reach two
 * optional listeners later, through runnables posted via TaskManager, and refresh posts a
 * FlashStatusEvent. release unregisters from the bus and clears the singleton, so the next
 * getInstance builds a fresh controller that registers again.
 */
package coff.fruit.juice.uetheda;

import android.os.Build;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainController {

	/**
	 * Set to null by release(), which makes the next getInstance create and register a new
	 * controller.
	 */
	private static MainController instance;
	private EventBus mEventBus;

	private boolean mToggled;
	/**
	 * A mode counts as on only when it equals 1, as isOn checks; these fields are volatile because
	 * the loop thread and posted runnables also read them.
	 */
	public volatile int mMode1 = 0;
	public volatile int mMode2 = 0;
	public volatile int mMode3 = 0;
	/**
	 * Set from SpeedEvent and capped at 8; StopEvent sets it to 9 for 2000 ms. The tick handler
	 * branches on its sign.
	 */
	public volatile int mCount = 0;

	private Player mPlayer;

	private Thread loopThread;

	/**
	 * When true, startLoop repeats batches of six toggles with 400 ms between them; when false,
	 * one batch runs with no delay.
	 */
	public static volatile boolean running;

	private MainController() {
		mEventBus = EventBus.getDefault();
		// EventBus throws if the same subscriber registers twice, so registration is checked
		// first.
		if (!mEventBus.isRegistered(this)) {
			mEventBus.register(this);
		}
		mPlayer = new Player();
	}


	public static MainController getInstance() {
		synchronized (MainController.class) {
			if (instance == null) {
				instance = new MainController();
			}
		}
		return instance;
	}


	public class Player {
		private BaseFlashController driver;

		private Runnable sosTask = new Runnable() {
			@Override
			public void run() {
				driver.flashMorse("sos");
			}
		};

		private Runnable stopTask = new Runnable() {
			@Override
			public void run() {
				driver.startStrobe();
			}
		};

		public Player() {
			init();
		}

		/**
		 * The driver is chosen once, when the Player is constructed.
		 */
		public void init() {
			String model;
			try {
				model = Build.MANUFACTURER.toLowerCase();
			} catch (Exception e) {
				model = "";
			}
			// Below API 21, or on Samsung below API 22, the legacy FlashController is used. If reading the
			// manufacturer throws, model is empty and only the API check applies.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
					|| (model.equals("samsung") && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1))
				driver = FlashController.getInstance();
			else
				driver = new Camera2FlashController();
		}

		/**
		 * Holding the sosTask lock keeps concurrent stopSync calls from overlapping their cancel
		 * and turnOff steps.
		 */
		public void stopSync() {
			synchronized (sosTask) {
				FlashState.setMorseActive(false);
				FlashState.setFlashState(0);
				coff.fruit.juice.renlavia.TaskManager.cancel(sosTask);
				driver.turnOff();
			}
		}

		/**
		 * The strobe task is cancelled only while FlashState reports it running, and then the
		 * driver is released.
		 */
		public void stop() {

			FlashState.setMorseActive(false);
			FlashState.setRequestCount(0);
			FlashState.setFlashState(0);
			if (FlashState.isStrobeRunning()) {
				coff.fruit.juice.renlavia.TaskManager.cancel(stopTask);
			}
			driver.release();
		}

		public void start() {
			FlashState.setFlashState(1);
			FlashState.setRequestCount(0);
			driver.setTorch(true);
		}

		/**
		 * Any running SOS task is cancelled before a new one is executed, so the state ends at 2
		 * with a single task queued.
		 */
		public void resetPlayer() {
			if (FlashState.isMorseActive()) {
				coff.fruit.juice.renlavia.TaskManager.cancel(sosTask);
			}
			FlashState.setFlashState(0);
			FlashState.setRequestCount(0);
			FlashState.setFlashState(2);
			coff.fruit.juice.renlavia.TaskManager.execute(sosTask);
		}

		/**
		 * mCount is copied into the request count, and the strobe task starts only if it is not
		 * already running.
		 */
		public void pause() {
			FlashState.setMorseActive(false);
			FlashState.setFlashState(3);
			FlashState.setRequestCount(mCount);
			if (!FlashState.isStrobeRunning()) {
				coff.fruit.juice.renlavia.TaskManager.execute(stopTask);
			}
		}
	}

	/**
	 * mToggled starts false, so the first call turns the torch on; six calls go on, off, on, off,
	 * on, off and leave it off.
	 */
	public void toggle() {
		if (mToggled)
			mPlayer.stop();
		else
			mPlayer.start();
		mToggled = !mToggled;
	}

	/**
	 * 呼吸闪灯
	 */
	public void startLoop() {
		Thread thread = new Thread() {
			public void run() {
				try {
					do {
						for (int i = 0; i < 6; i++) {
							toggle();
							// Both branches give the same value: 400 ms while running, otherwise
							// 0.
							Thread.sleep(mToggled ? (running ? 400 : 0) : (running ? 400 : 0));
						}
					} while (running);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// setMode1(0) also calls mPlayer.stop(), so the torch is released however the
					// loop ends.
					setMode1(0);
				}
			}
		};
		// A loop that is still running is not joined by a second one.
		if (loopThread != null && loopThread.isAlive()) {
			return;
		}
		loopThread = thread;
		thread.start();

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAsync(coff.fruit.juice.dhnsicb.FlashTickEvent m){
		// A FlashTickEvent is handled exactly like a TickEvent.
		onEventAsync(new TickEvent());
	};

	/** Tick */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAsync(TickEvent event) {
		// With every mode off, mCount 3 starts the strobe through setMode1On, mCount -2 starts
		// SOS, and mCount 0 turns the torch on. If SOS is on, it stops, and mMode1 is cleared
		// without stopping the player.
		if (!hasActive()) {
			if (mCount != 0) {
				if (mCount > 0)
					setMode1On();
				else
					setCount(1);
			} else {
				setMode1(1);
			}
		} else if (isOn(mMode2)) {
			setCount(0);
			mMode1 = 0;
		} else {
			setMode1(0);
		}
		refresh();
	}

	/** Speed */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAsync(SpeedEvent event) {
		// A speed of 12 becomes 8; negative speeds are kept as they are and later select SOS.
		mCount = Math.min(event.speed, 8);
		if (hasActive()) {
			if (event.speed > 0) {
				setMode1(0);
				setCount(0);
				setMode1On();
			} else if (event.speed < 0) {
				setCount(1);
			} else {
				setMode1(0);
				setCount(0);
				setMode1(1);
			}
		}
		// The argument is ignored; this only posts FlashStatusEvent.
		setPrimaryActive(true);
	}

	/** Refresh */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAsync(RefreshEvent event) {
		onEventAsync(new TickEvent());
		refresh();
	}

	/** Switch */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAsync(SwitchEvent event) {
		// Flips mMode2: 1 goes to case 0, which turns SOS off and restores mode 1's torch or
		// strobe according to mCount.
		int mode = mMode2 == 1 ? 0 : 1;
		switch (mode) {
			case 0:
				setCount(0);
				if (isOn(mMode1)) {
					if (mCount == 0) {
						setMode1(1);
					} else {
						setMode1On();
					}
				}
				break;
			case 1:
				isOn(mMode1);
				setCount(1);
				break;
		}
		refresh();
	}

	/** Toggle */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAsync(ToggleEvent event) {
		// Before mode 3 is turned on, modes 1 and 2 are switched off.
		int mode = mMode3 == 1 ? 0 : 1;
		if (mode == 1) {
			if (isOn(mMode1))
				setMode1(0);
			if (isOn(mMode2))
				setCount(0);
		}
		setMode3(mode);
		refresh();
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(StopEvent event) {
		// For 2000 ms, mCount stays 9 and suppressed stays true; pause copies 9 into the request
		// count.
		mCount = 9;
		suppressed = true;

		mPlayer.pause();
		coff.fruit.juice.renlavia.TaskManager.schedule(2000L, new Runnable() {
			@Override
			public void run() {
				mCount = 0;
				suppressed = false;
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ResetEvent event) {
		// The player is stopped before the controller unregisters from the bus.
		setMode1(0);

		mEventBus.post(new coff.fruit.juice.dhnsicb.FlashStatusEvent());
		release();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ClearEvent event) {
		if (isOn(mMode2))
			setCount(0);
		if (isOn(mMode1))
			setMode1(0);
		if (isOn(mMode3))
			setMode3(0);
		refresh();
	}

	public void release() {
		mEventBus.unregister(this);
		mEventBus = null;
		instance = null;
	}

	/**
	 * When value is 1 and mCount is negative, SOS is started instead of the torch; the listener
	 * receives the captured value later.
	 */
	private void setMode1(final int value) {
		mMode1 = value;
		if (isOn(mMode1))
			if (mCount < 0)
				setCount(1);
			else
				mPlayer.start();
		else
			mPlayer.stop();

		coff.fruit.juice.renlavia.TaskManager.post(new Runnable() {
			@Override
			public void run() {
				if (valueListener != null)
					valueListener.onModeChanged(value);
			}
		});
	}

	/**
	 * Writes mMode2. The listener's mode is 1 when mode 1 or mode 2 is positive.
	 */
	private void setCount(final int count) {
		mMode2 = count;
		if (isOn(mMode2))
			mPlayer.resetPlayer();
		else
			mPlayer.stopSync();

		coff.fruit.juice.renlavia.TaskManager.post(new Runnable() {
			@Override
			public void run() {
				if (valueListener != null) {
					valueListener.onModeChanged((mMode1 | mMode2) > 0 ? 1 : 0);
					valueListener.onLevelChanged(count);
				}
			}
		});
	}

	private void setMode1On() {
		mMode1 = 1;
		mPlayer.pause();
		coff.fruit.juice.renlavia.TaskManager.post(new Runnable() {
			@Override
			public void run() {
				if (valueListener != null) {
					valueListener.onModeChanged(mMode1);
				}
			}
		});
	}

	private void setMode3(final int value) {
		mMode3 = value;
		coff.fruit.juice.renlavia.TaskManager.post(new Runnable() {
			@Override
			public void run() {
				if (valueListener != null) {
					// Reports 1.0 while mode 3 is on, otherwise -1.0.
					valueListener.onScaleChanged(isOn(mMode3) ? (1.0F) : (-1.0F));
				}
			}
		});
	}

	private void refresh() {
		setPrimaryActive(false);
		notifyStatus();
	}

	private StatusListener statusListener;

	private ValueListener valueListener;

	public void setStatusListener(StatusListener statusListener) {
		this.statusListener = statusListener;
	}

	public void setValueListener(ValueListener valueListener) {
		this.valueListener = valueListener;
	}

	/**
	 * Static and true only during the StopEvent window.
	 */
	public static boolean suppressed;

	public static class ToggleEvent {
	}

	public static class SwitchEvent {
	}

	public static class ResetEvent {
	}

	public static class RefreshEvent {
	}

	public static class ClearEvent {
	}

	public static class StopEvent {
	}

	public static class TickEvent {
	}

	/**
	 * The posted runnable reads the mode fields when it runs, not when it is posted.
	 */
	private void notifyStatus() {
		if (null == statusListener) {
			return;
		}

		coff.fruit.juice.renlavia.TaskManager.post(new Runnable() {
			@Override
			public void run() {
				statusListener.setPrimaryActive(mMode1 == 1);
				statusListener.setSecondaryActive(mMode2 == 1);
			}
		});
	}

	public static class SpeedEvent {
		public int speed;
	}

	public interface StatusListener {
		void setPrimaryActive(boolean active);
		void setSecondaryActive(boolean active);
	}

	public interface ValueListener {
		void onModeChanged(int check);
		void onScaleChanged(float scale);
		void onLevelChanged(int level);
	}

	public boolean hasActive() {
		// The OR is positive when any flag is positive; the values assigned here are 0 or 1.
		return (mMode1 | mMode2 | mMode3) > 0;
	}

	/**
	 * The argument is ignored; every call posts FlashStatusEvent on the default bus.
	 */
	public void setPrimaryActive(boolean active) {
		EventBus.getDefault().post(new coff.fruit.juice.dhnsicb.FlashStatusEvent());
	}

	/**
	 * The parameter hides the field of the same name, so only the argument is compared.
	 */
	public boolean isOn(int mMode1) {
		return 1 == mMode1;
	}

}
