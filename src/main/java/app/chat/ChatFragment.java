/*
 * Runs a chat screen as a fragment that inflates the chat layout, hands itself and its arguments
 * to a ChatPresenter2, and then acts as the view the presenter drives through the ChatDialogView
 * callbacks. Through those callbacks it shows dialogs, the reply bar, the empty state and the
 * upload progress dialog, and it launches the gallery, recorder, share, profile, search, wall and
 * video call screens. Results from screens started through launcher come back to handlers that
 * clear resultPending, which lets onResume tell a return with a result apart from any other
 * resume. Registrations are paired across the lifecycle: the typing receiver in onResume/onPause,
 * the validator in onStart/onStop, and the network callback in onCreateView/onDestroy.
 * RecyclerView scroll events keep isAtLastItem, the scroll-down button and the unread counter in
 * step.
 */
package app.chat;

import validation.Validator;
import validation.ValidatorRegistry;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.ForegroundCallback;

import app.binding.FragmentChatBinding;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.AudioChatView;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.customviews.progress_bar.DonutProgress;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.record_sound.RecordSoundActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.wall.chat.videocall.VideocallActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.res.ResourcesCompat;

import app.share2.ShareContentListener;
import app.share2.ShareContent;

import app.callback6.NetworkListener;
import app.callback6.NetworkMonitor;

import ui.player.AutoplayState;

import app.navigation.EmptyNavigationListener;

import app.useroption.OptionsDialogDelegate;

import app.chat.ui.ChatMessageView;

import app.ui.areaitem.AreaItemView;

import app.wall.FeedListener;
import app.wall.CategorySelectionView;

import ui.dialogs.DialogHelper;

import app.util3.AppConstants;
import app.util3.AppLifecycleListener;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * Acts as the presenter's view and also answers input, share, feed, foreground and validator
 * callbacks, so most public methods are entry points called from outside rather than by this
 * class.
 */
