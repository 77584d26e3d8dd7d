/*
 * Shows the sections of one ExternalContent, read from the fragment arguments, as a tappable list
 * and opens the section that was tapped. newInstance stores the content under "external_content",
 * and onCreateView reads it back, hides the FAB, turns off pull-to-refresh and hands
 * item.getSections() to an ExternalContentAdapter. Each tap reaches openContent, which picks one
 * of three targets: an external app or its store page, an in-app link handled by UniversalLink, or
 * ExternalContentActivity.
 */
package ui.externalcontent;

import app.base.BaseFragment;

import app.binding.VideoFabMenuBinding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.ExternalApp;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;

public class ExternalContentFragment extends BaseFragment {
    private VideoFabMenuBinding binding;
    private ExternalContentAdapter adapter;

    /**
     * Order matters: an attached ExternalApp wins over the URL, and item.getUrl() is only parsed
     * when there is no app. Example: if the identifier is set, the package is not installed and
     * the store URL is empty, the method returns without starting anything. If both the identifier
     * and the store URL are empty, nothing starts either.
     */
    private void openContent(ExternalContent item) {
        if (item.getExternalApp() != null) {
            ExternalApp app = item.getExternalApp();
            if (!TextUtils.isEmpty(app.getIdentifier())) {
                // getLaunchIntentForPackage returns null when no launchable app with this
                // identifier is installed, and that null sends the code to the store URL instead.
                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(app.getIdentifier());
                if (intent == null) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    if (!TextUtils.isEmpty(app.getUrlStore())) {
                        intent.setData(Uri.parse(app.getUrlStore()));
                    } else {
                        return;
                    }
                }
                AndroidApplication.startupCount = 1;
                startActivity(intent);
            } else if (!TextUtils.isEmpty(app.getUrlStore())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(app.getUrlStore()));
                AndroidApplication.startupCount = 1;
                startActivity(intent);
            }
        } else if (UniversalLink.isUrlApp(Uri.parse(item.getUrl()))) {
            new UniversalLink("", item.getUrl()).redirection(getActivity());
        } else {
            // Open the content in the in-app viewer.
            Intent intent = new Intent(getContext(), ExternalContentActivity.class);
            Bundle bundle = new Bundle();
            // Uses the same "external_content" key as newInstance and passes the whole item to the
            // viewer activity.
            bundle.putSerializable("external_content", item);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void onContentClick(View view, ExternalContent item) {
        openContent(item);
    }

    //region METHODS
    public static ExternalContentFragment newInstance(ExternalContent content) {
        ExternalContentFragment fragment = new ExternalContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("external_content", content);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    //region LIFE CYCLE
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoFabMenuBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // Precondition: the fragment was built by newInstance. Without that argument,
        // getArguments() or item is null and the getSections() call below throws.
        ExternalContent item = (ExternalContent) getArguments().getSerializable("external_content");

        binding.fab.hide();
        binding.swipeRefresh.setEnabled(false);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(llm);

        adapter = new ExternalContentAdapter(getContext(), item.getSections(), this::onContentClick);
        binding.recyclerView.setAdapter(adapter);

        return view;
    }
    //endregion

}
