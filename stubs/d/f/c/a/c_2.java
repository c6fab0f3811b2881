// Stand-in for the shipped name of the Kakao link SDK's FeedTemplate (no registry serves the SDK): a content
// and its buttons; c_2.c(content) gives its builder (a adds a button, b builds). The plain share
// (d.f.b.c.c_2) sends the content alone.
package d.f.c.a;

public final class c_2 {
    public final b content;

    c_2(b content) {
        this.content = content;
    }

    public static a c(b content) {
        return new a(content);
    }

    /** Builder of the template. */
    public static final class a {
        private final b content;

        a(b content) {
            this.content = content;
        }

        public a a(d.f.c.a.a button) {
            return this;
        }

        public c_2 b() {
            return new c_2(content);
        }
    }
}
