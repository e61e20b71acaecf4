/*
 * Runs queued Runnables one at a time, in queue order, on this single thread. run() blocks on
 * take() and ends the loop as soon as it takes anything that is not a Runnable. An interrupt while
 * waiting is swallowed and the loop keeps going.
 */
package coff.fruit.juice.renlavia;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class QueueThread extends Thread {

    private BlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();

    public QueueThread() {}

    public QueueThread(String name) {
        this();
        setName(name);
    }

    @Override
    public void run() {
        while (true) {
            try {
                Object o = queue.take();
                if (o instanceof Runnable) {
                    Runnable r = (Runnable)o;
                    r.run();
                } else {
                    break;
                }
            } catch (InterruptedException e) {
            }
        }
    }
}
