// Stand-in for the analytics SDK's identify event builder (no registry serves it).
package analytics.sdk.model;

import java.util.HashMap;
import java.util.Map;

public class IdentifyBuilder {
    private String userId;
    private Map<String, Object> traits = new HashMap<>();

    public IdentifyBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public IdentifyBuilder setTraits(Map<String, Object> traits) {
        this.traits = traits == null ? new HashMap<>() : traits;
        return this;
    }

    public Identify build() {
        return new Identify(userId, traits);
    }
}
