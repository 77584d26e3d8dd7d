/*
 * Binds the profile card shown in a list row and turns its taps into presenter calls or screen
 * launches. init must run before the other methods, because it stores the context, activity,
 * navigator and page controller and creates the presenter, a ProfilePresenter2 given this holder.
 * The presenter then fills the card through the show and set methods: avatar, cover, name, follow
 * button, stats and menu grid. The bind methods open the matching screens through the
 * ProfileNavigator. Image choice runs from an attach picker into the presenter as an image type
 * plus a URI, and showImageSelected hands cropping back to the navigator.
 */
package app.profile3;

import ui.menu.MenuGrid;

import app.profile.ProfileStatsView;

import app.base.BaseActivity;

import app.feed.ContentBinder;

import tooltip.TooltipHelper;

import app.binding.ProfileCardBinding3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ExternalApp;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.attach.AttachOptionsView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.profile.awards.awards_list.AwardsActivity;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.profile.digital_sign.DigitalSignActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_group.EvaluationsGroupActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_review.EvaluationsReviewActivity;
import com.valtevel.woworker.ui.profile.expenses.categories_list.CategoriesListActivity;
import com.valtevel.woworker.ui.profile.privateposts.PrivatePostActivity;
import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;
import com.valtevel.woworker.ui.reports.list_categories.ListCategoriesActivity;
import com.valtevel.woworker.ui.wall.process.ProcessListActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

import app.navigation.EmptyNavigationListener;
import app.popup.ActionOption;
import app.useroption.OptionHolder;
import app.useroption.OptionsDialogDelegate;
import app.share.ShareView;
import app.stories.adapter.StoryActionListener;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.GlideUtils;
import menu.MenuHost;
import ui.dialogs.DialogHelper;
import userinfo2.UserInfoAdapter;

public class ProfileViewHolder extends RecyclerView.ViewHolder implements ProfileView, ContentBinder, UserInfoAdapter.OnUserClickListener {

    private final ProfileCardBinding3 binding;
    /**
     * Created in init, so every delegating method below needs init to have run first.
     */
    private ProfilePresenter presenter;
    private ProfileNavigator navigator;
    /**
     * Added to infoSection on the first showProfileHeader call, so later calls update this same
     * view instead of adding another.
     */
    private ProfileStatsView statsView;
    /**
     * Follows the same create-once pattern in showExtraData and shares infoSection with the stats
     * view.
     */
    private MenuGrid menuGrid;
    private StoryActionListener pageController;
    /**
     * Set only through setOwnProfile and kept apart from the mode handed to the presenter in init;
     * it decides whether the availability tooltip appears on layout.
     */
    private boolean ownProfile = false;
    /**
     * Set in init; reset, clear and the rename dialog cast it to BaseActivity, so the host must be
     * one for those paths.
     */
    private Activity activity;
    private Context context;
    /**
     * True after each init until the availability tooltip has appeared once on the own profile, so
     * rebinding does not show it again.
     */
    private boolean availabilityPending;

