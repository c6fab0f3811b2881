// Stand-in for the analytics SDK's screen event (no registry serves it): a screen name.
package analytics.sdk.model;

public final class Screen {
    private final String name;

    Screen(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
