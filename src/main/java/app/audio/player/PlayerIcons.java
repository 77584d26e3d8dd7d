package app.audio.player;

import com.valtevel.woworker.R;

/**
 * The player's icons: cover placeholder, the speed badge for each speed, play and pause (the full
 * panel's and the mini player's).
 */
public abstract class PlayerIcons {
    public static final int icPlaceholder = R.drawable.placeholder;
    public static final int icSpeed1 = R.drawable.p_speeed_off;
    public static final int icSpeed1_5 = R.drawable.speed_1_5;
    public static final int icSpeed2 = R.drawable.speed_2;
    public static final int icPlay = R.drawable.ic_audio_play;
    public static final int icPause = R.drawable.ic_audio_pause;
    public static final int play = R.drawable.ic_play;
    public static final int pause = R.drawable.ic_pause;
}
