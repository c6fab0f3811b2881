package l.a.a.b;

// Stand-in for AndroidAnnotations' HasViews under its shipped name: a real
// org.androidannotations.api.view.HasViews.

import org.androidannotations.api.view.HasViews;

public interface a extends HasViews {
}
