// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks; not served here).
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        if (!task.setResult(result)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(T result) {
        return task.setResult(result);
    }

    /**
     * A null e completes the task as a success here; the library throws.
     */
    public void setException(Exception e) {
        if (!task.setException(e)) throw new IllegalStateException("Task is already complete");
    }
}
