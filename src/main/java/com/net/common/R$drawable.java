/*
 * Gives each drawable name a fixed int identifier, held as a public static final field of a final
 * class that cannot be instantiated, so callers only read constants by name and nothing is
 * computed at run time. The 1197 fields run without gaps from 0x7f070008 to 0x7f0704b4, each one
 * greater by one than the field above it, and the names appear in ascending character order. As a
 * result, a field's value is 0x7f070008 plus its zero-based position in the list. Every value is a
 * compile-time constant, so javac copies it into any class that reads it.
 */
package com.net.common;

/**
 * Final with a private constructor, so the only way in is static field access. Because each field
 * is a constant expression, readers compiled against this class hold the literal number rather
 * than a reference to it; changing a value here leaves already-compiled readers with the old
 * number until they are rebuilt. The same property lets these fields serve as switch case labels
 * and annotation values. A top-level class named R$drawable has the same binary name javac gives a
 * member class drawable nested in a class R, so both cannot exist in this package.
 */
public final class R$drawable {
  /**
   * Lowest value in the class: 0x7f070008, which is 2131165192 in decimal. It opens the abc_ run
   * of 79 constants that ends at abc_vector_test = 0x7f070056; 0x56 minus 0x08 is 0x4e, or 78
   * steps, plus one for this field gives 79. All values must stay distinct, because two case
   * labels with equal constant values in one switch do not compile.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070008;

  public static final int abc_action_bar_item_background_material = 0x7f070009;

  public static final int abc_btn_borderless_material = 0x7f07000a;

  public static final int abc_btn_check_material = 0x7f07000b;

  public static final int abc_btn_check_material_anim = 0x7f07000c;

  /**
   * The _000 and _015 suffixes have no bearing on the values: this pair holds 0x7f07000d and
   * 0x7f07000e purely because of where the names sort. The radio pair below gets 0x7f070013 and
   * 0x7f070014 in the same way.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000d;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000e;

  public static final int abc_btn_colored_material = 0x7f07000f;

  /**
   * Worked check of the position rule: this is the ninth field, at zero-based position 8, and
   * 0x7f070008 + 8 = 0x7f070010, which is its value.
   */
  public static final int abc_btn_default_mtrl_shape = 0x7f070010;

  public static final int abc_btn_radio_material = 0x7f070011;

  public static final int abc_btn_radio_material_anim = 0x7f070012;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070013;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070014;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070015;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070016;

  public static final int abc_cab_background_internal_bg = 0x7f070017;

  public static final int abc_cab_background_top_material = 0x7f070018;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070019;

  /**
   * Position 18 from the top: 0x7f070008 + 18 (0x12) = 0x7f07001a.
   */
  public static final int abc_control_background_material = 0x7f07001a;

  public static final int abc_dialog_material_background = 0x7f07001b;

  public static final int abc_edit_text_material = 0x7f07001c;

  public static final int abc_ic_ab_back_material = 0x7f07001d;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001e;

  public static final int abc_ic_clear_material = 0x7f07001f;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070020;

  public static final int abc_ic_go_search_api_material = 0x7f070021;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070022;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070023;

  public static final int abc_ic_menu_overflow_material = 0x7f070024;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070025;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070026;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070027;

  public static final int abc_ic_search_api_material = 0x7f070028;

  public static final int abc_ic_voice_search_api_material = 0x7f070029;

  /**
   * Within each dark/light pair in this stretch, _dark sorts before _light ('d' before 'l'). The
   * dark name therefore takes the lower of the two consecutive values, here 0x7f07002a ahead of
   * 0x7f07002b.
   */
  public static final int abc_item_background_holo_dark = 0x7f07002a;

  public static final int abc_item_background_holo_light = 0x7f07002b;

  public static final int abc_list_divider_material = 0x7f07002c;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002d;

  public static final int abc_list_focused_holo = 0x7f07002e;

  public static final int abc_list_longpressed_holo = 0x7f07002f;

  public static final int abc_list_pressed_holo_dark = 0x7f070030;

  public static final int abc_list_pressed_holo_light = 0x7f070031;

  /**
   * The selector names take 0x7f070032 to 0x7f070037. Each _background_transition pair precedes
   * the _disabled pair because 'b' sorts before 'd', and the plain abc_list_selector_holo pair
   * comes last because "h" sorts after "d".
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070032;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070033;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070034;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070035;

  public static final int abc_list_selector_holo_dark = 0x7f070036;

  public static final int abc_list_selector_holo_light = 0x7f070037;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070038;

  public static final int abc_popup_background_mtrl_mult = 0x7f070039;

  public static final int abc_ratingbar_indicator_material = 0x7f07003a;

  public static final int abc_ratingbar_material = 0x7f07003b;

  public static final int abc_ratingbar_small_material = 0x7f07003c;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003e;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003f;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070040;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070041;

  public static final int abc_seekbar_thumb_material = 0x7f070042;

  public static final int abc_seekbar_tick_mark_material = 0x7f070043;

  public static final int abc_seekbar_track_material = 0x7f070044;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070045;

  public static final int abc_spinner_textfield_background_material = 0x7f070046;

  public static final int abc_star_black_48dp = 0x7f070047;

  public static final int abc_star_half_black_48dp = 0x7f070048;

  public static final int abc_switch_thumb_material = 0x7f070049;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;

  public static final int abc_tab_indicator_material = 0x7f07004b;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;

  /**
   * abc_text_cursor_material (0x7f07004d) and the three select-handle names precede
   * abc_textfield_* because "text_" compares lower than "textf": '_' is 0x5f and 'f' is 0x66.
   */
  public static final int abc_text_cursor_material = 0x7f07004d;

  public static final int abc_text_select_handle_left_mtrl = 0x7f07004e;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f07004f;

  public static final int abc_text_select_handle_right_mtrl = 0x7f070050;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070051;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070052;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070053;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070054;

  public static final int abc_textfield_search_material = 0x7f070055;

  /**
   * Last abc_ entry at 0x7f070056, position 78, closing the 79-value run. The next name continues
   * at 0x7f070057 with no gap.
   */
  public static final int abc_vector_test = 0x7f070056;

  /**
   * ad_ run of 3 values, 0x7f070057 to 0x7f070059. It sorts after abc_ because 'd' follows 'b' in
   * the second character.
   */
  public static final int ad_free_unlock = 0x7f070057;

  public static final int ad_limit_bg = 0x7f070058;

  public static final int ad_unlock_success = 0x7f070059;

  /**
   * authsdk_ run of 8 values, 0x7f07005a to 0x7f070061; 0x61 minus 0x5a is 7 steps.
   */
  public static final int authsdk_bg_loading_dialog = 0x7f07005a;

  public static final int authsdk_checkbox_checked_bg = 0x7f07005b;

  public static final int authsdk_checkbox_uncheck_bg = 0x7f07005c;

  public static final int authsdk_dialog_login_btn_bg = 0x7f07005d;

  public static final int authsdk_dialog_shape_corner = 0x7f07005e;

  public static final int authsdk_load_dot_white = 0x7f07005f;

  public static final int authsdk_return_bg = 0x7f070060;

  public static final int authsdk_waiting_icon = 0x7f070061;

  /**
   * avd_ pair at 0x7f070062 and 0x7f070063. It follows authsdk_ because "av" sorts after "au", and
   * the _hide name precedes _show because 'h' is lower than 's'.
   */
  public static final int avd_hide_password = 0x7f070062;

  public static final int avd_show_password = 0x7f070063;

  /**
   * bd_ run of 5 values, 0x7f070064 to 0x7f070068.
   */
  public static final int bd_bg_blur_white = 0x7f070064;

  public static final int bd_bg_square_round_corner_blue = 0x7f070065;

  public static final int bd_progress_bar_horizontal_blue = 0x7f070066;

  public static final int bd_rsp_big_red_heart = 0x7f070067;

  public static final int bd_rsp_small_red_heart = 0x7f070068;

  /**
   * bg_ run of 15 values, 0x7f070069 to 0x7f070077. The names whose next character is a digit come
   * first because digits (0x30 to 0x39) sort below lowercase letters, so bg_5bd861_half_circle
   * (0x7f07006c) precedes bg_delete_dialog_top (0x7f07006d).
   */
  public static final int bg_026dff_half_circle = 0x7f070069;

  public static final int bg_0375ff_radius_4 = 0x7f07006a;

  public static final int bg_2224 = 0x7f07006b;

  public static final int bg_5bd861_half_circle = 0x7f07006c;

  public static final int bg_delete_dialog_top = 0x7f07006d;

  public static final int bg_gain_ad_reward = 0x7f07006e;

  public static final int bg_picture_select_title = 0x7f07006f;

  public static final int bg_picture_top = 0x7f070070;

  public static final int bg_round_blue = 0x7f070071;

  public static final int bg_round_white = 0x7f070072;

  public static final int bg_update_btn = 0x7f070073;

  public static final int bg_update_dialog = 0x7f070074;

  public static final int bg_update_top = 0x7f070075;

  /**
   * bg_white_radius_14 comes before bg_white_radius_6 because names are compared character by
   * character ('1' before '6') rather than as numbers. That gives 0x7f070076 and then 0x7f070077.
   */
  public static final int bg_white_radius_14 = 0x7f070076;

  public static final int bg_white_radius_6 = 0x7f070077;

  /**
   * brvah_ pair at 0x7f070078 and 0x7f070079, placed between bg_ and btn_ because "br" sorts after
   * "bg" and before "bt".
   */
  public static final int brvah_sample_footer_loading = 0x7f070078;

  public static final int brvah_sample_footer_loading_progress = 0x7f070079;

  /**
   * btn_ run of 8 values, 0x7f07007a to 0x7f070081. Crossing from 0x7f07007f to 0x7f070080 inside
   * the run changes nothing; the values simply keep adding one.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f07007a;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07007b;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f07007c;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07007d;

  public static final int btn_radio_off_mtrl = 0x7f07007e;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07007f;

  public static final int btn_radio_on_mtrl = 0x7f070080;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070081;

  /**
   * circle_ run of 3 values, 0x7f070082 to 0x7f070084.
   */
  public static final int circle_progress_gold = 0x7f070082;

  public static final int circle_progress_gold_mini = 0x7f070083;

  public static final int circle_progress_red_bag = 0x7f070084;

  /**
   * common_ run of 29 values, 0x7f070085 to 0x7f0700a1; 0xa1 minus 0x85 is 0x1c, or 28 steps, plus
   * one.
   */
  public static final int common_333333_circle = 0x7f070085;

  public static final int common_black_corner16_alpha50 = 0x7f070086;

  public static final int common_check_normal = 0x7f070087;

  public static final int common_check_selected = 0x7f070088;

  public static final int common_close_circle = 0x7f070089;

  public static final int common_close_float = 0x7f07008a;

  public static final int common_close_white = 0x7f07008b;

  public static final int common_dialog_close = 0x7f07008c;

  public static final int common_dialog_loading = 0x7f07008d;

  public static final int common_loading_dialog = 0x7f07008e;

  public static final int common_net_error = 0x7f07008f;

  public static final int common_notice_corner_mark = 0x7f070090;

  public static final int common_notice_mark = 0x7f070091;

  public static final int common_permission_bg = 0x7f070092;

  public static final int common_permission_bg_float = 0x7f070093;

  public static final int common_permission_top = 0x7f070094;

  public static final int common_progress_bar = 0x7f070095;

  public static final int common_selector_check_box = 0x7f070096;

  public static final int common_white_bottom16 = 0x7f070097;

  public static final int common_white_circle = 0x7f070098;

  public static final int common_white_circle_alpha8 = 0x7f070099;

  public static final int common_white_circle_border = 0x7f07009a;

  /**
   * The corner names take 0x7f07009b to 0x7f07009f in text order 12, 16, 50, 6, 8, so
   * common_white_corner50 holds a lower value than common_white_corner6.
   */
  public static final int common_white_corner12 = 0x7f07009b;

