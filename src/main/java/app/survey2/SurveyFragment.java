/*
 * Shows surveys under three tabs (pending, answered, unanswered) and swaps in a filtered survey
 * list fragment for the selected tab. Each tab carries its index as a tag. Selecting a tab
 * recolours its text and passes that index as the state filter to app.survey3.SurveyFragment,
 * which replaces the activity's lyt_content container. The tab listener is registered before the
 * tabs are added and the first tab is then selected explicitly, so the pending list loads when the
 * view is created.
 */
package app.survey2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import app.base.BaseFragment;
import app.binding.SingleTextBinding2;
import app.binding.TabsBinding;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppLogger;
import app.util3.AppSession;

public class SurveyFragment extends BaseFragment implements SurveyView {


    private TabsBinding binding;
    private SurveyPresenterContract presenter;


    public static BaseFragment newInstance() {
        return new SurveyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = TabsBinding.inflate(inflater, container, false);
        presenter = new SurveyPresenter( this);
        binding.tabs.setSelectedTabIndicatorColor(AppUtils.primaryColor);
        binding.tabs.setTabTextColors(androidx.core.content.ContextCompat.getColor(requireContext(),R.color.type_title_h_3), AppUtils.primaryColor);

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((TextViewCF) (tab.getCustomView().findViewById(R.id.text_view))).setTextColor(AppUtils.primaryColor);
                }
                // The tag set in addTab is an Integer, so this cast yields the filter index 0, 1
                // or 2.
                SurveyFragment.this.showTabFragment((Integer) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // A deselected tab falls back to the type_title_h_3 colour used when the tab was
                // built.
                if (tab.getCustomView() != null) {
                    ((TextViewCF) (tab.getCustomView().findViewById(R.id.text_view))).setTextColor(getResources().getColor(R.color.type_title_h_3));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        addTab(0, AppSession.getSessionString("SURVEYS_PENDING").toUpperCase(),0);
        addTab(1, AppSession.getSessionString("SURVEYS_ANSWERED").toUpperCase(),1);
        addTab(2, AppSession.getSessionString("SURVEYS_UNANSWERED").toUpperCase(),2);
        
        // Tabs are added without selection, so this explicit select fires onTabSelected and loads
        // filter 0.
        binding.tabs.getTabAt(0).select();
        return binding.getRoot();
    }

    private void showTabFragment(Integer stateFilter) {
        BaseFragment fragment = app.survey3.SurveyFragment.newInstance(stateFilter);
        // Skips the transaction when the fragment is no longer attached to an activity.
        if (!isAdded()) {
            return;
        }
        // Uses the activity's fragment manager, so lyt_content must be a container in the activity
        // layout.
        final FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
        tx.replace(R.id.lyt_content, fragment);
        try {
            // Once state is saved, a plain commit would throw, so a fragment that is not resumed
            // commits allowing state loss. Any IllegalStateException that still occurs is logged
            // instead of crashing.
            if (isResumed()) {
                AppLogger.logVerbose("MySurveyFragment", "Fragment running 1 " + isResumed());
                tx.commit();
            } else {
                AppLogger.logVerbose("MySurveyFragment", "Fragment running 2");
                tx.commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            AppLogger.logException("MySurveyFragment", "transaction", e);
        }
    }

    private void addTab(int position, String title,int id) {
        TabLayout.Tab tab = binding.tabs.newTab();
        tab.setTag(position);
        // The custom tab view shows the title in up to three lines and fills the tab width. The
        // tab listener recolours it through its text_view id.
        SingleTextBinding2 tabView = SingleTextBinding2.inflate(getLayoutInflater(), null, false);
        tabView.textView.setText(title);
        tabView.textView.setTextColor(getResources().getColor(R.color.type_title_h_3));
        tabView.textView.setMaxLines(3);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabView.getRoot().setLayoutParams(lp);
        tab.setCustomView(tabView.getRoot());
        binding.tabs.addTab(tab, id, false);
    }

    @Override
    public void showError(String errorCode) {
        // Errors are shown through the loading message rather than a separate error view.
        setLoadingMessage(errorCode);
        showLoading2();
    }

    @Override
    public void finishLoading() {
        hideLoading3();
    }
}
