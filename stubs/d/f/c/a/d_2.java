// Stand-in for the shipped name of the Kakao link SDK's LinkObject (no registry serves the SDK): web and
// mobile web URLs and the app execution parameters; d_2.a() gives its builder.
package d.f.c.a;

public final class d_2 {
    public final String webUrl;
    public final String mobileWebUrl;
    public final String androidExecutionParams;
    public final String iosExecutionParams;

    d_2(a builder) {
        webUrl = builder.webUrl;
        mobileWebUrl = builder.mobileWebUrl;
        androidExecutionParams = builder.androidExecutionParams;
        iosExecutionParams = builder.iosExecutionParams;
    }

    public static a a() {
        return new a();
    }

    /** i web URL, h mobile web URL, f Android and g iOS execution parameters, e builds. */
    public static final class a {
        private String webUrl;
        private String mobileWebUrl;
        private String androidExecutionParams;
        private String iosExecutionParams;

        public a i(String url) {
            webUrl = url;
            return this;
        }

        public a h(String url) {
            mobileWebUrl = url;
            return this;
        }

        public a f(String params) {
            androidExecutionParams = params;
            return this;
        }

        public a g(String params) {
            iosExecutionParams = params;
            return this;
        }

        public d_2 e() {
            return new d_2(this);
        }
    }
}
