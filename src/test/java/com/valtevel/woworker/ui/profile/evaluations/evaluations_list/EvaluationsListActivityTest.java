package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/**
 * My evaluations: the evaluations push (type 14) lists the user's evaluation with its periods
 * and their evaluator; a tap on the open period opens its detail for that user period, which shows
 * its header, state and blocks.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationsListActivityTest extends WallPath {
    @Test
    public void listsThePeriodsAndOpensTheOpenOne() {
        MainLeftActivity home = home(stub);
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("", "14", "1001", "", ""), home);
        EvaluationsListActivity list = Robolectric.buildActivity(EvaluationsListActivity.class, push).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(root, "Yearly review 2026") && shows(root, "Second half 2026")
                && shows(root, "First half 2026") && shows(root, "Luis Mora"), 10));

        ExpandableListView periods = periods(root);
        // Flat position 1: the evaluation's first period, the open one.
        periods.performItemClick(periods.getChildAt(1), 1, periods.getItemIdAtPosition(1));
        Intent next = StubApp.nextStarted(list, 5);
        assertEquals(DetailPeriodActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6101, next.getIntExtra("user_period_id", 0));

        // The period's screen: its header and blocks, as ana sees it while Luis evaluates.
        DetailPeriodActivity detail = Robolectric.buildActivity(DetailPeriodActivity.class, next).setup().get();
        View page = detail.getWindow().getDecorView();
        assertTrue(StubApp.texts(page).toString(), StubApp.until(() -> shows(page, "Evaluated: Ana Ruiz")
                && shows(page, "Evaluator: Luis Mora") && shows(page, "In evaluation") && shows(page, "Goals"), 10));
    }

    private static ExpandableListView periods(View view) {
        if (view instanceof ExpandableListView) {
            return (ExpandableListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ExpandableListView found = periods(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
