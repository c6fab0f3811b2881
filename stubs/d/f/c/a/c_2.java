// Stand-in for the shipped name of the Kakao link SDK's FeedTemplate (no registry serves the SDK): a content
// and its buttons; c_2.c(content) gives its builder (a adds a button, b builds).
package d.f.c.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class c_2 {
    public final b content;
    public final List<d.f.c.a.a> buttons;

    c_2(b content, List<d.f.c.a.a> buttons) {
        this.content = content;
        this.buttons = Collections.unmodifiableList(new ArrayList<>(buttons));
    }

    public static a c(b content) {
        return new a(content);
    }

    /** Builder of the template. */
    public static final class a {
        private final b content;
        private final List<d.f.c.a.a> buttons = new ArrayList<>();

        a(b content) {
            this.content = content;
        }

        public a a(d.f.c.a.a button) {
            buttons.add(button);
            return this;
        }

        public c_2 b() {
            return new c_2(content, buttons);
        }
    }
}
