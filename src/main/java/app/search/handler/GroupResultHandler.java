/*
 * Handles group results in search. A tap stores the chosen area and asks AreaSelectionPresenter
 * for it. If an area comes back at once, the group wall opens. If not, a "PREPARING" loading state
 * is shown. onAreaChosen, onBundle and failureCall each end that state by hiding the loading.
 * onBundle opens the wall by the stored area's id, so it depends on onItemClick having set
 * selectedArea first.
 */
package app.search.handler;

import app.base.BaseActivity;
import app.groups.AreaSelectionListener;
import app.groups.AreaSelectionPresenter;
import app.search.GroupedSearchAdapter;
import app.util3.AppSession;
import app.util3.ImageUrlUtils;

import api.request.BundleRequest2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.androidquery.AQuery;

public class GroupResultHandler implements SearchResultHandler, AreaSelectionListener, BundleRequest2.BundleCallback {

    private Activity activity;
    private ResponseLogin login;
    private CompanyArea selectedArea;

    public GroupResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item) {
        // Kept in a field because onBundle reads its id later.
        selectedArea = (CompanyArea) item;
        login = ResponseLogin.getInstance(activity);
        AreaSelectionPresenter selectionPresenter = new AreaSelectionPresenter(activity, login, this);

        CompanyArea area = selectionPresenter.getArea(selectedArea.getId(),
                false, true, true, 1550);

        // A null result means the area is not ready yet, so a loading message is shown only when
        // the activity is a BaseActivity.
        if (area != null) {
            Intent intent = new Intent(activity, WallActivity.class);
            intent.putExtra("group", area);
            activity.startActivity(intent);

        } else {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setLoadingMessage(AppSession.getSessionString("PREPARING"));
                ((BaseActivity) activity).showLoading3();
            }
        }

    }

    @Override
    public void bindItem(Object item, GroupedSearchAdapter.ChildViewHolder holder, AQuery imageLoader) {
        CompanyArea area = (CompanyArea) item;

        holder.title.setText(area.getName());
        holder.subtitle.setVisibility(View.GONE);
        holder.footer.setText(area.getDescription());
        imageLoader.id(holder.avatar)
                .image(ImageUrlUtils.replaceStorageUrl(area.getIcon(), "88x88"));
        holder.image.setVisibility(View.GONE);
    }

    /**
     * A null area opens nothing, but the loading is still hidden.
     */
    @Override
    public void onAreaChosen(CompanyArea companyArea, boolean isGroupRoot, boolean isGroup, boolean finish) {
        if (companyArea != null) {
            Intent intent = new Intent(activity, WallActivity.class);
            intent.putExtra("group", companyArea);
            activity.startActivity(intent);
        }

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading2();
        }
    }

    @Override
    public void onCoworkerAreaChosen(CompanyArea area, boolean execution, Coworker coworker) {

    }

    /**
     * failureCall and onBundle cast without the instanceof check used elsewhere, so they require
     * the activity to be a BaseActivity.
     */
    @Override
    public void failureCall(HappyException e) {
        ((BaseActivity) activity).hideLoading2();
    }

    @Override
    public void onBundle(Bundle bundle) {
        Intent intent = new Intent(activity, WallActivity.class);
        intent.putExtra("group_id", selectedArea.getId());
        activity.startActivity(intent);
        ((BaseActivity) activity).hideLoading2();
    }
}
