/*
 * Maps operation codes to calculation objects and runs the one matching a code.
 */
package calc.operation;

import app.form.field.FieldView;
import com.valtevel.woworker.beans.GenericFieldOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class OperationRegistry {

    /**
     * Filled once in the constructor and only read afterwards; each entry holds one shared
     * operation instance.
     */
    private HashMap operations;

    public OperationRegistry() {
        registerOperations();
    }

    private void registerOperations() {
        this.operations = new HashMap();
        this.operations.put(GenericFieldOperation.SUM, new AddOperation());
        this.operations.put(GenericFieldOperation.SUBTRACTION, new SubtractOperation());
        this.operations.put(GenericFieldOperation.MULTIPLICATION, new MultiplyOperation());
        this.operations.put(GenericFieldOperation.DIVISION, new DivideOperation());
        this.operations.put(GenericFieldOperation.DIFFERENCE_DAYS, new RoundUpOperation());
        this.operations.put(GenericFieldOperation.DIFFERENCE_HOURS, new RoundDownOperation());
    }

    public float calculate(int operation, ArrayList<FieldView> fieldViews, Float constant, float result) {
        // The int code is boxed for the lookup, so it matches only keys equal to that Integer; an
        // unknown code returns the running result unchanged.
        ArithmeticOperation arithmeticOperation = (ArithmeticOperation) this.operations.get(Integer.valueOf(operation));
        return arithmeticOperation != null ? arithmeticOperation.calculate(fieldViews, constant,result) : result;
    }

}