    public ProfileViewHolder(ProfileCardBinding3 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void init(Context context, ProfileNavigator navigator, boolean isOwnProfile, Activity activity, StoryActionListener pageController) {
        this.context = context;
        this.navigator = navigator;
        this.activity = activity;
        this.pageController = pageController;
        this.availabilityPending = true;
        // Each init builds a fresh presenter and sets its own-profile mode before anything else
        // can reach it.
        presenter = new ProfilePresenter2(this);
        presenter.setOwnProfileMode(isOwnProfile);
    }

    public void setOwnProfile(boolean isOwnProfile) {
        this.ownProfile = isOwnProfile;
    }

    public void uploadImages(Uri cameraUri, Uri galleryUri) {
        presenter.uploadImages(cameraUri, galleryUri);
    }

    public void uploadAvatar(Uri imageUri) {
        presenter.uploadAvatar(imageUri);
    }

    public void setProfile(ResponseProfile profile) {
        presenter.setProfile(profile);
    }

    /**
     * Lets code that holds only the row view get back to this holder through getTag.
     */
    public void tagItemView() {
        itemView.setTag(this);
    }

    public void refreshProfile() {
        presenter.refreshProfile();
    }

    /**
     * Returns up to two custom attach options. Id 27 is the camera URI, labelled with the stored
     * login's company name, or with the R.string.woedu text when no login is stored. Id 31 is the
     * gallery URI, with a session-string label. A null or empty URI leaves its option out.
     */
    public ArrayList buildPickerOptions(String cameraUri, String galleryUri) {
        String defaultName = getActivity().getString(R.string.woedu);
        ResponseLogin login = ResponseLogin.getInstance(context);
        if (login != null) {
            defaultName = login.getCompany().getName();
        }
        ArrayList<AttachOptionsView.OptionItem> options = new ArrayList<>();
        if (!TextUtils.isEmpty(cameraUri)) {
            options.add(new AttachOptionsView.OptionItem(27, cameraUri, defaultName, false, null));
        }
        if (!TextUtils.isEmpty(galleryUri)) {
            options.add(new AttachOptionsView.OptionItem(31, galleryUri, AppSession.getSessionString("PROFILE_MICROSOFT"), false, null));
        }
        return options;
    }

    @Override
    public void setPosition(String cameraUri, String galleryUri) {
        // Types 101 and 103 are built-in picker entries; the custom ids 27 and 31 come back
        // through onCountChanged.
        ArrayList<Integer> types = new ArrayList<>(Arrays.asList(101, 103));
        ArrayList<AttachOptionsView.OptionItem> extraOptions = buildPickerOptions(cameraUri, galleryUri);
        // Example: with both URIs set the count is 2 + 2 = 4, giving two grid rows; with only one
        // URI it is 3, which fits one row.
        int totalItemsCount = types.size() + extraOptions.size();
        
        AttachPicker.AttachPickerBuilder builder = new AttachPicker.AttachPickerBuilder(this.activity);
        builder.setTypes(types);
        builder.setCustomOptions(extraOptions);
        // Two rows only when the options do not fit into a single row of three
        builder.setGridSize(3, totalItemsCount > 3 ? 2 : 1);
        builder.setMaxCounts(1, 1);
        builder.setShowMedia(true, false);
        builder.setCallback(new EmptyNavigationListener() {
            @Override
            public void onListLoaded(ArrayList uris) {
                presenterOf(ProfileViewHolder.this).setImageType(10);
                presenterOf(ProfileViewHolder.this).setImageUri((Uri) uris.get(0));
            }

            @Override
            public void onCountChanged(Integer newCount) {
                // A tapped custom option reports its id here. 27 hands on the camera URI captured
                // from this call with image type 12, 31 cancels the attach in the presenter, and
                // any other value is ignored.
                if (newCount == 27) {
                    presenterOf(ProfileViewHolder.this).setImageType(12);
                    presenterOf(ProfileViewHolder.this).setImageUri(Uri.parse(cameraUri));
                } else if (newCount == 31) {
                    presenterOf(ProfileViewHolder.this).onAttachCancelled();
                }
            }

            @Override
            public void onUriPicked(Uri uri) {
                // A single picked URI takes the same type 10 path as a loaded list.
                presenterOf(ProfileViewHolder.this).setImageType(10);
                presenterOf(ProfileViewHolder.this).setImageUri(uri);
            }
        });
        builder.start();
    }

    private void onActionClick(View view) {
        presenter.onActionClick();
    }

    /**
     * These static accessors are used by the anonymous listeners below to reach this holder's
     * state through ProfileViewHolder.this.
     */
    static Context contextOf(ProfileViewHolder holder) {
        return holder.context;
    }

    static ProfileCardBinding3 bindingOf(ProfileViewHolder holder) {
        return holder.binding;
    }

    static ProfilePresenter presenterOf(ProfileViewHolder holder) {
        return holder.presenter;
    }

    static boolean isOwnProfile(ProfileViewHolder holder) {
        return holder.ownProfile;
    }

    static void setAvailabilityPending(ProfileViewHolder holder, boolean pending) {
        holder.availabilityPending = pending;
    }

    @Override
    public void reset() {
        // Opens the coworker search on the shown profile's followers. It needs a profile already
        // set on the presenter and does nothing when no login is stored.
        ResponseLogin login = presenter.getUserData();
        ResponseProfile profile = presenter.getProfile();
        if (login != null) {
            // Passes 1 to open the followers search; clear passes 0 for following.
            DialogHelper.showCoworkerSearchWithCallback((BaseActivity) this.activity, login, profile.getId(), 1, AppSession.getSessionString("FOLLOWERS"));
        }
    }

    @Override
    public void clear() {
        ResponseLogin login = presenter.getUserData();
        ResponseProfile profile = presenter.getProfile();
        if (login != null) {
            // Same search as reset, but on the people this profile follows, titled with the
            // following-button string.
            DialogHelper.showCoworkerSearchWithCallback((BaseActivity) this.activity, login, profile.getId(), 0, AppSession.getSessionString("FOLLOWING_BUTTON"));
        }
    }

    @Override
    public void setAvailability(boolean canBind, int availability) {
        // When canBind is false the availability icon is hidden; otherwise both the icon and the
        // tooltip colours come from the presenter's profile.
        if (canBind) {
            ResponseProfile profile = presenter.getProfile();
            Drawable availabilityDrawable = ContextUtils.getCoworkerAvailabilityIcon(this.context, profile.getUserAvailability());
            // With no drawable for the availability value, the icon keeps whatever visibility it
            // already had.
            if (availabilityDrawable != null) {
                binding.actionIconTwo.setVisibility(View.VISIBLE);
                GlideUtils.with(this.context.getApplicationContext()).load(availabilityDrawable).into(binding.actionIconTwo);
            }
            
            // Every tap on the icon shows the tooltip again, whatever the state of
            // availabilityPending.
            binding.actionIconTwo.setOnClickListener(view -> setAvailabilityIcon(profile, view));
            
            if (availabilityPending) {
                // Shows the availability tooltip once the icon has been laid out
                binding.actionIconTwo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The tooltip shows, and the pending flag clears, only on the own profile;
                        // elsewhere the flag stays set, so a later bind registers the listener
                        // again.
                        if (isOwnProfile(ProfileViewHolder.this)) {
                            TooltipHelper.show(bindingOf(ProfileViewHolder.this).actionIconTwo, ContextUtils.getAvailabilityColors(contextOf(ProfileViewHolder.this), profile.getUserAvailability()));
                            setAvailabilityPending(ProfileViewHolder.this, false);
                        }
                        // Removing the listener on its first call makes the check run once per
                        // registration instead of on every layout pass.
                        bindingOf(ProfileViewHolder.this).actionIconTwo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {
            binding.actionIconTwo.setVisibility(View.GONE);
        }
    }

    private void showShareDialog(String title, View view) {
        ResponseProfile profile = presenter.getProfile();
        // Shares the profile type, using the given text as title and passing the profile's id.
        new ShareView(this.context, view, "profile", title, null, profile.getId(), false);
    }

    private void showChangeNameDialog(String title, View view) {
        // The text confirmed in the input dialog goes to the presenter through saveUserName.
        DialogHelper.showInputDialog((BaseActivity) this.activity, AppSession.getSessionString("CHANGE_USER_NAME"), AppSession.getSessionString("NAME"), title, 1, (text, tag) -> saveUserName(text, tag));
    }

    private void saveUserName(String title, String action) {
        presenter.saveUserName(title);
    }

    private void setAvailabilityIcon(ResponseProfile profile, View view) {
        TooltipHelper.show(view, ContextUtils.getAvailabilityColors(this.context, profile.getUserAvailability()));
    }

    @Override
    public void setAvatar(String imageUrl, boolean hasCoverImage, boolean isLocked) {
        // Loads the avatar through the application context. A tap goes to onFollowersClick only
        // when hasCoverImage is set, and a long press to onFollowingLongPress only when isLocked
        // is set.
        GlideUtils.with(this.context.getApplicationContext()).load(imageUrl).into(binding.avatarImage);
        if (hasCoverImage) {
            binding.avatarImage.setOnClickListener(view -> onFollowersClick(view));
        }
        if (isLocked) {
            binding.avatarImage.setOnLongClickListener(view -> onFollowingLongPress(view));
        }
    }

    @Override
    public void setCoverImage(String imageUrl, boolean hasCoverImage) {
        // The image goes into footerIconOne, which always gets the long-press handler; avatarIcon
        // is shown with its click handler only when hasCoverImage is set.
        GlideUtils.with(this.context.getApplicationContext()).load(imageUrl).into(binding.footerIconOne);
        binding.footerIconOne.setOnLongClickListener(view -> onAvatarLongPress(view));
        if (hasCoverImage) {
            binding.avatarIcon.setOnClickListener(view -> onBannerClick(view));
            binding.avatarIcon.setVisibility(View.VISIBLE);
        } else {
            binding.avatarIcon.setVisibility(View.GONE);
        }
    }

    private void onFollowersClick(View view) {
        presenter.onFollowersClick();
    }

    private void onBannerClick(View view) {
        presenter.onBannerClick();
    }

    private boolean onFollowingLongPress(View view) {
        presenter.onFollowingLongPress();
        // Returning true marks the long press as consumed, so no click follows it.
        return true;
    }

    private boolean onAvatarLongPress(View view) {
        presenter.onAvatarLongPress();
        return true;
    }

    @Override
    public void bindImage(RelativeLayout relativeLayout) {
        navigator.navigateBack();
    }

    @Override
    public void setNameEditable(String title, boolean hasCoverImage) {
        // Dims the action section to 30% opacity and shows the title. The banner, and the header
        // tap that opens the rename dialog, appear only when hasCoverImage is set.
        binding.actionSection.setAlpha(0.3f);
        binding.actionText.setText(title);
        binding.bannerImage.setVisibility(View.GONE);
        if (hasCoverImage) {
            binding.headerLayout.setOnClickListener(view -> showChangeNameDialog(title, view));
            binding.bannerImage.setVisibility(View.VISIBLE);
        } else {
            binding.bannerImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void hide() {
        // The navigator receives tab index 1 here and 2 in showEmpty, passed on as they are.
        navigator.openTab(1);
    }

    @Override
    public void setEditable(boolean isEditable) {
        if (isEditable) {
            binding.infoSection.setVisibility(View.VISIBLE);
        } else {
            binding.infoSection.setVisibility(View.GONE);
        }
    }

    @Override
    public void setActionsVisibility(boolean showActions, boolean isFollowing, boolean isEditable) {
        // The follow button shows only when actions are allowed and the card is not editable, so
        // an editable card never offers follow.
        if (showActions && !isEditable) {
            binding.followView.setVisibility(View.VISIBLE);
            binding.followView.setFollowing(isFollowing);
            binding.followView.setOnClickListener(view -> onActionClick(view));
        } else {
            binding.followView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setWallEnabled(boolean isEnabled) {
        if (isEnabled) {
            binding.roleText.setVisibility(View.VISIBLE);
            // The badge background is tinted with the primary colour each time the badge is
            // enabled.
            binding.roleText.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.roleText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNameField(String shareUrl, boolean hasCoverImage) {
        if (hasCoverImage) {
            // The share icon shows only when hasCoverImage is set, and a tap shares shareUrl
            // through showShareDialog.
            binding.actionIconOne.setVisibility(View.VISIBLE);
            binding.actionIconOne.setOnClickListener(view -> showShareDialog(shareUrl, view));
        } else {
            binding.actionIconOne.setVisibility(View.GONE);
        }
    }

    @Override
    public void setInfoText(String info) {
        binding.nameText.setText(info);
    }

    @Override
    public void startIntent(Intent intent) {
        // Unlike the screen launches below, this starts the intent directly on the activity rather
        // than through the navigator.
        getActivity().startActivity(intent);
    }

    @Override
    public void showToast(String excp) {
        // Errors reach the user through the navigator, not through a toast made here.
        navigator.showError(excp);
    }

    @Override
    public void finishLoading() {
        navigator.finishLoading();
    }

    @Override
    public void bindText(RelativeLayout relativeLayout) {
        Intent activateProfileOptions = new Intent(this.activity, EvaluationsGroupActivity.class);
        activateProfileOptions.putExtra("start_animated", true);
        this.navigator.openScreen(activateProfileOptions, relativeLayout);
    }

    private void openSectionContent(ExternalContent extSection, Bundle bundle) {
        openExternalContent(extSection);
    }

    @Override
    public void bindExternal(RelativeLayout relativeLayout, ExternalContent content) {
        // With more than one section the user picks one from a popup
        if (content.getSections() != null && content.getSections() != null && content.getSections().size() > 1) {
            // Each section becomes a default popup option carrying its name, id and icon, and
            // choosing it opens just that section.
            ArrayList list = new ArrayList<>();
            for (ExternalContent section : content.getSections()) {
                ActionOption optionType;
                list.add(new OptionHolder(new PopupOption(optionType = ActionOption.OPTION_DEFAULT, section.getName(), section.getId(),
                        "", section.getIcon(), getContext().getResources().getColor(2131099698)), optionType, section.getId(),
                        null, bundle -> openSectionContent(section, bundle)));
            }
            new OptionsDialogDelegate(getActivity(), relativeLayout).showList(list, true);
        } else {
            // Null sections, no sections or a single section all open the content itself.
            openExternalContent(content);
        }
    }

    @Override
    public void bindVideo(RelativeLayout relativeLayout) {
        ResponseProfile profile = presenter.getProfile();
        // Example: a name "A" and a last name "B" give the full_name extra "A B".
        String name = String.format("%s %s", profile.getName(), profile.getLastName());
        Intent activateEvaluations = new Intent(this.activity, AwardsActivity.class);
        activateEvaluations.putExtra("profile_id", profile.getId());
        activateEvaluations.putExtra("full_name", name);
        activateEvaluations.putExtra("start_animated", true);
        navigator.openScreen(activateEvaluations, relativeLayout);
    }

    @Override
    public void bindLink(RelativeLayout relativeLayout) {
        Intent questionGroups = new Intent(this.activity, CategoriesListActivity.class);
        questionGroups.putExtra("start_animated", true);
        this.navigator.openScreen(questionGroups, relativeLayout);
    }

    @Override
    public void bindAudio(RelativeLayout relativeLayout) {
        Intent activatePrivatePost = PrivatePostActivity.createIntent(relativeLayout.getContext());
        this.navigator.openScreen(activatePrivatePost, relativeLayout);
    }

    @Override
    public void bindFile(RelativeLayout relativeLayout) {
        ResponseProfile profile = presenter.getProfile();
        Intent activateDocuments = new Intent(this.activity, ProfileOptionDetailActivity.class);
        // The screen receives both the whole profile and its documents list as separate extras.
        activateDocuments.putExtra("profile_data", profile);
        activateDocuments.putExtra("profile_documents", profile.getDocuments());
        activateDocuments.putExtra("origin_type", 202);
        activateDocuments.putExtra("start_animated", true);
        navigator.openScreen(activateDocuments, relativeLayout);
    }

    @Override
    public void bindSurvey(RelativeLayout relativeLayout) {
        Intent activateProcessList = new Intent(this.activity, ProcessListActivity.class);
        navigator.openScreen(activateProcessList, relativeLayout);
    }

    @Override
    public void bindDocument(RelativeLayout relativeLayout) {
        this.navigator.openSettingsScreen(relativeLayout);
    }

    @Override
    public void bindPoll(RelativeLayout relativeLayout) {
        Intent categoryReports = new Intent(this.activity, ListCategoriesActivity.class);
        categoryReports.putExtra("start_animated", true);
        this.navigator.openScreen(categoryReports, relativeLayout);
    }

    @Override
    public void bindCard(RelativeLayout relativeLayout) {
        Intent activateEvaluations = new Intent(this.activity, EvaluationsListActivity.class);
        activateEvaluations.putExtra("start_animated", true);
        navigator.openScreen(activateEvaluations, relativeLayout);
    }

    @Override
    public void setProfileImage(String imageUrl) {
        // The profile is refreshed first. Only an activity that implements MenuHost then gets the
        // presenter's profile image as its title.
        refreshProfile();
        if (getActivity() instanceof MenuHost) {
            ResponseProfile profile = presenter.getProfile();
            ((MenuHost) getActivity()).setTitle2(profile.getImage());
        }
    }

    @Override
    public void bindNote(RelativeLayout relativeLayout) {
        Intent activateProcessList = new Intent(this.activity, EvaluationsReviewActivity.class);
        activateProcessList.putExtra("start_animated", true);
        navigator.openScreen(activateProcessList, relativeLayout);
    }

    @Override
    public void bindPhoto(RelativeLayout relativeLayout) {
        navigator.openAgendaScreen(relativeLayout);
    }

    @Override
    public void bindContent(RelativeLayout relativeLayout) {
        Intent intent = new Intent(this.activity, DigitalSignActivity.class);
        intent.putExtra("start_animated", true);
        this.navigator.openScreen(intent, relativeLayout);
    }

    @Override
    public void showImageSelected(Uri imageUri, int requestCode) {
        // Codes 10 and 12, from a picked image and from the camera option, crop to a circular 1:1
        // shape. Code 11 crops to 480 by 163 without the circle. Any other code does nothing.
        if (requestCode == 10 || requestCode == 12) {
            navigator.cropImage(imageUri, 1, 1, true, requestCode);
        }
        if (requestCode == 11) {
            navigator.cropImage(imageUri, 480, 163, false, requestCode);
        }
    }

    @Override
    public void onUserClick(UserInfo userInfo) {
        presenter.updateUserInfo(userInfo);
    }

    @Override
    public void bindEvent(RelativeLayout relativeLayout) {
        Intent activateVacations = new Intent(this.activity, VacationsActivity.class);
        activateVacations.putExtra("start_animated", true);
        navigator.openScreen(activateVacations, relativeLayout);
    }

    @Override
    public void bindGallery(RelativeLayout relativeLayout) {
        // The intent comes ready-made from the presenter and is opened like any other screen.
        this.navigator.openScreen(presenter.buildShareIntent(), relativeLayout);
    }

    @Override
    public void bindAlbum(RelativeLayout relativeLayout) {
        this.navigator.openHistory(relativeLayout);
    }

    @Override
    public void showImagePicker(int type) {
        // Unlike setPosition, this picker has three built-in types and no custom options, and the
        // chosen image keeps the type passed in.
        ArrayList<Integer> types = new ArrayList<>(Arrays.asList(101, 103, 107));
        AttachPicker.AttachPickerBuilder builder = new AttachPicker.AttachPickerBuilder(this.activity, types, 3, 1, 1, 1, true, false);
        builder.setCallback(new EmptyNavigationListener() {
            @Override
            public void onListLoaded(ArrayList uris) {
                presenterOf(ProfileViewHolder.this).setImageType(type);
                presenterOf(ProfileViewHolder.this).setImageUri((Uri) uris.get(0));
            }

            @Override
            public void onUriPicked(Uri uri) {
                presenterOf(ProfileViewHolder.this).setImageType(type);
                presenterOf(ProfileViewHolder.this).setImageUri(uri);
            }
        });
        builder.start();
    }

    @Override
    public void showEmpty() {
        navigator.openTab(2);
    }

    @Override
    public void showCoverPreview(ArrayList url) {
        // The cover is previewed full screen, anchored on footerIconOne, the view that
        // setCoverImage loads.
        FullScreenImageGalleryActivity.startWithImages(this.activity, url, binding.footerIconOne, false, 0, 0);
    }

    @Override
    public void showMessage(String url) {
        // Reloads only the avatar image and leaves its listeners as they are.
        GlideUtils.with(this.context.getApplicationContext()).load(url).into(binding.avatarImage);
    }

    @Override
    public void showPhotoPreview(ArrayList imageUrl) {
        FullScreenImageGalleryActivity.startWithImages(this.activity, imageUrl, binding.avatarImage, false, 0, 0);
    }

    @Override
    public void showProgress() {
        // Skipped once the activity is finishing or destroyed, so a late callback does not move
        // the page controller of a closing screen.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            pageController.setPosition(20);
        }
    }

    @Override
    public void showProfileHeader(ResponseProfile profile, ResponseLogin login) {
        // The stats view is created on the first call and updated afterwards, and is left out
        // entirely while the login's quarantined value is non-zero. Example: with quarantined 0,
        // the first call adds a new view and the next call only updates it.
        if (binding.infoSection.getChildCount() != 0 && statsView != null) {
            if (login.getConfig().getQuarantined() == 0) {
                statsView.update(profile, login);
            }
        } else {
            if (login.getConfig().getQuarantined() == 0) {
                statsView = new ProfileStatsView(this.context, profile, login, this);
                binding.infoSection.addView(statsView);
            }
        }
    }

    @Override
    public void showExtraData(ResponseProfile profile, ResponseLogin login) {
        // Same create-once pattern as the header, without the quarantine check. Both views share
        // infoSection, so a non-zero child count alone does not prove this grid exists, which is
        // why menuGrid is also checked for null.
        if (binding.infoSection.getChildCount() != 0 && menuGrid != null) {
            menuGrid.update(profile, login);
        } else {
            menuGrid = new MenuGrid(this.context, this.activity, profile, login, this);
            binding.infoSection.addView(menuGrid);
        }
    }

    private void openExternalContent(ExternalContent extSection) {
        // An external app is launched by package when it is installed and opened at its store link
        // otherwise; content without an app opens in ExternalContentActivity.
        if (extSection.getExternalApp() != null) {
            ExternalApp externalApp = extSection.getExternalApp();
            if (!TextUtils.isEmpty(externalApp.getIdentifier())) {
                PackageManager pm = getActivity().getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage(externalApp.getIdentifier());
                // Not installed: fall back to the store page
                if (launchIntent == null) {
                    launchIntent = new Intent(Intent.ACTION_VIEW);
                    if (!TextUtils.isEmpty(externalApp.getUrlStore())) {
                        launchIntent.setData(Uri.parse(externalApp.getUrlStore()));
                    } else {
                        // When the package is not installed and there is no store link, nothing
                        // opens.
                        return;
                    }
                }
                AndroidApplication.startupCount = 1;
                navigator.startActivity2(launchIntent);
            } else if (!TextUtils.isEmpty(externalApp.getUrlStore())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(externalApp.getUrlStore()));
                AndroidApplication.startupCount = 1;
                navigator.startActivity2(intent);
            }
        } else {
            Intent externalIntent = new Intent(getContext(), ExternalContentActivity.class);
            Bundle external = new Bundle();
            // The whole section is passed to the screen as a serializable extra.
            external.putSerializable("external_content", extSection);
            externalIntent.putExtras(external);
            navigator.startActivity2(externalIntent);
        }
    }

    @Override
    public void showUserInfo(ArrayList users) {
        // Shows the highlighted users with this holder as click listener, so a tap reaches
        // onUserClick.
        binding.highlightInfo.setUsers(users, 2131100627, this);
        binding.highlightInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void showAdminOptions() {
        // Shows the footer with a red-tinted background and the deactivated-profile warning, with
        // the placeholder in the warning replaced by the R.string.woedu text.
        binding.footerSection.setVisibility(View.VISIBLE);
        binding.footerText.getBackground().setColorFilter(getContext().getResources().getColor(R.color.wh_red), PorterDuff.Mode.SRC_ATOP);
        String template = AppSession.getSessionString("DEACTIVATED_USER_PROFILE_WARNING");
        String nameString = getContext().getResources().getString(R.string.woedu);
        binding.footerText.setText(AppUtils.replaceXxxPlaceholder(template, nameString));
    }

    /**
     * Supplied by the host screen to carry out launches, tab switches, crops, error display and
     * the loading state for the card.
     */
    public interface ProfileNavigator {

        void openSettingsScreen(RelativeLayout relativeLayout);

        void openScreen(Intent intent, RelativeLayout relativeLayout);

        void openTab(int i);

        /**
         * aspectX, aspectY and isCircular come from showImageSelected, and type carries the
         * request code through unchanged.
         */
        void cropImage(Uri imageUri, int aspectX, int aspectY, boolean isCircular, int type);

        void showError(String excp);

        void navigateBack();

        void finishLoading();

        void startActivity2(Intent intent);

        void openHistory(RelativeLayout relativeLayout);

        void openAgendaScreen(RelativeLayout relativeLayout);
    }
}
