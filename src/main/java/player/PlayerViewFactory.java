package player;

import android.content.Context;

import com.melnenix.core.media.exoplayer.views.PlayerViewCustom;

/**
 * Builds the player view that MediaContainerFull attaches once its media is ready; the view is
 * built in code, with no attributes from a layout.
 */
public class PlayerViewFactory {

    public PlayerViewCustom create(Context context) {
        return new PlayerViewCustom(context, null);
    }
}
