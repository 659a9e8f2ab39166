/*
 * Callback with one method for each swipe direction: up, down, left and right.
 */
package com.callanix.lock.app.hider.launcher_2.interfaces;

public interface FlingListener {
    void onFlingUp();

    void onFlingDown();

    void onFlingLeft();

    void onFlingRight();
}
