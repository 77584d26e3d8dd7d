package app.wall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: a tap on the wall's banner logs the user's visit (/api/banner/log_visit). */
@RunWith(RobolectricTestRunner.class)
public class WallFragmentTest extends WallPath {

    @Test
    public void aBannerTapLogsTheVisit() {
        MainLeftActivity home = home(stub);
        RecyclerView wall = firstList(home.findViewById(R.id.mainContainer));
        RecyclerView.ViewHolder banner = null;
        for (int i = 0; banner == null && i < wall.getAdapter().getItemCount(); i++) {
            wall.scrollToPosition(i);
            StubApp.drive(1);
            RecyclerView.ViewHolder holder = wall.findViewHolderForAdapterPosition(i);
            banner = holder != null && holder.getItemViewType() == 10 && shows(holder.itemView, "Read the new safety guide") ? holder : null;
        }
        assertNotNull(banner);
        banner.itemView.performClick();
        assertTrue(StubApp.until(() -> String.valueOf(stub.store().find("banners", "id", "5002").get("visited_by")).contains("501"), 10));
    }
}
