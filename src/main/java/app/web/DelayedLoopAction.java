package app.web;

import android.widget.RelativeLayout;

import c3.a1_2;
import c3.e0_2;
import c3.v0_2;

// 循环中执行的操作（传入延迟时间）

public final class DelayedLoopAction extends u2.c implements t2.l_2 {
    public final t2.l_2<Long, k2.g> delayCallback;
    public final int index;
    public final RelativeLayout layout;

    public DelayedLoopAction(t2.l_2<? super Long, k2.g> delayCallback, int index, RelativeLayout layout) {
        super(1);
        this.delayCallback = (t2.l_2<Long, k2.g>) delayCallback;
        this.index = index;
        this.layout = layout;
    }

    @Override
    public Object m(Object it) {
        // The argument is a loop count. The delay handed on is index × loop × 500 ms, so index 2
        // and loop 3 give 3000 ms.
        int loop = ((Number) it).intValue();
        delayCallback.m(index * loop * 500L);
        r.d_2.m = true;
        // 在主线程调度器上启动循环协程
        e0_2 dispatchers = e0_2.a;
        v0_2 mainDispatcher = e3.h_2.a;
        n2.f_2 context = mainDispatcher;
        DelayedLoopBlock block = new DelayedLoopBlock(loop, index, layout, null);
        boolean debug = c3.t_2.a;
        t1.e_2.v(context, "context");
        e0_2 dispatchers2 = e0_2.a;
        c3.v_2 defaultDispatcher = e0_2.b;
        // The default dispatcher is added only when the context is not already it and has no
        // element under that key. Otherwise the context is used unchanged.
        n2.f_2 newContext = context != defaultDispatcher && mainDispatcher.get(n2.e_2.a_2.a) == null
                ? mainDispatcher.plus(defaultDispatcher) : context;
        c3.a_2<k2.g> coroutine = new a1_2(newContext, true);
        try {
            // Starts the block right away. A failure while starting completes the coroutine with
            // that exception instead of throwing here.
            r.d_2.B(t1.e_2.f0(t1.e_2.F(block, coroutine, coroutine)), k2.g.a, null);
        } catch (Throwable e) {
            coroutine.f(r.d_2.n(e));
        }
        return k2.g.a;
    }
}