  public static final int common_white_corner16 = 0x7f07009c;

  public static final int common_white_corner50 = 0x7f07009d;

  public static final int common_white_corner6 = 0x7f07009e;

  public static final int common_white_corner8 = 0x7f07009f;

  public static final int common_white_top10 = 0x7f0700a0;

  public static final int common_white_top12 = 0x7f0700a1;

  /**
   * design_ run of 5 values, 0x7f0700a2 to 0x7f0700a6.
   */
  public static final int design_fab_background = 0x7f0700a2;

  public static final int design_ic_visibility = 0x7f0700a3;

  public static final int design_ic_visibility_off = 0x7f0700a4;

  public static final int design_password_eye = 0x7f0700a5;

  public static final int design_snackbar_background = 0x7f0700a6;

  /**
   * dialog_ pair at 0x7f0700a7 and 0x7f0700a8, placed before dj_ because "di" sorts below "dj".
   */
  public static final int dialog_loading_img = 0x7f0700a7;

  public static final int dialog_unlock_coin_bg = 0x7f0700a8;

  /**
   * Sorts ahead of every djx_ name because '_' (0x5f) is below 'x' (0x78). It therefore holds
   * 0x7f0700a9, and the djx_ run begins at 0x7f0700aa.
   */
  public static final int dj_note = 0x7f0700a9;

  /**
   * djx_ run of 131 values, 0x7f0700aa to 0x7f07012c; 0x12c minus 0xaa is 0x82, or 130 steps, plus
   * one. It is the second-largest run in the class.
   */
  public static final int djx_ad_close = 0x7f0700aa;

  public static final int djx_ad_logo = 0x7f0700ab;

  public static final int djx_ad_play = 0x7f0700ac;

  public static final int djx_arrow_circle_icon = 0x7f0700ad;

  public static final int djx_avatar_live_pendant = 0x7f0700ae;

  public static final int djx_back = 0x7f0700af;

  /**
   * djx_back1 (0x7f0700b0) precedes djx_backgraoud_drama_home (0x7f0700b1) because '1' sorts below
   * 'g'. The misspelt-looking name still sorts before djx_background_* because "backgra" is lower
   * than "backgro".
   */
  public static final int djx_back1 = 0x7f0700b0;

  public static final int djx_backgraoud_drama_home = 0x7f0700b1;

  public static final int djx_background_author_draw_mix_item = 0x7f0700b2;

  public static final int djx_background_banner_title = 0x7f0700b3;

  public static final int djx_background_bubble = 0x7f0700b4;

  public static final int djx_background_comment_count = 0x7f0700b5;

  public static final int djx_background_comment_view = 0x7f0700b6;

  public static final int djx_background_cps_grid_card = 0x7f0700b7;

  public static final int djx_background_dialog_scrollbar = 0x7f0700b8;

  public static final int djx_background_drama_btn = 0x7f0700b9;

  public static final int djx_background_drama_card = 0x7f0700ba;

  public static final int djx_background_drama_leave_reward_btn = 0x7f0700bb;

  public static final int djx_background_drama_reward_dialog = 0x7f0700bc;

  public static final int djx_background_drama_show_reward_btn = 0x7f0700bd;

  public static final int djx_background_drama_title = 0x7f0700be;

  public static final int djx_background_empty_card = 0x7f0700bf;

  public static final int djx_background_enter_live_btn = 0x7f0700c0;

  public static final int djx_background_enter_live_btn_inner = 0x7f0700c1;

  public static final int djx_background_expand_text = 0x7f0700c2;

  public static final int djx_background_grid_card = 0x7f0700c3;

  public static final int djx_background_linear_gradient_white = 0x7f0700c4;

  public static final int djx_background_privacy_dialog = 0x7f0700c5;

  public static final int djx_background_search = 0x7f0700c6;

  public static final int djx_background_search_word = 0x7f0700c7;

  public static final int djx_background_shake_btn = 0x7f0700c8;

  public static final int djx_background_survey_option = 0x7f0700c9;

  public static final int djx_background_survey_option_checked = 0x7f0700ca;

  public static final int djx_background_tab = 0x7f0700cb;

  public static final int djx_banner_default_indicator = 0x7f0700cc;

  public static final int djx_banner_select_indicator = 0x7f0700cd;

  /**
   * Position check: 0x7f0700ce minus 0x7f070008 is 0xc6, so 198 fields are declared above this
   * one.
   */
  public static final int djx_browser_progress_style = 0x7f0700ce;

  public static final int djx_button_arrow_right = 0x7f0700cf;

  public static final int djx_close = 0x7f0700d0;

  public static final int djx_close1 = 0x7f0700d1;

  public static final int djx_close_black = 0x7f0700d2;

  public static final int djx_comment = 0x7f0700d3;

  public static final int djx_comment_icon = 0x7f0700d4;

  public static final int djx_comment_input_icon = 0x7f0700d5;

  public static final int djx_dialog_close = 0x7f0700d6;

  public static final int djx_drama_close = 0x7f0700d7;

  public static final int djx_drama_default_cover = 0x7f0700d8;

  public static final int djx_drama_grid_title = 0x7f0700d9;

  public static final int djx_drama_grip_icon = 0x7f0700da;

  public static final int djx_drama_hot_icon = 0x7f0700db;

  public static final int djx_drama_hot_title = 0x7f0700dc;

  public static final int djx_drama_lock = 0x7f0700dd;

  public static final int djx_draw_ad_coupon_bg = 0x7f0700de;

  public static final int djx_draw_ad_coupon_divider = 0x7f0700df;

  public static final int djx_draw_ad_coupon_rmb = 0x7f0700e0;

  public static final int djx_draw_ad_permission_dialog_bg = 0x7f0700e1;

  public static final int djx_draw_item_video_ad_big_card_bg = 0x7f0700e2;

  public static final int djx_draw_item_video_ad_btn_bg = 0x7f0700e3;

  public static final int djx_draw_item_video_ad_btn_bg_blue = 0x7f0700e4;

  public static final int djx_draw_item_video_ad_btn_bg_dark = 0x7f0700e5;

  public static final int djx_draw_item_video_ad_small_card_bg = 0x7f0700e6;

  public static final int djx_draw_mix_icon = 0x7f0700e7;

  public static final int djx_draw_progress = 0x7f0700e8;

  public static final int djx_draw_progress_blue = 0x7f0700e9;

  public static final int djx_draw_progress_drag = 0x7f0700ea;

  public static final int djx_draw_progress_drag_blue = 0x7f0700eb;

  public static final int djx_draw_share_layout_bg = 0x7f0700ec;

  public static final int djx_draw_thumb_dragged = 0x7f0700ed;

  public static final int djx_draw_thumb_normal = 0x7f0700ee;

  public static final int djx_enter_live = 0x7f0700ef;

  public static final int djx_feed_bg_follow_sky_live_tag = 0x7f0700f0;

  /**
   * The next three names show '_' sorting below letters: djx_gird_divider 0x7f0700f1,
   * djx_go_to_watch_video_background 0x7f0700f2, then djx_goto_watch_arrow_left 0x7f0700f3, since
   * "go_" is lower than "got".
   */
  public static final int djx_gird_divider = 0x7f0700f1;

  public static final int djx_go_to_watch_video_background = 0x7f0700f2;

  public static final int djx_goto_watch_arrow_left = 0x7f0700f3;

  public static final int djx_goto_watch_arrow_right = 0x7f0700f4;

  public static final int djx_grid_item_bg = 0x7f0700f5;

  public static final int djx_guide_arrow = 0x7f0700f6;

  public static final int djx_guide_function_demo = 0x7f0700f7;

  public static final int djx_guide_hand = 0x7f0700f8;

  public static final int djx_head = 0x7f0700f9;

  public static final int djx_icon_drama = 0x7f0700fa;

  public static final int djx_icon_empty_drama_history = 0x7f0700fb;

  public static final int djx_icon_enter_live_room_arrow_right = 0x7f0700fc;

  public static final int djx_icon_enter_live_room_btn = 0x7f0700fd;

  public static final int djx_icon_speaker_slash = 0x7f0700fe;

  /**
   * Holds 0x7f0700ff, and the next field holds 0x7f070100. The low byte wraps there, but the value
   * still rises by exactly one, and nothing in the class restarts at that boundary.
   */
  public static final int djx_icon_speaker_wavetwo = 0x7f0700ff;

  public static final int djx_like = 0x7f070100;

  public static final int djx_like_big = 0x7f070101;

  public static final int djx_like_finger = 0x7f070102;

  public static final int djx_like_gesture = 0x7f070103;

  public static final int djx_like_yes = 0x7f070104;

  public static final int djx_live_sale_tag = 0x7f070105;

  public static final int djx_loading_light = 0x7f070106;

  public static final int djx_logo_pangle = 0x7f070107;

  public static final int djx_more = 0x7f070108;

  public static final int djx_music_avatar_default = 0x7f070109;

  public static final int djx_music_bk = 0x7f07010a;

  public static final int djx_music_note1 = 0x7f07010b;

  public static final int djx_music_note2 = 0x7f07010c;

  public static final int djx_music_note3 = 0x7f07010d;

  public static final int djx_play = 0x7f07010e;

  public static final int djx_progress = 0x7f07010f;

  public static final int djx_recent_icon = 0x7f070110;

  public static final int djx_refresh_icon = 0x7f070111;

  public static final int djx_report_btn_background_selector = 0x7f070112;

  public static final int djx_report_item_radio_btn = 0x7f070113;

  public static final int djx_report_radio = 0x7f070114;

  public static final int djx_report_radio_select = 0x7f070115;

  public static final int djx_shape_draw_bottom_bg = 0x7f070116;

  public static final int djx_shape_draw_box_tab_bg = 0x7f070117;

  public static final int djx_shape_draw_comment_bg = 0x7f070118;

  public static final int djx_shape_draw_error_btn = 0x7f070119;

  public static final int djx_shape_enter_live_room_btn = 0x7f07011a;

  public static final int djx_shape_guide_step = 0x7f07011b;

  /**
   * The four djx_shape_radius_* names hold 0x7f07011c to 0x7f07011f. The hex-looking text inside
   * the names has no arithmetic link to these values; only sort position sets them.
   */
  public static final int djx_shape_radius_2_solid_80161823 = 0x7f07011c;

  public static final int djx_shape_radius_37_solid_33f = 0x7f07011d;

  public static final int djx_shape_radius_4_solid_80000000 = 0x7f07011e;

  public static final int djx_shape_radius_4_stroke_57f = 0x7f07011f;

  public static final int djx_shape_toast = 0x7f070120;

  public static final int djx_shape_toast_draw = 0x7f070121;

  public static final int djx_share = 0x7f070122;

  public static final int djx_share_privacy_setting = 0x7f070123;

  public static final int djx_share_report = 0x7f070124;

  public static final int djx_speaker_selector = 0x7f070125;

  public static final int djx_swipe_shadow_bottom = 0x7f070126;

  public static final int djx_swipe_shadow_left = 0x7f070127;

  public static final int djx_swipe_shadow_right = 0x7f070128;

  public static final int djx_video_card_item_ad_bg = 0x7f070129;

  public static final int djx_video_progress = 0x7f07012a;

  public static final int djx_white_back_icon = 0x7f07012b;

  /**
   * Last djx_ entry at 0x7f07012c, position 292 (0x12c minus 0x08 is 0x124). 293 fields lie up to
   * and including this one.
   */
  public static final int djx_write_icon = 0x7f07012c;

  /**
   * download (0x7f07012d) and drama_list_empty (0x7f07012e) stand alone between the djx_ and gdt_
   * runs, in plain text order.
   */
  public static final int download = 0x7f07012d;

  public static final int drama_list_empty = 0x7f07012e;

