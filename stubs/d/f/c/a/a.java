// Stand-in for the shipped name of the Kakao link SDK's ButtonObject (no registry serves the SDK): a title
// and a link, which the plain share (d.f.b.c.c_2) does not send.
package d.f.c.a;

public final class a {
    public a(String title, d_2 link) {
    }
}
