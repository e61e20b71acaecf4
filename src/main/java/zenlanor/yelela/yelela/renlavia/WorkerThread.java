package zenlanor.yelela.yelela.renlavia;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class WorkerThread extends Thread {
    private BlockingQueue<Object> workQueue = new LinkedBlockingQueue<>();

    public WorkerThread() {

    }

    public WorkerThread(String name) {
        this();
        setName(name);
    }

    @Override
    public void run() {
        while (true) {
            try {
                Object obj = workQueue.take();
                if (obj instanceof Runnable) {
                    ((Runnable) obj).run();
                } else {
                    break;
                }
            } catch (InterruptedException e) {
                // An interrupt stops the worker.
                break;
            }
        }
    }

    public void execute(Runnable command) {
        workQueue.add(command);
    }
}
