// Stand-in for the shipped name of the LINE SDK's login result (no registry serves the SDK): its progress
// (b.a) and b, the access token.
package h.a.a.a.i;

public final class b {
    public enum a {
        SUCCESS,
        CANCELED
    }

    private final a progress;
    private final LineAccessToken token;

    public b(a progress, LineAccessToken token) {
        this.progress = progress;
        this.token = token;
    }

    public a getProgress() {
        return progress;
    }

    public LineAccessToken b() {
        return token;
    }
}