  /**
   * gdt_ run of 25 values, 0x7f07012f to 0x7f070147; 0x147 minus 0x12f is 0x18, or 24 steps.
   */
  public static final int gdt_ic_back = 0x7f07012f;

  public static final int gdt_ic_browse = 0x7f070130;

  public static final int gdt_ic_download = 0x7f070131;

  public static final int gdt_ic_enter_fullscreen = 0x7f070132;

  public static final int gdt_ic_exit_fullscreen = 0x7f070133;

  public static final int gdt_ic_express_back_to_port = 0x7f070134;

  public static final int gdt_ic_express_close = 0x7f070135;

  public static final int gdt_ic_express_enter_fullscreen = 0x7f070136;

  public static final int gdt_ic_express_pause = 0x7f070137;

  public static final int gdt_ic_express_play = 0x7f070138;

  public static final int gdt_ic_express_volume_off = 0x7f070139;

  public static final int gdt_ic_express_volume_on = 0x7f07013a;

  public static final int gdt_ic_native_back = 0x7f07013b;

  public static final int gdt_ic_native_download = 0x7f07013c;

  public static final int gdt_ic_native_volume_off = 0x7f07013d;

  public static final int gdt_ic_native_volume_on = 0x7f07013e;

  public static final int gdt_ic_pause = 0x7f07013f;

  public static final int gdt_ic_play = 0x7f070140;

  public static final int gdt_ic_progress_thumb_normal = 0x7f070141;

  public static final int gdt_ic_replay = 0x7f070142;

  public static final int gdt_ic_seekbar_background = 0x7f070143;

  public static final int gdt_ic_seekbar_progress = 0x7f070144;

  public static final int gdt_ic_video_detail_close = 0x7f070145;

  public static final int gdt_ic_volume_off = 0x7f070146;

  public static final int gdt_ic_volume_on = 0x7f070147;

  /**
   * haolu_ run of 30 values, 0x7f070148 to 0x7f070165; 0x165 minus 0x148 is 0x1d, or 29 steps.
   */
  public static final int haolu_coin = 0x7f070148;

  public static final int haolu_drama_icon_back = 0x7f070149;

  public static final int haolu_drama_index_arrow = 0x7f07014a;

  public static final int haolu_drama_index_arrow_down = 0x7f07014b;

  public static final int haolu_drama_index_black = 0x7f07014c;

  public static final int haolu_drama_index_lock = 0x7f07014d;

  public static final int haolu_drama_index_unlock = 0x7f07014e;

  /**
   * A name that is a prefix of another sorts first, so haolu_drama_index_white (0x7f07014f)
   * precedes haolu_drama_index_white2 (0x7f070150).
   */
  public static final int haolu_drama_index_white = 0x7f07014f;

  public static final int haolu_drama_index_white2 = 0x7f070150;

  public static final int haolu_drama_mask_bottom = 0x7f070151;

  public static final int haolu_drama_mask_bottom8 = 0x7f070152;

  public static final int haolu_drama_mask_left8 = 0x7f070153;

  public static final int haolu_drama_unlock_bg = 0x7f070154;

  public static final int haolu_drama_unlock_bg2 = 0x7f070155;

  public static final int haolu_drama_unlock_btn2 = 0x7f070156;

  public static final int haolu_drama_unlock_close = 0x7f070157;

  public static final int haolu_drama_unlock_close2 = 0x7f070158;

  public static final int haolu_drama_unlock_coin = 0x7f070159;

  public static final int haolu_drama_unlock_max = 0x7f07015a;

  public static final int haolu_ic_cancel = 0x7f07015b;

  public static final int haolu_ic_gk_style1 = 0x7f07015c;

  public static final int haolu_ic_gk_style2 = 0x7f07015d;

  public static final int haolu_ic_gk_style3 = 0x7f07015e;

  public static final int haolu_ic_hy = 0x7f07015f;

  public static final int haolu_ic_zj_like = 0x7f070160;

  public static final int haolu_ic_zj_normal = 0x7f070161;

  public static final int haolu_pic_vip = 0x7f070162;

  public static final int haolu_pic_vip_label = 0x7f070163;

  public static final int haolu_pic_vip_top_bg = 0x7f070164;

  public static final int haolu_pic_vip_zx = 0x7f070165;

  /**
   * A single name at 0x7f070166 between haolu_ and ic_, since "ha" is below "ho" and "ho" is below
   * "ic".
   */
  public static final int hong_dou_home_bg_top = 0x7f070166;

  /**
   * ic_ run of 62 values, 0x7f070167 to 0x7f0701a4. The two digit-led names, ic_16161 and
   * ic_16162, open the run because digits sort below letters.
   */
  public static final int ic_16161 = 0x7f070167;

  public static final int ic_16162 = 0x7f070168;

  public static final int ic_ad_gb = 0x7f070169;

  public static final int ic_agreement_img = 0x7f07016a;

  public static final int ic_back_black = 0x7f07016b;

  public static final int ic_back_white = 0x7f07016c;

  public static final int ic_bc = 0x7f07016d;

  public static final int ic_cancel = 0x7f07016e;

  public static final int ic_cancel_face_select_tips = 0x7f07016f;

  public static final int ic_cancel_vip = 0x7f070170;

  public static final int ic_check_normal = 0x7f070171;

  public static final int ic_check_select = 0x7f070172;

  public static final int ic_cjhy = 0x7f070173;

  public static final int ic_clock_black_24dp = 0x7f070174;

  public static final int ic_delete_history = 0x7f070175;

  public static final int ic_edit_face = 0x7f070176;

  public static final int ic_face_select_jia = 0x7f070177;

  public static final int ic_fx = 0x7f070178;

  public static final int ic_gk = 0x7f070179;

  public static final int ic_gk2 = 0x7f07017a;

  public static final int ic_hd = 0x7f07017b;

  public static final int ic_head_default = 0x7f07017c;

  public static final int ic_keyboard_black_24dp = 0x7f07017d;

  /**
   * Position check: 0x7f07017e minus 0x7f070008 is 0x176, so 374 fields are declared above it.
   */
  public static final int ic_launcher = 0x7f07017e;

  public static final int ic_login_box_normal = 0x7f07017f;

  public static final int ic_login_box_select = 0x7f070180;

  public static final int ic_login_phone = 0x7f070181;

  public static final int ic_login_wx = 0x7f070182;

  public static final int ic_m3_chip_check = 0x7f070183;

  public static final int ic_m3_chip_checked_circle = 0x7f070184;

  public static final int ic_m3_chip_close = 0x7f070185;

  public static final int ic_mine_follow = 0x7f070186;

  public static final int ic_mine_tz = 0x7f070187;

  public static final int ic_mtrl_checked_circle = 0x7f070188;

  public static final int ic_mtrl_chip_checked_black = 0x7f070189;

  public static final int ic_mtrl_chip_checked_circle = 0x7f07018a;

  public static final int ic_mtrl_chip_close_circle = 0x7f07018b;

  public static final int ic_pc_gd = 0x7f07018c;

  public static final int ic_personal_video_play = 0x7f07018d;

  public static final int ic_personal_video_stop = 0x7f07018e;

  public static final int ic_photo = 0x7f07018f;

  public static final int ic_play_expand = 0x7f070190;

  public static final int ic_progress_ts = 0x7f070191;

  public static final int ic_pz = 0x7f070192;

  public static final int ic_qx_pic = 0x7f070193;

  public static final int ic_qx_pro = 0x7f070194;

  public static final int ic_record_sure = 0x7f070195;

  public static final int ic_result_back = 0x7f070196;

  public static final int ic_sel_mul_gb = 0x7f070197;

  public static final int ic_select_face_qx = 0x7f070198;

  public static final int ic_select_multiple_jia = 0x7f070199;

  public static final int ic_sp = 0x7f07019a;

  public static final int ic_ss = 0x7f07019b;

  public static final int ic_stat_bd_notif_download = 0x7f07019c;

  public static final int ic_tz_12 = 0x7f07019d;

  public static final int ic_tz_12_white = 0x7f07019e;

  public static final int ic_update_close = 0x7f07019f;

  public static final int ic_update_logo = 0x7f0701a0;

  public static final int ic_white_back = 0x7f0701a1;

  public static final int ic_xl = 0x7f0701a2;

  public static final int ic_xz = 0x7f0701a3;

  public static final int ic_zk = 0x7f0701a4;

  /**
   * icon_ run of 5 values, 0x7f0701a5 to 0x7f0701a9. It follows the whole ic_ run because '_'
   * (0x5f) sorts below 'o' (0x6f) in the third character.
   */
  public static final int icon_close_outside = 0x7f0701a5;

  public static final int icon_member = 0x7f0701a6;

  public static final int icon_vip_line = 0x7f0701a7;

  public static final int icon_vip_miao_bian = 0x7f0701a8;

  public static final int icon_web_authorize_titlebar_back = 0x7f0701a9;

  /**
   * jpush_ run of 14 values, 0x7f0701aa to 0x7f0701b7; 0x1b7 minus 0x1aa is 13 steps.
   */
  public static final int jpush_btn_bg_green_playable = 0x7f0701aa;

  public static final int jpush_btn_blue_bg = 0x7f0701ab;

  public static final int jpush_btn_grey_bg = 0x7f0701ac;

  public static final int jpush_cancel_btn_bg = 0x7f0701ad;

  public static final int jpush_close = 0x7f0701ae;

  public static final int jpush_contain_bg = 0x7f0701af;

  public static final int jpush_ic_action_cancle = 0x7f0701b0;

  public static final int jpush_ic_action_close = 0x7f0701b1;

  public static final int jpush_ic_action_close2 = 0x7f0701b2;

  public static final int jpush_ic_richpush_actionbar_back = 0x7f0701b3;

  public static final int jpush_ic_richpush_actionbar_divider = 0x7f0701b4;

  public static final int jpush_interstitial_bg = 0x7f0701b5;

  public static final int jpush_richpush_btn_selector = 0x7f0701b6;

  public static final int jpush_richpush_progressbar = 0x7f0701b7;

  /**
   * jz_ run of 46 values, 0x7f0701b8 to 0x7f0701e5; 0x1e5 minus 0x1b8 is 0x2d, or 45 steps.
   */
  public static final int jz_add_volume = 0x7f0701b8;

  public static final int jz_back_normal = 0x7f0701b9;

  public static final int jz_back_pressed = 0x7f0701ba;

  public static final int jz_back_tiny_normal = 0x7f0701bb;

  public static final int jz_back_tiny_pressed = 0x7f0701bc;

  public static final int jz_backward_icon = 0x7f0701bd;

  /**
   * The six battery names hold 0x7f0701be to 0x7f0701c3 in text order 10, 100, 30, 50, 70, 90. So
   * _100 (0x7f0701bf) comes straight after _10, and the numbers in the names do not give numeric
   * order.
   */
  public static final int jz_battery_level_10 = 0x7f0701be;

  public static final int jz_battery_level_100 = 0x7f0701bf;

  public static final int jz_battery_level_30 = 0x7f0701c0;

  public static final int jz_battery_level_50 = 0x7f0701c1;

  public static final int jz_battery_level_70 = 0x7f0701c2;

  public static final int jz_battery_level_90 = 0x7f0701c3;

  public static final int jz_bottom_bg = 0x7f0701c4;

  public static final int jz_bottom_progress = 0x7f0701c5;

  public static final int jz_bottom_seek_poster = 0x7f0701c6;

  public static final int jz_bottom_seek_progress = 0x7f0701c7;

  public static final int jz_brightness_video = 0x7f0701c8;

  public static final int jz_clarity_popwindow_bg = 0x7f0701c9;

  public static final int jz_click_back_selector = 0x7f0701ca;

  public static final int jz_click_back_tiny_selector = 0x7f0701cb;

  public static final int jz_click_pause_selector = 0x7f0701cc;

  public static final int jz_click_play_selector = 0x7f0701cd;

  public static final int jz_click_replay_selector = 0x7f0701ce;

