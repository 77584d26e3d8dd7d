/*
 * Subtracts the pair's second number from its first, using the pair that extractPairs builds.
 */
package calc.operation;

import app.pair.StringPair;
import app.form.field.FieldView;

import java.util.ArrayList;

public class SubtractOperation extends ArithmeticOperation {

    /**
     * Subtract the second operand from the first one
     * @param fieldViews
     * @return float
     */
    @Override
    public float calculate(ArrayList<FieldView> fieldViews, Float constNumber, float result) {
        StringPair pair = super.extractPairs(fieldViews,constNumber,result);
        if (pair != null) {
            float firstNum = super.parseFloat(pair.getFirst());
            float secondNum = super.parseFloat(pair.getSecond());

            // Order depends on the pair: result 10 and field "4" give 6, while field "4" with
            // constant 2 gives 2, so the running result is not used then.
            return firstNum - secondNum;
        } else {
            return 0;
        }
    }
}
