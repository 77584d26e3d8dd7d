/*
 * Base for form-field calculations: subclasses get their operands as a string pair taken from the
 * field views, then parse them with parseFloat.
 */
package calc.operation;

import app.pair.StringPair;
import android.text.TextUtils;

import app.form.field.FieldView;

import java.util.ArrayList;

public abstract class ArithmeticOperation {

    public abstract float calculate(ArrayList<FieldView> fieldViews, Float constNumber, float result);

    /**
     * Accepts a comma as decimal separator, so "2,5" becomes 2.5; text that still isn't a number
     * throws NumberFormatException.
     */
    protected float parseFloat(String value) {
        return Float.parseFloat(value.replace(",","."));
    }

    /**
     * Uses only the first two fields; fewer than two fields, or either answer empty, gives null.
     */
    protected StringPair extractPair(final ArrayList<FieldView> fieldViews) {
        StringPair pair = null;
        if (fieldViews.size() >= 2) {
            final String first = fieldViews.get(0).getAnswer().getValue();
            final String second = fieldViews.get(1).getAnswer().getValue();


            if(!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)){
                pair = new StringPair(first, second);
            }
        }
        return pair;
    }

    /**
     * Empty or null fields count as "0". With a constant, the pair is the field value and the
     * constant; otherwise it is the running result and the field value, so result 5 and field "3"
     * give ("5.0", "3"). With no fields, the pair is the result and the constant.
     */
    protected StringPair extractPairs(final ArrayList<FieldView> fieldViews, final Float constNumber, final float result) {
        String first = String.valueOf(result);
        String second;
        StringPair pair = null;
        if(fieldViews.size() > 0){
            for (FieldView fieldView :
                    fieldViews) {
                if (fieldView != null && !TextUtils.isEmpty(fieldView.getAnswer().getValue()))
                    second = fieldView.getAnswer().getValue();
                else {
                    second = "0";
                }

                if (constNumber != null) {
                    pair = new StringPair(second, String.valueOf(constNumber));
                } else {
                    pair = new StringPair(first, second);
                }
            }



        } else {
            second = String.valueOf(constNumber);
            pair = new StringPair(first, second);
        }






        return pair;
    }
}
