/*
 * Two screen flags, player expanded and podcast screen, each set by a suspend function and
 * observed as a Flow.
 */
package audio.player;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface PlayerScreenState {
    Object setIsPlayerExpanded(boolean isExpanded, Continuation<? super Unit> $completion);

    Object setIsPodcastScreen(boolean isPodcast, Continuation<? super Unit> $completion);

    Flow<Boolean> isPlayerExpanded();

    Flow<Boolean> isPodcastScreen();
}
