package com.callanix.lock.app.hider.browser;

/**
 * Declares no members and holds no state.
 */
public final class BrowserHelper {
}
