package taskexec;

/** Stand-in for a library's minified task-executor type that MultiRoleHolder implements: runs a task on its serial task thread. */
public interface BackgroundTaskExecutor {
    void executeOnTaskThread(Runnable runnable);
}
