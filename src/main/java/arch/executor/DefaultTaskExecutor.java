package arch.executor;

import android.os.Looper;

import androidx.activity.result.d_2;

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
public class DefaultTaskExecutor extends d_2 {
    public final Object mLock = new Object();
    // 线程池均为无界队列
    public final ExecutorService mDiskIO = Executors.newFixedThreadPool(4, new ThreadFactory() {

        private final AtomicInteger threadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable r) {
            Thread result = new Thread(r);
            // Names run arch_disk_io_0, arch_disk_io_1 and so on. The counter is atomic because
            // new threads can be requested concurrently.
            result.setName(String.format("arch_disk_io_%d", threadCount.getAndIncrement()));
            return result;
        }
    });

    @Override
    public boolean j() {
        // Compares thread identity, so this is true only on the main looper's thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
