package category;

import android.os.Bundle;

import app.wall.WallFragment;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

/**
 * The feed of one category tab (news, events and similar types): the area's wall restricted to
 * the category, with the same arguments WallFragment restores.
 */
public class CategoryFragment extends WallFragment {

    public static CategoryFragment newInstance(Category category, CompanyArea area) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putSerializable("group", area);
        args.putSerializable("category", category);
        args.putBoolean("InProfile", false);
        fragment.setArguments(args);
        return fragment;
    }
}
