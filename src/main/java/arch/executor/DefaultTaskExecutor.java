/*
 * Runs disk IO runnables on a fixed pool of four threads, posts runnables to the Android main
 * looper through a handler created on first use, and reports whether the caller is on the main
 * looper's thread.
 */
package arch.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Default executor for arch tasks.
 *
 *
 * 固定数量(4)的IO线程池
 */
public class DefaultTaskExecutor extends TaskExecutor {
    public final Object mLock = new Object();
    // 线程池均为无界队列
    public final ExecutorService mDiskIO = Executors.newFixedThreadPool(4, new ThreadFactory() {

        private final AtomicInteger threadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable r) {
            Thread result = new Thread(r);
            result.setName(String.format("arch_disk_io_%d", threadCount.getAndIncrement()));
            return result;
        }
    });

    // Made on first use, under mLock.
    public volatile Handler mMainHandler;

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        mDiskIO.execute(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // The first null check skips the lock once the handler exists. The check repeated under
        // mLock keeps two first callers from each building a handler.
        if (mMainHandler == null) {
            synchronized (mLock) {
                if (mMainHandler == null) {
                    mMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mMainHandler.post(runnable);
    }

    @Override
    public boolean isMainThread() {
        // The check is by thread identity, so it is true only on the main looper's own thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
