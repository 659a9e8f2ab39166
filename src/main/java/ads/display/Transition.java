/*
 * Declares a single action that applies a prepared image change when invoked.
 */
package ads.display;

public interface Transition {
    void run();
}
