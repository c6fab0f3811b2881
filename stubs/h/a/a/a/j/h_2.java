// Stand-in for the shipped name of the LINE SDK's profile answer to a profile request (no registry serves the
// SDK).
package h.a.a.a.j;

public class h_2 extends j_2 {
    public h_2(String displayName) {
        super(displayName);
    }
}
