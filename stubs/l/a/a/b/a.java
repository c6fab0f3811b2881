// Stand-in for AndroidAnnotations' HasViews under its shipped name: a real
// org.androidannotations.api.view.HasViews.
package l.a.a.b;

import org.androidannotations.api.view.HasViews;

public interface a extends HasViews {
}
