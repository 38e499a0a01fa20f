package ir.dalvovel.accutil;

import ir.dalvovel.androidsse.SSESocketProgress;

/**
 * Progress handler for batch data transfer
 * Accumulates progress, reports it to the state and stops when cancelled
 */
public class BatchGetDataProgress extends SSESocketProgress {
    private final BatchGetDataTask task;
    
    public BatchGetDataProgress(BatchGetDataTask task) {
        this.task = task;
    }

    /**
     * Each Max is added to a running total, so reported progress covers every request of the task;
     * returns false once cancelled.
     */
    @Override
    public boolean OnProgress(long Max) {
        task.addBytesDone(Max);
        task.state.setProgress(task.getBytesDone());
        return !task.state.isCancelled();
    }
}
