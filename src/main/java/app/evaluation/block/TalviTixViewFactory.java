/*
 * Creates the answer view for one question of a period block through BlockViewFactory, adds it to
 * the given holder's container and restores the option the question already has selected. All
 * inputs are fixed at construction.
 */
package app.evaluation.block;

import android.content.Context;

import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockDetailAdapter;

import app.evaluations.blocks.TalviTixView;

import app.period.BlockView;
import app.period.BlockViewFactory;

public class TalviTixViewFactory {

    private Context context;
    private UserPeriodComplete userPeriod;
    private PeriodBlock periodBlock;
    private TalviTix question;
    private BlockDetailAdapter.QuestionHolder parentView;
    private int moduleId = 0;
    private TalviTixView listener;

    public TalviTixViewFactory(Context context, UserPeriodComplete userPeriod, PeriodBlock periodBlock, TalviTix question, BlockDetailAdapter.QuestionHolder parentView, int moduleId, TalviTixView listener) {
        this.context = context;
        this.userPeriod = userPeriod;
        this.periodBlock = periodBlock;
        this.question = question;
        this.parentView = parentView;
        this.moduleId = moduleId;
        this.listener = listener;
    }

    /**
     * Returns null when BlockViewFactory binds no view, and then adds nothing. A selected option
     * id of -1 means no selection; for example, 5 calls setValueResponse(5). Each call adds
     * another view to the same container.
     */
    public BlockView createView() {
        BlockViewFactory factory = new BlockViewFactory(this.context);
        BlockView blockView = factory.bindBlockView(this.userPeriod, this.periodBlock, this.question, this.moduleId, this.listener);
        if (blockView != null) {
            this.parentView.container.addView(blockView.getView());
            if (this.question.getSelectedOptionId() != -1) {
                blockView.setValueResponse(this.question.getSelectedOptionId());
            }
        }
        return blockView;
    }
}
