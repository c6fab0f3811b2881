/*
 * Models one row of the preference menu: which SubType it is, whether it is drawn as a plain row
 * or a toggle, its checked state, and whether it shows a "new" icon. Both constructors go through
 * init, which fixes the view type and works out the new-icon flag by comparing the row's subtype
 * with a given subtype. Each SubType constant pairs a string resource for its title with a
 * drawable resource for its icon.
 */
package com.valralin.v1.model;

import com.valralin.drawable.R;

import app.common.LogHelper;

public class Preference {
    private boolean check, showNewIcon;
    private SubType subType;
    private ViewType viewType;
    private static final String TAG = LogHelper.tagFor(Preference.class);

    /**
     * Builds a BASE row that is never checked at first.
     */
    public Preference(SubType subType, SubType newIconSubType) {
        init(subType, false, ViewType.BASE, newIconSubType);
    }

    /**
     * Shared by both constructors, so the rule for showNewIcon is the same whatever the view type.
     */
    private void init(SubType subType, boolean check, ViewType viewType, SubType newIconSubType) {
        this.subType = subType;
        this.check = check;
        this.viewType = viewType;
        // The flag is true only when newIconSubType is non-null and equal to this row's subtype;
        // for example, passing NOTICE as newIconSubType marks only the NOTICE row. A null
        // newIconSubType marks no row.
        this.showNewIcon = (newIconSubType != null && newIconSubType.equals(subType)) ? true : false;
    }

    public SubType getSubType() {
        return subType;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isShowNewIcon() {
        return showNewIcon;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setShowNewIcon(boolean showNewIcon) {
        this.showNewIcon = showNewIcon;
    }

    /**
     * Builds a TOGGLE row whose checked state comes from the caller.
     */
    public Preference(SubType subType, boolean check, SubType newIconSubType) {
        init(subType, check, ViewType.TOGGLE, newIconSubType);
    }

    public enum ViewType {
        BASE,
        TOGGLE
    }

    /**
     * Each constant carries the string resource for its menu text and the drawable for its icon.
     */
    public enum SubType {
        PROFILE(R.string.preference_menu_modify_profile, R.drawable.icon_preference_profile),
        LOCK(R.string.preference_menu_lock, R.drawable.icon_preference_lock),
        NOTICE(R.string.preference_menu_notice, R.drawable.icon_preference_notice),
        FAQ(R.string.preference_menu_faq, R.drawable.icon_preference_faq),
        BUGREPORT(R.string.preference_menu_bug_report, R.drawable.icon_preference_bugreport),
        VERSION(R.string.preference_menu_version, R.drawable.icon_preference_version),
        SIGNOUT(R.string.preference_menu_signout, R.drawable.icon_preference_signout),
        LOGOUT(R.string.preference_menu_logout, R.drawable.icon_preference_logout);

        private int subjectRsc;
        private int descriptionRsc;
        private int iconRsc;
        /**
         * The only constructor sets descriptionRsc to -1, so getDescriptionRsc returns -1 for
         * every constant.
         */
        SubType(int subjectRsc, int iconRsc) {
            this.subjectRsc = subjectRsc;
            this.iconRsc = iconRsc;
            this.descriptionRsc = -1;
        }

        public int getDescriptionRsc() {
            return descriptionRsc;
        }

        public int getIconRsc() {
            return iconRsc;
        }

        public int getSubjectRsc() {
            return subjectRsc;
        }
    }
}
