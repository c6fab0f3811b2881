// Stand-in for the shipped name of the LINE SDK's profile (no registry serves the SDK): b is the display
// name.
package h.a.a.a.j;

public class j_2 {
    public final String b;

    public j_2(String displayName) {
        this.b = displayName;
    }
}
