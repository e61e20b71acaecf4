/*
 * Static front for one TaskExecutor, built lazily with 4 core pool threads, up to 8 pool threads
 * and 6 scheduled threads. Each static method builds it on first use and passes the call through
 * to it.
 */
package coff.fruit.juice.renlavia;

public class TaskManager {
    private static TaskExecutor instance;

    public static void post(Runnable r) {
        instance().postToMain(r);
    }

    public static void postDelayed(long delay, Runnable r) {
        instance().postToMainDelayed(delay, r);
    }

    public static void execute(Runnable r) {
        instance().execute(r);
    }

    private static TaskExecutor instance() {
        // Double-checked creation: the second null check inside the class lock stops two threads
        // that both saw null from building two executors.
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskExecutor(4, 8, 6);
                }
            }
        }

        return instance;
    }

    public static void schedule(long delay, Runnable r) {
        instance().schedule(delay, r);
    }

    public static boolean cancel(Runnable r) {
        return instance().cancel(r);
    }
}
