/*
 * Renders a group's settings screen from the calls its presenter makes and sends the user's edits
 * back to that presenter. onCreateView inflates the binding, builds a GroupSettingsPresenter2 from
 * the fragment arguments, sizes the header and wires the fixed rows. The presenter then drives the
 * view setters, which show or hide rows and attach the click and toggle listeners. Changing an
 * image runs through one shared field: a pick click records cropTarget, then AttachPicker,
 * CropperActivity and onCropResult all read it to choose the crop shape and the upload tag passed
 * to presenter.uploadImage.
 */
package app.group.settings;

import app.popup.ActionOption;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.SettingsFormBinding;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.multimedia.MultimediaActivity;
import com.valtevel.woworker.ui.settings.content_home.ContentHomeActivity;
import com.valtevel.woworker.ui.settings_notifications.SettingsNotificationsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.navigation.EmptyNavigationListener;
import app.useroption.OptionHolder;
import app.useroption.OptionsDialogDelegate;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.ImageUrlUtils;
import app.wall.CategorySelectionView;
import app.storage3.ImageStore;

import com.androidquery.AQuery;
import ui.dialogs.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class GroupSettingsFragment extends BaseFragment implements GroupSettingsView {
    /**
     * Markers stored in cropTarget that tell launchCropper and onCropResult whether the header or
     * the grouping image is being replaced; the code only compares them with each other.
     */
    private static final int AREA_HEADER = 1450;
    private static final int AREA_GROUPING = 1451;

    private GroupSettingsPresenter presenter;
    private SettingsFormBinding binding;
    /**
     * Makes the spinner listener ignore the first onItemSelected callback. It is never reset, so
     * only the first callback in the fragment's life is skipped, and every later selection reaches
     * presenter.selectArea.
     */
    private boolean spinnerReady = false;
    /**
     * Written by the two pick handlers before pickImage and read again when the crop result
     * arrives. Its default of 0 matches neither marker, so launchCropper starts nothing until a
     * pick handler has run.
     */
    private int cropTarget;
    /**
     * Set by newInstance directly on the field rather than through the arguments bundle;
     * getCategoryController hands it to the presenter side.
     */
    private CategorySelectionView listener;

    /**
     * Returns an instance of GroupSettingsFragment with its group set
     *
     * @param group    the group
     * @param listener the category controller
     * @return GroupSettingsFragment
     **/
    public static GroupSettingsFragment newInstance(CompanyArea group, CategorySelectionView listener) {
        // The group goes into the arguments under "group", and onCreateView passes that bundle to
        // GroupSettingsPresenter2.
        GroupSettingsFragment fragment = new GroupSettingsFragment();
        Bundle extras = new Bundle();
        extras.putSerializable("group", group);
        fragment.setArguments(extras);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Close the activity and set a RESULT_OK
     * if it is not null
     **/
    private void finishWithResult() {
        // Does nothing while hosted in MainLeftActivity, so that screen stays open. Any other host
        // gets RESULT_OK and is closed. The block, silence and unblock completions from
        // showProfileMenu all end here.
        Activity activity = getActivity();
        if (activity != null && !(activity instanceof MainLeftActivity)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    private void setListener(CategorySelectionView listener) {
        this.listener = listener;
    }

    @Override
    public void showAccessOptions(ArrayList<ChatOption> list) {
        // The same item layout is used for the closed spinner and its drop-down. image7 is tinted
        // and acts as an extra trigger that opens the spinner through onSpinnerClick.
        OptionAdapter adapter = new OptionAdapter(getContext(), R.layout.custom_spinner_item_2, list);
        adapter.setDropDownViewResource(R.layout.custom_spinner_item_2);
        binding.spinner.setAdapter(adapter);

        binding.image7.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        binding.image7
                .setOnClickListener(this::onSpinnerClick);

        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spinnerReady) {
                    // The selected ChatOption's own id, not its list position, is what the
                    // presenter receives.
                    int c = ((ChatOption)binding.spinner.getSelectedItem()).getId();

                    presenter.selectArea(c);
                }

                spinnerReady = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public CategorySelectionView getCategoryController() {
        return listener;
    }

    @Override
    public void setRestrictionVisible(boolean visible) {
        if (visible) {
            // layout8 is also shown or hidden by onMuteToggled and showChatEnabled, so this only
            // sets the starting state.
            binding.layout8.setVisibility(View.VISIBLE);
        } else {
            binding.layout8.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProfileMenu(View anchor, String userId, String userName, boolean canUnblock,
                                boolean canSilence, boolean canBlock) {
        // All holders share one extras bundle that carries the target user's id and name. Block,
        // silence and unblock appear only when allowed and finish the screen when done. Report is
        // always added last and has no completion callback.
        ArrayList<OptionHolder> optionHolders = new ArrayList<>();
        Bundle extras = new Bundle();
        extras.putString("user_name_block", userName);
        extras.putString("user_id_block", userId);

        if (canUnblock) {
            optionHolders.add(new OptionHolder(ActionOption.OPTION_UNBLOCK, extras,
                    this::onUnblockFinished));
        }

        if (canSilence) {
            optionHolders.add(new OptionHolder(ActionOption.OPTION_SILENCE, extras,
                    this::onSilenceFinished));
        }

        if (canBlock) {
            optionHolders.add(new OptionHolder(ActionOption.OPTION_BLOCK, extras,
                    this::onBlockFinished));
        }

        optionHolders.add(new OptionHolder(ActionOption.OPTION_REPORT, extras, null));

        OptionsDialogDelegate delegate = new OptionsDialogDelegate(getActivity(), anchor);
        delegate.showListDefault(optionHolders);
    }

    @Override
    public void setProfileLinkEnabled(boolean enabled, String userId, String userName) {
        if (enabled) {
            binding.text2.setVisibility(View.VISIBLE);
        } else {
            binding.text2.setVisibility(View.GONE);
        }

        // The listener is attached even when the link is hidden, and it captures this call's
        // userId and userName for presenter.onMemberOptionSelected.
        binding.text2
                .setOnClickListener(view -> onMemberClick(userId, userName, view));
    }

    @Override
    public void setPrivacyHint(String hint) {
        if (TextUtils.isEmpty(hint)) {
            binding.text10.setVisibility(View.GONE);
        } else {
            binding.text10.setVisibility(View.VISIBLE);
            binding.text10.setText(hint);
        }
    }

    @Override
    public void setDescription(String description, boolean editable) {
        // An empty description hides the whole relative1 row. Editing is offered only when there
        // is text and editable is true, in which case image4 marks it and the row opens the input
        // dialog.
        if (TextUtils.isEmpty(description)) {
            binding.relative1.setVisibility(View.GONE);
        } else {
            binding.text1.setText(description);

            if (editable) {
                binding.image4.setVisibility(View.VISIBLE);
                binding.relative1
                        .setOnClickListener(view -> onDescriptionEditClick(view));
            } else {
                binding.image4.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setInteractiveEnabled(boolean enabled) {
        if (enabled) {
            binding.text5.setVisibility(View.VISIBLE);
            binding.text4.setVisibility(View.VISIBLE);
        } else {
            binding.text5.setVisibility(View.GONE);
            binding.text4.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCreatePermissions(boolean hasPermission, boolean postEnabled) {
        // Without permission the switch is simply hidden, and no listener is attached.
        if (hasPermission) {
            binding.switch3.setVisibility(View.VISIBLE);
            binding.switch3.setChecked(postEnabled);

            if (postEnabled) {
                // The tint mirrors the state: the primary color when on, switch_baw when off.
                // switch1 and switch2 follow the same pattern.
                AppUtils.tintSwitch(binding.switch3, AppUtils.primaryColor);
            } else {
                AppUtils.tintSwitch(binding.switch3, ContextCompat.getColor(requireContext(),
                        R.color.switch_baw));
            }

            // The listener is registered after setChecked, so on the first call applying the
            // server's state does not echo back to presenter.setNotifications.
            binding.switch3
                    .setOnCheckedChangeListener((compoundButton, isChecked) -> onNotificationToggled(compoundButton, isChecked));
        } else {
            binding.switch3.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAlert(String title, String message) {
        if (isAdded()) {
            DialogHelper.showErrorDialog(getActivity(), title, message);
        }
    }

    @Override
    public void showError(String message) {
        // Errors are shown through the BaseFragment loading overlay, which carries the message,
        // rather than through a dialog.
        setLoadingMessage(message);
        showLoading();
    }

    @Override
    public void setChatOptions(boolean chatEnabled, boolean interactive, int chatTypeIndex,
                               boolean alwaysEnabled) {
        if (chatEnabled) {
            binding.layout1.setVisibility(View.VISIBLE);

            // The chat type index is applied to the spinner only when the chat switch starts on.
            if (interactive) {
                binding.switch2.setChecked(true);

                AppUtils.tintSwitch(binding.switch2, AppUtils.primaryColor);

                binding.spinner.setSelection(chatTypeIndex);
            } else {
                binding.switch2.setChecked(false);

                AppUtils.tintSwitch(binding.switch2, ContextCompat.getColor(requireContext(),
                        R.color.switch_baw));
            }

            // As with switch3, the listener is registered after the initial setChecked, so that
            // first call does not trigger onMuteToggled.
            binding.switch2
                    .setOnCheckedChangeListener((compoundButton, isChecked) -> onMuteToggled(compoundButton, isChecked));
        } else {
            binding.layout1.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorService(HappyException e) {
        if (getActivity() != null) {
            // Assumes the host is a BaseActivity, because handleError is defined there.
            BaseActivity activity = (BaseActivity) getActivity();
            activity.handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public void setHeaderImage(String headerImage) {
        // The header URL is rewritten to a 1030x350 storage variant before AQuery loads it. A
        // click opens the unmodified URL full screen.
        new AQuery(binding.image3).id(binding.image3)
                .image(ImageUrlUtils.replaceStorageUrl(headerImage, "1030x350"));

        binding.image3
                .setOnClickListener(view -> onGroupImageClick(headerImage, view));
    }

    @Override
    public void setHistoryVisible(boolean visible, boolean enabled) {
        if (visible) {
            binding.layout2.setVisibility(View.VISIBLE);
            // setChecked runs before onFavoriteToggled is attached, so the initial state does not
            // reach presenter.setFavoriteEnabled.
            binding.switch1.setChecked(enabled);

            if (enabled) {
                AppUtils.tintSwitch(binding.switch1, AppUtils.primaryColor);
            } else {
                AppUtils.tintSwitch(binding.switch1, ContextCompat.getColor(requireContext(),
                        R.color.switch_baw));
            }

            binding.switch1
                    .setOnCheckedChangeListener((compoundButton, isChecked) -> onFavoriteToggled(compoundButton, isChecked));
        } else {
            binding.layout2.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPersonalActionVisible(boolean visible) {
        if (visible) {
            // image2 starts a grouping image pick (AREA_GROUPING), while image1 in
            // setPersonalGroupVisible starts a header pick.
            binding.image2.setVisibility(View.VISIBLE);

            binding.image2
                    .setOnClickListener(view -> onGroupImagePickClick(view));
        } else {
            binding.image2.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPersonalGroupVisible(boolean visible) {
        if (visible) {
            binding.image1.setVisibility(View.VISIBLE);

            binding.image1
                    .setOnClickListener(view -> onHeaderImagePickClick(view));
        } else {
            binding.image1.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is created first because every view setter the presenter may call
        // dereferences it. The presenter is created before bindClickListeners, which asks it for
        // edit permission.
        binding = SettingsFormBinding.inflate(inflater, container, false);

        presenter = new GroupSettingsPresenter2(this, getArguments());

        setupLayout();
        bindClickListeners();

        return binding.getRoot();
    }

    @Override
    public void setIcon(String icon) {
        // The icon is loaded as a 200x200 storage variant, and a click opens the original URL in
        // the gallery.
        new AQuery(binding.circleImage).id(binding.circleImage)
                .image(ImageUrlUtils.replaceStorageUrl(icon, "200x200"));

        binding.circleImage
                .setOnClickListener(view -> onLogoClick(icon, view));
    }

    @Override
    public void setName(String name, boolean editable) {
        binding.text7.setText(name);

        if (editable) {
            binding.image5.setVisibility(View.VISIBLE);

            binding.relative3
                    .setOnClickListener(view -> onChangeNameClick(view));
        } else {
            binding.image5.setVisibility(View.GONE);
        }
    }

    @Override
    public void openGroupDetail(CompanyArea group) {
        // Despite the name, this only shows an OK dialog; its accept button leads to
        // onExitConfirmed, which closes the screen.
        DialogHelper.showOkDialog((BaseActivity) getActivity(), "",
                AppSession.getSessionString("EXIT_PRIVATE_GROUP_OK"),
                AppSession.getSessionString("ACCEPT"),
                (dialog, which) -> onExitConfirmed(group, dialog, which));
    }

    @Override
    public void onSettingsReady() {
        // The members button stays hidden until the presenter reports that settings are ready.
        binding.image6.setVisibility(View.VISIBLE);

        binding.image6
                .setOnClickListener(view -> onMembersClick(view));
    }

    @Override
    public void setExitOption(boolean visible, String hint, String label) {
        if (visible) {
            // The hint and button label come from the presenter, and the button leads to the leave
            // confirmation in onLeaveClick.
            binding.layout6.setVisibility(View.VISIBLE);
            binding.text9.setText(hint);
            binding.button.setText(label);
            binding.button.setColorButton(AppUtils.primaryColor);
            binding.button.setButtonClickListener(view -> onLeaveClick(view));
        } else {
            binding.layout6.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPrivacyLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            binding.label.setVisibility(View.GONE);
        } else {
            binding.label.setVisibility(View.VISIBLE);
            binding.label.setText(label);
        }
    }

    private void setupLayout() {
        // The header height is derived from the screen width, and layout4 and image3 both take
        // that height. The logo's top margin is that height minus 50 dp, so the logo overlaps the
        // bottom 50 dp of the header, 12 dp from the left. For example, with a scaled height of
        // 400 px the logo's top sits at 400 px minus the pixel value of 50 dp.
        float scaledHeight = AppUtils.scaleDimension(ContextUtils.getScreenWidth(getContext()));

        ViewGroup.LayoutParams layoutParams = binding.layout4.getLayoutParams();
        layoutParams.height = (int) scaledHeight;
        binding.layout4.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = binding.image3.getLayoutParams();
        layoutParams1.height = (int) scaledHeight;

        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(binding.circleImage.getLayoutParams());
        marginParams.setMargins(ContextUtils.dpToPx(12), (int) scaledHeight - ContextUtils.dpToPx(50), 0, 0);

        // Building fresh RelativeLayout params from MarginLayoutParams copies only the size and
        // margins, so the logo is positioned by these margins alone.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(marginParams);
        binding.circleImage.setLayoutParams(relativeParams);
    }

    private void bindClickListeners() {
        binding.text6
                .setOnClickListener(view -> onNotificationSettingsClick(view));

        // The content home entry exists only for users the presenter reports as having edit
        // permission.
        if (presenter.hasEditPermission()) {
            binding.text3.setVisibility(View.VISIBLE);

            binding.text3
                    .setOnClickListener(view -> onContentHomeClick(view));
        } else {
            binding.text3.setVisibility(View.GONE);
        }

        binding.text5
                .setOnClickListener(view -> onMultimediaClick(view));

        binding.text4
                .setOnClickListener(view -> onFilesClick(view));
    }

    private void onNotificationSettingsClick(View view) {
        Intent intent = new Intent(getActivity(), SettingsNotificationsActivity.class);
        // The notification settings screen receives only the group id, under "area_id".
        intent.putExtra("area_id", presenter.getGroup().getId());
        startActivity(intent);
    }

    private void onContentHomeClick(View view) {
        startActivity(new Intent(getActivity(), ContentHomeActivity.class));
    }

    private void onMultimediaClick(View view) {
        Intent intent = new Intent(getActivity(), MultimediaActivity.class);
        intent.putExtra("area", presenter.getGroup());
        startActivity(intent);
    }

    private void onFilesClick(View view) {
        Intent intent = new Intent(getActivity(), MultimediaActivity.class);
        intent.putExtra("area", presenter.getGroup());
        // Files and multimedia open the same activity; files are told apart only by the extra
        // "type" of 2.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void onLogoClick(String icon, View view) {
        openImageGallery(icon);
    }

    private void onDescriptionEditClick(View view) {
        // The dialog is prefilled with the description currently shown, and the entered text goes
        // to presenter.updateDescription; the tag is ignored.
        DialogHelper.showInputDialog((BaseActivity) getActivity(),
                AppSession.getSessionString("CHANGE_GROUP_DESCRIPTION"), " ",
                binding.text1.getText().toString(),
                InputType.TYPE_CLASS_TEXT,
                (text, tag) -> saveDescription(text, tag));
    }

    private void onGroupImagePickClick(View view) {
        cropTarget = AREA_GROUPING;
        pickImage();
    }

    private void onMemberClick(String userId, String userName, View view) {
        presenter.onMemberOptionSelected(view, userId, userName);
    }

    private void onExitConfirmed(CompanyArea group, DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("group", group);

        // Result code 130, with the group attached, is returned to the caller; nothing is sent to
        // the presenter here.
        if (getActivity() != null) {
            getActivity().setResult(130, intent);
            getActivity().finish();
        }
    }

    private void onHeaderImagePickClick(View view) {
        cropTarget = AREA_HEADER;
        pickImage();
    }

    private void onSpinnerClick(View view) {
        binding.spinner.performClick();
    }

    private void onBlockFinished(Bundle result) {
        finishWithResult();
    }

    private void onSilenceFinished(Bundle result) {
        finishWithResult();
    }

    private void onUnblockFinished(Bundle result) {
        finishWithResult();
    }

    private void onFavoriteToggled(CompoundButton compoundButton, boolean isChecked) {
        // The switch is retinted locally before the presenter is told, so the color follows the
        // user's tap at once.
        if (isChecked) {
            AppUtils.tintSwitch(binding.switch1, AppUtils.primaryColor);
        } else {
            AppUtils.tintSwitch(binding.switch1, ContextCompat.getColor(requireContext(),
                    R.color.switch_baw));
        }

        presenter.setFavoriteEnabled(isChecked);
    }

    private void onMembersClick(View view) {
        presenter.openMembers(view);
    }

    private void onMuteToggled(CompoundButton view, boolean value) {
        // Turning chat on shows the restriction row and calls setMuted(true) straight away.
        // Turning it off goes through a confirmation dialog when canDisableChatDirectly is false,
        // and otherwise straight to showChatEnabled. The switch already shows off while that
        // dialog is open.
        if (value) {
            AppUtils.tintSwitch(binding.switch2, AppUtils.primaryColor);

            binding.layout8.setVisibility(View.VISIBLE);

            presenter.setMuted(value);
        } else {
            if (!presenter.canDisableChatDirectly()) {
                confirmDisableChat(value);
            } else {
                showChatEnabled(value);
            }
        }
    }

    private void onNotificationToggled(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            AppUtils.tintSwitch(binding.switch3, AppUtils.primaryColor);
        } else {
            AppUtils.tintSwitch(binding.switch3, ContextCompat.getColor(requireContext(),
                    R.color.switch_baw));
        }

        presenter.setNotifications(isChecked);
    }

    private void onLeaveClick(View view) {
        // The warning text comes from the presenter, and only the accept button calls
        // presenter.confirmLeave.
        String message = presenter.getLeaveMessage();

        DialogHelper.showOkCancelDialog((BaseActivity) getActivity(),
                AppSession.getSessionString("WARNING"),
                message,
                AppSession.getSessionString("ACCEPT"),
                AppSession.getSessionString("CANCEL"),
                (dialog, which) -> onLeaveConfirmed(dialog, which));
    }

    private void onLeaveConfirmed(DialogInterface dialog, int which) {
        presenter.confirmLeave();
    }

    private void onGroupImageClick(String imageUrl, View view) {
        openImageGallery(imageUrl);
    }

    private void onChangeNameClick(View view) {
        DialogHelper.showInputDialog((BaseActivity) getActivity(),
                AppSession.getSessionString("CHANGE_GROUP_NAME"),
                " ",
                binding.text7.getText().toString(),
                InputType.TYPE_CLASS_TEXT,
                (text, tag) -> saveGroupName(text, tag));
    }

    private void openImageGallery(String imageUrl) {
        ArrayList<MultimediaFile> files = new ArrayList<>();
        // The gallery gets a single-item list, and it always uses image3 as the source view, even
        // when the logo was tapped.
        files.add(new MultimediaFile(imageUrl, AppUtils.getFileExtension(imageUrl), true));
        FullScreenImageGalleryActivity.startWithImages(getActivity(), files, binding.image3, false, 0, 0);
    }

    private void pickImage() {
        ArrayList<Integer> options = new ArrayList<>(Arrays.asList(101, 103, 107));

        // Both callback paths lead to launchCropper, whether the picker returns a list or a single
        // uri.
        new AttachPicker.AttachPickerBuilder(getActivity(), options, 3, 1, 1, 1, true, false)
                .setCallback(new EmptyNavigationListener() {
                    @Override
                    public void onListLoaded(ArrayList uris) {
                        // Only the first entry is used, and an empty list throws
                        // IndexOutOfBoundsException.
                        launchCropper((Uri) uris.get(0));
                    }

                    @Override
                    public void onUriPicked(Uri uri) {
                        launchCropper(uri);
                    }
                })
                .start();
    }

    private void launchCropper(Uri uri) {
        // A grouping image is cropped square (1:1) and a header at 480:163. The two markers
        // differ, so at most one cropper is launched.
        if (cropTarget == AREA_GROUPING) {
            CropperActivity.launchFromFragment(this, uri, 1, 1, false,
                    result -> onCropResult(result));
        }

        if (cropTarget == AREA_HEADER) {
            CropperActivity.launchFromFragment(this, uri, 480, 163, false,
                    result -> onCropResult(result));
        }
    }

    private void onCropResult(ActivityResult result) {
        // result code sent back by the cropper
        if (result.getResultCode() == 144) {
            // Only result code 144 from the cropper counts as a success; any other code, or a
            // result with no data, drops the image silently.
            Intent data = result.getData();

            if (data != null) {
                // The cropper returns a file name under "cropped_uri". ImageStore resolves it to a
                // local File, which becomes a file Uri. Any target other than grouping is tagged
                // "headers".
                String croppedFileName = data.getStringExtra("cropped_uri");
                File croppedFile = new ImageStore(getActivity()).getImageFile(croppedFileName);
                Uri croppedUri = Uri.fromFile(croppedFile);
                String action = cropTarget == AREA_GROUPING ? "grouping" : "headers";

                presenter.uploadImage(croppedUri, action);
            }
        }
    }

    private void saveDescription(String text, String tag) {
        presenter.updateDescription(text);
    }

    private void saveGroupName(String text, String tag) {
        presenter.renameGroup(text);
    }

    private void showChatEnabled(boolean value) {
        // The switch is turned grey, then disableChat runs, the restriction row is hidden and
        // setMuted gets false, in that order.
        AppUtils.tintSwitch(binding.switch2, ContextCompat.getColor(requireContext(),
                R.color.switch_baw));

        presenter.disableChat();
        binding.layout8.setVisibility(View.GONE);
        presenter.setMuted(value);
    }

    private void confirmDisableChat(boolean value) {
        String subject = AppSession.getSessionString("DISABLED_CHAT_INFO");
        // The member count from the presenter is put into the placeholder of the
        // DISABLED_CHAT_INFO text. For example, a count of "12" gives a message naming 12 members.
        String message = AppUtils.replaceXxxPlaceholder(subject,
                String.valueOf(presenter.getMembersCount()));

        DialogHelper.showConfirmDialog(
                (BaseActivity) getActivity(),
                AppSession.getSessionString("DISABLED_CHAT"),
                message,
                AppSession.getSessionString("DISABLED"),
                AppSession.getSessionString("CANCEL"),
                (dialogInterface, which) -> onDisableConfirmed(value, dialogInterface, which),
                (dialogInterface, which) -> onDisableCancelled(dialogInterface, which),
                false
        );
    }

    private void onDisableCancelled(DialogInterface dialog, int which) {
        // Cancelling turns the switch back on, because the user's tap had already cleared it, and
        // restores the primary tint.
        binding.switch2.setCheckedInternal(true, false);

        AppUtils.tintSwitch(binding.switch2, AppUtils.primaryColor);
    }

    private void onDisableConfirmed(boolean value, DialogInterface dialog, int which) {
        showChatEnabled(value);
    }
}
