// Stand-in for the shipped name of the Kakao link SDK's ContentObject (no registry serves the SDK): a title,
// an image URL with its size, and a link; b.a(...) gives its builder.
package d.f.c.a;

public final class b {
    public final String title;
    public final String imageUrl;
    public final d_2 link;
    public final int imageWidth;
    public final int imageHeight;

    b(b_2 builder) {
        title = builder.title;
        imageUrl = builder.imageUrl;
        link = builder.link;
        imageWidth = builder.imageWidth;
        imageHeight = builder.imageHeight;
    }

    public static b_2 a(String title, String imageUrl, d_2 link) {
        return new b_2(title, imageUrl, link);
    }

    /** i image width, h image height, g builds. */
    public static final class b_2 {
        private final String title;
        private final String imageUrl;
        private final d_2 link;
        private int imageWidth;
        private int imageHeight;

        b_2(String title, String imageUrl, d_2 link) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.link = link;
        }

        public b_2 i(int width) {
            imageWidth = width;
            return this;
        }

        public b_2 h(int height) {
            imageHeight = height;
            return this;
        }

        public b g() {
            return new b(this);
        }
    }
}
