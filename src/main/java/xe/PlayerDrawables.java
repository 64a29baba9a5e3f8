/*
 * Holds four int drawable ids for player error, pause, close and play icons.
 */
package xe;

public final class PlayerDrawables {
  public static final int ic_error = 2131231176;

  public static final int ic_player_pause = 2131231419;

  public static final int ic_player_close = 2131231418;

  public static final int ic_player_play = 2131231420;
}
