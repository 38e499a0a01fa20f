package ir.dalvovel.accutil;

import ir.dalvovel.androidsse.SSESocketProgress;

/**
 * Progress handler for cycle deletion
 * Accumulates progress, reports it to the state and stops when cancelled
 */
public class CycleDeleteProgress extends SSESocketProgress {
    private final CycleDeleteTask task;
    
    public CycleDeleteProgress(CycleDeleteTask task) {
        this.task = task;
    }

    /**
     * Each Max is added to a running total, so reported progress covers every cycle sent; returns
     * false once cancelled.
     */
    @Override
    public boolean OnProgress(long Max) {
        task.addBytesDone(Max);
        task.state.setProgress(task.getBytesDone());
        return !task.state.isCancelled();
    }
}
