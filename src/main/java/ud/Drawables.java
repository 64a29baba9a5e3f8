/*
 * Holds int identifiers for drawable images, shapes and icons as static final compile-time
 * constants, one per named drawable. No two constants share a value, so any id can be matched back
 * to a single name. Because Java inlines such constants into the code that reads them, changing a
 * value here only reaches callers once they are recompiled.
 */
package ud;

public final class Drawables {
  /**
   * Like every field below, this is public and final, so callers read it directly and can never
   * reassign it.
   */
  public static final int article_media_share_btn_bg = 2131230897;

  public static final int following_house_ad = 2131231128;

  public static final int tag_house_ad = 2131231680;

  public static final int dark_mode_house_ad = 2131231033;

  public static final int ic_arrow_back_white = 2131231139;

  public static final int ic_arrow_back_article = 2131231137;

  /**
   * Distinct from ic_checkbox_on (2131231158 against 2131231159), so the two checkbox states are
   * told apart by id alone.
   */
  public static final int ic_checkbox_off = 2131231158;

  public static final int ic_comment = 2131231163;

  public static final int ic_arrow_back_primary = 2131231138;

  public static final int ic_mode_edit = 2131231264;

  public static final int ic_topic_checked_v2 = 2131231462;

  public static final int ic_read = 2131231438;

  public static final int ic_subscription = 2131231446;

  public static final int ic_edit = 2131231175;

  public static final int ic_fab_delete = 2131231178;

  public static final int ic_tapatag = 2131231452;

  public static final int ic_launcher_background = 2131231247;

  public static final int ic_general_error_web = 2131231184;

  public static final int ic_profile_default_avatar = 2131231434;

  public static final int shape_rounded_red = 2131231670;

  /**
   * One above shape_article_index_circle_background (2131231647 against 2131231646), which keeps
   * the filled and unfilled circles separate ids.
   */
  public static final int shape_article_index_filled_circle_background = 2131231647;

  public static final int shape_article_index_circle_background = 2131231646;

  public static final int ic_launcher_foreground = 2131231249;

  public static final int placeholder_solid_gray = 2131231590;

  public static final int shape_round_background = 2131231669;

  public static final int shape_primary = 2131231666;

  public static final int ic_play = 2131231416;

  public static final int ic_checkbox_on = 2131231159;

  public static final int shape_divider_dotted = 2131231653;

  public static final int ic_bookmarks = 2131231146;

  /**
   * Shares no value with the other two general error drawables (2131231183, 2131231182,
   * 2131231184).
   */
  public static final int ic_general_error_no_connection = 2131231183;

  public static final int ic_general_error_loading = 2131231182;

  public static final int ic_mode_edit_close = 2131231265;

  public static final int ic_light_dark = 2131231250;

  public static final int ic_close = 2131231162;
}
