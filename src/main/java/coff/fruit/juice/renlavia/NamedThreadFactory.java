/*
 * Creates non-daemon threads with a fixed priority and numbered names for a thread pool. Each
 * factory takes the next pool number from a counter shared by all instances when it is built. Each
 * thread takes the next number from that factory's own counter, so names run
 * optimize-master-pool-1-thread-1, then optimize-master-pool-1-thread-2, and so on.
 */
package coff.fruit.juice.renlavia;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;
    private int priority = Thread.NORM_PRIORITY;

    public NamedThreadFactory(int priority) {

        this.priority = priority;

        SecurityManager s = System.getSecurityManager();
        // Threads join the security manager's thread group when one is installed, otherwise the
        // group of the thread that builds this factory.
        group = (s != null)? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = "optimize-master-pool-" +
                poolNumber.getAndIncrement() +
                "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 leaves the stack size to the JVM.
        Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0);
        // A new thread takes its daemon status and priority from the thread that creates it, so
        // both are set explicitly here.
        if (t.isDaemon())
            t.setDaemon(false);
        t.setPriority(priority);
        return t;
    }
}
