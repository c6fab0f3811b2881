// Stand-in for the analytics SDK's screen event builder (no registry serves it).
package analytics.sdk.model;

public class ScreenBuilder {
    private String name;

    public ScreenBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public Screen build() {
        return new Screen(name);
    }
}
