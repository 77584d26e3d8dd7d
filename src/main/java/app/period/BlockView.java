/*
 * Contract for a reusable block view: bind fills it from the period, block and rating data,
 * setValueResponse passes in a number, and getView returns the view to display.
 */
package app.period;

import android.view.View;

import app.evaluations.blocks.TalviTixView;

import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

public interface BlockView {
    void bind(UserPeriodComplete userPeriodComplete, PeriodBlock block, TalviTix talviTix, int currentPosition, TalviTixView talviTixView);

    void setValueResponse(double valueResponse);

    View getView();
}
