/*
 * Declares an idle check and a shutdown call for implementers.
 */
package app.cache;

public interface TaskExecutor {
    boolean isIdle();

    void shutdown();
}
