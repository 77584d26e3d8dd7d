/*
 * Callbacks the reaction presenter exposes. The screen drives showing, restoring and selection.
 * The interactor reports progress, errors, a posted comment and a refreshed list.
 */
package app.reaction;

import android.os.Bundle;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface ReactionView {
        void showReactions();

        void showSendingProgress();

        void restoreState(Bundle savedInstanceState);

        void onReactionSelected(Reaction reaction);

        void onReactionClicked(Reaction reaction);

        void errorService(HappyException e);

        void returnComment(Comment comment);

        void finishLoading();

        void showReactionList(ArrayList arrayList);
    
}
