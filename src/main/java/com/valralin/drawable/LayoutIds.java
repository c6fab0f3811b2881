/*
 * Holds layout ids copied from this package's R. A screen passes one to an inflater or to
 * setContentView, and the platform picks the layout file that fits the current configuration. Each
 * constant is assigned once, from R, when this class first loads.
 */
package com.valralin.drawable;

/**
 * Layout resource ids the screens inflate, as the generated R holds them.
 */
public final class LayoutIds {
    /**
     * Fields are grouped by the resource names' prefixes (activity_, dialog_, fragment_, inc_,
     * row_, tab_, toolbar_) and sorted alphabetically. A new layout goes in at its sorted place,
     * with the field named exactly as its resource, so the two are easy to match.
     */
    public static final int activity_add_your = R.layout.activity_add_your;
    public static final int activity_analyze = R.layout.activity_analyze;
    public static final int activity_community_detail = R.layout.activity_community_detail;
    public static final int activity_intro = R.layout.activity_intro;
    public static final int activity_lock = R.layout.activity_lock;
    public static final int activity_manage_your = R.layout.activity_manage_your;
    public static final int activity_migration = R.layout.activity_migration;
    public static final int activity_profile = R.layout.activity_profile;
    public static final int activity_repository = R.layout.activity_repository;
    public static final int activity_share = R.layout.activity_share;
    public static final int activity_signout = R.layout.activity_signout;
    public static final int activity_tip_list = R.layout.activity_tip_list;
    public static final int activity_version = R.layout.activity_version;
    public static final int dialog_about = R.layout.dialog_about;
    public static final int dialog_avatar = R.layout.dialog_avatar;
    public static final int dialog_reward = R.layout.dialog_reward;
    public static final int dialog_tutorial = R.layout.dialog_tutorial;
    public static final int fragment_community = R.layout.fragment_community;
    public static final int fragment_loading = R.layout.fragment_loading;
    public static final int fragment_report = R.layout.fragment_report;
    public static final int fragment_tip_search = R.layout.fragment_tip_search;
    public static final int fragment_tutorial = R.layout.fragment_tutorial;
    public static final int fragment_tutorial_renew = R.layout.fragment_tutorial_renew;
    public static final int fragment_your_list = R.layout.fragment_your_list;
    /**
     * These ids are plain ints like the rest. Nothing here checks that an id is inflated only in
     * the place its prefix suggests.
     */
    public static final int inc_alert_bubble = R.layout.inc_alert_bubble;
    public static final int inc_loading_book = R.layout.inc_loading_book;
    public static final int inc_main_notification_bubble = R.layout.inc_main_notification_bubble;
    public static final int inc_tip_tutorial = R.layout.inc_tip_tutorial;
    /**
     * Several row_ ids differ only by a suffix (row_main_nav and row_main_nav_header, row_your and
     * row_your_add). A list that mixes them must pick the id per item, and swapping two compiles
     * but inflates the other layout.
     */
    public static final int row_avatar = R.layout.row_avatar;
    public static final int row_keypad = R.layout.row_keypad;
    public static final int row_main_nav = R.layout.row_main_nav;
    public static final int row_main_nav_header = R.layout.row_main_nav_header;
    public static final int row_share = R.layout.row_share;
    public static final int row_tip_repository = R.layout.row_tip_repository;
    public static final int row_tip_search = R.layout.row_tip_search;
    public static final int row_your = R.layout.row_your;
    public static final int row_your_add = R.layout.row_your_add;
    public static final int tab_main_text = R.layout.tab_main_text;
    /**
     * toolbar_back_center and toolbar_back_center_repository are separate resources. Editing one
     * layout file leaves the screens that use the other unchanged.
     */
    public static final int toolbar_back_center = R.layout.toolbar_back_center;
    public static final int toolbar_back_center_repository = R.layout.toolbar_back_center_repository;
    public static final int toolbar_main = R.layout.toolbar_main;
    public static final int toolbar_tip_comment = R.layout.toolbar_tip_comment;
    public static final int toolbar_tip_detail = R.layout.toolbar_tip_detail;

    /**
     * A private constructor, so the class is never instantiated.
     */
    private LayoutIds() {
    }
}
