/*
 * Creates threads named with a fixed prefix and a counter shared by every call on one factory, so
 * each thread gets a distinct number.
 */
package app.work;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkThreadFactory implements ThreadFactory {

    public final boolean useWmPrefix;
    public final AtomicInteger threadCount;

    public WorkThreadFactory(boolean useWmPrefix) {
        this.useWmPrefix = useWmPrefix;
        this.threadCount = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String prefix = useWmPrefix ? "WM.task-" : "androidx.work-";
        // incrementAndGet starts numbering at 1, which gives names such as "WM.task-1" and then
        // "WM.task-2".
        return new Thread(runnable, prefix + threadCount.incrementAndGet());
    }
}
