/*
 * Data source for the day-counter screen: a presenter back-link, the stored login, and counter
 * loading by area and category.
 */
package app.daycounter;

import com.valtevel.woworker.dto.response.ResponseDayCounter;
import com.valtevel.woworker.dto.response.ResponseLogin;

public interface DaysCounterModel {

    void setPresenter(DaysCounterPresenter presenter);

    ResponseLogin getLogin();

    ResponseDayCounter loadCounter(String currentItemAreaId, String categoryId);



}
