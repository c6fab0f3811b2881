/*
 * Collects string resource ids copied from this package's R. Screens pass them to getString and
 * similar lookups, which resolve each id to text in the current locale. Every field is assigned
 * once, from R, when this class first loads, and the private constructor makes the class only a
 * holder of constants. The ids are plain ints, so the compiler cannot tell a string id from any
 * other resource id. Handing one to a layout or dimension lookup compiles, then fails or resolves
 * wrongly at run time.
 */
package com.valralin.drawable;

/**
 * String resource ids the screens read, as the generated R holds them.
 */
public final class StringIds {
    /**
     * Fields run in alphabetical order of their resource names. Keeping that order and the exact
     * names makes a missing or stray entry easy to spot against the resource file.
     */
    public static final int about_privacy_dialog_title = R.string.about_privacy_dialog_title;
    public static final int about_service_dialog_title = R.string.about_service_dialog_title;
    public static final int add_your = R.string.add_your;
    public static final int app_name = R.string.app_name;
    /**
     * cancel and confirm, like err_known and err_unknown below, also appear in app.Strings, which
     * reads a different generated R. Those are separate fields, so nothing here ties their values
     * together.
     */
    public static final int cancel = R.string.cancel;
    public static final int community = R.string.community;
    public static final int confirm = R.string.confirm;
    public static final int confirm_delete_your = R.string.confirm_delete_your;
    public static final int daily_coin_title = R.string.daily_coin_title;
    public static final int denied_permission_storage = R.string.denied_permission_storage;
    public static final int denied_permission_storage_for_share = R.string.denied_permission_storage_for_share;
    public static final int dialog_application_finish = R.string.dialog_application_finish;
    /**
     * Error texts carry two prefixes, err_ and error_, and sorting puts the error_ group after
     * err_unknown. A search for one prefix alone misses the other group.
     */
    public static final int err_duplicate_nickname = R.string.err_duplicate_nickname;
    public static final int err_invalid_birthyear = R.string.err_invalid_birthyear;
    public static final int err_invalid_nickname = R.string.err_invalid_nickname;
    public static final int err_invalid_relation = R.string.err_invalid_relation;
    public static final int err_invalid_relation_status = R.string.err_invalid_relation_status;
    /**
     * The relationday texts come in husband and lover pairs, here and in the require_relationday
     * ids further down. Each member is its own resource: code choosing between them picks the id,
     * and editing the wording of one does not change its partner.
     */
    public static final int err_invalid_relationday_husband = R.string.err_invalid_relationday_husband;
    public static final int err_invalid_relationday_lover = R.string.err_invalid_relationday_lover;
    public static final int err_invalid_sex = R.string.err_invalid_sex;
    public static final int err_known = R.string.err_known;
    public static final int err_lock_password_not_match = R.string.err_lock_password_not_match;
    public static final int err_max_your = R.string.err_max_your;
    public static final int err_session_expired = R.string.err_session_expired;
    public static final int err_signout_check = R.string.err_signout_check;
    public static final int err_signout_reason = R.string.err_signout_reason;
    public static final int err_unknown = R.string.err_unknown;
    public static final int error_alreadyanalyzedfalse = R.string.error_alreadyanalyzedfalse;
    public static final int error_invitefalse = R.string.error_invitefalse;
    public static final int error_not_match = R.string.error_not_match;
    public static final int finded_password = R.string.finded_password;
    public static final int invite_come_on = R.string.invite_come_on;
    public static final int last_update = R.string.last_update;
    public static final int last_update_nodata = R.string.last_update_nodata;
    public static final int loading_default = R.string.loading_default;
    public static final int lock_subject_require_password = R.string.lock_subject_require_password;
    public static final int lock_subject_require_password_confirm = R.string.lock_subject_require_password_confirm;
    public static final int manage_your = R.string.manage_your;
    /**
     * manage_your and manage_your_v2 are distinct resources, and which one a screen shows depends
     * only on the id it passes. Removing either resource breaks compilation here, not only at its
     * callers.
     */
    public static final int manage_your_v2 = R.string.manage_your_v2;
    /**
     * The five messenger_ ids line up with the share_ title ids further down, which add
     * share_etc_title. The two sets are spelled differently (insta against instagram), so code
     * mapping one to the other cannot build a name from its partner.
     */
    public static final int messenger_facebook = R.string.messenger_facebook;
    public static final int messenger_insta = R.string.messenger_insta;
    public static final int messenger_kakaotalk = R.string.messenger_kakaotalk;
    public static final int messenger_line = R.string.messenger_line;
    public static final int messenger_twitter = R.string.messenger_twitter;
    public static final int migration_not_login = R.string.migration_not_login;
    public static final int modified_profile = R.string.modified_profile;
    public static final int modify_and_save = R.string.modify_and_save;
    public static final int not_finded_email = R.string.not_finded_email;
    public static final int notification_title = R.string.notification_title;
    public static final int picture_avatar_description = R.string.picture_avatar_description;
    public static final int preference_menu_faq = R.string.preference_menu_faq;
    public static final int preference_menu_lock = R.string.preference_menu_lock;
    public static final int preference_menu_modify_profile = R.string.preference_menu_modify_profile;
    public static final int preference_menu_notice = R.string.preference_menu_notice;
    public static final int preference_menu_version = R.string.preference_menu_version;
    public static final int preference_signout = R.string.preference_signout;
    public static final int profile_coin = R.string.profile_coin;
    public static final int profile_notification = R.string.profile_notification;
    public static final int report = R.string.report;
    public static final int report_curation = R.string.report_curation;
    public static final int repository_delete_snackbar = R.string.repository_delete_snackbar;
    public static final int require_relationday_husband = R.string.require_relationday_husband;
    public static final int require_relationday_lover = R.string.require_relationday_lover;
    public static final int share_etc_title = R.string.share_etc_title;
    public static final int share_facebook_title = R.string.share_facebook_title;
    public static final int share_instagram_title = R.string.share_instagram_title;
    public static final int share_kakaotalk_title = R.string.share_kakaotalk_title;
    public static final int share_line_title = R.string.share_line_title;
    public static final int share_not_install_messenger = R.string.share_not_install_messenger;
    public static final int share_twitter_title = R.string.share_twitter_title;
    public static final int signout_complete = R.string.signout_complete;
    public static final int signout_last_confirm = R.string.signout_last_confirm;
    public static final int store = R.string.store;
    public static final int tip = R.string.tip;
    public static final int tip_delete_confirm = R.string.tip_delete_confirm;
    public static final int tip_detail_comment_unit = R.string.tip_detail_comment_unit;
    public static final int tip_ellipsis = R.string.tip_ellipsis;
    public static final int tip_repository_date = R.string.tip_repository_date;
    public static final int tip_repository_title = R.string.tip_repository_title;
    /**
     * As with manage_your_v2, this _v2 title is its own resource beside tip_repository_title, and
     * a screen switches between them only by the id it passes.
     */
    public static final int tip_repository_title_v2 = R.string.tip_repository_title_v2;
    /**
     * tutorial_dialog_confirm, tutorial_dialog_confirm_coin and tutorial_toast_confirm_coin are
     * three separate resources. Which text appears is decided only by the id a caller passes.
     */
    public static final int tutorial_dialog_confirm = R.string.tutorial_dialog_confirm;
    public static final int tutorial_dialog_confirm_coin = R.string.tutorial_dialog_confirm_coin;
    public static final int tutorial_dialog_title = R.string.tutorial_dialog_title;
    public static final int tutorial_report_repository_description = R.string.tutorial_report_repository_description;
    public static final int tutorial_tip_repository_description = R.string.tutorial_tip_repository_description;
    public static final int tutorial_toast_confirm_coin = R.string.tutorial_toast_confirm_coin;
    public static final int your = R.string.your;

    /**
     * A private constructor, so the class is never instantiated.
     */
    private StringIds() {
    }
}
