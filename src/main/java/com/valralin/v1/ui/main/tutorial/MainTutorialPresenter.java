/*
 * Presenter that drives the five-step main tutorial. After onCreate it waits for the
 * "appevent_tutorial_views" event carrying two tab anchor points, builds the step list from a
 * string array chosen by the user's relation status, and shows step 0. Each showCurrentStep posts
 * app events that switch tabs and toggle auto scrolling for the current step, then asks the view
 * to render it; steps 0 to 3 use the animated view, and step 4 the dialog. The view calls nextStep
 * before its slide-out animation and showCurrentStep after it.
 */
package com.valralin.v1.ui.main.tutorial;

import android.graphics.Point;
import android.os.Bundle;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.drawable.DimenIds;
import com.valralin.drawable.DrawableIds;
import com.valralin.v1.model.Tutorial;
import com.valralin.v1.session.MainTabs;
import com.valralin.v1.session.UserSession;

import app.common.LogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainTutorialPresenter extends BasePresenter<TutorialView2> {
    static {
        LogHelper.tagFor(MainTutorialPresenter.class);
    }

    /**
     * Source of the current user, whose relation status selects the description array.
     */
    protected UserSession dataManager;

    /**
     * Index into tutorials; 0 to 4 map to the five steps built in buildTutorials.
     */
    private int currentStep = 0;
    private List<Tutorial> tutorials;

    private void buildTutorials(final List<Point> points) {
        // Resource name is built from the lower-cased relation status, e.g. "SINGLE" gives the
        // array "tutorial_description_single"; the array needs at least five entries.
        int id = context.getResources().getIdentifier(
            "tutorial_description_" + dataManager.getUser().getRelationStatus().toLowerCase(Locale.ROOT), "array", context.getPackageName());

        // Step 0 anchors to points.get(0), the TIP tab; step 2 below anchors to points.get(1), the
        // REPORT tab. Steps 1, 3 and 4 have no point, so their descriptions slide down instead.
        tutorials.add(new Tutorial(0, points.get(0), DrawableIds.icon_tutorial_tip, context.getResources().getStringArray(id)[0],
            context.getResources().getDimension(DimenIds.mar_b_tutorial_description1)));
        tutorials.add(new Tutorial(1, null, 0, context.getResources().getStringArray(id)[1],
            context.getResources().getDimension(DimenIds.mar_b_tutorial_description2)));
        tutorials.add(new Tutorial(2, points.get(1), DrawableIds.icon_tutorial_report, context.getResources().getStringArray(id)[2],
            context.getResources().getDimension(DimenIds.mar_b_tutorial_description1)));
        tutorials.add(new Tutorial(3, null, DrawableIds.icon_tutorial_coin, context.getResources().getStringArray(id)[3],
            context.getResources().getDimension(DimenIds.mar_b_tutorial_description2)));
        tutorials.add(new Tutorial(4, null, 0, context.getResources().getStringArray(id)[4],
            0.0F));
        // The first step is shown as soon as the list is built.
        showCurrentStep();
    }

    public void showCurrentStep() {
        // Nothing happens before the list exists, i.e. before onCreate.
        if (tutorials == null) {
            return ;
        }

        // Per-step table: 0 opens TIP, 1 starts TIP auto scroll, 2 opens REPORT and stops TIP
        // scroll, 3 starts REPORT scroll, 4 stops it and returns to TIP.
        if (currentStep == 0) {
            sendAppEvent("appevent_set_current_page", MainTabs.TabType.TIP);
        }
        if (currentStep == 1) {
            sendAppEvent("appevent_tutorial_tip_auto_scroll", Boolean.TRUE);
        }
        if (currentStep == 2) {
            sendAppEvent("appevent_set_current_page", MainTabs.TabType.REPORT);
            sendAppEvent("appevent_tutorial_tip_auto_scroll", Boolean.FALSE);
        }
        if (currentStep == 3) {
            sendAppEvent("appevent_tutorial_report_auto_scroll", Boolean.TRUE);
        }
        if (currentStep == 4) {
            sendAppEvent("appevent_tutorial_report_auto_scroll", Boolean.FALSE);
            sendAppEvent("appevent_set_current_page", MainTabs.TabType.TIP);
            getView().showTutorial(tutorials.get(currentStep));
        } else {
            getView().showRenewTutorial(tutorials.get(currentStep));
        }
    }

    @Override
    public void onAppEvent(String name, Object eventData) {
        super.onAppEvent(name, eventData);

        if ("appevent_tutorial_views".equals(name)) {
            // Unsubscribed before building, so only the first delivery builds the list and later
            // ones cannot add duplicate steps.
            unsubscribeEvent("appevent_tutorial_views");
            buildTutorials((List<Point>) eventData);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list is created before subscribing so an event delivered afterwards always finds it.
        tutorials = new ArrayList<>();
        subscribeEvents("appevent_tutorial_views");
    }

    /**
     * Only increments the index; the view refreshes when showCurrentStep is called afterwards.
     */
    public void nextStep() {
        currentStep++;
    }
}
