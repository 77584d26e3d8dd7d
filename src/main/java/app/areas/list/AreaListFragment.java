/*
 * Lists the child areas of one CompanyArea and opens WallActivity for the area the user taps. The
 * area arrives through the fragment arguments set by newInstance and is read back in onCreateView.
 * Its getAreas list then feeds an AreaAdapter, whose click callback leads through onAreaSelected
 * to openWall.
 */
package app.areas.list;

import app.base.BaseFragment;

import app.binding.VideoFabMenuBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

public class AreaListFragment extends BaseFragment {

    private void onAreaSelected(View view, CompanyArea area) {
        openWall(area);
    }

    public static AreaListFragment newInstance(CompanyArea area) {
        AreaListFragment fragment = new AreaListFragment();
        Bundle args = new Bundle();
        args.putSerializable("area", area);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        VideoFabMenuBinding b = VideoFabMenuBinding.inflate(inflater, container, false);

        // Needs the "area" argument that newInstance sets; a fragment built any other way has no
        // arguments and fails here.
        CompanyArea mCompanyArea = (CompanyArea) getArguments().getSerializable("area");

        b.fab.hide();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        b.recyclerView.setLayoutManager(linearLayoutManager);

        AreaAdapter adapter = new AreaAdapter(getContext(), mCompanyArea.getAreas(),
                (view, area) -> onAreaSelected(view, area));
        b.recyclerView.setAdapter(adapter);

        return b.getRoot();
    }

    protected void openWall(CompanyArea area) {
        Intent intent = new Intent(getActivity(), WallActivity.class);
        // Passes the tapped area to WallActivity under the extra key "group".
        intent.putExtra("group", area);
        startActivity(intent);
    }

}
