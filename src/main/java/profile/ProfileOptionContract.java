/*
 * Operations each origin-specific content presenter offers: initialize itself and add its action
 * button.
 */
package profile;

public interface ProfileOptionContract {
    void initPresenter();

    void addActionButton();
}
