/*
 * Holds a flat table of named int constants, one public static final field per name, with no
 * methods and no mutable state. Most fields are initialised where they are declared, which makes
 * them constant variables whose values the compiler copies into any class that reads them. Three
 * fields are blank finals that get their values from the static initializer when the class is
 * initialised. Values rise strictly in declaration order, so no two fields here share a value, and
 * many of the same names carry the same values in c2.Drawables.
 */
package b5;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one.
 * Instances carry no state, and every value is read statically; for example,
 * b5.Drawables.abc_vector_test gives 2131230890.
 */
public final class Drawables {
    /**
     * The first value, 2131230812, equals c2.Drawables.abc_ab_share_pack_mtrl_alpha. The run stays
     * identical in both classes through abc_vector_test, so comparing the two classes' fields of
     * the same name gives true across that whole range.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230812;
    public static final int abc_action_bar_item_background_material = 2131230813;
    public static final int abc_btn_borderless_material = 2131230814;
    public static final int abc_btn_check_material = 2131230815;
    public static final int abc_btn_check_material_anim = 2131230816;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230817;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230818;
    public static final int abc_btn_colored_material = 2131230819;
    public static final int abc_btn_default_mtrl_shape = 2131230820;
    public static final int abc_btn_radio_material = 2131230821;
    public static final int abc_btn_radio_material_anim = 2131230822;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230823;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230824;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230825;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230826;
    public static final int abc_cab_background_internal_bg = 2131230827;
    public static final int abc_cab_background_top_material = 2131230828;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230829;
    public static final int abc_control_background_material = 2131230830;
    public static final int abc_dialog_material_background = 2131230831;
    public static final int abc_edit_text_material = 2131230832;
    public static final int abc_ic_ab_back_material = 2131230833;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230834;
    public static final int abc_ic_clear_material = 2131230835;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230836;
    public static final int abc_ic_go_search_api_material = 2131230837;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230838;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230839;
    public static final int abc_ic_menu_overflow_material = 2131230840;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230841;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230842;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230843;
    public static final int abc_ic_search_api_material = 2131230844;
    public static final int abc_ic_voice_search_api_material = 2131230845;
    public static final int abc_item_background_holo_dark = 2131230846;
    public static final int abc_item_background_holo_light = 2131230847;
    public static final int abc_list_divider_material = 2131230848;
    public static final int abc_list_divider_mtrl_alpha = 2131230849;
    public static final int abc_list_focused_holo = 2131230850;
    public static final int abc_list_longpressed_holo = 2131230851;
    public static final int abc_list_pressed_holo_dark = 2131230852;
    public static final int abc_list_pressed_holo_light = 2131230853;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230854;
    public static final int abc_list_selector_background_transition_holo_light = 2131230855;
    public static final int abc_list_selector_disabled_holo_dark = 2131230856;
    public static final int abc_list_selector_disabled_holo_light = 2131230857;
    public static final int abc_list_selector_holo_dark = 2131230858;
    public static final int abc_list_selector_holo_light = 2131230859;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230860;
    public static final int abc_popup_background_mtrl_mult = 2131230861;
    public static final int abc_ratingbar_indicator_material = 2131230862;
    public static final int abc_ratingbar_material = 2131230863;
    public static final int abc_ratingbar_small_material = 2131230864;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230865;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230866;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230867;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230868;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230869;
    public static final int abc_seekbar_thumb_material = 2131230870;
    public static final int abc_seekbar_tick_mark_material = 2131230871;
    public static final int abc_seekbar_track_material = 2131230872;
    public static final int abc_spinner_mtrl_am_alpha = 2131230873;
    public static final int abc_spinner_textfield_background_material = 2131230874;
    /**
     * Values are not contiguous. abc_spinner_textfield_background_material is 2131230874 and this
     * field is 2131230877, so code must never work out a neighbouring field's value by adding or
     * subtracting one, and a number such as 2131230875 matches no field in this class.
     */
    public static final int abc_switch_thumb_material = 2131230877;
    public static final int abc_switch_track_mtrl_alpha = 2131230878;
    public static final int abc_tab_indicator_material = 2131230879;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230880;
    public static final int abc_text_cursor_material = 2131230881;
    /**
     * Another gap: the previous field is 2131230881 and this one jumps to 2131230885.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230885;
    public static final int abc_textfield_default_mtrl_alpha = 2131230886;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230887;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230888;
    public static final int abc_textfield_search_material = 2131230889;
    public static final int abc_vector_test = 2131230890;
    /**
     * These two values, 2131230898 and 2131230899, have no counterpart in c2.Drawables, which goes
     * straight from abc_vector_test to btn_checkbox_checked_mtrl at 2131230928.
     */
    public static final int avd_hide_password = 2131230898;
    public static final int avd_show_password = 2131230899;
    public static final int btn_checkbox_checked_mtrl = 2131230928;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230929;
    public static final int btn_checkbox_unchecked_mtrl = 2131230930;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230931;
    public static final int btn_radio_off_mtrl = 2131230932;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230933;
    public static final int btn_radio_on_mtrl = 2131230934;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230935;
    /**
     * The design_, ic_, material_ and mtrl_ fields from here up to navigation_empty_icon do not
     * appear in c2.Drawables.
     */
    public static final int design_fab_background = 2131231035;
    public static final int design_ic_visibility = 2131231036;
    public static final int design_ic_visibility_off = 2131231037;
    public static final int design_password_eye = 2131231038;
    public static final int design_snackbar_background = 2131231039;
    public static final int ic_clock_black_24dp = 2131231161;
    /**
     * Declared as a blank final with no initializer, so unlike the fields above it is not a
     * constant variable. Its value is not copied into the classes that read it, reading it
     * triggers initialisation of this class, and it cannot be used as a switch case label. Java
     * requires the static block below to assign it exactly once, or the class does not compile.
     */
    public static final int ic_download;
    public static final int ic_download_complete;
    public static final int ic_download_fail;
    public static final int ic_keyboard_black_24dp = 2131231246;
    public static final int ic_mtrl_checked_circle = 2131231395;
    public static final int ic_mtrl_chip_checked_black = 2131231396;
    public static final int ic_mtrl_chip_checked_circle = 2131231397;
    public static final int ic_mtrl_chip_close_circle = 2131231398;
    public static final int ic_thumbs_down = 2131231457;
    public static final int ic_thumbs_up = 2131231458;
    public static final int material_cursor_drawable = 2131231498;
    public static final int material_ic_calendar_black_24dp = 2131231499;
    public static final int material_ic_clear_black_24dp = 2131231500;
    public static final int material_ic_edit_black_24dp = 2131231501;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231502;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231503;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231504;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231505;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231506;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231507;
    public static final int mtrl_dialog_background = 2131231547;
    public static final int mtrl_dropdown_arrow = 2131231548;
    public static final int mtrl_ic_arrow_drop_down = 2131231549;
    public static final int mtrl_ic_arrow_drop_up = 2131231550;
    public static final int mtrl_ic_cancel = 2131231551;
    /**
     * mtrl_ic_cancel is 2131231551 and this field is 2131231555, so three numbers in between match
     * no field here.
     */
    public static final int mtrl_ic_error = 2131231555;
    public static final int mtrl_navigation_bar_item_background = 2131231557;
    public static final int mtrl_popupmenu_background = 2131231558;
    public static final int mtrl_tabs_default_indicator = 2131231572;
    public static final int navigation_empty_icon = 2131231573;
    /**
     * From here to the end, each field has the same name and value in c2.Drawables; for example,
     * notification_bg is 2131231576 in both.
     */
    public static final int notification_action_background = 2131231575;
    public static final int notification_bg = 2131231576;
    public static final int notification_bg_low = 2131231577;
    public static final int notification_bg_low_normal = 2131231578;
    public static final int notification_bg_low_pressed = 2131231579;
    public static final int notification_bg_normal = 2131231580;
    public static final int notification_bg_normal_pressed = 2131231581;
    public static final int notification_icon_background = 2131231582;
    public static final int notification_template_icon_bg = 2131231584;
    public static final int notification_template_icon_low_bg = 2131231585;
    public static final int notification_tile_bg = 2131231586;
    public static final int notify_panel_notification_icon_bg = 2131231587;
    public static final int tooltip_frame_dark = 2131231706;
    public static final int tooltip_frame_light = 2131231707;

    static {
        // Runs once, when the class is initialised, before any read of these three fields returns.
        // The values 2131231172 to 2131231174 fall between ic_clock_black_24dp at 2131231161 and
        // ic_keyboard_black_24dp at 2131231246, which keeps the whole table in strictly rising
        // order. A static final field can only be assigned in a static initializer like this one.
        ic_download = 2131231172;
        ic_download_complete = 2131231173;
        ic_download_fail = 2131231174;
    }
}
