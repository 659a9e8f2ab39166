// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
package com.thinkup.nativead.api;

import android.view.View;

import java.util.List;

public class TUNativePrepareExInfo extends TUNativePrepareInfo {
    public List<View> creativeClickViewList;

    public void setCreativeClickViewList(List<View> views) { creativeClickViewList = views; }
}
