/*
 * Maps names to fixed int ids, one public static final int per name, with no methods and no
 * instance state. Most fields take a literal on their declaration, which makes them compile-time
 * constants. The rest are blank finals that the static block at the end assigns once, when the
 * class is initialized. In declaration order the values climb by one per field from 2131230727 to
 * 2131231154, skipping a few short runs of numbers. The blank finals fill the slots between their
 * neighbours, so no two fields share a value.
 */
package com.valralin.drawable;

/**
 * Declared final, so it cannot be subclassed. Every member is static, so callers read an id as
 * DrawableIds.name without creating an instance.
 */
public final class DrawableIds {
	/**
	 * The lowest value in the class. Its literal initializer makes it a constant variable, so
	 * javac copies 2131230727 into each class that reads it. A change here reaches those classes
	 * only when they are recompiled as well.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
	public static final int abc_action_bar_item_background_material = 2131230728;
	public static final int abc_btn_borderless_material = 2131230729;
	public static final int abc_btn_check_material = 2131230730;
	public static final int abc_btn_check_material_anim = 2131230731;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
	public static final int abc_btn_colored_material = 2131230734;
	public static final int abc_btn_default_mtrl_shape = 2131230735;
	public static final int abc_btn_radio_material = 2131230736;
	public static final int abc_btn_radio_material_anim = 2131230737;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
	public static final int abc_cab_background_internal_bg = 2131230742;
	public static final int abc_cab_background_top_material = 2131230743;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
	public static final int abc_control_background_material = 2131230745;
	public static final int abc_dialog_material_background = 2131230746;
	public static final int abc_edit_text_material = 2131230747;
	public static final int abc_ic_ab_back_material = 2131230748;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
	public static final int abc_ic_clear_material = 2131230750;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
	public static final int abc_ic_go_search_api_material = 2131230752;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
	public static final int abc_ic_menu_overflow_material = 2131230755;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
	public static final int abc_ic_search_api_material = 2131230759;
	public static final int abc_ic_star_black_16dp = 2131230760;
	public static final int abc_ic_star_black_36dp = 2131230761;
	public static final int abc_ic_star_black_48dp = 2131230762;
	public static final int abc_ic_star_half_black_16dp = 2131230763;
	public static final int abc_ic_star_half_black_36dp = 2131230764;
	public static final int abc_ic_star_half_black_48dp = 2131230765;
	public static final int abc_ic_voice_search_api_material = 2131230766;
	public static final int abc_item_background_holo_dark = 2131230767;
	public static final int abc_item_background_holo_light = 2131230768;
	public static final int abc_list_divider_material = 2131230769;
	public static final int abc_list_divider_mtrl_alpha = 2131230770;
	public static final int abc_list_focused_holo = 2131230771;
	public static final int abc_list_longpressed_holo = 2131230772;
	public static final int abc_list_pressed_holo_dark = 2131230773;
	public static final int abc_list_pressed_holo_light = 2131230774;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
	public static final int abc_list_selector_background_transition_holo_light = 2131230776;
	public static final int abc_list_selector_disabled_holo_dark = 2131230777;
	public static final int abc_list_selector_disabled_holo_light = 2131230778;
	public static final int abc_list_selector_holo_dark = 2131230779;
	public static final int abc_list_selector_holo_light = 2131230780;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
	public static final int abc_popup_background_mtrl_mult = 2131230782;
	public static final int abc_ratingbar_indicator_material = 2131230783;
	public static final int abc_ratingbar_material = 2131230784;
	public static final int abc_ratingbar_small_material = 2131230785;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
	public static final int abc_seekbar_thumb_material = 2131230791;
	public static final int abc_seekbar_tick_mark_material = 2131230792;
	public static final int abc_seekbar_track_material = 2131230793;
	public static final int abc_spinner_mtrl_am_alpha = 2131230794;
	public static final int abc_spinner_textfield_background_material = 2131230795;
	public static final int abc_switch_thumb_material = 2131230796;
	public static final int abc_switch_track_mtrl_alpha = 2131230797;
	public static final int abc_tab_indicator_material = 2131230798;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
	public static final int abc_text_cursor_material = 2131230800;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
	public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
	public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
	public static final int abc_textfield_default_mtrl_alpha = 2131230808;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
	public static final int abc_textfield_search_material = 2131230811;
	/**
	 * Holds 2131230812, which is 2131230727 + 85, and sits 85 declarations after the first field.
	 * The step of one per field runs without a break through this first block of names.
	 */
	public static final int abc_vector_test = 2131230812;
	/**
	 * The run crosses into a new prefix without a break: 2131230812 + 1 = 2131230813. The
	 * numbering follows declaration order, not the prefix of the name.
	 */
	public static final int avd_hide_password = 2131230813;
	public static final int avd_show_password = 2131230814;
	public static final int bg_avatar_btn = 2131230815;
	public static final int bg_avatar_picture_disable = 2131230816;
	public static final int bg_avatar_picture_enable = 2131230817;
	public static final int bg_avatar_select = 2131230818;
	public static final int bg_card_ripple_base = 2131230819;
	public static final int bg_card_ripple_repository_select = 2131230820;
	public static final int bg_card_ripple_repository_unselect = 2131230821;
	public static final int bg_card_ripple_tip = 2131230822;
	public static final int bg_daily_coin_shadow = 2131230823;
	public static final int bg_loading_book = 2131230824;
	public static final int bg_loading_indicator = 2131230825;
	public static final int bg_lock_password = 2131230826;
	public static final int bg_login_edittext = 2131230827;
	public static final int bg_login_edittext_off = 2131230828;
	public static final int bg_login_edittext_on = 2131230829;
	public static final int bg_login_email = 2131230830;
	public static final int bg_messenger_theme = 2131230831;
	public static final int bg_navigation_bubble_arrow_bottom = 2131230832;
	public static final int bg_navigation_bubble_arrow_top = 2131230833;
	public static final int bg_navigation_bubble_body_bottom = 2131230834;
	public static final int bg_placeholder_report_row = 2131230835;
	public static final int bg_rating_star = 2131230836;
	public static final int bg_rating_star_empty = 2131230837;
	public static final int bg_rating_star_full = 2131230838;
	public static final int bg_rating_star_half = 2131230839;
	public static final int bg_report_detail_analyze = 2131230840;
	public static final int bg_report_detail_bottom = 2131230841;
	public static final int bg_report_detail_theme = 2131230842;
	public static final int bg_ripple_base = 2131230843;
	public static final int bg_row_repository = 2131230844;
	public static final int bg_side_nav_header = 2131230845;
	public static final int bg_signout_edittext = 2131230846;
	public static final int bg_store_buy = 2131230847;
	public static final int bg_store_sale = 2131230848;
	public static final int bg_tab_main_text = 2131230849;
	public static final int bg_tip_category = 2131230850;
	public static final int bg_tip_header = 2131230851;
	public static final int bg_tip_item_wrapper = 2131230852;
	public static final int bg_tip_search_edittext = 2131230853;
	public static final int bg_tip_search_recent = 2131230854;
	public static final int bg_toast = 2131230855;
	public static final int bg_toolbar_reverse_shadow = 2131230856;
	public static final int bg_toolbar_shadow = 2131230857;
	public static final int bg_top_bottom_separator = 2131230858;
	public static final int bg_top_seperatort = 2131230859;
	public static final int bg_tutorial_bar = 2131230860;
	public static final int bg_tutorial_dialog = 2131230861;
	public static final int bg_write_community = 2131230862;
	public static final int btn_avatar_picture = 2131230863;
	public static final int btn_checkbox_checked_mtrl = 2131230864;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230865;
	public static final int btn_checkbox_unchecked_mtrl = 2131230866;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230867;
	public static final int btn_preference_check = 2131230868;
	public static final int btn_radio_off_mtrl = 2131230869;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230870;
	public static final int btn_radio_on_mtrl = 2131230871;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230872;
	public static final int btn_radio_text = 2131230873;
	public static final int btn_row_repository_radio = 2131230874;
	public static final int btn_select_off = 2131230875;
	public static final int btn_select_on = 2131230876;
	public static final int btn_toolbar_edit = 2131230877;
	public static final int btn_tutorial_dialog_confirm_text = 2131230878;
	/**
	 * Takes 2131230879, right after btn_tutorial_dialog_confirm_text at 2131230878, because "btn_"
	 * sorts before "com_". Declaration order, and with it value order, tracks the ASCII order of
	 * the names.
	 */
	public static final int com_facebook_auth_dialog_background = 2131230879;
	public static final int com_facebook_auth_dialog_cancel_background = 2131230880;
	public static final int com_facebook_auth_dialog_header_background = 2131230881;
	public static final int com_facebook_button_background = 2131230882;
	public static final int com_facebook_button_icon = 2131230883;
	public static final int com_facebook_button_like_background = 2131230884;
	public static final int com_facebook_button_like_icon_selected = 2131230885;
	public static final int com_facebook_button_send_background = 2131230886;
	public static final int com_facebook_button_send_icon_blue = 2131230887;
	public static final int com_facebook_button_send_icon_white = 2131230888;
	public static final int com_facebook_close = 2131230889;
	public static final int com_facebook_favicon_blue = 2131230890;
	public static final int com_facebook_profile_picture_blank_portrait = 2131230891;
	public static final int com_facebook_profile_picture_blank_square = 2131230892;
	public static final int com_facebook_send_button_icon = 2131230893;
	public static final int com_facebook_tooltip_black_background = 2131230894;
	public static final int com_facebook_tooltip_black_bottomnub = 2131230895;
	public static final int com_facebook_tooltip_black_topnub = 2131230896;
	public static final int com_facebook_tooltip_black_xout = 2131230897;
	public static final int com_facebook_tooltip_blue_background = 2131230898;
	public static final int com_facebook_tooltip_blue_bottomnub = 2131230899;
	public static final int com_facebook_tooltip_blue_topnub = 2131230900;
	public static final int com_facebook_tooltip_blue_xout = 2131230901;
	/**
	 * Gets 2131230902 only after every com_facebook_ name, which run from 2131230879 to
	 * 2131230901. "com_" sorts before "common_" because '_' is below 'm' in ASCII.
	 */
	public static final int common_full_open_on_phone = 2131230902;
	public static final int common_google_signin_btn_icon_dark = 2131230903;
	public static final int common_google_signin_btn_icon_dark_focused = 2131230904;
	public static final int common_google_signin_btn_icon_dark_normal = 2131230905;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131230906;
	public static final int common_google_signin_btn_icon_disabled = 2131230907;
	public static final int common_google_signin_btn_icon_light = 2131230908;
	public static final int common_google_signin_btn_icon_light_focused = 2131230909;
	public static final int common_google_signin_btn_icon_light_normal = 2131230910;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131230911;
	public static final int common_google_signin_btn_text_dark = 2131230912;
	public static final int common_google_signin_btn_text_dark_focused = 2131230913;
	public static final int common_google_signin_btn_text_dark_normal = 2131230914;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131230915;
	public static final int common_google_signin_btn_text_disabled = 2131230916;
	public static final int common_google_signin_btn_text_light = 2131230917;
	public static final int common_google_signin_btn_text_light_focused = 2131230918;
	public static final int common_google_signin_btn_text_light_normal = 2131230919;
	public static final int common_google_signin_btn_text_light_normal_background = 2131230920;
	public static final int design_bottom_navigation_item_background = 2131230921;
	public static final int design_fab_background = 2131230922;
	public static final int design_ic_visibility = 2131230923;
	public static final int design_ic_visibility_off = 2131230924;
	public static final int design_password_eye = 2131230925;
	public static final int design_snackbar_background = 2131230926;
	public static final int fg_tab_notification = 2131230927;
	public static final int fg_tip_base_image = 2131230928;
	public static final int googleg_disabled_color_18 = 2131230929;
	/**
	 * Its value, 2131230930, is the top of the unbroken run that started at 2131230727.
	 */
	public static final int googleg_standard_color_18 = 2131230930;
	/**
	 * The value jumps from 2131230930 on the line above to 2131230947 here, a step of 17. No field
	 * in this class holds 2131230931 through 2131230946, so a value picked from that range cannot
	 * equal any value here.
	 */
	public static final int ic_menu_camera = 2131230947;
	public static final int ic_menu_gallery = 2131230948;
	public static final int ic_menu_manage = 2131230949;
	public static final int ic_menu_send = 2131230950;
	public static final int ic_menu_share = 2131230951;
	public static final int ic_menu_slideshow = 2131230952;
	public static final int ic_mtrl_checked_circle = 2131230953;
	public static final int ic_mtrl_chip_checked_black = 2131230954;
	public static final int ic_mtrl_chip_checked_circle = 2131230955;
	public static final int ic_mtrl_chip_close_circle = 2131230956;
	/**
	 * Follows ic_mtrl_chip_close_circle at 2131230956 with 2131230957, because "ic_" sorts before
	 * "icon" when '_' is compared with 'o'.
	 */
	public static final int icon_arrow_left = 2131230957;
	public static final int icon_arrow_right = 2131230958;
	public static final int icon_close = 2131230959;
	public static final int icon_close_white = 2131230960;
	/**
	 * A blank final with no initializer here; it takes 2131230961 from the static block. It is not
	 * a constant variable, unlike its literal-initialized neighbours, so it cannot label a switch
	 * case. Other classes read it at run time, which first forces DrawableIds to be initialized.
	 */
	public static final int icon_daily_coin;
	public static final int icon_etc;
	public static final int icon_facebook;
	/**
	 * A literal again. 2131230964 comes right after icon_facebook's 2131230963, which the static
	 * block sets, so the two kinds of field share one numbering.
	 */
	public static final int icon_hamburg_new = 2131230964;
	/**
	 * Blank final, set to 2131230965 in the static block. That is the only free slot between
	 * icon_hamburg_new at 2131230964 and icon_invite_friend_current at 2131230966. Giving it
	 * either neighbour's number there would make two fields equal.
	 */
	public static final int icon_insta;
	public static final int icon_invite_friend_current = 2131230966;
	/**
	 * Together with icon_line it takes 2131230967 and 2131230968 in the static block. Those two
	 * numbers sit between icon_invite_friend_current at 2131230966 and icon_loading_indicator_1 at
	 * 2131230969.
	 */
	public static final int icon_kakao;
	public static final int icon_line;
	public static final int icon_loading_indicator_1 = 2131230969;
	public static final int icon_loading_indicator_2 = 2131230970;
	public static final int icon_loading_indicator_3 = 2131230971;
	public static final int icon_loading_indicator_4 = 2131230972;
	public static final int icon_loading_indicator_5 = 2131230973;
	/**
	 * Blank final, assigned 2131230974 later. That is one above icon_loading_indicator_5 at
	 * 2131230973 and one below icon_main_delete at 2131230975.
	 */
	public static final int icon_logo;
	public static final int icon_main_delete = 2131230975;
	public static final int icon_main_delete_cancel = 2131230976;
	public static final int icon_main_noti = 2131230977;
	/**
	 * Starts a run of four blank finals that the static block sets to 2131230978 through
	 * 2131230981. They follow icon_main_noti at 2131230977.
	 */
	public static final int icon_main_tab_community_on;
	public static final int icon_main_tab_report_on;
	public static final int icon_main_tab_store_on;
	public static final int icon_main_tab_tip_on;
	/**
	 * The static block gives this field 2131230983, while icon_main_tab_tip_on above gets
	 * 2131230981. No field in the class holds 2131230982.
	 */
	public static final int icon_main_title_community;
	public static final int icon_main_title_report;
	public static final int icon_main_title_store;
	/**
	 * A literal, 2131230986. It comes one past icon_main_title_store, which the static block sets
	 * to 2131230985.
	 */
	public static final int icon_menu_add_chat = 2131230986;
	public static final int icon_menu_invite_friend = 2131230987;
	public static final int icon_menu_manage_your = 2131230988;
	public static final int icon_menu_preference = 2131230989;
	public static final int icon_nav_coin = 2131230990;
	public static final int icon_nav_noti = 2131230991;
	public static final int icon_next = 2131230992;
	public static final int icon_notification_small = 2131230993;
	/**
	 * Blank final, set to 2131230994. That falls between icon_notification_small at 2131230993 and
	 * icon_preference_check_off at 2131230995.
	 */
	public static final int icon_preference_bugreport;
	public static final int icon_preference_check_off = 2131230995;
	public static final int icon_preference_check_on = 2131230996;
	/**
	 * Begins eight blank finals in a row, through icon_preference_version. The static block
	 * assigns them 2131230997 through 2131231004, one per field in this same order.
	 */
	public static final int icon_preference_faq;
	public static final int icon_preference_lock;
	public static final int icon_preference_lock_back;
	public static final int icon_preference_logout;
	public static final int icon_preference_notice;
	public static final int icon_preference_profile;
	public static final int icon_preference_signout;
	public static final int icon_preference_version;
	/**
	 * Its literal 2131231005 continues directly from icon_preference_version, which the static
	 * block sets to 2131231004.
	 */
	public static final int icon_report_coin = 2131231005;
	public static final int icon_report_discount_chat = 2131231006;
	public static final int icon_report_free = 2131231007;
	/**
	 * This field and icon_report_new take 2131231008 and 2131231009 in the static block. They fill
	 * the gap between icon_report_free at 2131231007 and icon_report_tag_discount at 2131231010.
	 */
	public static final int icon_report_hot;
	public static final int icon_report_new;
	public static final int icon_report_tag_discount = 2131231010;
	public static final int icon_report_tag_free = 2131231011;
	public static final int icon_report_tag_lover = 2131231012;
	public static final int icon_report_tag_needmessage = 2131231013;
	public static final int icon_report_tag_new = 2131231014;
	public static final int icon_report_tag_single = 2131231015;
	public static final int icon_repository_1 = 2131231016;
	public static final int icon_row_add_large = 2131231017;
	/**
	 * Blank final, given 2131231018. That lies between icon_row_add_large at 2131231017 and
	 * icon_search_icon_off at 2131231019.
	 */
	public static final int icon_search_icon;
	public static final int icon_search_icon_off = 2131231019;
	public static final int icon_search_icon_on = 2131231020;
	public static final int icon_sol_version = 2131231021;
	public static final int icon_splash_logo = 2131231022;
	public static final int icon_store_100 = 2131231023;
	public static final int icon_store_1000 = 2131231024;
	public static final int icon_store_20 = 2131231025;
	public static final int icon_store_300 = 2131231026;
	public static final int icon_store_50 = 2131231027;
	public static final int icon_store_500 = 2131231028;
	public static final int icon_store_free = 2131231029;
	public static final int icon_store_hot = 2131231030;
	public static final int icon_tip_chip_delete = 2131231031;
	public static final int icon_tip_edittext_delete = 2131231032;
	public static final int icon_tip_go = 2131231033;
	/**
	 * Blank final, assigned 2131231034. That is one below icon_toolbar_cancel's literal
	 * 2131231035.
	 */
	public static final int icon_toolbar_back;
	public static final int icon_toolbar_cancel = 2131231035;
	public static final int icon_toolbar_chat = 2131231036;
	public static final int icon_toolbar_close = 2131231037;
	public static final int icon_toolbar_edit = 2131231038;
	public static final int icon_toolbar_hamburg = 2131231039;
	/**
	 * Takes 2131231040 in the static block, between icon_toolbar_hamburg at 2131231039 and
	 * icon_toolbar_like at 2131231041.
	 */
	public static final int icon_toolbar_history;
	public static final int icon_toolbar_like = 2131231041;
	public static final int icon_toolbar_like_off = 2131231042;
	public static final int icon_toolbar_like_on = 2131231043;
	public static final int icon_toolbar_main_delete = 2131231044;
	/**
	 * This field and icon_toolbar_scrap get 2131231045 and 2131231046. They sit between
	 * icon_toolbar_main_delete at 2131231044 and icon_toolbar_share at 2131231047.
	 */
	public static final int icon_toolbar_repository;
	public static final int icon_toolbar_scrap;
	public static final int icon_toolbar_share = 2131231047;
	/**
	 * The tutorial names mix kinds: this blank final gets 2131231048 and icon_tutorial_next keeps
	 * its literal 2131231049. The four blank finals after it get 2131231050 through 2131231053.
	 */
	public static final int icon_tutorial_coin;
	public static final int icon_tutorial_next = 2131231049;
	public static final int icon_tutorial_report;
	public static final int icon_tutorial_report_repository;
	public static final int icon_tutorial_tip;
	public static final int icon_tutorial_tip_heart;
	/**
	 * The last blank final with the icon_ prefix, set to 2131231054. icon_write_community then
	 * resumes with the literal 2131231055.
	 */
	public static final int icon_twitter;
	public static final int icon_write_community = 2131231055;
	public static final int icon_wrong = 2131231056;
	public static final int icon_your_base = 2131231057;
	public static final int image_avatar_selected = 2131231058;
	public static final int image_invite_friend = 2131231059;
	public static final int image_loading_chat = 2131231060;
	public static final int image_migration_help_0 = 2131231061;
	public static final int image_migration_help_1 = 2131231062;
	public static final int image_migration_help_2 = 2131231063;
	public static final int image_migration_help_3 = 2131231064;
	public static final int image_migration_help_4 = 2131231065;
	public static final int image_migration_help_5 = 2131231066;
	public static final int image_migration_help_icon_1 = 2131231067;
	public static final int image_migration_help_icon_2 = 2131231068;
	public static final int image_migration_help_icon_3 = 2131231069;
	public static final int image_migration_help_icon_4 = 2131231070;
	public static final int image_migration_help_icon_5 = 2131231071;
	/**
	 * The value steps from 2131231071 on the line above to 2131231078, so no field holds
	 * 2131231072 through 2131231077.
	 */
	public static final int image_report_discount_arrow = 2131231078;
	/**
	 * This field and its _v2 partner get 2131231079 and 2131231080 from the static block, directly
	 * after image_report_discount_arrow.
	 */
	public static final int image_report_repository_empty;
	public static final int image_report_repository_empty_v2;
	/**
	 * Holds 2131231082, while image_report_repository_empty_v2 is set to 2131231080, so no field
	 * uses 2131231081.
	 */
	public static final int image_repository_empty = 2131231082;
	public static final int image_reward = 2131231083;
	/**
	 * With its _v2 partner it is assigned 2131231085 and 2131231086. That leaves 2131231084,
	 * between image_reward at 2131231083 and this field, held by no field.
	 */
	public static final int image_tip_repository_empty;
	public static final int image_tip_repository_empty_v2;
	public static final int image_tip_serach_empty = 2131231087;
	/**
	 * Follows image_tip_serach_empty at 2131231087 with 2131231090, so 2131231088 and 2131231089
	 * belong to no field here. From this line on, every value steps by exactly one.
	 */
	public static final int img_read_more = 2131231090;
	public static final int img_tutorial_dialog = 2131231091;
	public static final int item_background = 2131231092;
	/**
	 * Kakao names run 2131231093 through 2131231104 without a gap; "kakao_" sorts before
	 * "kakaoaccount" because '_' is below 'a'.
	 */
	public static final int kakao_account_button_background = 2131231093;
	public static final int kakao_account_logo = 2131231094;
	public static final int kakao_cancel_button_background = 2131231095;
	public static final int kakao_default_profile_image = 2131231096;
	public static final int kakao_editable_profile = 2131231097;
	public static final int kakao_login_bar = 2131231098;
	public static final int kakao_login_button_background = 2131231099;
	public static final int kakao_login_symbol = 2131231100;
	public static final int kakao_profile_boxbg = 2131231101;
	public static final int kakaoaccount_icon = 2131231102;
	public static final int kakaostory_icon = 2131231103;
	public static final int kakaotalk_icon = 2131231104;
	public static final int material_ic_calendar_black_24dp = 2131231105;
	public static final int material_ic_clear_black_24dp = 2131231106;
	public static final int material_ic_edit_black_24dp = 2131231107;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231108;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231109;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231110;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231111;
	/**
	 * Takes 2131231112, one past material_ic_menu_arrow_up_black_24dp, since "mdtp" sorts after
	 * "material" on its second letter.
	 */
	public static final int mdtp_done_background_color = 2131231112;
	public static final int mdtp_done_background_color_dark = 2131231113;
	public static final int mdtp_ic_chevron_left_black_24dp = 2131231114;
	public static final int mdtp_ic_chevron_right_black_24dp = 2131231115;
	public static final int mdtp_material_button_background = 2131231116;
	public static final int mdtp_material_button_selected = 2131231117;
	public static final int mdtp_month_arrow_background = 2131231118;
	public static final int messenger_bubble_large_blue = 2131231119;
	public static final int messenger_bubble_large_white = 2131231120;
	public static final int messenger_bubble_small_blue = 2131231121;
	public static final int messenger_bubble_small_white = 2131231122;
	public static final int messenger_button_blue_bg_round = 2131231123;
	public static final int messenger_button_blue_bg_selector = 2131231124;
	public static final int messenger_button_send_round_shadow = 2131231125;
	public static final int messenger_button_white_bg_round = 2131231126;
	public static final int messenger_button_white_bg_selector = 2131231127;
	public static final int mtrl_dialog_background = 2131231128;
	public static final int mtrl_dropdown_arrow = 2131231129;
	public static final int mtrl_ic_arrow_drop_down = 2131231130;
	public static final int mtrl_ic_arrow_drop_up = 2131231131;
	public static final int mtrl_ic_cancel = 2131231132;
	public static final int mtrl_ic_error = 2131231133;
	public static final int mtrl_popupmenu_background = 2131231134;
	public static final int mtrl_popupmenu_background_dark = 2131231135;
	public static final int mtrl_tabs_default_indicator = 2131231136;
	public static final int navigation_empty_icon = 2131231137;
	/**
	 * Notification names hold 2131231138 through 2131231149, and notify_panel_notification_icon_bg
	 * comes after them because "notifi" sorts before "notify".
	 */
	public static final int notification_action_background = 2131231138;
	public static final int notification_background = 2131231139;
	public static final int notification_bg = 2131231140;
	public static final int notification_bg_low = 2131231141;
	public static final int notification_bg_low_normal = 2131231142;
	public static final int notification_bg_low_pressed = 2131231143;
	public static final int notification_bg_normal = 2131231144;
	public static final int notification_bg_normal_pressed = 2131231145;
	public static final int notification_icon_background = 2131231146;
	public static final int notification_template_icon_bg = 2131231147;
	public static final int notification_template_icon_low_bg = 2131231148;
	public static final int notification_tile_bg = 2131231149;
	public static final int notify_panel_notification_icon_bg = 2131231150;
	public static final int test_custom_background = 2131231151;
	public static final int tip_indicator = 2131231152;
	public static final int tooltip_frame_dark = 2131231153;
	/**
	 * The highest value, 2131231154. Integer.MAX_VALUE is 2147483647, leaving 16252493 of headroom
	 * above it, so every value here is a positive int.
	 */
	public static final int tooltip_frame_light = 2131231154;

