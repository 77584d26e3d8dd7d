/*
 * Declares what a screen exposes for evaluation data: loading and message indicators, empty and
 * service-error states, refreshing, and showing, updating or returning a UserPeriodComplete
 * period.
 */
package evaluation;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface EvaluationDataView {
  void showEmptyState();

  void startLoading(String text, boolean locked);

  void showMessage(String code);

  void refresh();

  void updatePeriod(UserPeriodComplete period);

  void showData();

  void showPeriod(UserPeriodComplete period);

  void errorService(HappyException exception);

  void finishLoading();

  void hideMessage();

  UserPeriodComplete getPeriod();
}
