// Stand-in for the analytics SDK (no registry serves it): one client for the process. Tracking services are
// not rebuilt; the client keeps what it is given (see AnalyticsClient).
package analytics.sdk;

import analytics.sdk.client.AnalyticsClient;

public final class Analytics {
    private static final AnalyticsClient client = new AnalyticsClient();

    private Analytics() {
    }

    public static AnalyticsClient getInstance() {
        return client;
    }
}
