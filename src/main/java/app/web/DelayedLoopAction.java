/*
 * A one-argument function that takes a loop number, reports a start delay to a callback, and
 * launches the looping coroutine for one auto-click button on the main thread.
 */
package app.web;

import android.widget.RelativeLayout;

import config.RunState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

// 循环中执行的操作（传入延迟时间）

public final class DelayedLoopAction extends Lambda implements Function1 {
    public final Function1<Long, Unit> delayCallback;
    public final int index;
    public final RelativeLayout layout;

    public DelayedLoopAction(Function1<? super Long, Unit> delayCallback, int index, RelativeLayout layout) {
        super(1);
        this.delayCallback = (Function1<Long, Unit>) delayCallback;
        this.index = index;
        this.layout = layout;
    }

    @Override
    public Object invoke(Object it) {
        int loop = ((Number) it).intValue();
        // The delay grows with both the button index and the loop number: index 2 at loop 3 gives
        // 2 * 3 * 500 = 3000 ms.
        delayCallback.invoke(index * loop * 500L);
        // Raised before the coroutine launches; the clear-auto-click handler in
        // PopupConfirmListener lowers the same static flag.
        RunState.running = true;
        // 在主线程调度器上启动循环协程
        DelayedLoopBlock block = new DelayedLoopBlock(loop, index, layout, null);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
