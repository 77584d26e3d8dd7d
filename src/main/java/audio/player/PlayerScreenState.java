package audio.player;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Two screen flags. Each is written by a suspending setter and observed as a Flow.
 */
public interface PlayerScreenState {
    Object setIsPlayerExpanded(boolean isExpanded, Continuation $completion);

    Object setIsPodcastScreen(boolean isPodcast, Continuation $completion);

    Flow isPlayerExpanded();

    Flow isPodcastScreen();
}
