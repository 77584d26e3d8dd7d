package app.coroutine;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;

/**
 * One answer of a form together with the field whose section gave it, as the form's conditions
 * look answers up by their field id.
 */
public class AreaListView {

    private final GenericField field;
    private final GenericFieldAnswer answer;

    public AreaListView(GenericField field, GenericFieldAnswer answer) {
        this.field = field;
        this.answer = answer;
    }

    public GenericFieldAnswer getAnswer() {
        return answer;
    }
}
