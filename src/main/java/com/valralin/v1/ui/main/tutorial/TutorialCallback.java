/*
 * Host callbacks for receiving tab anchor points, tutorial requests per tab, and completion.
 */
package com.valralin.v1.ui.main.tutorial;

import android.graphics.Point;

import com.valralin.v1.session.MainTabs;

import java.util.List;

public interface TutorialCallback {
    void setTutorialPoints(List<Point> points);
    void onTutorialRequested(MainTabs.TabType tab);
    void onTutorialCompleted();
}
