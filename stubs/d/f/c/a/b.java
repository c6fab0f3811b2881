// Stand-in for the shipped name of the Kakao link SDK's ContentObject (no registry serves the SDK): a title,
// an image URL and a link; b.a(...) gives its builder. The plain share (d.f.b.c.c_2) has no use for the image
// size.
package d.f.c.a;

public final class b {
    public final String title;
    public final String imageUrl;
    public final d_2 link;

    b(String title, String imageUrl, d_2 link) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public static b_2 a(String title, String imageUrl, d_2 link) {
        return new b_2(new b(title, imageUrl, link));
    }

    /** i image width, h image height, g builds. */
    public static final class b_2 {
        private final b content;

        b_2(b content) {
            this.content = content;
        }

        public b_2 i(int width) {
            return this;
        }

        public b_2 h(int height) {
            return this;
        }

        public b g() {
            return content;
        }
    }
}
