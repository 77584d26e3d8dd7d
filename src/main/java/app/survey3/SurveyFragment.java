/*
 * Hosts a scrollable feed of surveys with pull to refresh, paging on scroll, an empty state and
 * dialogs, acting as the SurveysView for a StoryFeedPresenter built in onCreateView from the
 * fragment's arguments. User actions go to the presenter, which calls back into the view methods
 * to fill the list, show errors and end loading. The canLoadMore flag ties the scroll listener to
 * finishLoading so each load allows one more page request, and the list's player is paused,
 * resumed and released with the fragment lifecycle.
 */
package app.survey3;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.VideoFeedBinding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.ShareView;
import app.stories.adapter.StoriesAdapter;
import app.useroption.OptionsDialogDelegate;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;

import ui.player.AutoplayState;

import common.StringProvider;

import ui.dialogs.DialogHelper;

public class SurveyFragment extends BaseFragment implements SurveysView {
    private VideoFeedBinding binding;
    private SurveyPresenter presenter;
    /**
     * Cleared by the scroll listener when it asks for the next page, and set again in
     * finishLoading, so each load lets the next scroll to the end page once more.
     */
    private boolean canLoadMore = true;

    private void onRefresh() {
        presenter.reload();
    }

    private void onPinConfirmed(View view) {
        // The dialog hands back the entry view itself, so it is cast to read the typed pin.
        final EditTextCF editTextCF = (EditTextCF)view;
        final String pin = editTextCF.getText().toString();
        presenter.sendPin(pin);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The survey type is stored as "type" in the arguments, which onCreateView hands to the
     * presenter.
     */
    public static BaseFragment newInstance(int surveyType) {
        SurveyFragment fragment = new SurveyFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", surveyType);
        fragment.setArguments(args);
        return fragment;
    }

    private void handleSurveyResult(final ActivityResult result) {
        // Only result code 105 with data shows a dialog; missing or empty msg_end and title_end
        // extras fall back to localized defaults, and the list is reloaded afterwards.
        if (result.getResultCode() == 105 && result.getData() != null) {
            String msgEnd = "";
            String titleEnd = "";
            if (result.getData().getExtras() != null) {
                msgEnd = result.getData().getExtras().getString("msg_end");
                titleEnd = result.getData().getExtras().getString("title_end");
            }
            msgEnd = TextUtils.isEmpty(msgEnd) ? StringProvider.getString("ANSWERS_SENT") : msgEnd;
            titleEnd = TextUtils.isEmpty(titleEnd) ? StringProvider.getString("SURVEY_ANSWERED") : titleEnd;
            DialogHelper.showSimpleMessageDialog((BaseActivity) getActivity(), titleEnd, msgEnd, StringProvider.getString("UNDERSTOOD"),
                    AppUtils.primaryColor, null);
            presenter.reload();
        }
    }

    @Override
    public void setAutoplay(AutoplayState autoplayState) {
        binding.videoList.setAutoplayStatus(autoplayState);
    }

    @Override
    public void openSurvey(Story survey) {
        // Guarded so a tap arriving after the fragment is detached builds no intent without an
        // activity; the result goes to handleSurveyResult.
        if (isAdded() && getActivity() != null) {
            Intent intent = new Intent(getActivity(), SurveyActivity.class);
            intent.putExtra("survey_id", survey.getId());
            launcher.launch(intent, result -> handleSurveyResult(result));
        }
    }

    @Override
    public void confirmRemoveFavourite(DialogInterface.OnClickListener onClickListener) {
        DialogHelper.showOkDialog((BaseActivity) getActivity(), StringProvider.getString("REMOVE_FAVOURITES"),
                StringProvider.getString("MSG_CONFIRM_REMOVE_FAVOURITE"),
                StringProvider.getString("ACCEPT"), onClickListener
        );
    }

    @Override
    public void showMenu(View view, ArrayList optionDataList) {
        OptionsDialogDelegate optionsDialogDelegate = new OptionsDialogDelegate(getActivity(), view);
        optionsDialogDelegate.showListDefault(optionDataList);
    }

    @Override
    public void openSearch(String originName, String originSection) {
        Intent intent = new Intent(getActivity(), GeneralSearchActivity.class);
        intent.putExtra("text", originName);
        intent.putExtra("area", originSection);
        // Started from the host activity; the name and section travel as the "text" and "area"
        // extras.
        getActivity().startActivity(intent);
    }

    @Override
    public void showPopup(View view, String userName, String userImage, String title, String link, boolean expanded) {
        new ShareView(
                getContext(),
                view,
                userName, userImage,
                title, link, expanded
        );
    }

    @Override
    public void setAdapter(StoriesAdapter adapter) {
        binding.videoList.setAdapter(adapter);
    }

    @Override
    public void setMediaItems(ArrayList storyViewItems) {
        binding.videoList.setMediaObjects(storyViewItems);
    }

    @Override
    public void showError(String error) {
        // Errors reuse the loading overlay, showing the text in place of the loading message.
        setLoadingMessage(error);
        showLoading();
    }

    @Override
    public void askPinCode() {
        DialogHelper.showCodeEntryDialog((BaseActivity)getActivity(), StringProvider.getString("PIN_TITLE"), StringProvider.getString("SURVEY_PIN_TEXT"), StringProvider.getString("PIN_CODE"),
                StringProvider.getString("ACCEPT"), this::onPinConfirmed, SurveyFragment::dismissDialog);
    }

    @Override
    public void errorService(HappyException e) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        // Re-arms paging for the next scroll and stops both the refresh spinner and the overlay.
        canLoadMore = true;
        binding.refreshLayout.setRefreshing(false);
        hideLoading();
    }