	static {
		// Runs once when the class is initialized and gives each blank final its one value. Until
		// then those fields read as 0, but initialization finishes before outside code can see
		// them. The assignments follow the same order as the declarations above, and each value
		// lands in the slot its neighbours leave free.
		icon_daily_coin = 2131230961;
		icon_etc = 2131230962;
		icon_facebook = 2131230963;
		icon_insta = 2131230965;
		icon_kakao = 2131230967;
		icon_line = 2131230968;
		icon_logo = 2131230974;
		// The four values here, 2131230978 through 2131230981, are consecutive; the next line
		// jumps to 2131230983.
		icon_main_tab_community_on = 2131230978;
		icon_main_tab_report_on = 2131230979;
		icon_main_tab_store_on = 2131230980;
		icon_main_tab_tip_on = 2131230981;
		icon_main_title_community = 2131230983;
		icon_main_title_report = 2131230984;
		icon_main_title_store = 2131230985;
		// Value 2131230994, then the assignments skip icon_preference_check_off and
		// icon_preference_check_on. Those two keep their literals 2131230995 and 2131230996.
		icon_preference_bugreport = 2131230994;
		icon_preference_faq = 2131230997;
		icon_preference_lock = 2131230998;
		icon_preference_lock_back = 2131230999;
		icon_preference_logout = 2131231000;
		icon_preference_notice = 2131231001;
		icon_preference_profile = 2131231002;
		icon_preference_signout = 2131231003;
		icon_preference_version = 2131231004;
		// icon_report_hot and icon_report_new get 2131231008 and 2131231009, the two numbers just
		// above icon_report_free's 2131231007.
		icon_report_hot = 2131231008;
		icon_report_new = 2131231009;
		icon_search_icon = 2131231018;
		icon_toolbar_back = 2131231034;
		icon_toolbar_history = 2131231040;
		icon_toolbar_repository = 2131231045;
		icon_toolbar_scrap = 2131231046;
		// Four of these five tutorial values are consecutive, 2131231050 through 2131231053. The
		// first, 2131231048, is one below icon_tutorial_next's literal 2131231049.
		icon_tutorial_coin = 2131231048;
		icon_tutorial_report = 2131231050;
		icon_tutorial_report_repository = 2131231051;
		icon_tutorial_tip = 2131231052;
		icon_tutorial_tip_heart = 2131231053;
		icon_twitter = 2131231054;
		// From here the assignments cover the image_ blank finals, 2131231079 and 2131231080 now,
		// then 2131231085 and 2131231086.
		image_report_repository_empty = 2131231079;
		image_report_repository_empty_v2 = 2131231080;
		image_tip_repository_empty = 2131231085;
		// The last assignment. javac checks that every blank final above is assigned exactly once
		// here, so dropping a line or assigning a field twice fails compilation. A new blank final
		// needs its own line in this block.
		image_tip_repository_empty_v2 = 2131231086;
	}
}
