/*
 * Declares callbacks for question changes, option clicks, answer selection, opening an evaluation
 * or block, and requested actions. It also declares a key translation lookup and a notification
 * that carries the loaded EvaluationDataView.
 */
package evaluation;

public interface EvaluationCallback {
  void onQuestionChanged(int blockPosition, String questionId, boolean optional);

  void onOptionClicked(int questionPosition, String blockId, int questionType);

  void onAnswerSelected(int questionPosition, int optionPosition, int type);

  void onOpenEvaluation(int userPeriodId);

  void onOpenBlock(int position, String textType);

  void onRequestAction(int action, String url);

  String translate(String key);

  void onEvaluationLoaded(EvaluationDataView data);
}
