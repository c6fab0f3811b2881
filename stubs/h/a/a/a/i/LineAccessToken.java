// Stand-in for the LINE SDK's access token (no registry serves the SDK): b is the token value.
package h.a.a.a.i;

public final class LineAccessToken {
    public final String b;

    public LineAccessToken(String value) {
        this.b = value;
    }
}
