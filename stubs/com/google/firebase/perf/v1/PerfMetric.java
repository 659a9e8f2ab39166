// Stand-in for Firebase Performance's metric envelope (a service; not served here): one gauge,
// trace or network metric, built and serialised. Nothing uploads one here.
package com.google.firebase.perf.v1;

public final class PerfMetric {
    private final Object metric;

    private PerfMetric(Object metric) {
        this.metric = metric;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** No wire format is kept here, so the serialised form is empty. */
    public byte[] toByteArray() {
        return new byte[0];
    }

    public static final class Builder {
        private Object metric;

        public Builder setGaugeMetric(GaugeMetric value) {
            metric = value;
            return this;
        }

        public Builder setTraceMetric(TraceMetric value) {
            metric = value;
            return this;
        }

        public Builder setNetworkRequestMetric(NetworkRequestMetric value) {
            metric = value;
            return this;
        }

        public PerfMetric build() {
            return new PerfMetric(metric);
        }
    }
}
