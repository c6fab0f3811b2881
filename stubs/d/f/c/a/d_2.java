// Stand-in for the shipped name of the Kakao link SDK's LinkObject (no registry serves the SDK): its web URL;
// d_2.a() gives its builder. The plain share (d.f.b.c.c_2) has no use for the mobile web URL or the app
// execution parameters.
package d.f.c.a;

public final class d_2 {
    public final String webUrl;

    d_2(String webUrl) {
        this.webUrl = webUrl;
    }

    public static a a() {
        return new a();
    }

    /** i web URL, h mobile web URL, f Android and g iOS execution parameters, e builds. */
    public static final class a {
        private String webUrl;

        public a i(String url) {
            webUrl = url;
            return this;
        }

        public a h(String url) {
            return this;
        }

        public a f(String params) {
            return this;
        }

        public a g(String params) {
            return this;
        }

        public d_2 e() {
            return new d_2(webUrl);
        }
    }
}
