/*
 * Divides the pair's first number by its second, with the pair built by extractPairs from the
 * running result, the fields and an optional constant.
 */
package calc.operation;

import app.pair.StringPair;
import app.form.field.FieldView;

import java.util.ArrayList;

public class DivideOperation extends ArithmeticOperation {

    /**
     * Divide the first number by the second one
     * @param fieldViews
     * @return float
     */
    @Override
    public float calculate(ArrayList<FieldView> fieldViews,Float constNumber, float result) {
        StringPair pair = super.extractPairs(fieldViews,constNumber,result);
        if (pair != null) {
            float firstNum = super.parseFloat(pair.getFirst());
            float secondNum = super.parseFloat(pair.getSecond());

            // Float division does not throw: a zero divisor gives Infinity or NaN.
            return firstNum / secondNum;
        } else {
            return 0;
        }
    }
}