    @Override
    public void toggleEmptyView(boolean isEmpty) {
        if (isEmpty) {
            // An EmptyView already in the root is reused, so repeated calls do not stack new ones;
            // a new one is added at index 0 to fill the parent.
            EmptyView view = findEmptyView(binding.getRoot());
            if (view == null) {
                view = new EmptyView(getActivity());
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                binding.getRoot().addView(view, 0);
            }
            view.showMessage(StringProvider.getString("SURVEYS_LIST_EMPTY"), R.drawable.surveys_empty);
            binding.videoList.setVisibility(View.GONE);
        } else {
            removeEmptyView(binding.getRoot());
            binding.videoList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAlert(String title, String message) {
        DialogHelper.showErrorDialog((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void openArea(CompanyArea companyArea) {
        if (isAdded() && getActivity() != null) {
            Intent intent = new Intent(getActivity(), WallActivity.class);
            // The CompanyArea object itself is put as the "group" extra.
            intent.putExtra("group", companyArea);
            startActivity(intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout manager must be a LinearLayoutManager, since the scroll listener casts it to
        // find the first visible position.
        binding = VideoFeedBinding.inflate(inflater, container, false);
        binding.videoList.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter = new StoryFeedPresenter(this, getArguments());
        binding.refreshLayout.setColorSchemeColors(AppUtils.primaryColor);
        // Pulling to refresh reloads through the presenter; finishLoading later stops the spinner.
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) can request another page.
                if (dy > 0) {
                    // firstVisibleItem holds the layout's child count and visibleItemCount the
                    // adapter's item count, so the test below fires once the last item is on
                    // screen. With 10 items, first visible position 7 and 3 children, 3 + 7 >= 10
                    // triggers.
                    int firstVisibleItem = recyclerView.getLayoutManager().getChildCount();
                    int visibleItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // canLoadMore is cleared first so that repeated scroll events fire this at
                    // most once per load.
                    if (canLoadMore && firstVisibleItem + pastVisibleItems >= visibleItemCount) {
                        canLoadMore = false;
                        // If the presenter reports no more pages, canLoadMore stays false until
                        // finishLoading sets it again, so no further requests fire.
                        if (presenter.canLoadMore()) {
                            presenter.setLoadingMore(false);
                            if (recyclerView.getAdapter() != null) {
                                ((StoriesAdapter)recyclerView.getAdapter()).setLoading(true);
                            }
                        }
                    }
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The player is released before the base class tears down the view, while binding still
        // points at it.
        binding.videoList.releasePlayer();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoList.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoList.resumePlayer();
    }

    @Override
    public void confirmDownload(Document document) {
        // Accepting starts presenter.download for the document and closes the dialog; the title
        // joins the DOWNLOAD and lowercased VIDEO strings.
        DialogHelper.showOkCancelDialog((BaseActivity) getActivity(), StringProvider.getString("DOWNLOAD") + " " + StringProvider.getString("VIDEO").toLowerCase(), StringProvider.getString("WANT_DOWNLOAD"),
                StringProvider.getString("ACCEPT"), StringProvider.getString("CANCEL"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.download(document);
                        dialog.dismiss();
                    }
                }
        );
    }

    @Override
    public Fragment asFragment() {
        // Lets callers reach the Fragment behind the SurveysView interface.
        return this;
    }
}
