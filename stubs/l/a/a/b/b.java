// Stand-in for AndroidAnnotations' OnViewChangedListener under its shipped name: a real
// org.androidannotations.api.view.OnViewChangedListener whose onViewChanged arrives as s1.
package l.a.a.b;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public interface b extends OnViewChangedListener {

    /** onViewChanged */
    void s1(a hasViews);

    @Override
    default void onViewChanged(HasViews hasViews) {
        s1(hasViews instanceof a ? (a) hasViews : hasViews::internalFindViewById);
    }
}
