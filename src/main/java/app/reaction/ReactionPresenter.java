/*
 * Presenter for the story reaction picker. It sits between a StoryReactionsScreen and a
 * StoryReactionInteractor and registers itself as the interactor's ReactionView. State restored
 * from a Bundle (the story, the public flag, the action code and the preselected reaction) drives
 * what is shown and returned. Results flow back through ReactionView methods that the interactor
 * calls once its network work finishes.
 */
package app.reaction;

import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppSession;

/**
 * Implements ReactionView so the interactor can call it back; the screen is kept separately as the
 * field view.
 */
public class ReactionPresenter implements ReactionView {
        private final StoryReactionsScreen view;
        private final ReactionInteractor interactor;
        private Story story;
        private boolean isPublic;
        private int action;
        private Reaction selectedReaction;
        ArrayList reactions;

        public ReactionPresenter(StoryReactionsScreen view) {
            this.view = view;
            // The interactor is created here and given this presenter, so its callbacks reach this
            // object from the start.
            interactor = new StoryReactionInteractor(view.getContext());
            interactor.setView(this);
        }

        @Override
        public void showReactions() {
            // Renders the cached list straight away. loadReactions also starts a network refresh
            // that may later call showReactionList with newer data.
            view.showLoadingView();

            reactions = interactor.loadReactions();

            if (isPublic) {
                view.showPublicHint();
            }

            view.showTitle(AppSession.getSessionString("SELECT_REACTION"));
            // An empty cache shows no list here, leaving it to a later showReactionList.
            if (!reactions.isEmpty()) {
                view.showReactions(reactions, selectedReaction);
            }
            view.hideLoadingView();
        }

        @Override
        public void showSendingProgress() {
            view.showError("");
        }

        @Override
        public void restoreState(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                story = (Story) savedInstanceState.getSerializable("post");
                isPublic = savedInstanceState.getBoolean("ispublic", false);
                action = savedInstanceState.getInt("action", 0);
                selectedReaction = (Reaction) savedInstanceState.getSerializable("reaction");
            }
        }

        @Override
        public void onReactionSelected(Reaction reaction) {
            interactor.sendReaction(reaction, story);
        }

        @Override
        public void onReactionClicked(Reaction reaction) {
            // Action code 110 returns the reaction for editing; every other value, including the
            // default 0, returns it as a new choice.
            if (action == 110) {
                view.returnReactionForEdit(reaction);
            } else {
                view.returnReaction(reaction);
            }
        }

        @Override
        public void errorService(HappyException e) {
            view.errorService(e);
        }

        @Override
        public void returnComment(Comment comment) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("comment", comment);
            // The extra is added only when the interactor's flag check passes and the story's
            // category type is 21.
            if (interactor.isBirthdayCacheOn() && story.getCategoryType() == 21) {
                resultIntent.putExtra("showDialog", true);
            }
            view.setResultAndFinish(resultIntent);
        }

        @Override
        public void finishLoading() {
            view.finishLoading();
        }

        @Override
        public void showReactionList(ArrayList arrayList) {
            reactions = arrayList;
            view.showReactions(reactions, selectedReaction);
        }
    
}
