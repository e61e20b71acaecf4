/*
 * Sends work to four places: a thread pool for background jobs, an optional scheduled pool for
 * delayed jobs that can be cancelled, the Android main thread through a Handler, and a started
 * QueueThread. schedule() stores each future in a map keyed by the Runnable's hashCode under a
 * shared lock, and cancel() later looks it up and removes it. Each public method ignores a null
 * Runnable.
 */
package coff.fruit.juice.renlavia;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static final Long KEEP_ALIVE_SECONDS = 60L;
    private ExecutorService poolExecutor;
    private Handler mainHandler;
    private QueueThread looperThread;
    private ScheduledThreadPoolExecutor scheduledExecutor;
    private Map<Integer, Object> futures = new HashMap<>();
    private Object lock = new Object();

    public TaskExecutor(int initPoolCount, int maxPoolCount, int scheduledCount) {
        // The work queue has no bound, so new tasks wait in the queue instead of starting threads
        // beyond initPoolCount. The 60-second keep-alive applies only to threads above the core
        // count.
        poolExecutor = new ThreadPoolExecutor(
                initPoolCount,
                maxPoolCount,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory(Thread.MIN_PRIORITY));

        // schedule() needs scheduledCount above zero, because no scheduled pool is built
        // otherwise.
        if (scheduledCount > 0) {
            scheduledExecutor = new ScheduledThreadPoolExecutor(scheduledCount);
        }

        // Bound to the main looper, so posted Runnables run on the UI thread whichever thread
        // builds this object.
        mainHandler = new Handler(Looper.getMainLooper());
        looperThread = new QueueThread(TaskManager.class.getName());
        looperThread.start();
    }

    public void postToMain(Runnable r) {
        if (r == null) {
            return;
        }

        mainHandler.post(r);
    }

    /**
     * delay is in milliseconds, as Handler.postDelayed takes it.
     */
    public void postToMainDelayed(long delay, Runnable r) {
        if (r == null) {
            return;
        }

        mainHandler.postDelayed(r, delay);
    }

    /**
     * Returns true only when a future is stored under r's hashCode, and then cancels it with
     * interruption and removes it. Two Runnables with equal hashCodes share one map entry, so
     * scheduling the second replaces the first one's future.
     */
    public boolean cancel(Runnable r) {
        if (r == null) {
            return false;
        }
        synchronized (lock) {
            if (!futures.containsKey(r.hashCode())) {
                return false;
            }
            ScheduledFuture future = (ScheduledFuture) futures.get(r.hashCode());
            future.cancel(true);
            futures.remove(r.hashCode());

            return true;
        }
    }

    public void schedule(long delay, Runnable r) {
        if (r == null) {
            return;
        }
        // delay is in milliseconds.
        ScheduledFuture<?> future = scheduledExecutor.schedule(r, delay, TimeUnit.MILLISECONDS);
        // remembered so that cancel() can find it
        synchronized (lock) {
            futures.put(r.hashCode(), future);
        }
    }

    public void execute(Runnable r) {
        if (r == null) {
            return;
        }

        poolExecutor.execute(r);
    }
}
