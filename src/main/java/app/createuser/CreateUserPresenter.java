/*
 * Declares what the user form screen asks of its presenter: state restore, view setup, validation
 * and submit, and prefilled answers for four fields.
 */
package app.createuser;

import android.os.Bundle;

import java.util.ArrayList;

public interface CreateUserPresenter {
    void restoreState(Bundle savedInstanceState);

    void initView(Bundle savedInstanceState);

    void showDeleteWarning();

    void validateAndSubmit();

    void submitData();

    ArrayList getField1Answers();

    ArrayList getField2Answers();

    ArrayList getField3Answers();

    ArrayList getField4Answers();
}
