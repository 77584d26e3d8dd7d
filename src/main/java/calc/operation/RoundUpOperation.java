/*
 * Returns the whole number of days between the dates in the first two fields, as DateUtils parses
 * and converts them; the constant and the running result are ignored.
 */
package calc.operation;

import app.pair.StringPair;
import app.form.field.FieldView;
import ui.datetext.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class RoundUpOperation extends ArithmeticOperation {

    /**
     * Days between the dates held by the first two fields
     * @param fieldViews
     * @return float
     */
    @Override
    public float calculate(ArrayList<FieldView> fieldViews,Float constNumber, float result) {
        StringPair pair = super.extractPair(fieldViews);
        // Fewer than two fields, or an empty answer, gives 0 instead of a date difference.
        if (pair != null) {

            Date startDate = DateUtils.parseDate(pair.getFirst());
            Date endDate = DateUtils.parseDate(pair.getSecond());
            long diffInMillis= DateUtils.millisBetween(startDate, endDate);
            long daysBetween = DateUtils.millisToDays(diffInMillis);
            return (float) daysBetween;
        } else {
            return 0;
        }
    }
}
