/*
 * Builds the rows of a preferences screen and handles what they do. loadSectionItems picks rows by
 * the ListView's id and hands them to the view. Item clicks either clear the lock password or
 * leave the screen. Reading the pending preference notification hides that row's new icon and
 * tells the server. Session state comes from the notifications field and the lock password from
 * lockStore, which PreferencePresenterImpl fills in before any method is called. logout starts its
 * request through newTask and posts an event on eventBus without waiting for the result.
 */
package com.valralin.v1.ui.preference;

import android.widget.AdapterView;
import android.widget.ListView;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.api.UserService;
import com.valralin.v1.model.Notification;
import com.valralin.v1.model.Preference;
import com.valralin.v1.session.LockManager;
import com.valralin.v1.session.UserSession;
import com.valralin.v1.share.ApiPaths;

import app.common.LogHelper;
import lib.async.core.functions.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class PreferencePresenter extends BasePresenter<PreferenceView> {

    static {
        LogHelper.tagFor(PreferencePresenter.class);
    }

    protected UserSession notifications;

    protected LockManager lockStore;

    public void loadSectionItems(ListView listview) {

        List<Preference> items = new ArrayList<>();
        // Every row in the section is built with the same subType, which stays null when no
        // preference notification is pending.
        Preference.SubType subType = null;
        if (notifications.hasNotification(Notification.Type.PREFERENCE)) {
            subType = notifications.getUser().getNotifications().get(Notification.Type.PREFERENCE.name()).getSubType();
        }

        // The ListView id picks the rows: section0 gives profile and lock, section1 gives notice
        // and FAQ, and any other id falls through to the four account rows.
        if (listview.getId() == ViewIds.preference_section0_layout) {
            items.add(new Preference(Preference.SubType.PROFILE, subType));
            // The lock row's extra argument is true exactly when lockStore holds a non-null
            // password.
            items.add(new Preference(Preference.SubType.LOCK, lockStore.getPassword() != null, subType));
        } else if (listview.getId() == ViewIds.preference_section1_layout) {
            items.add(new Preference(Preference.SubType.NOTICE, subType));
            items.add(new Preference(Preference.SubType.FAQ, subType));
        } else {
            items.add(new Preference(Preference.SubType.BUGREPORT, subType));
            items.add(new Preference(Preference.SubType.VERSION, subType));
            items.add(new Preference(Preference.SubType.SIGNOUT, subType));
            items.add(new Preference(Preference.SubType.LOGOUT, subType));
        }

        getView().showSectionItems(listview, items);
    }

    public void logout() {
        TaskBuilder task = newTask(String.class);
        task.observable(apiClient.create(UserService.class).logout());
        task.execute();
        // The logout event is posted right after the task is started, not from a result callback.
        eventBus.postEvent("core_event_logout", true);
    }

    public void onItemClick(AdapterView<?> adapterView, Preference preference) {
        // A tap on a checked row while a password is stored clears the password and unchecks the
        // row instead of leaving the screen; every other tap calls goBack.
        if (lockStore.getPassword() != null && preference.isCheck()) {
            lockStore.setPassword(null);
            toggleCheck(adapterView, preference);
            return;
        }
        getView().goBack();
    }

    public void markPreferenceRead(AdapterView<?> adapterView, Preference preference) {

        Preference.SubType subType = null;
        if (notifications.hasNotification(Notification.Type.PREFERENCE)) {
            subType = notifications.getUser().getNotifications().get(Notification.Type.PREFERENCE.name()).getSubType();
        }

        // Only the row whose subType matches the pending notification is handled; with no
        // notification, or for any other row, nothing changes.
        if (subType == null || !subType.equals(preference.getSubType())) {
            return;
        }

        // The icon is hidden and the row redrawn before the request starts, while the session
        // entry is removed only once the result callback runs.
        preference.setShowNewIcon(false);
        getView().updatePreferenceItem(adapterView, preference);

        TaskBuilder task = newTask(String.class);
        task.observable(apiClient.create(UserService.class).getNotification(Notification.Type.PREFERENCE.name()));
        task.onResult((ResultCallback<AsyncTaskResult>) result -> {
            notifications.removeNotification(Notification.Type.PREFERENCE);
        });
        task.execute();
    }

    public void openNoticeOrFaq(Preference item) {
        String url = ApiPaths.getHelpPath(context, item.getSubType());
        // The title is resolved before the null check, and any subType other than NOTICE gets the
        // FAQ title.
        String title = context.getString(Preference.SubType.NOTICE.equals(item.getSubType())
                ? StringIds.preference_menu_notice : StringIds.preference_menu_faq);
        if (url == null) {
            return;
        }
        getView().openWebPage(url, title);
    }

    public void toggleCheck(AdapterView<?> adapterView, Preference item) {
        // Rows of any other view type keep their check state and are not redrawn.
        if (!Preference.ViewType.TOGGLE.equals(item.getViewType())) {
            return;
        }
        item.setCheck(!item.isCheck());
        getView().updatePreferenceItem(adapterView, item);
    }
}
