/*
 * Data-side contract for reactions: sending one for a story, loading the list, registering the
 * view to call back, and reading a cache flag.
 */
package app.reaction;

import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;

public interface ReactionInteractor {
        void sendReaction(Reaction reaction, Story story);

        ArrayList loadReactions();

        void setView(ReactionView view);

        boolean isBirthdayCacheOn();
    
}
