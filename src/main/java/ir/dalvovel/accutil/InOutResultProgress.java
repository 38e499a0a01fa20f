package ir.dalvovel.accutil;

import ir.dalvovel.androidsse.SSESocketProgress;

/**
 * Progress handler for in/out results
 * Accumulates progress, reports it to the state and stops when cancelled
 */
public class InOutResultProgress extends SSESocketProgress {
    private final InOutResultTask task;
    
    public InOutResultProgress(InOutResultTask task) {
        this.task = task;
    }

    /**
     * Each Max is added to a running total, so reported progress covers the whole request; returns
     * false once cancelled.
     */
    @Override
    public boolean OnProgress(long Max) {
        task.addBytesDone(Max);
        task.state.setProgress(task.getBytesDone());
        return !task.state.isCancelled();
    }
}
