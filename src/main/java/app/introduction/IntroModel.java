/*
 * Contract for loading the introduction, recording that it was viewed, and registering the
 * presenter that receives results.
 */
package app.introduction;

public interface IntroModel {

    void loadIntroduction();
    void markIntroViewed();

    void attachView(WorkingHoursIntroductionPresenter presenter);
}
