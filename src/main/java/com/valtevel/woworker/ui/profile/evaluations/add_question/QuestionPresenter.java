package com.valtevel.woworker.ui.profile.evaluations.add_question;

import com.valtevel.woworker.beans.TalviTix;

/**
 * Presenter operations the question form uses to check changes, save and build its result.
 */
interface QuestionPresenter {
   boolean hasChanges();

   void save();

   TalviTix buildQuestion();

   boolean isNewQuestion();
}
