// Stand-in for the shipped name of the Kakao link SDK's ButtonObject (no registry serves the SDK): a title
// and a link.
package d.f.c.a;

public final class a {
    public final String title;
    public final d_2 link;

    public a(String title, d_2 link) {
        this.title = title;
        this.link = link;
    }
}
