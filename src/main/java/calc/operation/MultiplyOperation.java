/*
 * Multiplies the two numbers of the pair extractPairs builds from the running result, the field
 * answers and an optional constant.
 */
package calc.operation;

import app.pair.StringPair;
import app.form.field.FieldView;

import java.util.ArrayList;

public class MultiplyOperation extends ArithmeticOperation {

    /**
     * Multiply both operands
     * @param fieldViews
     * @return float
     */
    @Override
    public float calculate(ArrayList<FieldView> fieldViews,Float constNumber, float result) {
        StringPair pair = super.extractPairs(fieldViews,constNumber,result);
        if (pair != null) {
            float firstNum = super.parseFloat(pair.getFirst());
            float secondNum = super.parseFloat(pair.getSecond());

            // Order does not matter for a product, so constant pairs and result pairs are treated
            // alike.
            return firstNum * secondNum;
        } else {
            return 0;
        }
    }
}
