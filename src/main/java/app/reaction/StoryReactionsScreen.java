/*
 * Activity-side contract for the reaction picker: loading states, the reaction list with a
 * preselected item, a title and public hint, errors, and returning a reaction or a result Intent.
 */
package app.reaction;

import base.BaseView;

import android.content.Intent;

import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface StoryReactionsScreen extends BaseView {
            void showLoadingView();

            void hideLoadingView();

            void showReactions(ArrayList list, Reaction reaction);

            void errorService(HappyException e);

            void returnReaction(Reaction reaction);

            void returnReactionForEdit(Reaction reaction);

            void showPublicHint();

            void setResultAndFinish(Intent intent);

            void showTitle(String title);
        
}
