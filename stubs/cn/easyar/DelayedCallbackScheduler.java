// Stands in for EasyAR's DelayedCallbackScheduler: callbacks wait in a queue until the app runs them.
package cn.easyar;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DelayedCallbackScheduler {
    private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();

    void post(Runnable callback) {
        queue.add(callback);
    }

    /**
     * Runs the oldest queued callback. Returns false when none was waiting.
     */
    public boolean runOne() {
        Runnable callback = queue.poll();
        if (callback == null) {
            return false;
        }
        callback.run();
        return true;
    }
}
