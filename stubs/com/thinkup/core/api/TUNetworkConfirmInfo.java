// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
package com.thinkup.core.api;

public class TUNetworkConfirmInfo {
}