  public static final int jz_click_share_selector = 0x7f0701cf;

  public static final int jz_close_volume = 0x7f0701d0;

  public static final int jz_dialog_progress = 0x7f0701d1;

  public static final int jz_dialog_progress_bg = 0x7f0701d2;

  public static final int jz_enlarge = 0x7f0701d3;

  public static final int jz_forward_icon = 0x7f0701d4;

  public static final int jz_loading = 0x7f0701d5;

  public static final int jz_loading_bg = 0x7f0701d6;

  public static final int jz_pause_normal = 0x7f0701d7;

  public static final int jz_pause_pressed = 0x7f0701d8;

  public static final int jz_play_normal = 0x7f0701d9;

  public static final int jz_play_pressed = 0x7f0701da;

  public static final int jz_restart_normal = 0x7f0701db;

  public static final int jz_restart_pressed = 0x7f0701dc;

  public static final int jz_retry = 0x7f0701dd;

  public static final int jz_seek_poster_normal = 0x7f0701de;

  public static final int jz_seek_poster_pressed = 0x7f0701df;

  public static final int jz_share_normal = 0x7f0701e0;

  public static final int jz_share_pressed = 0x7f0701e1;

  public static final int jz_shrink = 0x7f0701e2;

  public static final int jz_title_bg = 0x7f0701e3;

  public static final int jz_volume_icon = 0x7f0701e4;

  public static final int jz_volume_progress_bg = 0x7f0701e5;

  /**
   * kasd_ run of 3 values, 0x7f0701e6 to 0x7f0701e8. It precedes ksad_ because 'a' is below 's' in
   * the second character.
   */
  public static final int kasd_news_detail_expand_icon = 0x7f0701e6;

  public static final int kasd_news_more_icon = 0x7f0701e7;

  public static final int kasd_tube_lock_icon = 0x7f0701e8;

  /**
   * ksad_ run, the largest in the class: 465 values from 0x7f0701e9 to 0x7f0703b9, about 39
   * percent of the 1197 fields. This first one sits at position 481 (0x1e1), and the last at
   * position 945 (0x3b1).
   */
  public static final int ksad_ad_dislike_bottom = 0x7f0701e9;

  public static final int ksad_ad_dislike_gray = 0x7f0701ea;

  public static final int ksad_ad_dislike_white = 0x7f0701eb;

  public static final int ksad_ad_hand = 0x7f0701ec;

  public static final int ksad_ad_live_end = 0x7f0701ed;

  public static final int ksad_ad_type_btn_bg = 0x7f0701ee;

  public static final int ksad_api_default_app_icon = 0x7f0701ef;

  public static final int ksad_arrow_left = 0x7f0701f0;

  public static final int ksad_author_icon_bg = 0x7f0701f1;

  public static final int ksad_author_live_tip = 0x7f0701f2;

  public static final int ksad_blur_def_bg = 0x7f0701f3;

  public static final int ksad_bottom_ad_tag_icon = 0x7f0701f4;

  public static final int ksad_bottom_adtag_bg = 0x7f0701f5;

  public static final int ksad_btn_arrow_gray = 0x7f0701f6;

  public static final int ksad_btn_arrow_light = 0x7f0701f7;

  public static final int ksad_clear_config_btn_bg = 0x7f0701f8;

  public static final int ksad_click_wave_bg = 0x7f0701f9;

  public static final int ksad_comment_bottom_ad_bg = 0x7f0701fa;

  public static final int ksad_comment_bottom_ad_night_bg = 0x7f0701fb;

  public static final int ksad_comment_bottom_ad_panel_close_img = 0x7f0701fc;

  public static final int ksad_comment_bottom_ad_panel_close_img_night = 0x7f0701fd;

  public static final int ksad_comment_bottom_link_btn_bg = 0x7f0701fe;

  public static final int ksad_compliance_view_bg = 0x7f0701ff;

  public static final int ksad_compliance_white_bg = 0x7f070200;

  public static final int ksad_content_ad_dislike_bottom = 0x7f070201;

  public static final int ksad_content_alliance_detail_bottom_bg = 0x7f070202;

  public static final int ksad_content_bottom_bg = 0x7f070203;

  public static final int ksad_content_bottom_ec_red = 0x7f070204;

  public static final int ksad_content_detail_wallpaper_enter_bg = 0x7f070205;

  public static final int ksad_content_draw_force_look_icon = 0x7f070206;

  public static final int ksad_content_feed_home_item_bg = 0x7f070207;

  public static final int ksad_content_feed_item_close = 0x7f070208;

  public static final int ksad_content_feed_item_close_night = 0x7f070209;

  public static final int ksad_content_feed_item_video_bottom_bg = 0x7f07020a;

  public static final int ksad_content_feed_item_video_dislike_img = 0x7f07020b;

  public static final int ksad_content_feed_item_video_title_bg = 0x7f07020c;

  public static final int ksad_content_feed_play = 0x7f07020d;

  public static final int ksad_content_feed_right_arrow = 0x7f07020e;

  public static final int ksad_content_logo_bg = 0x7f07020f;

  public static final int ksad_content_more_report_dislike_content_item_bg = 0x7f070210;

  public static final int ksad_content_more_report_dislike_content_item_bg_night = 0x7f070211;

  public static final int ksad_content_navi_back = 0x7f070212;

  public static final int ksad_content_network_error = 0x7f070213;

  public static final int ksad_convert_app_icon_blank = 0x7f070214;

  public static final int ksad_convert_app_icon_white = 0x7f070215;

  public static final int ksad_convert_app_small_icon_blue = 0x7f070216;

  public static final int ksad_convert_h5_icon_blank = 0x7f070217;

  public static final int ksad_convert_h5_icon_white = 0x7f070218;

  public static final int ksad_convert_h5_small_icon_blue = 0x7f070219;

  public static final int ksad_coupon_dialog_action_btn_bg = 0x7f07021a;

  public static final int ksad_coupon_dialog_bg = 0x7f07021b;

  public static final int ksad_coupon_entry_close_img = 0x7f07021c;

  public static final int ksad_creative_id_clear = 0x7f07021d;

  public static final int ksad_default_ad_author_icon = 0x7f07021e;

  public static final int ksad_default_app_icon = 0x7f07021f;

  public static final int ksad_dialog_left_button_bg = 0x7f070220;

  public static final int ksad_dialog_panel_bg = 0x7f070221;

  public static final int ksad_dialog_right_button_bg = 0x7f070222;

  public static final int ksad_download_progress_mask_bg = 0x7f070223;

  public static final int ksad_draw_bottom_bg = 0x7f070224;

  public static final int ksad_draw_card_close = 0x7f070225;

  public static final int ksad_draw_card_white_bg = 0x7f070226;

  public static final int ksad_draw_concert_light_bg = 0x7f070227;

  public static final int ksad_draw_convert_light_press = 0x7f070228;

  public static final int ksad_draw_convert_light_unpress = 0x7f070229;

  public static final int ksad_draw_convert_normal_bg = 0x7f07022a;

  public static final int ksad_draw_download_progress = 0x7f07022b;

  public static final int ksad_draw_force_look_bg = 0x7f07022c;

  public static final int ksad_edittext_background = 0x7f07022d;

  public static final int ksad_emotion_loading = 0x7f07022e;

  /**
   * ksad_enter_5_like (0x7f07022f) precedes ksad_entry_5_video_bg (0x7f070230) because "ente" is
   * lower than "entr".
   */
  public static final int ksad_enter_5_like = 0x7f07022f;

  public static final int ksad_entry_5_video_bg = 0x7f070230;

  public static final int ksad_entry_arrow = 0x7f070231;

  public static final int ksad_entry_bg_ad_bottom = 0x7f070232;

  public static final int ksad_entry_bg_black = 0x7f070233;

  public static final int ksad_entry_bg_black_pressed = 0x7f070234;

  public static final int ksad_entry_bg_black_selector = 0x7f070235;

  public static final int ksad_entry_bg_gray = 0x7f070236;

  public static final int ksad_entry_bg_gray_pressed = 0x7f070237;

  public static final int ksad_entry_bg_gray_selector = 0x7f070238;

  public static final int ksad_entry_duration_bg = 0x7f070239;

  public static final int ksad_entry_item_ad_button_bg = 0x7f07023a;

  public static final int ksad_entry_item_ad_button_bg_selector = 0x7f07023b;

  public static final int ksad_entry_item_ad_button_focus_bg = 0x7f07023c;

  public static final int ksad_entry_item_ad_button_focus_pressed_bg = 0x7f07023d;

  public static final int ksad_entry_like = 0x7f07023e;

  public static final int ksad_entry_lookmore_black_bg = 0x7f07023f;

  public static final int ksad_entry_play = 0x7f070240;

  public static final int ksad_entry_play_pressed = 0x7f070241;

  public static final int ksad_entry_play_selector = 0x7f070242;

  /**
   * The entrybig names (from 0x7f070243) follow ksad_entry_play_selector (0x7f070242) because
   * "entry_" is lower than "entryb". The entryitem and entrytitle names then follow in that order.
   */
  public static final int ksad_entrybig_play = 0x7f070243;

  public static final int ksad_entrybig_play_pressed = 0x7f070244;

  public static final int ksad_entrybig_play_selector = 0x7f070245;

  public static final int ksad_entryitem4_play = 0x7f070246;

  public static final int ksad_entryitem5_play = 0x7f070247;

  public static final int ksad_entryitem_top_bg = 0x7f070248;

  public static final int ksad_entrytitle_arrow = 0x7f070249;

  public static final int ksad_entrytitle_arrow_night = 0x7f07024a;

  public static final int ksad_feed_app_download_before_bg = 0x7f07024b;

  public static final int ksad_feed_download_progress = 0x7f07024c;

  public static final int ksad_feed_immerse_image_bg = 0x7f07024d;

  public static final int ksad_feed_immerse_video_bg = 0x7f07024e;

  public static final int ksad_feed_item_cover_bg = 0x7f07024f;

  public static final int ksad_feed_item_cover_bg_night = 0x7f070250;

  public static final int ksad_feed_item_cover_large_bg = 0x7f070251;

  public static final int ksad_feed_item_cover_large_bg_night = 0x7f070252;

  public static final int ksad_feed_item_cover_small_bg = 0x7f070253;

  public static final int ksad_feed_item_cover_small_bg_night = 0x7f070254;

  /**
   * The covert names start here at 0x7f070255, after every cover_ name, because "cover_" sorts
   * below "covert".
   */
  public static final int ksad_feed_item_covert_btn_finish_bg = 0x7f070255;

  public static final int ksad_feed_item_covert_btn_finish_normal_bg = 0x7f070256;

  public static final int ksad_feed_item_covert_btn_finish_selected_bg = 0x7f070257;

  public static final int ksad_feed_item_covert_btn_idle_bg = 0x7f070258;

  public static final int ksad_feed_item_covert_btn_idle_bg_night = 0x7f070259;

  public static final int ksad_feed_item_covert_btn_idle_normal_bg = 0x7f07025a;

  public static final int ksad_feed_item_covert_btn_idle_normal_bg_night = 0x7f07025b;

  public static final int ksad_feed_item_covert_btn_idle_selected_bg = 0x7f07025c;

  public static final int ksad_feed_item_covert_btn_idle_selected_bg_night = 0x7f07025d;

  public static final int ksad_feed_item_single_large_covert_btn_bg = 0x7f07025e;

  public static final int ksad_feed_item_single_large_covert_btn_normal_bg = 0x7f07025f;

  public static final int ksad_feed_item_single_large_covert_btn_selected_bg = 0x7f070260;

  public static final int ksad_feed_shake_bg = 0x7f070261;

  public static final int ksad_feed_wallpaper_like_selected = 0x7f070262;

  public static final int ksad_feed_wallpaper_like_unselected = 0x7f070263;

