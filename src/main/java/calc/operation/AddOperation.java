package calc.operation;

import app.pair.StringPair;
import app.form.field.FieldView;

import java.util.ArrayList;

/**
 * Registered under code 0.
 */
public class AddOperation extends ArithmeticOperation {

    /**
     * Parse the available fieldViews and add the two numbers together
     * @param fieldViews
     * @return float
     */
    @Override
    public float calculate(ArrayList<FieldView> fieldViews, Float constNumber, float result) {
        // Without a constant, this adds the last field's value to the running result.
        StringPair pair = super.extractPairs(fieldViews,constNumber,result);
        if (pair != null) {
            float firstNum = super.parseFloat(pair.getFirst());
            float secondNum = super.parseFloat(pair.getSecond());

            return firstNum + secondNum;
        } else {
            return 0;
        }
    }
}
