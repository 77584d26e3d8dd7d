package com.valtevel.woworker.ui.profile.evaluations.add_question;

import android.widget.Spinner;

import base.BaseView;

import com.valtevel.woworker.beans.TalviTix;

/**
 * Contract through which the presenter reads the form's text and block choice and pushes the
 * title, question data and result back to the screen.
 */
interface AddQuestionView extends BaseView {
   String getTitleText();

   int getSelectedBlockId();

   void returnResult();

   void showQuestion(TalviTix talviTix);

   Spinner getBlockSpinner();

   void showTitle(String title);

   String getDescriptionText();

   void setSelectedBlock(int position);

   void showBlockFields();
}
