package calc.operation;

import app.form.field.FieldView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps operation codes 0 to 5 onto their implementations.
 */
public class OperationRegistry {

    private HashMap operations;

    public OperationRegistry() {
        registerOperations();
    }

    private void registerOperations() {
        this.operations = new HashMap();
        this.operations.put(0, new AddOperation());
        this.operations.put(1, new SubtractOperation());
        this.operations.put(2, new MultiplyOperation());
        this.operations.put(3, new DivideOperation());
        this.operations.put(4, new RoundUpOperation());
        this.operations.put(5, new RoundDownOperation());
    }

    /**
     * An unknown code returns result unchanged instead of throwing.
     */
    public float calculate(int operation, ArrayList<FieldView> fieldViews, Float constant, float result) {
        ArithmeticOperation arithmeticOperation = (ArithmeticOperation) this.operations.get(Integer.valueOf(operation));
        return arithmeticOperation != null ? arithmeticOperation.calculate(fieldViews, constant,result) : result;
    }

}
