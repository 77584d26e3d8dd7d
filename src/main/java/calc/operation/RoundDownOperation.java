package calc.operation;

import app.pair.StringPair;
import app.form.field.FieldView;
import ui.datetext.DateUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * This class is registered under code 5, but it computes the hours between two dates.
 */
public class RoundDownOperation extends ArithmeticOperation {

    /**
     * Hours between the dates held by the first two fields
     * @param fieldViews
     * @return float
     */
    @Override
    public float calculate(ArrayList<FieldView> fieldViews,Float constNumber, float result) {
        StringPair pair = super.extractPair(fieldViews);
        if (pair != null) {
            long diffInMillis = 0;
            Date startDate = DateUtils.parseDate(pair.getFirst());
            Date endDate = DateUtils.parseDate(pair.getSecond());
            diffInMillis = DateUtils.millisBetween(startDate, endDate);
            // The millisecond difference is converted to seconds and then goes through secondsToHours,
            // so the hours come from that helper's scaling.
            long hoursBetween = DateUtils.secondsToHours(diffInMillis / 1000);
            return (float) hoursBetween;
        } else {
            return 0;
        }
    }
}
