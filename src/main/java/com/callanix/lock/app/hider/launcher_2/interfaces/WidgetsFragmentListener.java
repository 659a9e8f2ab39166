/*
 * Callback fired when a widget entry is long-pressed, receiving its WidgetInfo.
 */
package com.callanix.lock.app.hider.launcher_2.interfaces;

import app.models.WidgetInfo;

public interface WidgetsFragmentListener {

    void onWidgetLongPressed(WidgetInfo widgetInfo);
}
