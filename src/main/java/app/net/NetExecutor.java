package app.net;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class NetExecutor {
    public ThreadPoolExecutor executor;

    public final static class Instance {
        public final static NetExecutor instance = new NetExecutor();
    }

    public NetExecutor() {
        // Threads beyond the 4 core ones start only once the 200-slot queue is full. Idle extra
        // threads exit after 60 s.
        executor = new ThreadPoolExecutor(
                4,
                10,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(200),
                new PoolThreadFactory(),
                new ThreadPoolExecutor.AbortPolicy()
        );
    }

    /**
     * Creates non-daemon threads in the thread group of the thread that builds the factory.
     */
    public static final class PoolThreadFactory implements ThreadFactory {
        /**
         * Static, so each factory instance gets a distinct pool number.
         */
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final int priority = Thread.NORM_PRIORITY;
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public PoolThreadFactory() {
            group = Thread.currentThread().getThreadGroup();
            namePrefix = "zy-pool-%d" + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 means the platform default.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // Threads inherit daemon status from the creating thread, so this forces non-daemon.
            if (t.isDaemon())
                t.setDaemon(false);
            t.setPriority(priority);
            return t;
        }
    }
}