  public static final int ksad_feed_wallpaper_video_like_item = 0x7f070264;

  public static final int ksad_feed_webview_bg = 0x7f070265;

  /**
   * ksad_feedback_ names (from 0x7f070266) come after ksad_feed_webview_bg (0x7f070265) because
   * "feed_" is lower than "feedb".
   */
  public static final int ksad_feedback_submit_btn_gb = 0x7f070266;

  public static final int ksad_feedback_submit_btn_gb_pressed = 0x7f070267;

  public static final int ksad_feedback_submit_btn_gb_selector = 0x7f070268;

  public static final int ksad_func_button_media_share = 0x7f070269;

  public static final int ksad_func_button_media_share_night = 0x7f07026a;

  public static final int ksad_func_button_photo_author_shield = 0x7f07026b;

  public static final int ksad_func_button_photo_author_shield_night = 0x7f07026c;

  public static final int ksad_func_button_photo_report_dislike = 0x7f07026d;

  public static final int ksad_func_button_photo_report_dislike_night = 0x7f07026e;

  public static final int ksad_func_button_photo_report_dislike_panel_close = 0x7f07026f;

  public static final int ksad_func_button_photo_report_dislike_panel_close_night = 0x7f070270;

  public static final int ksad_func_button_photo_share_2 = 0x7f070271;

  public static final int ksad_func_button_photo_share_night = 0x7f070272;

  public static final int ksad_home_banner_ad_link_btn = 0x7f070273;

  public static final int ksad_home_banner_bg = 0x7f070274;

  public static final int ksad_home_banner_close_img = 0x7f070275;

  public static final int ksad_home_feed_item_like_icon = 0x7f070276;

  public static final int ksad_home_tab_color = 0x7f070277;

  public static final int ksad_horizontal_back_btn = 0x7f070278;

  public static final int ksad_horizontal_detail_bottom_bg = 0x7f070279;

  public static final int ksad_horizontal_detail_item_video_watch_item = 0x7f07027a;

  public static final int ksad_horizontal_detail_kuaikandian_water_mark = 0x7f07027b;

  public static final int ksad_horizontal_detail_related_cover_bg = 0x7f07027c;

  public static final int ksad_horizontal_detail_top_bg = 0x7f07027d;

  public static final int ksad_horizontal_detail_video_bottom_progress_thumb = 0x7f07027e;

  public static final int ksad_horizontal_detail_video_error_btn_bg = 0x7f07027f;

  public static final int ksad_horizontal_detail_video_feed_divider_bg = 0x7f070280;

  public static final int ksad_horizontal_detail_video_pause_img = 0x7f070281;

  public static final int ksad_horizontal_detail_video_play_img = 0x7f070282;

  public static final int ksad_horizontal_detail_video_progress_bg = 0x7f070283;

  public static final int ksad_horizontal_detail_video_related_arrow = 0x7f070284;

  public static final int ksad_horizontal_detail_video_related_divider_bg = 0x7f070285;

  public static final int ksad_horizontal_detail_video_replay_img = 0x7f070286;

  public static final int ksad_horizontal_feed_item_video_like_item_like = 0x7f070287;

  public static final int ksad_horizontal_feed_item_video_like_item_unlike = 0x7f070288;

  public static final int ksad_horizontal_feed_item_video_watch_item = 0x7f070289;

  public static final int ksad_horizontal_feed_news_divider_bg = 0x7f07028a;

  public static final int ksad_horizontal_feed_video_pause_img = 0x7f07028b;

  public static final int ksad_horizontal_feed_video_play_img = 0x7f07028c;

  public static final int ksad_horizontal_video_like_item = 0x7f07028d;

  public static final int ksad_ic_ad_logo_weak = 0x7f07028e;

  public static final int ksad_ic_arrow_right = 0x7f07028f;

  /**
   * Each _main_color or _night variant sorts directly after its shorter base name, here 0x7f07028f
   * then 0x7f070290, because a prefix always sorts first.
   */
  public static final int ksad_ic_arrow_right_main_color = 0x7f070290;

  public static final int ksad_ic_clock = 0x7f070291;

  public static final int ksad_ic_clock_grey = 0x7f070292;

  public static final int ksad_ic_default_user_avatar = 0x7f070293;

  public static final int ksad_ic_fire = 0x7f070294;

  public static final int ksad_ic_reflux_recommend = 0x7f070295;

  public static final int ksad_ic_relate_vide_play = 0x7f070296;

  public static final int ksad_ic_rotate_line = 0x7f070297;

  public static final int ksad_ic_rotate_phone = 0x7f070298;

  public static final int ksad_ic_shake_hand = 0x7f070299;

  public static final int ksad_ic_shake_phone = 0x7f07029a;

  public static final int ksad_ic_shopping = 0x7f07029b;

  public static final int ksad_icon_ad_logo = 0x7f07029c;

  public static final int ksad_icon_arrow = 0x7f07029d;

  public static final int ksad_icon_auto_close = 0x7f07029e;

  public static final int ksad_icon_back = 0x7f07029f;

  public static final int ksad_icon_empty = 0x7f0702a0;

  public static final int ksad_icon_error = 0x7f0702a1;

  public static final int ksad_icon_selected = 0x7f0702a2;

  public static final int ksad_icon_succeed = 0x7f0702a3;

  public static final int ksad_icon_unselected = 0x7f0702a4;

  public static final int ksad_image_player_sweep1 = 0x7f0702a5;

  public static final int ksad_image_player_sweep2 = 0x7f0702a6;

  public static final int ksad_indicator = 0x7f0702a7;

  public static final int ksad_install_dialog_bg = 0x7f0702a8;

  public static final int ksad_install_tips_bg = 0x7f0702a9;

  public static final int ksad_install_tips_bottom_bg = 0x7f0702aa;

  public static final int ksad_install_tips_btn_install_bg = 0x7f0702ab;

  public static final int ksad_install_tips_btn_install_bottom_bg = 0x7f0702ac;

  public static final int ksad_install_tips_ic_close = 0x7f0702ad;

  public static final int ksad_interstitail_guide_bg = 0x7f0702ae;

  public static final int ksad_interstitail_guide_landing_page_bg = 0x7f0702af;

  public static final int ksad_interstitial_actionbar_app_progress = 0x7f0702b0;

  public static final int ksad_interstitial_btn_bg = 0x7f0702b1;

  public static final int ksad_interstitial_btn_voice = 0x7f0702b2;

  public static final int ksad_interstitial_btn_watch_continue_bg = 0x7f0702b3;

  public static final int ksad_interstitial_close = 0x7f0702b4;

  public static final int ksad_interstitial_guide_button_img = 0x7f0702b5;

  public static final int ksad_interstitial_guide_button_img_vertical = 0x7f0702b6;

  public static final int ksad_interstitial_guide_h_bg = 0x7f0702b7;

  public static final int ksad_interstitial_guide_v_bg = 0x7f0702b8;

  public static final int ksad_interstitial_intercept_dialog_bg = 0x7f0702b9;

  public static final int ksad_interstitial_left_arrow = 0x7f0702ba;

  public static final int ksad_interstitial_left_slide_bg = 0x7f0702bb;

  public static final int ksad_interstitial_mute = 0x7f0702bc;

  public static final int ksad_interstitial_playable_timer_bg = 0x7f0702bd;

  public static final int ksad_interstitial_right_arrow = 0x7f0702be;

  public static final int ksad_interstitial_right_slide_bg = 0x7f0702bf;

  public static final int ksad_interstitial_toast_bg = 0x7f0702c0;

  public static final int ksad_interstitial_toast_logo = 0x7f0702c1;

  public static final int ksad_interstitial_unmute = 0x7f0702c2;

  public static final int ksad_interstitial_video_play = 0x7f0702c3;

  public static final int ksad_jinniu_light_sweep = 0x7f0702c4;

  /**
   * The doubled ksad_ksad_ prefix stands as written. It sorts after ksad_jinniu_light_sweep since
   * 'j' is below 'k', giving 0x7f0702c5.
   */
  public static final int ksad_ksad_reward_btn_blue_bg = 0x7f0702c5;

  public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f0702c6;

  public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f0702c7;

  public static final int ksad_live_icon_corner_badge_bg = 0x7f0702c8;

  public static final int ksad_live_top_back = 0x7f0702c9;

  public static final int ksad_loading_btn_bg = 0x7f0702ca;

  public static final int ksad_loading_entry = 0x7f0702cb;

  public static final int ksad_login_back = 0x7f0702cc;

  public static final int ksad_logo_bg_big_radius = 0x7f0702cd;

  public static final int ksad_logo_gray = 0x7f0702ce;

  public static final int ksad_logo_white = 0x7f0702cf;

  public static final int ksad_look_related_close_btn = 0x7f0702d0;

  public static final int ksad_main_color_card_bg = 0x7f0702d1;

  public static final int ksad_main_item_bg = 0x7f0702d2;

  public static final int ksad_message_toast_2_bg = 0x7f0702d3;

  public static final int ksad_message_toast_bg = 0x7f0702d4;

  public static final int ksad_native_video_duration_bg = 0x7f0702d5;

  public static final int ksad_nav_btn_back_white_normal = 0x7f0702d6;

  public static final int ksad_nav_btn_back_white_shadow = 0x7f0702d7;

  public static final int ksad_nav_btn_more_white_normal = 0x7f0702d8;

  public static final int ksad_nav_btn_more_white_shadow = 0x7f0702d9;

  public static final int ksad_navi_back_selector = 0x7f0702da;

  public static final int ksad_navi_close_selector = 0x7f0702db;

  public static final int ksad_navigation_back = 0x7f0702dc;

  public static final int ksad_navigation_back_pressed = 0x7f0702dd;

  public static final int ksad_navigation_close = 0x7f0702de;

  public static final int ksad_navigation_close_pressed = 0x7f0702df;

  public static final int ksad_new_goods_discount_bg = 0x7f0702e0;

  public static final int ksad_news_back_icon = 0x7f0702e1;

  public static final int ksad_news_detail_expand_bg = 0x7f0702e2;

  public static final int ksad_news_web_expand_bg = 0x7f0702e3;

  public static final int ksad_notification_control_btn_bg_checked = 0x7f0702e4;

  public static final int ksad_notification_control_btn_bg_unchecked = 0x7f0702e5;

  public static final int ksad_notification_default_icon = 0x7f0702e6;

  public static final int ksad_notification_install_bg = 0x7f0702e7;

  public static final int ksad_notification_progress = 0x7f0702e8;

  public static final int ksad_notification_small_icon = 0x7f0702e9;

  /**
   * Position check: 0x7f0702ea minus 0x7f070008 is 0x2e2, so 738 fields are declared above this
   * one.
   */
  public static final int ksad_page_close = 0x7f0702ea;

  public static final int ksad_page_loading_error_retry_dark_bg = 0x7f0702eb;

  public static final int ksad_page_loading_error_retry_light_bg = 0x7f0702ec;

  public static final int ksad_page_loading_network_error = 0x7f0702ed;

  public static final int ksad_patch_ad_actionbar_bg = 0x7f0702ee;

  public static final int ksad_patch_ad_close_btn = 0x7f0702ef;

  public static final int ksad_patch_goods_source_jd = 0x7f0702f0;

  public static final int ksad_patch_goods_source_kwai = 0x7f0702f1;

  public static final int ksad_patch_goods_source_tb = 0x7f0702f2;

  public static final int ksad_photo_bottom_ec_text_bg = 0x7f0702f3;

  public static final int ksad_photo_bottom_panel_bg = 0x7f0702f4;

  public static final int ksad_photo_bottom_panel_night_bg = 0x7f0702f5;

  public static final int ksad_photo_comment_ad_item_link_img = 0x7f0702f6;

  public static final int ksad_photo_comment_ad_item_link_img_night = 0x7f0702f7;

  public static final int ksad_photo_comment_button_2 = 0x7f0702f8;

