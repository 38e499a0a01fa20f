package ir.dalvovel.accutil;

import ir.dalvovel.androidsse.SSESocketProgress;

/**
 * Progress handler for sanad synchronization
 * Accumulates progress, reports it to the state and stops when cancelled
 */
public class SanadYearSyncProgress extends SSESocketProgress {
    private final SanadYearSyncTask task;
    
    public SanadYearSyncProgress(SanadYearSyncTask task) {
        this.task = task;
    }

    /**
     * Each Max is added to a running total, so reported progress covers every sanad sent; returns
     * false once cancelled.
     */
    @Override
    public boolean OnProgress(long Max) {
        task.addBytesDone(Max);
        task.state.setProgress(task.getBytesDone());
        return !task.state.isCancelled();
    }
}
