/*
 * Holds a flat table of named int constants with no methods and no mutable state. Most fields are
 * constant variables initialised in place, so their values are copied into any class that reads
 * them. com_facebook_button_icon and com_facebook_close are blank finals that the static
 * initializer fills when the class is initialised. Values rise strictly in declaration order, so
 * none repeats within the class. The abc_, btn_, notification_ and tooltip_frame_ fields carry
 * exactly the names and values found in b5.Drawables.
 */
package c2;

/**
 * Final, and no constructor is declared, so Java adds a public no-argument one. Fields are read
 * statically; for example, c2.Drawables.tooltip_frame_dark gives 2131231706, the same as
 * b5.Drawables.tooltip_frame_dark.
 */
public final class Drawables {
    /**
     * From here through abc_vector_test at 2131230890, every name and value matches b5.Drawables
     * line for line, gaps included: after 2131230874 comes 2131230877, and after 2131230881 comes
     * 2131230885.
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
    public static final int abc_switch_thumb_material = 2131230877;
    public static final int abc_switch_track_mtrl_alpha = 2131230878;
    public static final int abc_tab_indicator_material = 2131230879;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230880;
    public static final int abc_text_cursor_material = 2131230881;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230885;
    public static final int abc_textfield_default_mtrl_alpha = 2131230886;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230887;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230888;
    public static final int abc_textfield_search_material = 2131230889;
    public static final int abc_vector_test = 2131230890;
    /**
     * The values jump from 2131230890 to 2131230928, so no field in this class holds a number in
     * that span.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230928;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230929;
    public static final int btn_checkbox_unchecked_mtrl = 2131230930;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230931;
    public static final int btn_radio_off_mtrl = 2131230932;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230933;
    public static final int btn_radio_on_mtrl = 2131230934;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230935;
    /**
     * The com_facebook_ fields take the consecutive numbers 2131230993 to 2131231001. Two of them
     * are filled by the static block, and no field in b5.Drawables uses any of these numbers.
     */
    public static final int com_facebook_auth_dialog_background = 2131230993;
    public static final int com_facebook_auth_dialog_cancel_background = 2131230994;
    public static final int com_facebook_auth_dialog_header_background = 2131230995;
    public static final int com_facebook_button_background = 2131230996;
    /**
     * Blank final, so it is not a constant variable. It is not inlined into readers, reading it
     * initialises this class, and it cannot be used as a switch case label. Java requires the
     * static block to assign it exactly once.
     */
    public static final int com_facebook_button_icon;
    public static final int com_facebook_button_like_background = 2131230998;
    public static final int com_facebook_button_like_icon_selected = 2131230999;
    public static final int com_facebook_close;
    public static final int com_facebook_favicon_blue = 2131231001;
    /**
     * After 2131231001 the next value is 2131231575, and from here to the end the fields match
     * b5.Drawables in both name and value.
     */
    public static final int notification_action_background = 2131231575;
    public static final int notification_bg = 2131231576;
    public static final int notification_bg_low = 2131231577;
    public static final int notification_bg_low_normal = 2131231578;
    public static final int notification_bg_low_pressed = 2131231579;
    public static final int notification_bg_normal = 2131231580;
    public static final int notification_bg_normal_pressed = 2131231581;
    public static final int notification_icon_background = 2131231582;
    /**
     * 2131231583 sits between notification_icon_background and this field but matches no field
     * here.
     */
    public static final int notification_template_icon_bg = 2131231584;
    public static final int notification_template_icon_low_bg = 2131231585;
    public static final int notification_tile_bg = 2131231586;
    public static final int notify_panel_notification_icon_bg = 2131231587;
    public static final int tooltip_frame_dark = 2131231706;
    public static final int tooltip_frame_light = 2131231707;

    static {
        // Runs once, at class initialisation. It gives 2131230997 to com_facebook_button_icon,
        // between com_facebook_button_background at 2131230996 and
        // com_facebook_button_like_background at 2131230998, and 2131231000 to com_facebook_close,
        // between 2131230999 and 2131231001, so the run stays gap-free and rising.
        com_facebook_button_icon = 2131230997;
        com_facebook_close = 2131231000;
    }
}
