/*
 * Backs the question form. The constructor reads the intent, fills the view and records the field
 * values as a baseline that hasChanges later compares against. When the incoming period block has
 * type 2, a block spinner is added with a placeholder of id -1 first. The chosen block id then
 * counts in the save checks, the baseline and the built question. buildQuestion either creates a
 * new custom question or writes the form values into the question passed in for editing.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import java.util.ArrayList;
import java.util.Iterator;

import app.util3.AppSession;

class QuestionPresenterImpl implements QuestionPresenter {
   /**
    * Stays -1 unless the period block has type 2. hasChanges also uses -1 for other types, so the
    * block part of the comparison then always matches.
    */
   private int initialBlockId = -1;
   private PeriodBlock periodBlock;
   private final AddQuestionView view;
   private TalviTix talviTix;
   private String initialTitle;
   private String initialDescription;
   boolean newQuestion;
   /**
    * After setupBlockSpinner, index 0 holds the -1 placeholder and the later indexes hold the real
    * blocks, one per spinner position.
    */
   private ArrayList blocks = new ArrayList();
   private UserPeriodComplete userPeriodComplete;

   public QuestionPresenterImpl(AddQuestionView view, Intent intent) {
      this.view = view;
      this.readIntent(intent);
   }

   /**
    * The anonymous adapter in setupBlockSpinner reaches the presenter's fields through these
    * static accessors.
    */
   static AddQuestionView getView(QuestionPresenterImpl presenter) {
      return presenter.view;
   }

   static ArrayList getBlocks(QuestionPresenterImpl presenter) {
      return presenter.blocks;
   }

   private int findSelectedBlockIndex() {
      int position = 0;

      // The loop does not stop at a match, so the last block with the reference id wins. With no
      // match the result stays 0, the placeholder. For example, block ids [-1, 5, 8] with
      // reference 8 give index 2.
      for(int i = 0; i < this.blocks.size(); ++i) {
         if(((PeriodBlock)this.blocks.get(i)).getId() == this.talviTix.getBlockReference()) {
            position = i;
         }
      }

      return position;
   }

   private void setupBlockSpinner() {
      this.view.showBlockFields();
      PeriodBlock emptyBlock = new PeriodBlock();
      emptyBlock.setId(-1);
      emptyBlock.setTitle(AppSession.getSessionString("SELECT") + " " + AppSession.getSessionString("ASSOCIATED_BLOCK").toLowerCase());
      this.blocks.add(emptyBlock);
      if(this.userPeriodComplete != null) {
         Iterator iterator = this.userPeriodComplete.getPeriodBlocks().iterator();

         while(iterator.hasNext()) {
            PeriodBlock block = (PeriodBlock)iterator.next();
            // Blocks of types 2 and 3 are left out of the choices.
            if(block.getType() != 2 && block.getType() != 3) {
               this.blocks.add(block);
            }
         }
      }

      ArrayAdapter adapter = new ArrayAdapter(this.view.getContext(), 2131558943, this.blocks) {
         @Override
         public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = super.getDropDownView(position, convertView, parent);
            TextView textView = (TextView)view;
            // Both overrides set the text from the block title directly rather than the adapter's
            // default text, then apply the same size and color. The closed view also sets its
            // gravity.
            textView.setText(((PeriodBlock)QuestionPresenterImpl.getBlocks(QuestionPresenterImpl.this).get(position)).getTitle());
            textView.setTextSize(16.0F);
            textView.setTextColor(QuestionPresenterImpl.getView(QuestionPresenterImpl.this).getContext().getResources().getColor(2131100584));
            return view;
         }

         @Override
         public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = (TextView)view;
            textView.setText(((PeriodBlock)QuestionPresenterImpl.getBlocks(QuestionPresenterImpl.this).get(position)).getTitle());
            textView.setTextSize(16.0F);
            textView.setTextColor(QuestionPresenterImpl.getView(QuestionPresenterImpl.this).getContext().getResources().getColor(2131100584));
            textView.setGravity(17);
            return view;
         }
      };
      this.view.getBlockSpinner().setAdapter(adapter);
   }

   private void readIntent(Intent intent) {
      if(intent.getExtras() != null) {
         this.userPeriodComplete = (UserPeriodComplete)intent.getSerializableExtra("user_period_complete");
         this.periodBlock = (PeriodBlock)intent.getSerializableExtra("period_block");
         // The spinner is filled before the question is shown, so setSelectedBlock below has
         // positions to select.
         if(this.periodBlock.getType() == 2) {
            this.setupBlockSpinner();
         }

         if(intent.hasExtra("block_question")) {
            this.newQuestion = false;
            this.talviTix = (TalviTix)intent.getSerializableExtra("block_question");
            this.view.showTitle(AppSession.getSessionString("EDIT_QUESTION"));
            this.view.showQuestion(this.talviTix);
            if(this.periodBlock.getType() == 2) {
               this.view.setSelectedBlock(this.findSelectedBlockIndex());
            }
         } else {
            this.newQuestion = true;
            this.view.showTitle(AppSession.getSessionString("NEW_QUESTION"));
         }
      }

      // This runs after the view has been filled, so the baseline includes a loaded question's
      // text and block, and an untouched edit form reports no changes.
      this.saveInitialState();
   }

   private void saveInitialState() {
      if(this.periodBlock.getType() == 2) {
         // Reads the current spinner selection: the -1 placeholder for a new question, or the
         // matched block for an edit.
         this.initialBlockId = this.view.getSelectedBlockId();
      }

      this.initialTitle = this.view.getTitleText();
      this.initialDescription = this.view.getDescriptionText();
   }

   @Override
   public boolean hasChanges() {
      int currentBlockId = this.periodBlock.getType() == 2?this.view.getSelectedBlockId():-1;
      // Any difference in title, description or block id counts as a change. Retyping the same
      // title gives false, since the text is compared by value.
      return !this.view.getTitleText().equals(this.initialTitle) || !this.view.getDescriptionText().equals(this.initialDescription) || currentBlockId != this.initialBlockId;
   }

   @Override
   public void save() {
      // Saving needs a non-empty title and description and, for type 2 blocks, a real block rather
      // than the -1 placeholder. For example, a filled form with the placeholder still selected
      // shows the all-fields alert.
      if(!TextUtils.isEmpty(this.view.getTitleText()) && !TextUtils.isEmpty(this.view.getDescriptionText()) && (this.periodBlock.getType() != 2 || this.view.getSelectedBlockId() != -1)) {
         this.view.returnResult();
      } else {
         this.view.showAlert(AppSession.getSessionString("ERROR"), AppSession.getSessionString("ERROR_ALL_FIELDS"));
      }

   }

   @Override
   public TalviTix buildQuestion() {
      TalviTix bq;
      // talviTix is set only on the edit path, so null here means a new question.
      if(this.talviTix == null) {
         bq = new TalviTix();
         bq.setTitle(this.view.getTitleText());
         bq.setDescription(this.view.getDescriptionText());
         // New questions get custom set to 1 and a selected option id of -1.0. An edited question
         // keeps its existing values for both.
         bq.setCustom(1);
         bq.setSelectedOptionId(-1.0D);
         if(this.periodBlock.getType() == 2) {
            bq.setBlockReference(((PeriodBlock)this.view.getBlockSpinner().getSelectedItem()).getId());
         }

         return bq;
      } else {
         // The edited question is changed in place and the same instance is returned, so the
         // object read from the intent carries the new values.
         this.talviTix.setTitle(this.view.getTitleText());
         this.talviTix.setDescription(this.view.getDescriptionText());
         if(this.periodBlock.getType() == 2) {
            PeriodBlock selectedItem = (PeriodBlock)this.view.getBlockSpinner().getSelectedItem();
            this.talviTix.setBlockReference(selectedItem.getId());
         }

         return this.talviTix;
      }
   }

   @Override
   public boolean isNewQuestion() {
      return this.newQuestion;
   }
}
