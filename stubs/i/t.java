// Stand-in for the shipped name of kotlin.Unit, the value of an event that carries nothing: its one
// instance is a.
package i;

public final class t {
    public static final t a = new t();

    private t() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
