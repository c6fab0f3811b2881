/*
 * Models one preference entry: a SubType that supplies string and drawable resource IDs, a view
 * type, a checked flag and a flag for showing a new icon. The two public constructors differ only
 * in view type and initial check state, BASE with false or TOGGLE with a caller-given value, and
 * both go through init. init sets showNewIcon when the caller's highlighted subtype is this
 * entry's subtype. Afterwards the setters can change check and showNewIcon, but subType and
 * viewType stay fixed.
 */
package com.valralin.sol.data.model;

import com.valralin.soljr.R;

import app.common.LogHelper;

public class Preference {

    private static final String TAG = LogHelper.tagFor(Preference.class);

    public enum ViewType {
        BASE,
        TOGGLE
    }

    public enum SubType {
        PROFILE  (R.string.preference_menu_modify_profile, R.drawable.icon_preference_profile),
        LOCK     (R.string.preference_menu_lock, R.drawable.icon_preference_lock),

        NOTICE   (R.string.preference_menu_notice, R.drawable.icon_preference_notice),
        FAQ      (R.string.preference_menu_faq,    R.drawable.icon_preference_faq),
        BUGREPORT(R.string.preference_menu_bug_report, R.drawable.icon_preference_bugreport),
        VERSION  (R.string.preference_menu_version,R.drawable.icon_preference_version),

        SIGNOUT  (R.string.preference_menu_signout,R.drawable.icon_preference_signout),
        LOGOUT   (R.string.preference_menu_logout,R.drawable.icon_preference_logout),;

        private int subjectRsc;
        private int descriptionRsc;
        private int iconRsc;

        SubType(int subjectRsc, int iconRsc) {
            this.subjectRsc = subjectRsc;
            // This is the only constructor, so every constant gets -1 here and getDescriptionRsc
            // returns -1 for all of them.
            this.descriptionRsc = -1;
            this.iconRsc = iconRsc;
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

    private boolean check;
    private boolean showNewIcon;
    private SubType subType;
    private ViewType viewType;

    /**
     * Builds a BASE entry whose check starts false; newSubType names the subtype to flag as new,
     * or null to flag none.
     */
    public Preference(SubType subType, SubType newSubType) {
        init(subType, false, ViewType.BASE, newSubType);
    }

    private void init(SubType subType, boolean check, ViewType viewType, SubType newSubType) {
        this.subType = subType;
        this.check = check;
        this.viewType = viewType;
        // A null newSubType leaves the flag false. Otherwise Preference(FAQ, FAQ) sets it true and
        // Preference(FAQ, LOCK) sets it false.
        this.showNewIcon = newSubType != null && newSubType.equals(subType);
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
     * Builds a TOGGLE entry with the caller's initial check state; newSubType works as in the BASE
     * constructor.
     */
    public Preference(SubType subType, boolean check, SubType newSubType) {
        init(subType, check, ViewType.TOGGLE, newSubType);
    }
}
