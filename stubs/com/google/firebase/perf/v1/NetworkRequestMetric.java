// Stand-in for a Firebase Performance metric message (a service; not served here). Nothing records one here.
package com.google.firebase.perf.v1;

public final class NetworkRequestMetric {
}