  public static final int ksad_photo_comment_item_self = 0x7f0702f9;

  public static final int ksad_photo_comment_like_button_2_normal = 0x7f0702fa;

  public static final int ksad_photo_comment_like_button_2_selected = 0x7f0702fb;

  public static final int ksad_photo_comment_list_panel_close_btn_night = 0x7f0702fc;

  public static final int ksad_photo_comment_list_panel_close_btn_normal = 0x7f0702fd;

  public static final int ksad_photo_default_author_icon = 0x7f0702fe;

  public static final int ksad_photo_default_author_icon_2 = 0x7f0702ff;

  public static final int ksad_photo_detail_top_mask_bg = 0x7f070300;

  public static final int ksad_photo_hot_enter_label = 0x7f070301;

  public static final int ksad_photo_like_button_2_normal = 0x7f070302;

  public static final int ksad_photo_like_button_2_selected = 0x7f070303;

  public static final int ksad_photo_look_related_bottom_button = 0x7f070304;

  public static final int ksad_photo_more_button_2_bg = 0x7f070305;

  public static final int ksad_photo_related_cover_bg = 0x7f070306;

  public static final int ksad_photo_video_play_icon = 0x7f070307;

  public static final int ksad_photo_video_play_icon_2 = 0x7f070308;

  public static final int ksad_play_again_dialog_img = 0x7f070309;

  public static final int ksad_play_again_dialog_img_bg = 0x7f07030a;

  public static final int ksad_playable_pre_tips_bg = 0x7f07030b;

  public static final int ksad_profile_author_icon = 0x7f07030c;

  public static final int ksad_profile_author_shield_image = 0x7f07030d;

  public static final int ksad_profile_like_icon = 0x7f07030e;

  public static final int ksad_profile_nav_btn_back_shadow = 0x7f07030f;

  public static final int ksad_profile_nav_btn_back_white = 0x7f070310;

  public static final int ksad_profile_nav_btn_more_shadow = 0x7f070311;

  public static final int ksad_profile_nav_btn_more_white = 0x7f070312;

  public static final int ksad_profile_shield_relief_btn_bg = 0x7f070313;

  public static final int ksad_profile_watched_icon = 0x7f070314;

  public static final int ksad_progress_panel_bg = 0x7f070315;

  public static final int ksad_realted_video_cover_bg = 0x7f070316;

  public static final int ksad_related_item_bottom_bg = 0x7f070317;

  public static final int ksad_related_panel_bg = 0x7f070318;

  public static final int ksad_reward_apk_stars_divider = 0x7f070319;

  public static final int ksad_reward_apk_tags_divider = 0x7f07031a;

  public static final int ksad_reward_call_bg = 0x7f07031b;

  public static final int ksad_reward_card_bg = 0x7f07031c;

  public static final int ksad_reward_card_close = 0x7f07031d;

  public static final int ksad_reward_card_tag_bg = 0x7f07031e;

  public static final int ksad_reward_card_tag_white_bg = 0x7f07031f;

  public static final int ksad_reward_deep_task_icon_bg = 0x7f070320;

  public static final int ksad_reward_deep_task_view_bg = 0x7f070321;

  public static final int ksad_reward_dialog_image = 0x7f070322;

  public static final int ksad_reward_follow_add = 0x7f070323;

  public static final int ksad_reward_follow_arrow_down = 0x7f070324;

  public static final int ksad_reward_gift = 0x7f070325;

  public static final int ksad_reward_install_btn_bg = 0x7f070326;

  public static final int ksad_reward_jinniu_close = 0x7f070327;

  public static final int ksad_reward_live_action_bottom_bg = 0x7f070328;

  public static final int ksad_reward_live_app_download_bg = 0x7f070329;

  public static final int ksad_reward_live_download_progress = 0x7f07032a;

  public static final int ksad_reward_live_end_bottom_action_btn_bg = 0x7f07032b;

  public static final int ksad_reward_live_end_bottom_bg = 0x7f07032c;

  public static final int ksad_reward_live_end_bottom_des_btn_bg = 0x7f07032d;

  public static final int ksad_reward_open_land_page_time_bg = 0x7f07032e;

  public static final int ksad_reward_order_card_coupon_divider = 0x7f07032f;

  public static final int ksad_reward_origrin_live_actionbar_bg = 0x7f070330;

  public static final int ksad_reward_origrin_live_button_bg = 0x7f070331;

  public static final int ksad_reward_preload = 0x7f070332;

  public static final int ksad_reward_preview_skip_div = 0x7f070333;

  public static final int ksad_reward_preview_skip_image = 0x7f070334;

  public static final int ksad_reward_red_right_arrow = 0x7f070335;

  public static final int ksad_reward_reflux_recommand = 0x7f070336;

  public static final int ksad_reward_reflux_title_close = 0x7f070337;

  public static final int ksad_reward_step_big_icon_forground = 0x7f070338;

  public static final int ksad_reward_step_icon_bg_unchecked = 0x7f070339;

  public static final int ksad_reward_step_icon_checked = 0x7f07033a;

  /**
   * Position check: 0x7f07033b minus 0x7f070008 is 0x333, so 819 fields are declared above this
   * one.
   */
  public static final int ksad_reward_task_dialog_bg = 0x7f07033b;

  public static final int ksad_round_light = 0x7f07033c;

  public static final int ksad_sdk_logo = 0x7f07033d;

  public static final int ksad_seekbar_btn_slider = 0x7f07033e;

  public static final int ksad_seekbar_btn_slider_gray = 0x7f07033f;

  public static final int ksad_shake_center_bg = 0x7f070340;

  public static final int ksad_shake_layout_bg = 0x7f070341;

  public static final int ksad_shake_tips_bg = 0x7f070342;

  public static final int ksad_shake_tips_icon_bg = 0x7f070343;

  public static final int ksad_skip_view_bg = 0x7f070344;

  public static final int ksad_slide_profile_corner_left_bottom = 0x7f070345;

  public static final int ksad_slide_profile_corner_left_top = 0x7f070346;

  public static final int ksad_slide_profile_corner_right_bottom = 0x7f070347;

  public static final int ksad_slide_profile_corner_right_top = 0x7f070348;

  public static final int ksad_slide_profile_item_bg = 0x7f070349;

  public static final int ksad_slide_profile_item_bg_normal = 0x7f07034a;

  public static final int ksad_slide_profile_item_bg_selected = 0x7f07034b;

  public static final int ksad_slide_profile_item_play_icon = 0x7f07034c;

  public static final int ksad_slide_profile_pause = 0x7f07034d;

  public static final int ksad_slide_profile_play = 0x7f07034e;

  public static final int ksad_splash_actionbar_bg = 0x7f07034f;

  public static final int ksad_splash_bg_slide = 0x7f070350;

  public static final int ksad_splash_endcard_btn_bg = 0x7f070351;

  public static final int ksad_splash_endcard_close = 0x7f070352;

  public static final int ksad_splash_endcard_close_bg = 0x7f070353;

  public static final int ksad_splash_endcard_giftbox = 0x7f070354;

  public static final int ksad_splash_endcard_title = 0x7f070355;

  public static final int ksad_splash_float_white_bg = 0x7f070356;

  public static final int ksad_splash_hand = 0x7f070357;

  public static final int ksad_splash_hand_lb = 0x7f070358;

  public static final int ksad_splash_hand_lt = 0x7f070359;

  public static final int ksad_splash_hand_rb = 0x7f07035a;

  public static final int ksad_splash_hand_rt = 0x7f07035b;

  public static final int ksad_splash_logo = 0x7f07035c;

  public static final int ksad_splash_logo_bg = 0x7f07035d;

  public static final int ksad_splash_mute = 0x7f07035e;

  public static final int ksad_splash_mute_pressed = 0x7f07035f;

  public static final int ksad_splash_side_bg = 0x7f070360;

  public static final int ksad_splash_sound_selector = 0x7f070361;

  public static final int ksad_splash_unmute = 0x7f070362;

  public static final int ksad_splash_unmute_pressed = 0x7f070363;

  public static final int ksad_splash_vplus_close = 0x7f070364;

  public static final int ksad_split_mini_video_close_btn = 0x7f070365;

  public static final int ksad_star_checked = 0x7f070366;

  public static final int ksad_star_half = 0x7f070367;

  public static final int ksad_star_unchecked = 0x7f070368;

  public static final int ksad_stay_dialog_bg = 0x7f070369;

  public static final int ksad_stay_dialog_close = 0x7f07036a;

  public static final int ksad_stay_dialog_header = 0x7f07036b;

  public static final int ksad_stay_dialog_positive_btn_bg = 0x7f07036c;

  public static final int ksad_stay_dialog_right_arrow = 0x7f07036d;

  public static final int ksad_tips_card_bg = 0x7f07036e;

  public static final int ksad_toast_corner_bg = 0x7f07036f;

  public static final int ksad_toast_text = 0x7f070370;

  /**
   * The three trend-list logo names hold 0x7f070371, 0x7f070372 and 0x7f070373, so here the suffix
   * order and the value order agree.
   */
  public static final int ksad_trend_list_logo_1 = 0x7f070371;

  public static final int ksad_trend_list_logo_2 = 0x7f070372;

  public static final int ksad_trend_list_logo_3 = 0x7f070373;

  public static final int ksad_trend_list_panel_bg = 0x7f070374;

  public static final int ksad_trend_list_panel_close_button = 0x7f070375;

  public static final int ksad_trend_panel_item_cover_bg = 0x7f070376;

  public static final int ksad_trend_title_bg = 0x7f070377;

  public static final int ksad_trends_rolling_bg = 0x7f070378;

  public static final int ksad_trends_rolling_up_arrow = 0x7f070379;

  public static final int ksad_tube_channel_enter_icon = 0x7f07037a;

  public static final int ksad_tube_channel_enter_icon_dark = 0x7f07037b;

  public static final int ksad_tube_cover_bg = 0x7f07037c;

  public static final int ksad_tube_enter_icon = 0x7f07037d;

  public static final int ksad_tube_episode_cover_bg = 0x7f07037e;

  public static final int ksad_tube_expand_arrow = 0x7f07037f;

  public static final int ksad_tube_icon = 0x7f070380;

  public static final int ksad_tube_icon_back_black = 0x7f070381;

  public static final int ksad_tube_item_cover_gradient = 0x7f070382;

  public static final int ksad_tube_lock_cover_bg = 0x7f070383;

  public static final int ksad_tube_page_back_icon = 0x7f070384;

  public static final int ksad_tube_page_back_icon_dark = 0x7f070385;

  public static final int ksad_tube_panel_cover = 0x7f070386;

  public static final int ksad_tube_panel_icon = 0x7f070387;

  public static final int ksad_tube_pannel_bg = 0x7f070388;

  public static final int ksad_tube_pannel_collapse_arrow = 0x7f070389;

  public static final int ksad_tube_pannel_collapse_arrow_dark = 0x7f07038a;

  public static final int ksad_tube_pannel_enter_bg = 0x7f07038b;

  public static final int ksad_tube_pannel_item_view_count_icon = 0x7f07038c;

  public static final int ksad_tube_pannel_item_view_count_icon_dark = 0x7f07038d;

  public static final int ksad_tube_play_icon = 0x7f07038e;

  public static final int ksad_tube_reward_tip_bg = 0x7f07038f;

  public static final int ksad_tube_reward_tip_close_btn = 0x7f070390;

  public static final int ksad_tube_reward_tip_confirm_btn = 0x7f070391;

  public static final int ksad_tube_reward_tip_icon = 0x7f070392;

  public static final int ksad_universal_icon_closepanel_grey_s_normal = 0x7f070393;

  public static final int ksad_video_actionbar_app_progress = 0x7f070394;

  public static final int ksad_video_actionbar_cover_bg = 0x7f070395;

  public static final int ksad_video_actionbar_cover_normal = 0x7f070396;

