package com.eldanex.lib_base.concurrent;

/**
 * 可暂停执行的 Runnable 封装。
 * <p>
 * 暂停后 {@link #run()} 不再调用 {@link #doWork()}，恢复后继续调用。
 * </p>
 */
public abstract class GatedRunnable implements Runnable {
    private boolean paused = false;

    /**
     * 将该任务设为暂停状态，后续 {@link #run()} 不再执行 {@link #doWork()}。
     * 此方法不影响当前正在执行的 doWork()，仅影响下一次 run。
     */
    public final void pause() {
        paused = true;
    }

    /**
     * 恢复任务，使其在下一次 run() 时继续执行 doWork()。
     */
    public final void resume() {
        paused = false;
    }

    /**
     * 若未被暂停，则执行 {@link #doWork()}。
     */
    @Override
    public final void run() {
        // The flag is read once per run, so pause() during doWork() only skips later runs; run()
        // itself can still be called while paused.
        if (!paused) {
            doWork();
        }
    }

    /**
     * 子类重写此方法实现具体工作逻辑。
     */
    public abstract void doWork();
}
