// Stand-in for the analytics SDK's client (no registry serves it): keeps the last identity and the screens
// tracked in memory and sends nothing.
package analytics.sdk.client;

import analytics.sdk.model.Identify;
import analytics.sdk.model.Screen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnalyticsClient {
    private final List<Screen> screens = new ArrayList<>();
    private Identify identity;

    public synchronized void track(Screen screen) {
        screens.add(screen);
    }

    public synchronized void identify(Identify identify) {
        this.identity = identify;
    }

    public synchronized Identify getIdentity() {
        return identity;
    }

    public synchronized List<Screen> getTrackedScreens() {
        return Collections.unmodifiableList(new ArrayList<>(screens));
    }
}
