package arch.executor;

import androidx.activity.result.d_2;

/**
 * 单例，将主线程判断委托给默认执行器。
 */
public class ArchTaskExecutor extends d_2 {

    public d_2 mDelegate;

    public static volatile ArchTaskExecutor sInstance;

    /**
     * Double-checked locking. The volatile field lets other threads see the instance only after it
     * is fully constructed.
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

    /**
     * Delegates, so swapping mDelegate changes how the main thread is detected.
     */
    @Override
    public boolean j() {
        return mDelegate.j();
    }
}
