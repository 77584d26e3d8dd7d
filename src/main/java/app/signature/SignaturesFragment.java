/*
 * Hosts the signature list screen: a list with two tabs, pending and completed, plus an empty
 * state, driven by a SignaturesPresenterImpl created in onCreateView. The fragment only draws and
 * navigates. Each user action goes to the presenter, which calls back through the SignaturesView
 * methods to fill the list, pick a tab, show dialogs or open other screens. PIN entry loops
 * between the dialogs here and the presenter: a PIN leads to a download, while the dialog's other
 * action lets the presenter offer either a PIN reset or a new ticket.
 */
package app.signature;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.RecyclerEmptyBinding;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

import app.documents.DocumentOpener;

public class SignaturesFragment extends BaseFragment implements SignaturesView {

    private RecyclerEmptyBinding binding;
    private SignaturesPresenter presenter;

    /**
     * Does nothing while detached from a context. Otherwise it sets the selected text color and a
     * tinted tab background, and keeps the old background if the drawable can't be loaded.
     */
    private void styleSelectedTab(TextView view) {
        if(getContext() != null) {
            view.setTextColor(getContext().getResources().getColor(2131100627));

            Drawable tabBackground = ResourcesCompat.getDrawable(getResources(), 2131230885, null);
            if(tabBackground != null) {
                // The tint uses the same color resource that the unselected style uses for text.
                tabBackground.setColorFilter(getResources().getColor(2131100596), PorterDuff.Mode.SRC_ATOP);
                view.setBackground(tabBackground);
            }
        }
    }

    private void updateTabStyles(int selectedIndex) {
        // Child i of listContainer is styled as tab i, so the pending tab must be child 0 and the
        // completed tab child 1. Every child must be a TextView for the casts to succeed.
        for(int i = 0; i < binding.listContainer.getChildCount(); i++) {
            if (i == selectedIndex) {
                styleSelectedTab((TextView) binding.listContainer.getChildAt(i));
            } else {
                styleUnselectedTab((TextView) binding.listContainer.getChildAt(i));
            }
        }
    }

    private void onTabSelected(int index) {
        // The presenter swaps the adapter's list first, then the tab styles follow.
        presenter.showTab(index);
        updateTabStyles(index);
    }

    private void styleUnselectedTab(TextView view) {
        view.setTextColor(getResources().getColor(2131100596));
        view.setBackground(null);
    }

    public static SignaturesFragment newInstance() {
        return new SignaturesFragment();
    }

    /**
     * The activity result is ignored, so leaving the page for any reason re-checks this signature.
     */
    private void onExternalLink(String guidId, ActivityResult result) {
        requestSignatureDetail(guidId);
    }

    private void onPendingTabClick(View view) {
        onTabSelected(0);
    }

    private void onCompletedTabClick(View view) {
        onTabSelected(1);
    }

    /**
     * Callback for the reset confirmation dialog; loading ticket types starts the reset flow in
     * the presenter.
     */
    private void onPinResetConfirmed(DialogInterface dialog, int which) {
        presenter.loadTicketTypes();
    }

    private void onPinEntered(
            DocumentTicket document,
            String guidId,
            boolean hasSavedPin,
            Bundle bundle
    ) {
        // A missing entry becomes an empty PIN rather than null.
        String pin = bundle.getString("retry_pin", "");
        document.setSecurityPin(pin);
        // With no saved PIN, the presenter first sends the hashed PIN and downloads only after
        // that request is done; with a saved PIN it downloads at once using the PIN set on the
        // document.
        presenter.downloadDocument(guidId, document, !hasSavedPin);
    }

    /**
     * The dialog's second action hands the choice between a PIN reset and a new ticket to the
     * presenter.
     */
    private void onPinDialogRetry(Bundle bundle) {
        presenter.onPinRequested();
    }

    private void requestSignatureDetail(String guidId) {
        presenter.loadSignatureDetail(guidId);
    }

