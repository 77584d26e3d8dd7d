/*
 * Lets a view show loading or empty states and add, remove or clear coworker entries.
 */
package coworker;

import com.valtevel.woworker.beans.Coworker;

public interface CoworkerCallback {

    void showEmpty();

    void hideLoading();

    void addCoworker(Coworker coworker);

    void clearCoworkers();

    void showLoading();

    void removeCoworker(Coworker coworker);
}