  public static final int ksad_video_actionbar_cover_pressed = 0x7f070397;

  public static final int ksad_video_actionbar_h5_bg = 0x7f070398;

  public static final int ksad_video_app_12_bg = 0x7f070399;

  public static final int ksad_video_app_16_bg = 0x7f07039a;

  public static final int ksad_video_app_20_bg = 0x7f07039b;

  public static final int ksad_video_btn_bg = 0x7f07039c;

  public static final int ksad_video_closedialog_bg = 0x7f07039d;

  public static final int ksad_video_install_bg = 0x7f07039e;

  /**
   * The _165 and _176 suffixes do not feed the values: the two names hold 0x7f07039f and
   * 0x7f0703a0, one apart, only because they sort next to each other.
   */
  public static final int ksad_video_play_165 = 0x7f07039f;

  public static final int ksad_video_play_176 = 0x7f0703a0;

  public static final int ksad_video_player_back_btn = 0x7f0703a1;

  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f0703a2;

  public static final int ksad_video_player_fullscreen_btn = 0x7f0703a3;

  public static final int ksad_video_player_pause_btn = 0x7f0703a4;

  public static final int ksad_video_player_pause_center = 0x7f0703a5;

  public static final int ksad_video_player_play_btn = 0x7f0703a6;

  public static final int ksad_video_progress = 0x7f0703a7;

  public static final int ksad_video_progress_normal = 0x7f0703a8;

  public static final int ksad_video_reward_deep_task_icon = 0x7f0703a9;

  public static final int ksad_video_reward_icon = 0x7f0703aa;

  public static final int ksad_video_seek_line = 0x7f0703ab;

  public static final int ksad_video_skip_icon = 0x7f0703ac;

  public static final int ksad_video_sound_close = 0x7f0703ad;

  public static final int ksad_video_sound_open = 0x7f0703ae;

  public static final int ksad_video_sound_selector = 0x7f0703af;

  public static final int ksad_wallpaper_icon = 0x7f0703b0;

  public static final int ksad_water_logo = 0x7f0703b1;

  public static final int ksad_web_exit_intercept_dialog_bg = 0x7f0703b2;

  public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f0703b3;

  public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f0703b4;

  public static final int ksad_web_reward_task_img = 0x7f0703b5;

  public static final int ksad_web_reward_task_text_bg = 0x7f0703b6;

  public static final int ksad_web_tip_bar_close_button = 0x7f0703b7;

  public static final int ksad_webview_titlebar_back = 0x7f0703b8;

  /**
   * Last ksad_ entry at 0x7f0703b9. 0x3b9 minus 0x1e9 is 0x1d0, or 464 steps, which confirms 465
   * values in the run.
   */
  public static final int ksad_webview_titlebar_back_normal = 0x7f0703b9;

  /**
   * A single name at 0x7f0703ba after the ksad_ run, since "ksa" is lower than "ksw".
   */
  public static final int ksw_md_thumb = 0x7f0703ba;

  /**
   * m3_ run of 8 values, 0x7f0703bb to 0x7f0703c2. It precedes material_ because '3' sorts below
   * 'a'.
   */
  public static final int m3_appbar_background = 0x7f0703bb;

  public static final int m3_popupmenu_background_overlay = 0x7f0703bc;

  public static final int m3_radiobutton_ripple = 0x7f0703bd;

  public static final int m3_selection_control_ripple = 0x7f0703be;

  public static final int m3_tabs_background = 0x7f0703bf;

  public static final int m3_tabs_line_indicator = 0x7f0703c0;

  public static final int m3_tabs_rounded_line_indicator = 0x7f0703c1;

  public static final int m3_tabs_transparent_background = 0x7f0703c2;

  /**
   * material_ run of 10 values, 0x7f0703c3 to 0x7f0703cc.
   */
  public static final int material_cursor_drawable = 0x7f0703c3;

  public static final int material_ic_calendar_black_24dp = 0x7f0703c4;

  public static final int material_ic_clear_black_24dp = 0x7f0703c5;

  public static final int material_ic_edit_black_24dp = 0x7f0703c6;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0703c7;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0703c8;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0703c9;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0703ca;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0703cb;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0703cc;

  /**
   * mine_ run of 4 values, 0x7f0703cd to 0x7f0703d0.
   */
  public static final int mine_avatar_icon = 0x7f0703cd;

  public static final int mine_coin_bg = 0x7f0703ce;

  public static final int mine_top_bg = 0x7f0703cf;

  public static final int mine_vip_bubble = 0x7f0703d0;

  /**
   * mtrl_ run of 10 values, 0x7f0703d1 to 0x7f0703da; 0x3da minus 0x3d1 is 9 steps.
   */
  public static final int mtrl_dialog_background = 0x7f0703d1;

  public static final int mtrl_dropdown_arrow = 0x7f0703d2;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0703d3;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0703d4;

  public static final int mtrl_ic_cancel = 0x7f0703d5;

  public static final int mtrl_ic_error = 0x7f0703d6;

  public static final int mtrl_navigation_bar_item_background = 0x7f0703d7;

  public static final int mtrl_popupmenu_background = 0x7f0703d8;

  public static final int mtrl_popupmenu_background_overlay = 0x7f0703d9;

  public static final int mtrl_tabs_default_indicator = 0x7f0703da;

  /**
   * A single name at 0x7f0703db between mtrl_ and notification_.
   */
  public static final int navigation_empty_icon = 0x7f0703db;

  /**
   * notification_ run of 13 values, 0x7f0703dc to 0x7f0703e8. notify_panel_notification_icon_bg
   * follows at 0x7f0703e9 because "notific" sorts below "notify" ('c' before 'y').
   */
  public static final int notification_action_background = 0x7f0703dc;

  public static final int notification_bg = 0x7f0703dd;

  public static final int notification_bg_low = 0x7f0703de;

  public static final int notification_bg_low_normal = 0x7f0703df;

  public static final int notification_bg_low_pressed = 0x7f0703e0;

  public static final int notification_bg_normal = 0x7f0703e1;

  public static final int notification_bg_normal_pressed = 0x7f0703e2;

  public static final int notification_close = 0x7f0703e3;

  public static final int notification_icon_background = 0x7f0703e4;

  public static final int notification_logo = 0x7f0703e5;

  public static final int notification_template_icon_bg = 0x7f0703e6;

  public static final int notification_template_icon_low_bg = 0x7f0703e7;

  public static final int notification_tile_bg = 0x7f0703e8;

  public static final int notify_panel_notification_icon_bg = 0x7f0703e9;

  /**
   * open_box_ run of 5 values, 0x7f0703ea to 0x7f0703ee.
   */
  public static final int open_box_bg_bxjl = 0x7f0703ea;

  public static final int open_box_btn_ljlq = 0x7f0703eb;

  public static final int open_box_cancel = 0x7f0703ec;

  public static final int open_box_coin_big = 0x7f0703ed;

  public static final int open_box_num_right = 0x7f0703ee;

  /**
   * pay_ run of 3 values, 0x7f0703ef to 0x7f0703f1.
   */
  public static final int pay_border_btn_cancle = 0x7f0703ef;

  public static final int pay_border_btn_sure = 0x7f0703f0;

  public static final int pay_white_corner_16 = 0x7f0703f1;

  /**
   * permissionx_ run of 5 values, 0x7f0703f2 to 0x7f0703f6.
   */
  public static final int permissionx_default_dialog_bg = 0x7f0703f2;

  public static final int permissionx_ic_alert = 0x7f0703f3;

  public static final int permissionx_ic_install = 0x7f0703f4;

  public static final int permissionx_ic_notification = 0x7f0703f5;

  public static final int permissionx_ic_setting = 0x7f0703f6;

  /**
   * pic_ run of 10 values, 0x7f0703f7 to 0x7f070400; 0x400 minus 0x3f7 is 9 steps.
   */
  public static final int pic_bg_login_top = 0x7f0703f7;

  public static final int pic_gth = 0x7f0703f8;

  public static final int pic_jindutiao = 0x7f0703f9;

  public static final int pic_jindutiao_bg = 0x7f0703fa;

  public static final int pic_jzz = 0x7f0703fb;

  public static final int pic_new_app = 0x7f0703fc;

  public static final int pic_paishe = 0x7f0703fd;

  public static final int pic_tou = 0x7f0703fe;

  public static final int pic_xj_per = 0x7f0703ff;

  /**
   * The low part reaches 0x0400 here, which is position 1016 (0x3f8) from the top.
   */
  public static final int pic_zx = 0x7f070400;

  /**
   * progress_bar (0x7f070401) precedes progress_bar_update (0x7f070402) because a name that is a
   * prefix of another sorts first.
   */
  public static final int progress_bar = 0x7f070401;

  public static final int progress_bar_update = 0x7f070402;

  /**
   * radio16_ffffff (0x7f070403) precedes radius16_ffffff (0x7f070404) because "radio" is lower
   * than "radiu". The two radius4_ names follow at 0x7f070405 and 0x7f070406.
   */
  public static final int radio16_ffffff = 0x7f070403;

  public static final int radius16_ffffff = 0x7f070404;

  public static final int radius4_blue = 0x7f070405;

  public static final int radius4_small_gray = 0x7f070406;

  /**
   * reward_ run of 9 values, 0x7f070407 to 0x7f07040f.
   */
  public static final int reward_again_gift = 0x7f070407;

  public static final int reward_btn_get = 0x7f070408;

  public static final int reward_coin_big = 0x7f070409;

  public static final int reward_dialog_bg = 0x7f07040a;

  public static final int reward_title = 0x7f07040b;

  public static final int reward_title_gxhd = 0x7f07040c;

  public static final int reward_title_hdjl = 0x7f07040d;

  public static final int reward_title_jscg = 0x7f07040e;

  public static final int reward_title_qdcg = 0x7f07040f;

  /**
   * rqtop (0x7f070410) and seekbar_progress_bg (0x7f070411) are single names between the reward_
   * and selector_ runs.
   */
  public static final int rqtop = 0x7f070410;

  public static final int seekbar_progress_bg = 0x7f070411;

  /**
   * selector_ run of 6 values, 0x7f070412 to 0x7f070417. setting_switch_back_color follows at
   * 0x7f070418 since "sel" sorts below "set".
   */
  public static final int selector_ffffff_bg = 0x7f070412;

  public static final int selector_ffffff_bottom_radius_bg = 0x7f070413;

  public static final int selector_ffffff_top_radius_bg = 0x7f070414;

  public static final int selector_login_check_box = 0x7f070415;

  public static final int selector_picture_check_box = 0x7f070416;

  public static final int selector_web_authorize_titlebar_back = 0x7f070417;

  public static final int setting_switch_back_color = 0x7f070418;

  /**
   * shape_ run of 87 values, 0x7f070419 to 0x7f07046f; 0x46f minus 0x419 is 0x56, or 86 steps. It
   * is the third-largest run after ksad_ and djx_.
   */
  public static final int shape_000000_6_a85 = 0x7f070419;

  public static final int shape_000000_8_a80 = 0x7f07041a;

  public static final int shape_171717_10 = 0x7f07041b;

  public static final int shape_1c1e2a_8 = 0x7f07041c;

  public static final int shape_211b27_12 = 0x7f07041d;

  public static final int shape_222222_top12 = 0x7f07041e;

  public static final int shape_2a2a2a_60 = 0x7f07041f;

  public static final int shape_362f3e_3 = 0x7f070420;

  public static final int shape_383a44_3 = 0x7f070421;

  public static final int shape_66666_6_a50 = 0x7f070422;

  public static final int shape_b446fc_4 = 0x7f070423;

  public static final int shape_bg_tj_next = 0x7f070424;

  /**
   * shape_btn_red_sure_gradient, shape_btn_select_face_camera and shape_btn_theme_gradient take
   * 0x7f070425 to 0x7f070427 in 'r', 's', 't' order.
   */
  public static final int shape_btn_red_sure_gradient = 0x7f070425;

