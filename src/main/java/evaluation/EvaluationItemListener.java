/*
 * Receives clicks forwarded from evaluation rows; the header calls onImageClick, onDocumentClick,
 * onRevisionClick and onEvaluate, and the actions view also receives it.
 */
package evaluation;

import android.widget.ImageView;

public interface EvaluationItemListener {
  void onDocumentClick(String url);

  void onDartClick(String title);

  void onRevisionClick();

  void onImageClick(ImageView view, String url);

  void onNameClick(String evaluatedName);

  void onOpenQuestion(int position, String questionId, int blockPosition);

  void onEvaluate(String evaluationId, String evaluatedId, String evaluatedName);
}
