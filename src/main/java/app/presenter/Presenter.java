/*
 * Lifecycle and result callbacks for each list presenter that PresenterFactory returns by id.
 */
package app.presenter;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface Presenter {

    void onCreate(Bundle savedInstanceState);

    void showMessage(String message, boolean finish);

    void showItems(ArrayList items);

    void errorService(HappyException error);

    void showResults(ArrayList items);

    void initPresenter();
}
