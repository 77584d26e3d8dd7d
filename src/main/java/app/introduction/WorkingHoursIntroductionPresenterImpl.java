/*
 * Drives the introduction screen. On construction it creates the model with the screen's context
 * and registers itself for results; onStart asks the model to load. showIntroduction then stores
 * the returned cards and hands the screen a pager adapter. Page tracking and the next button rely
 * on those stored cards, so they work only after a load has succeeded.
 */
package app.introduction;

import android.os.Bundle;

import app.util3.AppSession;

import com.valtevel.woworker.dto.response.ResponseIntroduction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class WorkingHoursIntroductionPresenterImpl implements WorkingHoursIntroductionPresenter {
    private final IntroModel model;
    private final WorkingHoursIntroductionView screen;
    private ArrayList pages;
    private int currentPage;
    private boolean allowDismiss;

    public WorkingHoursIntroductionPresenterImpl(WorkingHoursIntroductionView screen) {
        this.screen = screen;
        this.model = new IntroModelImpl(screen.getContext());
        this.model.attachView(this);
    }

    @Override
    public void onStart() {
        this.model.loadIntroduction();
    }

    @Override
    public void onPageSelected(int currentPage) {
        // Stores the selected index plus one, a 1-based page number; with 3 cards, selecting index
        // 2 gives 3, equal to the size, so the button reads FINISH.
        this.currentPage = currentPage + 1;
        String text = this.currentPage == this.pages.size() ? AppSession.getSessionString("FINISH") : AppSession.getSessionString("NEXT");
        this.screen.setNextButtonText(text);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Defaults to false when the key is absent, so only a restored bundle can allow
            // dismissal.
            this.allowDismiss = savedInstanceState.getBoolean("allow_dismiss", false);
        }
    }

    @Override
    public void onNextClicked() {
        // On the last page the intro is marked viewed and the screen finished; otherwise the
        // 1-based number equals the next page's 0-based index, so from index 0 it calls
        // goToPage(1).
        if (this.currentPage == this.pages.size()){
            this.model.markIntroViewed();
            this.screen.finishIntroduction();
            return;
        }
        this.screen.goToPage(this.currentPage);
    }

    @Override
    public boolean isDismissAllowed() {
        return this.allowDismiss;
    }

    @Override
    public void errorService(HappyException e) {
        screen.errorService(e);
    }

    @Override
    public void showIntroduction(ResponseIntroduction introduction) {
            pages = introduction.getWorkingHourCards();

            WorkingHoursIntroductionItem adapter = new WorkingHoursIntroductionItem(screen.getActivity(), this.pages);

            screen.setPagerAdapter(adapter);
    }
}
