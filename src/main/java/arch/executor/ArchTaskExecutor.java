/*
 * Shared task executor that passes disk IO work, main-thread posting and main-thread checks to a
 * DefaultTaskExecutor made in its constructor.
 */
package arch.executor;

import androidx.arch.core.executor.TaskExecutor;

/**
 * 单例，将主线程判断委托给默认执行器。
 */
public class ArchTaskExecutor extends TaskExecutor {

    public TaskExecutor mDelegate;

    public static volatile ArchTaskExecutor sInstance;

    /**
     * Double-checked locking: the volatile field lets later calls return without locking, and the
     * check repeated inside the lock stops racing first callers from each creating an instance.
     */
    public static ArchTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
        }
        return sInstance;
    }

    public ArchTaskExecutor() {
        mDelegate = new DefaultTaskExecutor();
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        mDelegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return mDelegate.isMainThread();
    }
}
