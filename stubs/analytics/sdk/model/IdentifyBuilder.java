// Stand-in for the analytics SDK's identify event builder (no registry serves it); see Identify.
package analytics.sdk.model;

import java.util.Map;

public class IdentifyBuilder {
    public IdentifyBuilder setUserId(String userId) {
        return this;
    }

    public IdentifyBuilder setTraits(Map<String, Object> traits) {
        return this;
    }

    public Identify build() {
        return new Identify();
    }
}
