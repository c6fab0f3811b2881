// Stand-in for the analytics SDK's client (no registry serves it): keeps the screens tracked in memory and
// sends nothing.
package analytics.sdk.client;

import analytics.sdk.model.Identify;
import analytics.sdk.model.Screen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnalyticsClient {
    private final List<Screen> screens = new ArrayList<>();

    public synchronized void track(Screen screen) {
        screens.add(screen);
    }

    public void identify(Identify identify) {
    }

    public synchronized List<Screen> getTrackedScreens() {
        return Collections.unmodifiableList(new ArrayList<>(screens));
    }
}
