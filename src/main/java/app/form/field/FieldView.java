/*
 * Contract that each form widget fulfils so FieldSectionView can create, bind, answer, validate
 * and clear it and place its root view in the section row. For field types 11 and 996, getAnswers
 * is read instead of getAnswer.
 */
package app.form.field;

import android.view.View;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;

public interface FieldView {
    void onAttached();

    void bind(GenericField field);

    void showBadge(GenericFormBadge badge);

    boolean hasValue();

    void setError2(String error);

    void setRequired(boolean required);

    boolean isValid();

    String getError();

    View getView();

    void setAnswer(GenericFieldAnswer fieldAnswer);

    void clearAnswer();

    FieldSectionView getSection();

    GenericField getField();

    GenericFieldAnswer getAnswer();

    ArrayList getAnswers();

    void reset();

    String getFieldId();

    void clear();
}