    @Override
    public void showPinDialog(String guidId, DocumentTicket document, boolean hasSavedPin) {
        // The host activity is cast to BaseActivity, so this fragment must live in one.
        BaseActivity activity = (BaseActivity) getActivity();

        DialogHelper.showPinDialog(
                activity,
                hasSavedPin,
                bundle -> onPinEntered(document, guidId, hasSavedPin, bundle),
                this::onPinDialogRetry
        );
    }

    @Override
    public void openAddTicket(TypeTicket ticketType) {
        Intent intent = new Intent(getActivity(), AddTicketActivity.class);
        Bundle bundle = new Bundle();
        // Besides the ticket type, the add-ticket screen gets the localized forgotten-PIN text as
        // its default message.
        bundle.putSerializable("type_ticket", ticketType);
        bundle.putString(
                "default_pin_msg",
                AppSession.getSessionString("FORGOTTEN_AND_RESET_PIN")
        );
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openDocument(String documentName, Uri documentUri) {
        new DocumentOpener(getActivity()).open(documentName, documentUri);
    }

    @Override
    public void setAdapter(SignaturesAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void openExternalUrl(String url, String guidId) {
        Intent intent = new Intent(getActivity(), ExternalContentWebviewActivity.class);
        intent.putExtra("key_url", url);
        // Once the web page is closed, the signature status is checked again
        launcher.launch(intent, result -> {
            onExternalLink(guidId, result);
        });
    }

    @Override
    public void openDetailTicket(String guid) {
        Intent intent = new Intent(getContext(), DetailTicketActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("identifier", guid);
        bundle.putString("type", String.valueOf(10));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showError(String message) {
        // The presenter's showLoading routes here, so this message appears as loading text over
        // the loading overlay.
        setLoadingMessage(message);
        showLoading3();
    }

    @Override
    public void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void errorService(HappyException e) {
        // When the fragment is detached, the error is dropped.
        if (getActivity() != null) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        hideLoading3();
    }

    @Override
    public void showEmptyState(boolean isEmpty) {
        // An empty list shows a localized message with an image; otherwise the empty view is
        // removed from the layout so the list takes the space.
        if (isEmpty) {
            SpannableString spannableString = new SpannableString(
                    AppSession.getSessionString("SIGNATURE_LIST_EMPTY")
            );

            binding.emptyView.setVisibility(View.VISIBLE);
            binding.emptyView.applyMessage(spannableString, 2131232023);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAlert(String title, String body) {
        BaseActivity activity = (BaseActivity) getActivity();
        DialogHelper.showErrorDialog(activity, title, body);
    }

    @Override
    public void showPinResetConfirmation() {
        BaseActivity activity = (BaseActivity) getActivity();

        DialogHelper.showOkCancelDialog(
                activity,
                "",
                AppSession.getSessionString("CONFIRMATION_MSG_PIN"),
                AppSession.getSessionString("CONTINUE"),
                AppSession.getSessionString("CANCEL"),
                this::onPinResetConfirmed
        );
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The binding must exist before the presenter is built, because loadScreen calls setupTabs
        // and setupLayoutManager, which both use it.
        binding = RecyclerEmptyBinding.inflate(inflater, container, false);
        // The presenter's constructor calls getContext, so the fragment must already be attached
        // here.
        presenter = new SignaturesPresenterImpl(this);
        presenter.loadScreen();
        return binding.getRoot();
    }

    @Override
    public void setupTabs() {
        binding.subtitleView.setText(AppSession.getSessionString("PENDING"));
        binding.titleView.setText(AppSession.getSessionString("COMPLETED"));

        // The subtitle view acts as the pending tab (index 0) and the title view as the completed
        // tab (index 1).
        binding.subtitleView.setOnClickListener(this::onPendingTabClick);
        binding.titleView.setOnClickListener(this::onCompletedTabClick);
    }

    @Override
    public void selectTab(int index) {
        // Only restyles the tabs; the presenter has already chosen which list to show.
        updateTabStyles(index);
    }

    @Override
    public void openChangePin() {
        Intent intent = new Intent(getActivity(), ChangePinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("reset_true", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
