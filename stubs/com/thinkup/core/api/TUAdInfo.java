// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
// The information of a shown ad; since none shows, the app only receives it as a type.
package com.thinkup.core.api;

public class TUAdInfo {
    public int getNetworkFirmId() {
        return 0;
    }

    public String getFormat() {
        return "";
    }

    public String getNetworkPlacementId() {
        return "";
    }

    public double getPublisherRevenue() {
        return 0;
    }

    public String getCurrency() {
        return "";
    }
}
