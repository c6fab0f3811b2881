// Stand-in for the analytics SDK's identify event (no registry serves it); the client sends nothing, so it
// keeps nothing.
package analytics.sdk.model;

public final class Identify {
    Identify() {
    }
}
