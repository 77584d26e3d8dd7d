/*
 * Maps block type numbers to one pre-built BlockView each, created once per factory from the given
 * Context. Types 0, 2 and 3 get separate BinaryRatingView instances, 1 gets a TalviTixView and 4 a
 * FaceRatingView. bindBlockView looks up the view for block.getType(), binds it and returns it.
 * Since instances are reused, a second block of the same type rebinds and returns the same view.
 */
package app.period;

import android.content.Context;

import app.talvitix.BinaryRatingView;
import app.talvitix.FaceRatingView;

import app.evaluations.blocks.TalviTixView;

import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import java.util.HashMap;

public class BlockViewFactory {

    private HashMap blockViews;
    private Context context;

    public BlockViewFactory(Context context) {
        this.context = context;
        initBlockViews();
    }

    private void initBlockViews() {
        blockViews = new HashMap();

        // Keyed by the block type
        blockViews.put(0, new BinaryRatingView(context));
        blockViews.put(1, new app.talvitix.TalviTixView(context));
        blockViews.put(2, new BinaryRatingView(context));
        blockViews.put(3, new BinaryRatingView(context));
        blockViews.put(4, new FaceRatingView(context));
    }

    public BlockView bindBlockView(UserPeriodComplete userPeriodComplete, PeriodBlock block, TalviTix talviTix, int currentPosition, TalviTixView talviTixView) {
        // An unregistered type gives null; nothing is bound and null is returned to the caller.
        BlockView blockView = (BlockView) blockViews.get(block.getType());
        if (blockView != null) {
            blockView.bind(userPeriodComplete, block, talviTix, currentPosition, talviTixView);
        }

        return blockView;
    }
}
