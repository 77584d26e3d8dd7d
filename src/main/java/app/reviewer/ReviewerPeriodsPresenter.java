/*
 * Contract for loading reviewer periods, attaching their view and supplying the screen title.
 */
package app.reviewer;

public interface ReviewerPeriodsPresenter {
    void loadPeriods();

    void setView(ReviewerPeriodsView view);

    String getScreenTitle();

}
