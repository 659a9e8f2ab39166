// Stand-in for a Firebase Analytics connector internal (served by no registry here) that
// app.analytics.AnalyticsEventBridge names. No Firebase runtime runs here and nothing makes that
// bridge, so none of this is ever called.
// This is the connector's interface.
package app.analytics;

public interface EventBridge {
}