public class ChatFragment extends BaseFragment implements ChatDialogView, ForegroundCallback,
        CommentView.CommentViewListener, ShareContentListener, FeedListener, Validator {

    /**
     * Id of the one video call item that onCreateOptionsMenu adds, in group 0 with order 1.
     */
    private static final int MENU_ITEM_ID = 166552;

    /**
     * Action name of the local broadcast the typing receiver listens for; those intents carry an
     * int extra "isWriting".
     */
    private static final String MANAGE_WRITING_TEXT = "manageWritingText";
    protected FragmentChatBinding binding;

    /**
     * Created when the fragment is constructed, so it already exists when onCreateView calls
     * openDialog and when any callback arrives.
     */
    protected ChatView presenter = new ChatPresenter2();

    /**
     * Built by hideKeyboard and dismissed and nulled by showEmptyState; uploadProgress lives
     * inside it and is dropped at the same time.
     */
    private AlertDialog uploadDialog;

    /**
     * Null until onCreateOptionsMenu adds the item, which happens only when the presenter's scroll
     * offset is non-zero; showEmptyMessage uses null to choose between rebuilding the menu and
     * only refreshing the icon.
     */
    private MenuItem videocallMenuItem;
    /**
     * Zero-size view that placeExpandView adds to the activity content root at the centre of the
     * menu icon; showEditDialog uses it as the shared element for the video call transition.
     */
    private View expandView;
    private DonutProgress uploadProgress;
    /**
     * Loaded in onCreateView with infinite repeat and started on the menu icon while the scroll
     * offset is 2.
     */
    private Animation pulseAnimation;

    private LinearLayoutManager layoutManager;
    /**
     * Starts true, so the list counts as being at the bottom before any scroll event; the scroll
     * listeners update it and isAtBottom reports it.
     */
    private boolean isAtLastItem = true;
    private NetworkMonitor connectionManager;

    /**
     * Each result handler sets this to false; onResume calls presenter.disableInput only while it
     * is still true and then sets it back to true for the next resume.
     */
    private boolean resultPending = true;

    /**
     * Time from SystemClock.elapsedRealtime of the last recorder opening through onExtraClick; a
     * further click within 1000 ms is ignored.
     */
    private long lastRecordClickTime;

    /**
     * Read from the arguments in onCreate and applied in onCreateView through setHasOptionsMenu.
     */
    private boolean hasOptionsMenu = true;

    /**
     * Mirrors typing state from local broadcasts: a value of 1 calls onInputTyped, and any other
     * value, including a missing extra (default 0), calls onInputEmpty.
     */
    private final BroadcastReceiver writingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getIntExtra("isWriting", 0) == 1) {
                onInputTyped();
            } else {
                onInputEmpty();
            }
        }
    };

    /**
     * Only offsets 1 and 2 change the icon: 1 shows the start icon tinted with the primary color
     * and stops the pulse, 2 shows the join icon and starts the pulse; any other value leaves the
     * view as it is. Callers reach this only when videocallMenuItem exists.
     */
    private void updateVideocallIcon() {
        if(presenter.getScrollOffset() == 1) {
            ((ImageView)videocallMenuItem.getActionView()).setImageResource(R.drawable.ic_videocall_start);
            ((ImageView)videocallMenuItem.getActionView()).setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            videocallMenuItem.getActionView().clearAnimation();
        }
        if(presenter.getScrollOffset() == 2) {
            ((ImageView)videocallMenuItem.getActionView()).setImageResource(R.drawable.ic_joinvideocall);
            videocallMenuItem.getActionView().startAnimation(pulseAnimation);
        }
    }

    private NetworkListener createConnectionListener() {
        return this::onConnectionChanged;
    }

    /**
     * Gets the shared NetworkMonitor from Koin and routes its changes to onConnectionChanged;
     * onDestroy cancels this same instance.
     */
    private void registerConnectionListener() {
        connectionManager = KoinJavaComponent.get(NetworkMonitor.class);
        connectionManager.setCallback(createConnectionListener());
    }

    /**
     * Confirm handler of the new individual chat dialog from showMentions; the dialog arguments
     * are unused.
     */
    private void onNewChatConfirmed(DialogInterface dialog, int which) {
        presenter.removeUserChat();
    }

    /**
     * Accept handler of showDocumentPreview: the presenter shows the document first and the dialog
     * is then dismissed explicitly.
     */
    private void onDownloadConfirmed(Document document, DialogInterface dialog, int which) {
        presenter.showDocument(document);
        dialog.dismiss();
    }

    /**
     * A connected event asks the presenter to show the sending indicator and hide the send button;
     * a disconnected event calls setRefreshing(false), which makes the connection banner visible.
     */
    private void onConnectionChanged(boolean connected) {
        if (connected) {
            AppLogger.logVerbose("ChatFragmentConnectionListener", "Conectado");
            presenter.showSendingIndicator();
            presenter.hideSendButton();
        } else {
            AppLogger.logVerbose("ChatFragmentConnectionListener", "Desconectado");
            setRefreshing(false);
        }
    }

    /**
     * Swipe-to-refresh handler; the spinner itself is stopped later by finishLoading or showError.
     */
    private void onRefresh() {
        presenter.showSettings();
    }

    /**
     * Jumps to the last adapter position and hides the button at once instead of waiting for the
     * next onScrolled.
     */
    private void onScrollToBottomClicked(View view) {
        final ChatAdapter adapter = presenter.getAdapter();
        if (adapter != null) layoutManager.scrollToPosition(adapter.getItemCount() - 1);
        binding.scrollDownButton.setVisibility(View.GONE);
    }

    private void onVideocallClicked(View view) {
        presenter.scrollToBottom();
    }

    /**
     * measure(0, 0) passes unspecified specs, so the view reports its wanted size; together with
     * its screen position this gives the box that placeExpandView centres expandView on.
     */
    private void measureAndPlaceExpandView(View view) {
        view.measure(0, 0);

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int fabWidth = view.getMeasuredWidth();
        int fabHeight = view.getMeasuredHeight();
        int x = location[0];
        int y = location[1];

        placeExpandView(expandView, fabWidth, fabHeight, x, y);
    }

    /**
     * The flag is inverted for the banner: true hides the connection banner and false shows it, so
     * a disconnect (setRefreshing(false)) brings it up.
     */
    private void setProgressVisible(boolean visible) {
        if (visible) binding.connectionBanner.setVisibility(View.GONE);
        else binding.connectionBanner.setVisibility(View.VISIBLE);
    }

    /**
     * Share contact confirm handler: builds a Contact from the name and phone shown in showAlert2
     * and passes it to the presenter.
     */
    private void onShareContactConfirmed(String name, String phone, DialogInterface dialog, int which) {
        Contact contact = new Contact();
        contact.setName(name);
        contact.setPhone(phone);
        presenter.showContact(contact);
    }

    /**
     * Delete confirm handler from showReplyBar: forwards the message and its isBasicAction flag to
     * presenter.addMessage.
     */
    private void onDeleteMessageConfirmed(MsgChat msgChat, boolean isBasicAction, DialogInterface dialog, int which) {
        presenter.addMessage(msgChat, isBasicAction);
    }

    /**
     * No-op listener for the Accept button of the audio permission warning, which only closes the
     * dialog.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int which) {}

    /**
     * Opens this app's details page in system settings, so the user can grant the audio permission
     * by hand; getContext must be an Activity here.
     */
    private void openAppSettings(DialogInterface dialog, int which) {

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        ((Activity)getContext()).startActivity(intent);
    }



    /**
     * Close button of the reply bar: the presenter drops the quoted message before the bar is
     * removed, so the two stay consistent.
     */
    private void onCallBannerClicked(View view) {
        presenter.clearQuotedMsg();
        resetView();
    }

    /**
     * Starts the recorder screen through launcher; its result arrives in onAudioRecorded.
     */
    private void openRecorder() {
        Intent intent = new Intent(getActivity(), RecordSoundActivity.class);
        launcher.launch(intent, result -> onAudioRecorded(result));
    }

    /**
     * Same as the three-argument form with the options menu enabled.
     */
    public static ChatFragment newInstance(CompanyArea groupArea, boolean dialogMode) {
        return newInstance(groupArea, dialogMode, true);
    }

    /**
     * Stores the area under "group", the mode under "is_individual" and the menu flag under
     * "set_has_options_menu"; onCreate reads only the menu flag, and the whole bundle goes to
     * presenter.openDialog.
     */
    public static ChatFragment newInstance(CompanyArea groupArea, boolean dialogMode, boolean setHasOptionsMenu) {
        ChatFragment fragmentChat = new ChatFragment();
        Bundle args = new Bundle();
        args.putSerializable("group", groupArea);
        args.putBoolean("is_individual", dialogMode);
        args.putBoolean("set_has_options_menu", setHasOptionsMenu);
        fragmentChat.setArguments(args);
        return fragmentChat;
    }

    /**
     * Builds expandView only on the first call; the circle drawable is tinted with the chat
     * background color and the view is hidden, so it serves as a transition origin without being
     * seen. Placement is posted so the action view has been laid out before it is measured.
     */
    private void setupExpandView(View actionView) {
        if (expandView == null) {
            expandView = new View(getContext());
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_circle_accent, null);
            if (drawable != null) {
                drawable.setTint(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.chatBgColor));
                expandView.setBackground(drawable);
                expandView.setVisibility(View.INVISIBLE);
            }

            actionView.post(() -> measureAndPlaceExpandView(actionView));
        }
    }

    /**
     * Asks for RECORD_AUDIO through TedPermission with session-localized button texts: a grant
     * opens the recorder directly (without the click throttle), and a denial shows the warning
     * dialog that offers settings.
     */
    private void requestRecordPermission() {
        com.gun0912.tedpermission.normal.TedPermission.Builder wrapper = com.gun0912.tedpermission.normal.TedPermission.create();
        wrapper.setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                openRecorder();
            }

            @Override
            public void onPermissionDenied(List denied) {
                showAudioPermissionWarning();
            }
        });
        wrapper.setPermissions(Manifest.permission.RECORD_AUDIO);
        wrapper.setDeniedCloseButtonText(AppSession.getSessionString("CLOSE"));
        wrapper.setGotoSettingButtonText(AppSession.getSessionString("SETTINGS"));
        wrapper.check();
    }

    /**
     * Acts only on RESULT_OK with data: a non-empty "audio_url" goes to presenter.showNotification
     * together with "audio_duration" (0 when missing), and a missing or empty url shows an error
     * dialog instead.
     */
    private void onAudioRecorded(androidx.activity.result.ActivityResult result) {
        resultPending = false;
        if(result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String url = data.getStringExtra("audio_url");
                int duration = data.getIntExtra("audio_duration", 0);
                if(url != null && url.length() != 0) {
                    presenter.showNotification(url, duration);
                } else {
                    DialogHelper.showErrorDialog((BaseActivity) getActivity(), AppSession.getSessionString("ERROR"), AppSession.getSessionString("ERROR_SEND_MULTIMEDIA"));
                }
            }
        }
    }

    /**
     * Handles the ShareActivity result: on RESULT_SHARED the host activity is finished, unless it
     * is MainLeftActivity, in which case the screen stays open.
     */
    private void onCallEnded(androidx.activity.result.ActivityResult result) {
        resultPending = false;
        if(result.getResultCode() == ShareActivity.RESULT_SHARED) {
            if(getActivity() != null && !(getActivity() instanceof MainLeftActivity)) {
                getActivity().finish();
            }
        }
    }

    /**
     * Nothing happens without data or with a code other than 137 or 138. Code 137 only puts the
     * returned "message" back into the input; code 138 also passes the "uri" list to
     * presenter.showMembers, using an empty list when the extra is missing.
     */
    private void onGalleryResult(androidx.activity.result.ActivityResult result) {
        resultPending = false;
        Intent data = result.getData();
        if(data != null) {
            if(result.getResultCode() == 137) {
                showWarning(data.getStringExtra("message"));
            } else if(result.getResultCode() == 138) {
                ArrayList<String> uris = data.getStringArrayListExtra("uri");
                if(uris == null) {
                    uris = new ArrayList<>();
                }
                showWarning(data.getStringExtra("message"));
                presenter.showMembers(uris);
            }
        }
    }

    /**
     * Same codes as onGalleryResult, but for 138 only the first returned uri is parsed and passed
     * to presenter.showImage, and a missing list sends nothing.
     */
    private void onSingleImageResult(androidx.activity.result.ActivityResult result) {
        resultPending = false;
        Intent data = result.getData();
        if (data != null) {
            if (result.getResultCode() == 137) {
                showWarning(data.getStringExtra("message"));
            } else if (result.getResultCode() == 138) {

                showWarning(data.getStringExtra("message"));

                ArrayList<String> uris = data.getStringArrayListExtra("uri");

                if (uris != null) {
                    final Uri uri = Uri.parse(uris.get(0));
                    presenter.showImage(uri);
                }
            }
        }
    }

    /**
     * Non-cancelable dialog (last argument false): Accept only closes it, and Settings opens the
     * app details page.
     */
    private void showAudioPermissionWarning() {
        DialogHelper.showConfirmDialog((BaseActivity) getContext(),
                AppSession.getSessionString("WARNING"),
                AppSession.getSessionString("NOT_PERMISSION_AUDIO"),
                AppSession.getSessionString("ACCEPT"),
                AppSession.getSessionString("SETTINGS"),
                (dialog, which) -> ignoreDialogClick(dialog, which) ,
                (dialog, which) -> openAppSettings(dialog, which),
                false);
    }

    @Override
    public void setAutoplayState(AutoplayState autoplayState) {
        binding.recyclerView.setAutoplayStatus(autoplayState);
    }



    @Override
    public void onShareContentReady(ShareContent shareContent) {
        presenter.setHeaderAdapter(shareContent);
    }

    /**
     * Single-button dialog; the caller's listener runs when the localized Accept button is
     * pressed.
     */
    @Override
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) {
        DialogHelper.showOkDialog((BaseActivity)getActivity(),
                title,
                message,
                AppSession.getSessionString("ACCEPT"),
                listener);
    }

    /**
     * Dismisses the upload dialog if one is open and drops both references, so later
     * setScrollFraction calls do nothing.
     */
    @Override
    public void showEmptyState() {
        if(uploadDialog != null) {
            uploadDialog.dismiss();
        }
        uploadDialog = null;
        uploadProgress = null;
    }

    /**
     * Builds and shows the non-cancelable upload progress dialog and keeps its donut in
     * uploadProgress for setScrollFraction. The text is title, a blank line, then message; for
     * title "T" and message "M" it becomes "T\n\nM", and the 1.2x size span covers 0..1, the title
     * only. Nothing is created while detached.
     */
    @Override
    public void hideKeyboard() {
        if (getActivity() != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_chat_progress, null);
            TextView textView = dialogView.findViewById(R.id.notEnoughDiskSpaceTV);
            uploadProgress = dialogView.findViewById(R.id.circle_progress);
            uploadProgress.setTextColor(AppUtils.primaryColor);
            uploadProgress.setFinishedStrokeColor(AppUtils.primaryColor);

            String title = AppSession.getSessionString("UPLOADING_IMAGES");
            String message = AppSession.getSessionString("UPLOADING_MSG");
            String titleAndMessage = title + "\n" + "\n" + message;

            uploadProgress.setTextSize(25.0f);

            SpannableString ss = new SpannableString(titleAndMessage);

            ss.setSpan(new RelativeSizeSpan(1.2f), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(ss);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(false);
            uploadDialog = dialogBuilder.create();
            uploadDialog.show();
        }
    }



    @Override
    public void setMessageList(ArrayList mediaObjects) {
        binding.recyclerView.setMediaObjects(mediaObjects);
    }

    /**
     * Feeds upload progress into the donut of the open upload dialog; with no dialog open the
     * value is dropped.
     */
    @Override
    public void setScrollFraction(float fraction) {
        if(uploadProgress != null) {
            uploadProgress.setProgress(fraction);
        }
    }

    /**
     * Opens ShareActivity for the message with "share_open_destination" set; its result goes to
     * onCallEnded, which may finish the host activity.
     */
    @Override
    public void showMessageOptions(MsgChat msgChat) {
        Intent intent = new Intent(getActivity(),ShareActivity.class);
        intent.putExtra("MsgChat", msgChat);
        intent.putExtra("share_open_destination", true);
        launcher.launch(intent, result -> onCallEnded(result));
    }

    @Override
    public void hideSpinner() {
        binding.commentView.attachMentions(getActivity());
    }

    /**
     * Opens the url with any app that handles ACTION_VIEW; when no app matches, the exception is
     * caught and nothing is shown.
     */
    @Override
    public void showHint(String url) {
        try {
            Intent in = new Intent(Intent.ACTION_VIEW);
            in.setData(Uri.parse(url));
            startActivity(in);
        } catch (ActivityNotFoundException ex) {

        }
    }

    @Override
    public void showEditDialog(String url,String areaId,String meetingRoom) {

        // Started with plain startActivity rather than launcher, so no result handler clears
        // resultPending and the next onResume calls presenter.disableInput.
        Intent videocallActivity = new Intent(getActivity(), VideocallActivity.class);
        videocallActivity.putExtra("key_url", url);
        videocallActivity.putExtra("area_id", areaId);
        videocallActivity.putExtra("meeting_room", meetingRoom);

        FragmentActivity activity = getActivity();
        View sharedElement = expandView;
        // The shared element is the circle view placed over the menu icon, so the video call
        // screen opens from the icon; until the menu has built it (a meeting room opens its call
        // as its info comes back), the screen opens without the transition.
        androidx.core.app.ActivityOptionsCompat transition = sharedElement == null ? null : androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, sharedElement.getTransitionName());

        startActivity(videocallActivity, transition == null ? null : transition.toBundle());
    }

    /**
     * Opens general search with the given text and area "-7" passed as a string; like the other
     * plain startActivity calls, it leaves resultPending set.
     */
    @Override
    public void copyToClipboard(String name) {
        Intent intent = new Intent(getContext(), GeneralSearchActivity.class);
        intent.putExtra("text",name);
        intent.putExtra("area",String.valueOf(-7));
        startActivity(intent);
    }

    /**
     * Reached from the typing receiver when isWriting is not 1, and tells the presenter that
     * typing has stopped.
     */
    @Override
    public void onInputEmpty() {
        presenter.sendStopTyping();
    }

    /**
     * Validator hook: passes when the presenter says the two names are not the same user; the
     * arguments reach isSameUser in the order (fullName2, fullName), and type is not used.
     */
    @Override
    public boolean check(String fullName, String fullName2, int type) {
        return !presenter.isSameUser(fullName2, fullName);
    }

    /**
     * Shows a delete confirmation with the given text; the presenter acts only after confirmation,
     * through onDeleteMessageConfirmed.
     */
    @Override
    public void showReplyBar(String text, MsgChat message, boolean isBasicAction) {
        DialogHelper.showOkDialog((BaseActivity) getActivity(),
                AppSession.getSessionString("DELETE"),
                text,
                AppSession.getSessionString("DELETE"),
                (dialog, which) -> onDeleteMessageConfirmed(message, isBasicAction, dialog, which));
    }

    /**
     * Posts the banner change to the UI thread so it can be called from any thread; the call is
     * dropped while the fragment is detached.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (getActivity() != null) getActivity().runOnUiThread(() -> setProgressVisible(refreshing));
    }

    @Override
    public void setAdapter(ChatAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Puts the draft comment into the input with the caret at its end, attaches mentions, and then
     * restores the draft's mention list into the hash mentions.
     */
    @Override
    public void showDraft(Draft draft) {
        binding.commentView.setText(draft.getComment());
        binding.commentView.setSelection(draft.getComment().length());
        binding.commentView.attachMentions(getActivity());
        binding.commentView.getHashMentions().setMentions(draft.getMentions());
    }

    @Override
    public void showMessageInfo(MsgChat message) {
        binding.messageInfoView.onChatWriting(message);
    }

    /**
     * Shows the empty placeholder in place of the list, reusing an existing EmptyView found in the
     * root; a new one is inserted before the root's last two children, so a root with 5 children
     * gets it at index 3. showLoadingDialog undoes this.
     */
    @Override
    public void showMenu() {
        EmptyView emptyView = findEmptyView(binding.getRoot());
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            binding.getRoot().addView(emptyView, binding.getRoot().getChildCount() - 2);
        }
        emptyView.showMessage(AppSession.getSessionString("CHAT_EMPTY_MSG"), R.drawable.vec_chat_placeholder);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void dismissMenu() {
        binding.commentView.clearInput();
    }

    /**
     * Hides the unread counter at 0 and shows it otherwise; the text is set in both cases.
     */
    @Override
    public void setMaxLines(int messageCount) {
        if(messageCount == 0) binding.unreadCounter.setVisibility(View.GONE);
        else binding.unreadCounter.setVisibility(View.VISIBLE);
        binding.unreadCounter.setText(String.valueOf(messageCount));
    }

    @Override
    public String getInputText() {
        return binding.commentView.getText();
    }

    /**
     * Sends one selected image to the full-screen gallery with the current input text as its
     * message; the result goes to onGalleryResult.
     */
    @Override
    public void onImageSelected(Uri path) {
        AndroidApplication.startupCount = 1;

        ArrayList<MultimediaFile> multimediaFiles = new ArrayList<>();

        MultimediaFile multimediaFile = new MultimediaFile(path.toString(), AppUtils.getMimeType(path.getPath()), true);
        multimediaFiles.add(multimediaFile);
        Intent intent = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        intent.putExtra("KEY_IMAGES",multimediaFiles);
        intent.putExtra("KEY_POSITION", 0);
        intent.putExtra("message", binding.commentView.getText());
        intent.putExtra("KEY_COMMENTVIEW", true);
        launcher.launch(intent, result -> onGalleryResult(result));

    }

    /**
     * Adds the view to the activity's android.R.id.content container at size 0x0 with transition
     * name "expand", which showEditDialog reads back. The cast relies on that container giving
     * FrameLayout params. The margins put it at the icon centre: a 48x48 icon at (1000, 60) gives
     * leftMargin 1024 and topMargin 84.
     */
    public void placeExpandView(View fab, int fabWidth, int fabHeight, int x, int y) {

        ViewGroup container = requireView().getRootView().findViewById(android.R.id.content);
        container.addView(fab, new ViewGroup.LayoutParams(0, 0));

        fab.setTransitionName("expand");

        final int diameterAdjustment = fabWidth / 2;

        ((FrameLayout.LayoutParams)fab.getLayoutParams()).leftMargin = x + diameterAdjustment;
        ((FrameLayout.LayoutParams)fab.getLayoutParams()).topMargin = y + fabHeight / 2;

        fab.requestLayout();
    }

    @Override
    public void resetView() {
        // 9440568 is the id given to the reply bar in showMessageStatus
        for(int i = 0; i < binding.replyContainer.getChildCount(); ++i) {
            View childAt = binding.replyContainer.getChildAt(i);
            // The loop stops after the first match, because removing a child shifts later indices;
            // showMessageStatus clears first, so at most one bar exists.
            if(childAt.getId() == 9440568) {
                binding.replyContainer.removeView(childAt);
                break;
            }
        }
    }

    /**
     * Members get the full composer (camera, mentions, localized hint, group id, and the reaction
     * button selected when the user is not available); anyone else sees the presenter's search
     * text as a fixed message. clearMessages chooses the branch from presenter.isAttachmentMode.
     */
    public void setupChatInput(boolean userIsMember) {

        if (userIsMember) {
            binding.commentView.setCameraButton(true);
            binding.commentView.setReactionButton(false);
            binding.commentView.setHint(AppSession.getSessionString("PLACEHOLDER_CHAT"));
            binding.commentView.setICommentView(this);
            // Passes this fragment as the text view's validator, so check() is consulted with type
            // 0.
            binding.commentView.getTextView().configure(this, 0);
            binding.commentView.attachMentions(getActivity());
            binding.commentView.setMessage(AppSession.getSessionString("CHAT_CREATE_DISABLED"), false);
            binding.commentView.setReactionSelected(!presenter.isUserAvailable());
            binding.commentView.setGroup(presenter.getGroupId());
        } else {
            String searchText = presenter.getSearchText();
            binding.commentView.setMessage(searchText, true);
        }
    }

    /**
     * Replaces any reply bar with a new one at the top of replyContainer: a quoted message view
     * with 50 dp side margins and a close button aligned to the top end. The close button runs
     * onCallBannerClicked.
     */
    @Override
    public void showMessageStatus(MsgChat message) {

        resetView();

        RelativeLayout replyBar = new RelativeLayout(getContext());
        replyBar.setId(9440568);

        ChatMessageView quotedMessageView = new ChatMessageView(getContext());

        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final int dp = ContextUtils.dpToPx(50);

        messageParams.setMargins(dp, 0, dp, 0);

        quotedMessageView.setLayoutParams(messageParams);

        quotedMessageView.bindMessage(message, presenter.getMessageText(message));

        ImageView closeButton = new ImageView(getContext());
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_delete, null);
        if(drawable != null) {
            drawable.setColorFilter(getResources().getColor(R.color.colorSecondaryText), PorterDuff.Mode.SRC_ATOP);
            closeButton.setImageDrawable(drawable);
        }

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeButton.setLayoutParams(closeParams);

        replyBar.addView(quotedMessageView);
        replyBar.addView(closeButton);
        // Top padding of 8 is in raw pixels, not dp.
        replyBar.setPadding(0, 8, 0, 0);

        binding.replyContainer.addView(replyBar,0);

        closeButton.setOnClickListener(this::onCallBannerClicked);
    }

    /**
     * Acts only while the activity is alive: sets and shows the loading message, then stops a
     * running swipe-refresh spinner.
     */
    @Override
    public void showError(String message) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            setLoadingMessage(message);
            showLoading();

            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * Each element is cast to Uri and turned into a MultimediaFile with its guessed mime type; all
     * of them open together in the gallery at position 0, and the result goes to onGalleryResult.
     */
    @Override
    public void showAttachments(ArrayList attachments) {
        ArrayList<MultimediaFile> multimediaFiles = new ArrayList<>();
        for (int uris = 0; attachments.size() > uris; ++uris) {
            Uri uri = (Uri) attachments.get(uris);
            MultimediaFile multimediaFile = new MultimediaFile(uri.toString(), AppUtils.getMimeType(uri.getPath()), true);
            multimediaFiles.add(multimediaFile);
        }
        Intent intent = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        intent.putExtra("KEY_IMAGES",multimediaFiles);
        intent.putExtra("KEY_POSITION", 0);
        intent.putExtra("message", binding.commentView.getText());
        intent.putExtra("KEY_COMMENTVIEW", true);
        launcher.launch(intent, result -> onGalleryResult(result));
    }

    @Override
    public void onPhotoClick() {

    }

    /**
     * Opens the attach picker with six kinds and the presenter's count. Its callbacks route a
     * shared uri and list updates to showFiles (single image), picked uris and loaded lists to
     * showAttachments, an opened document to a share confirmation, a location to the presenter,
     * and a handled file to presenter.showPreview.
     */
    @Override
    public void onCameraClick() {

        ArrayList<Integer> kinds = new ArrayList<>(Arrays.asList(101, 102, 103, 104, 105, 106));

        AttachPicker.AttachPickerBuilder aPB = new AttachPicker.AttachPickerBuilder(getActivity(), kinds,
                3, 2,
                presenter.getCount(), 1,
                true, true);

        aPB.setCallback(
                new EmptyNavigationListener() {
                    @Override
                    public void onUriShared(Uri uri) {
                        ArrayList<Uri> uris = new ArrayList<>();
                        uris.add(uri);
                        showFiles(uris);
                    }

                    @Override
                    public void onUriPicked(Uri uri) {
                        ArrayList<Uri> uris = new ArrayList<>();
                        uris.add(uri);
                        showAttachments(uris);
                    }

                    @Override
                    public void onUriOpened(Uri uri) {
                        // The confirmation text fills its two placeholders with the document's
                        // display name and the chat id; no dialog appears when DocumentFile cannot
                        // be built from the uri.
                        if (getActivity() != null) {
                            androidx.documentfile.provider.DocumentFile info = androidx.documentfile.provider.DocumentFile.fromSingleUri(getActivity(), uri);
                            if (info != null) {
                                DialogHelper.showOkCancelDialog(
                                        (BaseActivity) getActivity(),
                                        AppSession.getSessionString("SHARE_DOCUMENT"),
                                        AppUtils.replaceTwoPlaceholders(
                                                AppSession.getSessionString("SURE_TO_SHARE_DOC"),
                                                info.getName(),
                                                presenter.getChatId()
                                        ),
                                        AppSession.getSessionString("SEND"),
                                        AppSession.getSessionString("CANCEL"),
                                        (dialog, which) -> onOpenConfirmed(uri, dialog, which)
                                );
                            }
                        }
                    }

                    @Override
                    public void onLocationEvent(LocationEvent locationEvent) {
                        presenter.showLocation(locationEvent);
                    }

                    @Override
                    public void onListLoaded(ArrayList attachments) {
                        showAttachments(attachments);
                    }

                    @Override
                    public void onUriHandled(Uri lastFile) {
                        presenter.showPreview(lastFile);
                    }

                    private void onOpenConfirmed(Uri uri, DialogInterface dialog, int which) {
                        presenter.openUri(uri);
                    }

                    @Override
                    public void onListUpdated(ArrayList files) {
                        showFiles(files);
                    }

                }).start();
    }

    @Override
    public void refresh() {

    }

    /**
     * Asks to start a new individual chat with the given name in place of the placeholder; Accept
     * calls presenter.removeUserChat.
     */
    @Override
    public void showMentions(String fullName) {
        DialogHelper.showOkCancelDialog((BaseActivity)getActivity(),
                AppSession.getSessionString("NEW_INDIVIDUAL_CHAT"),
                AppUtils.replaceXxxPlaceholder(
                        AppSession.getSessionString("NEW_INDIVIDUAL_CHAT_MSG"),
                        fullName),
                AppSession.getSessionString("ACCEPT"),
                AppSession.getSessionString("CANCEL"),
                (dialog, which) -> onNewChatConfirmed(dialog, which));
    }

    /**
     * Adds a sticky header decoration for the adapter; each call adds one more decoration.
     */
    @Override
    public void setListener(ChatAdapter adapter) {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.addItemDecoration(new StickyHeaderDecoration(recyclerView, adapter));
    }

    /**
     * Passes the error to the host BaseActivity only while the activity is alive.
     */
    @Override
    public void errorService(HappyException errorHappy) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            ((BaseActivity)getActivity()).handleError(errorHappy);
        }
    }

    /**
     * Without a menu item, invalidates the options menu so onCreateOptionsMenu can add one for the
     * current offset; with an item, only the icon is refreshed.
     */
    @Override
    public void showEmptyMessage() {
        if (getActivity() != null) {
            if(videocallMenuItem == null) getActivity().invalidateOptionsMenu();
            else updateVideocallIcon();
        }
    }

    @Override
    public void finishLoading() {
        hideLoading3();

        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Returns null while the fragment is detached.
     */
    @Override
    public ClipboardManager getClipboardManager() {
        if (getContext() != null) {
            return (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        return null;
    }

    @Override
    public ArrayList getSelectedMessages() {
        return binding.commentView.getMentions();
    }

    @Override
    public void showAlert(String title, String text) {
        if (getActivity() != null) {
            DialogHelper.showErrorDialog((BaseActivity) getActivity(), title, text);
        }
    }

    /**
     * Replaces the whole input text; the gallery handlers use this to put the returned caption
     * back into the input.
     */
    @Override
    public void showWarning(String text) {
        binding.commentView.setText(text);
    }

    /**
     * Sets up the message list: stackFromEnd makes the list start from the bottom. The
     * layoutManager created here is used by the scroll listeners, onScrollToBottomClicked and
     * setBadgeCount, so this must run before any of them.
     */
    @Override
    public void closeDialog() {
        binding.scrollDownButton.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.layoutManager.setStackFromEnd(true);

        binding.recyclerView.setLayoutManager(layoutManager);

        binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor, AppUtils.secondaryColor, AppUtils.textColor);
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);

        binding.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows leaving the window release their audio player, found by the
                // AppConstants.REQUEST_CODE_2 id.
                AudioChatView audioChatView = view.findViewById(AppConstants.REQUEST_CODE_2);
                if (audioChatView != null) {
                    audioChatView.releasePlayer();
                }
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                final ChatAdapter adapter = presenter.getAdapter();
                if(adapter != null) {
                    if(layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                        isAtLastItem = true;
                        binding.unreadCounter.setVisibility(View.GONE);
                        presenter.scrollToPosition(0);
                    } else {
                        isAtLastItem = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                final ChatAdapter adapter = presenter.getAdapter();
                if(adapter != null) {
                    if(layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                        isAtLastItem = true;
                        binding.scrollDownButton.setVisibility(View.GONE);
                    } else {
                        binding.scrollDownButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        binding.scrollDownButton.setOnClickListener(this::onScrollToBottomClicked);
    }

    @Override
    public void showCoworker(Coworker coworker) {
        Intent intentProfile = new Intent(getContext(), ProfileActivity.class);
        intentProfile.putExtra("coworker", coworker);
        startActivity(intentProfile);
    }

    /**
     * With RECORD_AUDIO granted, opens the recorder at most once per second: a click at 5000 ms
     * opens it, one at 5600 ms is ignored, and one at 6000 ms opens it again. Without the
     * permission, it asks for it instead.
     */
    @Override
    public void onExtraClick() {
        if (getContext() != null) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                if (SystemClock.elapsedRealtime() - lastRecordClickTime >= 1000) {
                    lastRecordClickTime = SystemClock.elapsedRealtime();
                    openRecorder();
                }
            } else {
                requestRecordPermission();
            }
        }
    }

    /**
     * Only the first element is used; it opens alone in the gallery and its result goes to
     * onSingleImageResult.
     */
    @Override
    public void showFiles(ArrayList files) {

        ArrayList<MultimediaFile> images = new ArrayList<>();
        MultimediaFile multimediaFile = new MultimediaFile(((Uri) files.get(0)).toString(), AppUtils.getMimeType(((Uri) files.get(0)).getPath()), true);
        images.add(multimediaFile);

        Intent intent = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        intent.putExtra("KEY_IMAGES", images);
        intent.putExtra("KEY_POSITION", 0);
        intent.putExtra("message", binding.commentView.getText());
        intent.putExtra("KEY_COMMENTVIEW", true);
        launcher.launch(intent, result -> onSingleImageResult(result));
    }

    /**
     * Undoes showMenu by removing the empty view and showing the list again.
     */
    @Override
    public void showLoadingDialog() {
        removeEmptyView(binding.getRoot());
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStoryAdded(Story story) {

    }

    /**
     * Opens the wall of the given area under the "group" extra.
     */
    @Override
    public void setCompanyArea(CompanyArea companyArea) {
        Intent intent = new Intent(getActivity(), WallActivity.class);
        intent.putExtra("group",companyArea);
        startActivity(intent);
    }

    /**
     * Scrolls the list to the given position; the layoutManager must already have been created by
     * closeDialog.
     */
    @Override
    public void setBadgeCount(int messageCount) {
        layoutManager.scrollToPosition(messageCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        if(arguments != null) {
            // Missing arguments or a missing key keep the menu enabled.
            hasOptionsMenu = arguments.getBoolean("set_has_options_menu", true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The video call item exists only for a non-zero scroll offset. Its ImageView action view
        // forwards clicks to onVideocallClicked and becomes the anchor for expandView.
        if (presenter.getScrollOffset() != 0) {
            videocallMenuItem = menu.add(0, MENU_ITEM_ID, 1, "Videocall");
            ImageView maleicon = new ImageView(getActivity());
            maleicon.setOnClickListener(this::onVideocallClicked);
            videocallMenuItem.setActionView(maleicon);
            videocallMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            setupExpandView(maleicon);
            updateVideocallIcon();
        }
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentChatBinding.inflate(inflater, container, false);

        // Applies the flag read in onCreate.
        setHasOptionsMenu(hasOptionsMenu);

        // Registers for app foreground and background callbacks; onSetupComplete removes the
        // registration.
        AppLifecycleListener.addListener(this);
        // The presenter gets the view and arguments before onForeground, which reads presenter
        // state to set up the input.
        this.presenter.openDialog(this, getArguments());
        onForeground();
        // The draft left unsent when the chat was last left (onPause keeps it) shows back in the input.
        presenter.clearInput();
        // The pulse repeats until updateVideocallIcon clears it for offset 1.
        pulseAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        // Must happen here, because onDestroy cancels the monitor obtained by this call.
        registerConnectionListener();
        return this.binding.getRoot();
    }


    @Override
    public void onDestroy() {
        connectionManager.onCancel();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Releases the list's media player together with the view hierarchy.
        binding.recyclerView.releasePlayer();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before leaving, stops listening for typing broadcasts, hides the keyboard through the
        // host activity and pauses list playback.
        presenter.showReconnect();
        if (getContext() != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(writingReceiver);
        }
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).hideKeyboard2();
        }
        binding.recyclerView.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume with no result handler run since the last one disables input; a return from a
        // launcher screen does not. The flag is then re-armed, and the list refreshed.
        if(resultPending) presenter.disableInput();
        resultPending = true;
        presenter.refreshList();

        if (getContext() != null) {
            // The typing receiver is registered on every resume and unregistered on pause and in
            // onSetupComplete.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).registerReceiver(writingReceiver, new IntentFilter(MANAGE_WRITING_TEXT));
        }

        // Playback is resumed here to match pausePlayer in onPause.
        binding.recyclerView.resumePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The validator is registered only while the fragment is started; onStop removes it.
        ValidatorRegistry.registerValidator(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ValidatorRegistry.unregisterValidator(this);
        // Typing state is cleared whenever the screen stops.
        presenter.hideTyping();
    }

    @Override
    public void onBackground() {
        // Going to the background also refreshes the list through the presenter.
        presenter.refreshList();
    }

    @Override
    public void setCategoryListener(CategorySelectionView instance) {

    }

    /**
     * Confirms a download with a title made of the localized download word and the lowercased
     * video word; Accept goes to onDownloadConfirmed.
     */
    @Override
    public void showDocumentPreview(Document document) {
        DialogHelper.showOkCancelDialog((BaseActivity)getActivity(),
                AppSession.getSessionString("DOWNLOAD") + " " + AppSession.getSessionString("VIDEO").toLowerCase(),
                AppSession.getSessionString("WANT_DOWNLOAD"),
                AppSession.getSessionString("ACCEPT"),
                AppSession.getSessionString("CANCEL"),
                (dialog, which) -> onDownloadConfirmed(document, dialog, which));
    }

    @Override
    public boolean isAtBottom() {
        return isAtLastItem;
    }

    /**
     * Only the data string goes to the presenter; the reaction is not used.
     */
    @Override
    public void onSendComment(Reaction reaction, String data) {
        presenter.showToast(data);
    }

    @Override
    public void showMessagesInView(ArrayList urlsList, View view) {
        // Shows the given list in a default options dialog anchored to the view; getContext must
        // be an Activity.
        new OptionsDialogDelegate((Activity) getContext(), view).showListDefault(urlsList);
    }

    /**
     * Enables input, stops listening for typing broadcasts and leaves the app lifecycle listener
     * list.
     */
    @Override
    public void onSetupComplete() {
        super.onSetupComplete();
        presenter.enableInput();
        if (getContext() != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(writingReceiver);
        }

        AppLifecycleListener.unregister(this);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onInputTyped() {
        presenter.showKeyboard();
    }

    @Override
    public void clearMessages() {
        // Rebuilds the input only while the fragment is added, since setupChatInput touches the
        // binding and the activity.
        if(isAdded()) setupChatInput(presenter.isAttachmentMode());
    }

    public void releasePresenter() {
        if (this.presenter != null) {
            // Disables presenter input when the presenter is present.
            this.presenter.disableInput();
        }
    }

    /**
     * Shows the availability icon for the index in the action bar's custom view, which must be an
     * AreaItemView; when no icon exists for the index, the view's visibility is left unchanged.
     */
    @Override
    public void setSelectedIndex(int selectedIndex) {

        if (getActivity() != null) {
            androidx.appcompat.app.ActionBar mSupportActionBar = ((BaseActivity)getActivity()).getSupportActionBar();
            if (mSupportActionBar != null) {
                AreaItemView areaItemView = (AreaItemView)  mSupportActionBar.getCustomView();
                ImageView icon = areaItemView.getUserAvailabilityView();
                Drawable icDrawable = ContextUtils.getCoworkerAvailabilityIcon(getActivity(), selectedIndex);
                if (icDrawable != null) {
                    icon.setVisibility(View.VISIBLE);
                    new com.androidquery.AQuery(icon).image(icDrawable);
                }
            }
        }
    }

    /**
     * Runs both on foreground events and directly from onCreateView, after the presenter has its
     * view.
     */
    @Override
    public void onForeground() {
        presenter.showBackButton();
        clearMessages();
    }

    /**
     * Confirms sharing a contact; "XXX" in the message becomes "name - phone", so "N" and "123"
     * show as "N - 123", and confirming sends the contact to the presenter.
     */
    @Override
    public void showAlert2(String name, String phone) {
        DialogHelper.showOkCancelDialog((BaseActivity)getActivity(),
                AppSession.getSessionString("SHARE_CONTACT"),
                AppSession.getSessionString("SURE_TO_SHARE_CONTACT").replace("XXX", name + " - " + phone),
                AppSession.getSessionString("SHARE_BUTTON_CAPITALIZE"),
                AppSession.getSessionString("CANCEL"),
                (dialog, which) -> onShareContactConfirmed(name, phone, dialog, which));
    }
}
