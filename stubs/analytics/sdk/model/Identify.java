// Stand-in for the analytics SDK's identify event (no registry serves it): a user id, if any, and traits.
package analytics.sdk.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Identify {
    private final String userId;
    private final Map<String, Object> traits;

    Identify(String userId, Map<String, Object> traits) {
        this.userId = userId;
        this.traits = Collections.unmodifiableMap(new HashMap<>(traits));
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getTraits() {
        return traits;
    }
}
