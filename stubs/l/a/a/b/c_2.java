// Stand-in for AndroidAnnotations' OnViewChangedNotifier under its shipped name: a real
// org.androidannotations.api.view.OnViewChangedNotifier, sharing the real one's current notifier.
package l.a.a.b;

import org.androidannotations.api.view.OnViewChangedNotifier;

public class c_2 extends OnViewChangedNotifier {

    /**
     * replaceNotifier: makes the given notifier the one that listeners register with, and returns the
     * one it replaces, to be put back afterwards.
     */
    public static c_2 c(c_2 notifier) {
        OnViewChangedNotifier previous =
                replaceNotifier(notifier instanceof Previous ? ((Previous) notifier).notifier : notifier);
        if (previous == null || previous instanceof c_2) {
            return (c_2) previous;
        }
        return new Previous(previous);
    }

    /** registerOnViewChangedListener: registers with the current notifier, if there is one */
    public static void b(b listener) {
        registerOnViewChangedListener(listener);
    }

    /** notifyViewChanged */
    public void a(a hasViews) {
        notifyViewChanged(hasViews);
    }

    /** A notifier of the real type that {@link #c} replaced, kept so that it can be put back. */
    private static final class Previous extends c_2 {
        private final OnViewChangedNotifier notifier;

        Previous(OnViewChangedNotifier notifier) {
            this.notifier = notifier;
        }

        @Override
        public void a(a hasViews) {
            notifier.notifyViewChanged(hasViews);
        }
    }
}