  public static final int shape_btn_select_face_camera = 0x7f070426;

  public static final int shape_btn_theme_gradient = 0x7f070427;

  public static final int shape_circle_999999 = 0x7f070428;

  public static final int shape_circle_progress_gold = 0x7f070429;

  public static final int shape_corner_333333 = 0x7f07042a;

  public static final int shape_d269ff_12 = 0x7f07042b;

  public static final int shape_d8d8d8_4 = 0x7f07042c;

  public static final int shape_delete_account_select = 0x7f07042d;

  public static final int shape_drama_index_play = 0x7f07042e;

  public static final int shape_drama_index_select = 0x7f07042f;

  public static final int shape_drama_index_tab = 0x7f070430;

  public static final int shape_drama_index_tab_selected = 0x7f070431;

  public static final int shape_drama_index_unlock = 0x7f070432;

  public static final int shape_drama_title_tag = 0x7f070433;

  public static final int shape_drama_unlock_btn = 0x7f070434;

  public static final int shape_drama_unlock_desc = 0x7f070435;

  public static final int shape_e6b768_f2d69a_50 = 0x7f070436;

  public static final int shape_e9f2f3_4 = 0x7f070437;

  public static final int shape_ededf5_4 = 0x7f070438;

  public static final int shape_f3f3f3_24 = 0x7f070439;

  public static final int shape_f3f3f3_3 = 0x7f07043a;

  public static final int shape_f5e8ff_26 = 0x7f07043b;

  public static final int shape_f5f5f5_3 = 0x7f07043c;

  public static final int shape_f7f7f7_15 = 0x7f07043d;

  public static final int shape_f7f7f7_17 = 0x7f07043e;

  public static final int shape_f7f7f7_50 = 0x7f07043f;

  public static final int shape_f7fbfc_15 = 0x7f070440;

  public static final int shape_f7fbfc_8 = 0x7f070441;

  public static final int shape_f8f8fd_15 = 0x7f070442;

  public static final int shape_f8f8fd_8 = 0x7f070443;

  public static final int shape_fafafa_8 = 0x7f070444;

  public static final int shape_feeff1_4 = 0x7f070445;

  public static final int shape_ff5127_26 = 0x7f070446;

  public static final int shape_ff6cbe_12 = 0x7f070447;

  public static final int shape_fff8f8_15 = 0x7f070448;

  public static final int shape_fff9f9_8 = 0x7f070449;

  public static final int shape_loading_dialog_bg = 0x7f07044a;

  public static final int shape_login_btn_sure = 0x7f07044b;

  public static final int shape_notification_bg = 0x7f07044c;

  public static final int shape_open_box_bg_red = 0x7f07044d;

  public static final int shape_picture_check = 0x7f07044e;

  public static final int shape_picture_check_bottom = 0x7f07044f;

  public static final int shape_picture_check_normal = 0x7f070450;

  public static final int shape_picture_checked = 0x7f070451;

  public static final int shape_picture_checked_not = 0x7f070452;

  public static final int shape_play_expand = 0x7f070453;

  public static final int shape_source_item_title = 0x7f070454;

  public static final int shape_strb446fc_l1 = 0x7f070455;

  public static final int shape_stroke_b446fc_7dp = 0x7f070456;

  public static final int shape_stroke_d5ba9d_12dp = 0x7f070457;

  public static final int shape_stroke_f0fbff_26dp = 0x7f070458;

  public static final int shape_stroke_f3f3f3_26dp = 0x7f070459;

  public static final int shape_stroke_ff8e05_26dp = 0x7f07045a;

  public static final int shape_stroke_ffe2e2_26dp = 0x7f07045b;

  public static final int shape_top_coin_bg = 0x7f07045c;

  public static final int shape_top_login_bg = 0x7f07045d;

  public static final int shape_unlock_btn = 0x7f07045e;

  public static final int shape_vertical_line_gradient = 0x7f07045f;

  /**
   * The twelve digit-suffixed shape_white_ names hold 0x7f070460 to 0x7f07046b in text order 12,
   * 15, 16, 2, 21, 3, 4, 44, 5, 50, 6, 8. So shape_white_2 (0x7f070463) sits after shape_white_16,
   * and shape_white_50 sits after shape_white_5.
   */
  public static final int shape_white_12 = 0x7f070460;

  public static final int shape_white_15 = 0x7f070461;

  public static final int shape_white_16 = 0x7f070462;

  public static final int shape_white_2 = 0x7f070463;

  public static final int shape_white_21 = 0x7f070464;

  public static final int shape_white_3 = 0x7f070465;

  public static final int shape_white_4 = 0x7f070466;

  public static final int shape_white_44 = 0x7f070467;

  public static final int shape_white_5 = 0x7f070468;

  public static final int shape_white_50 = 0x7f070469;

  public static final int shape_white_6 = 0x7f07046a;

  public static final int shape_white_8 = 0x7f07046b;

  /**
   * The letter-suffixed shape_white_ names start here at 0x7f07046c, after all the digit-suffixed
   * ones, because letters sort above digits.
   */
  public static final int shape_white_bottom16 = 0x7f07046c;

  public static final int shape_white_bottom_12 = 0x7f07046d;

  public static final int shape_white_c16 = 0x7f07046e;

  public static final int shape_white_top_12 = 0x7f07046f;

  /**
   * share_ pair at 0x7f070470 and 0x7f070471, after the shape_ run since "shap" is lower than
   * "shar".
   */
  public static final int share_weixin = 0x7f070470;

  public static final int share_weixin_circle = 0x7f070471;

  /**
   * slide_tab_btn_select holds 0x7f070472. The splash_ run of 5 values, 0x7f070473 to 0x7f070477,
   * follows it since "sl" sorts below "sp".
   */
  public static final int slide_tab_btn_select = 0x7f070472;

  public static final int splash_bg = 0x7f070473;

  public static final int splash_bg_bottom = 0x7f070474;

  public static final int splash_bg_center = 0x7f070475;

  public static final int splash_bg_top = 0x7f070476;

  public static final int splash_logo = 0x7f070477;

  /**
   * test_ pair at 0x7f070478 and 0x7f070479.
   */
  public static final int test_custom_background = 0x7f070478;

  public static final int test_level_drawable = 0x7f070479;

  /**
   * theme_ run of 6 values, 0x7f07047a to 0x7f07047f. Within it, theme_btn_sure_gradient precedes
   * theme_btn_sure_gradient2 by the prefix rule.
   */
  public static final int theme_btn_border_cancel = 0x7f07047a;

  public static final int theme_btn_border_sure = 0x7f07047b;

  public static final int theme_btn_cancel = 0x7f07047c;

  public static final int theme_btn_sure = 0x7f07047d;

  public static final int theme_btn_sure_gradient = 0x7f07047e;

  public static final int theme_btn_sure_gradient2 = 0x7f07047f;

  /**
   * title_zjh (0x7f070480) and the two tooltip_frame_ names (0x7f070481, 0x7f070482) follow in
   * text order: "ti" before "to".
   */
  public static final int title_zjh = 0x7f070480;

  public static final int tooltip_frame_dark = 0x7f070481;

  public static final int tooltip_frame_light = 0x7f070482;

  /**
   * tt_appdownloader_ run of 7 values, 0x7f070483 to 0x7f070489. It precedes ttdownloader_ because
   * '_' sorts below 'd' in the third character.
   */
  public static final int tt_appdownloader_action_bg = 0x7f070483;

  public static final int tt_appdownloader_action_new_bg = 0x7f070484;

  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f070485;

  public static final int tt_appdownloader_detail_download_success_bg = 0x7f070486;

  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f070487;

  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f070488;

  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f070489;

  /**
   * ttdownloader_ run of 11 values, 0x7f07048a to 0x7f070494; 0x494 minus 0x48a is 10 steps.
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f07048a;

  public static final int ttdownloader_bg_appinfo_dialog = 0x7f07048b;

  public static final int ttdownloader_bg_button_blue_corner = 0x7f07048c;

  public static final int ttdownloader_bg_kllk_btn1 = 0x7f07048d;

  public static final int ttdownloader_bg_kllk_btn2 = 0x7f07048e;

  public static final int ttdownloader_bg_transparent = 0x7f07048f;

  public static final int ttdownloader_bg_white_corner = 0x7f070490;

  public static final int ttdownloader_dash_line = 0x7f070491;

  public static final int ttdownloader_icon_back_arrow = 0x7f070492;

  public static final int ttdownloader_icon_download = 0x7f070493;

  public static final int ttdownloader_icon_yes = 0x7f070494;

  /**
   * A single name at 0x7f070495, sorting after ttdownloader_ because "ttdo" is lower than "ttdp".
   */
  public static final int ttdp_draw_thumb_normal = 0x7f070495;

  /**
   * umeng_socialize_ run of 14 values, 0x7f070496 to 0x7f0704a3; 0x4a3 minus 0x496 is 13 steps.
   */
  public static final int umeng_socialize_back_icon = 0x7f070496;

  public static final int umeng_socialize_btn_bg = 0x7f070497;

  public static final int umeng_socialize_copy = 0x7f070498;

  public static final int umeng_socialize_copyurl = 0x7f070499;

  public static final int umeng_socialize_delete = 0x7f07049a;

  public static final int umeng_socialize_edit_bg = 0x7f07049b;

  public static final int umeng_socialize_fav = 0x7f07049c;

  public static final int umeng_socialize_menu_default = 0x7f07049d;

  public static final int umeng_socialize_more = 0x7f07049e;

  public static final int umeng_socialize_share_music = 0x7f07049f;

  public static final int umeng_socialize_share_video = 0x7f0704a0;

  public static final int umeng_socialize_share_web = 0x7f0704a1;

  public static final int umeng_socialize_wechat = 0x7f0704a2;

  public static final int umeng_socialize_wxcircle = 0x7f0704a3;

  /**
   * unlock2 (0x7f0704a4) precedes unlock_cancel (0x7f0704a5) because '2' (0x32) sorts below '_'
   * (0x5f).
   */
  public static final int unlock2 = 0x7f0704a4;

  public static final int unlock_cancel = 0x7f0704a5;

  /**
   * A single name at 0x7f0704a6, ahead of xtheme_ since 'f' sorts below 't'.
   */
  public static final int xframework_nav_back = 0x7f0704a6;

  /**
   * xtheme_ run of 14 values, 0x7f0704a7 to 0x7f0704b4, which closes the list.
   */
  public static final int xtheme_btn_cancel = 0x7f0704a7;

  public static final int xtheme_btn_sure_gradient2 = 0x7f0704a8;

  public static final int xtheme_button_cancel_bg = 0x7f0704a9;

  public static final int xtheme_button_sure_bg = 0x7f0704aa;

  public static final int xtheme_corner_mark = 0x7f0704ab;

  public static final int xtheme_corner_mark_text = 0x7f0704ac;

  public static final int xtheme_empty_data = 0x7f0704ad;

  public static final int xtheme_float_view_close = 0x7f0704ae;

  public static final int xtheme_loading_dialog_bg = 0x7f0704af;

  public static final int xtheme_nav_back = 0x7f0704b0;

  public static final int xtheme_splash_bg = 0x7f0704b1;

  public static final int xtheme_splash_slogan = 0x7f0704b2;

  public static final int xtheme_splash_top = 0x7f0704b3;

  /**
   * Highest value, 0x7f0704b4, or 2131166388 in decimal, at position 1196 (0x4ac). That makes 1197
   * values in total, all positive and well inside the int range, so no sign handling is needed
   * when comparing them.
   */
  public static final int xtheme_transparent = 0x7f0704b4;

  /**
   * The only constructor. Making it private stops any other class from creating an instance;
   * without it the compiler would add a public no-argument one. The class holds no instance state,
   * so every use goes through its static fields.
   */
  private R$drawable() {}
}
