/*
 * Drives a story composer screen. startActivityForIntent reads the target, an edited story, shared
 * content, a birthday profile and a hashtag from the Intent. onBackPressed then loads the user,
 * builds the selectable targets and wires the text field. Public and anonymous modes are kept in
 * isPublic and anonymous, flipped by hideProgress and setSaving, and each change shows a session
 * string as feedback. clearFields gathers the text, media, mentions and poll and passes them to
 * the StoryInteractor, which has this presenter registered as its view. startActivityForIntent
 * must run before anything that reads target, and onBackPressed before anything that reads login
 * or profile.
 */
package app.story;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.share2.ShareContent;
import app.stories.StoryViewListener;
import app.groups.AreaSelectionPresenter;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.JsonResponseParser;
import app.util3.MentionsController;
import app.util3.TextLinkSpan;

import java.util.ArrayList;
import java.util.Calendar;

public class AddStoryPresenter implements StoryView, StoryViewListener {

    /**
     * Area and category being posted to. It is set from the intent or by setPrivacy and is
     * dereferenced by most methods without a null check.
     */
    private PublicationTarget target;
    private ResponseLogin login;
    private ResponseProfile profile;
    private Story editingStory;
    private Story sharedPost;
    /**
     * Targets the user may pick. It is filled by loadAvailableTargets, returned by getAttachments,
     * and stays null until onBackPressed runs with a logged-in user.
     */
    private ArrayList availableTargets;
    private MentionsController mentionsController;
    private final StoryEditView view;
    private boolean isPublic = false;
    private boolean anonymous = false;
    private boolean share;
    private ResponseProfile birthdayProfile;
    private Poll poll;
    private ShareContent shareContent;
    private String hashtag;
    private Status status;
    private String title;
    private final StoryInteractorApi repository;
    /**
     * Sent as the story id by clearFields. It is empty for a new story and holds the edited
     * story's id in edit mode.
     */
    private String storyId = "";
    /**
     * Last text passed to setDescription. hasPoll checks whether the field still contains it.
     */
    private String mentionFilter = "";

    /**
     * Builds the repository from the view's context and registers this presenter with it.
     */
    public AddStoryPresenter(StoryEditView view) {
        this.view = view;
        repository = new StoryInteractor(view.getContext());
        repository.setView(this);
    }

    /**
     * Besides storing the flag, shows the photo view in public mode and hides it otherwise.
     */
    private void setPublic(boolean checked) {
        isPublic = checked;
        view.setPhotoVisible(checked);
    }

    private void postBirthdayWish() {
        String name = "@" + birthdayProfile.getName() + " " + birthdayProfile.getLastName();
        String text = AppSession.getSessionString("HAPPY_BIRTHDAY_NAME");
        text = AppUtils.replaceXxxPlaceholder(text, name);
        ArrayList<Mention> mentions = new ArrayList<>();
        Mention mention = new Mention(Integer.parseInt(birthdayProfile.getId()), text.indexOf("@"), name.length(), name);
        mentions.add(mention);
        resetForm();
        setAttachments(mentions);
        String name2 = birthdayProfile.getName().replace(" ", "");
        String format;
        // Special info of type 11 is parsed as month-day only; every other type is parsed as a
        // full date.
        format = birthdayProfile.getSpecialUserInfo().getType() == 11 ? "MM-dd" : "yyyy-MM-dd";
        Calendar birthdate = DateUtils.parseCalendarWithFormat(birthdayProfile.getSpecialUserInfo().getValue(), format);
        // Appends e.g. "#HappyBirthdayAnaMaria_5/3" for 5 March: spaces are removed from the first
        // name, and 1 is added because Calendar months start at 0. If the date does not parse, no
        // hashtag is added.
        if (birthdate != null) text += "\n#HappyBirthday" + name2 + "_" + birthdate.get(Calendar.DAY_OF_MONTH) + "/" + (birthdate.get(Calendar.MONTH) + 1);
        view.setText(text);
    }

    /**
     * Category types 6 and 7 allow posting at once. With anonymity type 1 they also flip
     * anonymous, show the anonymous notice and make sure a session token exists: one is derived
     * from the login's credentials hash and saved, or the field becomes read-only if none can be
     * made.
     */
    private void setupTextInput() {
        if (target.getCategory().getType() == 7 || target.getCategory().getType() == 6) {
            view.hideKeyboard();
            view.setCanPost(true);

            if (target.getCategory().getAnonymityType() == 1) {
                // This is a toggle, not an assignment, so a second call restores the earlier mode.
                anonymous = !anonymous;
                String session = repository.getSessionToken();
                String text = AppSession.getSessionString("CREATE_PUBLICATION_ANONYMOUS");
                view.setText(text);
                if (session == null) {
                    session = ContextUtils.getCredentialsHash(login.getId());
                    if (TextUtils.isEmpty(session)) view.setReadOnly(true);
                    else repository.saveDeviceToken(session);
                }

            } else if (target.getCategory().getAnonymityType() == 0) {
                view.setCanPost(false);
            }
        } else {
            view.setCanPost(false);
        }
        // Sending is enabled only for category type 5 in an area with interactive reactions.
        // Shared content then turns it off again.
        view.setSendEnabled(target.getCategory().getType() == 5 && target.getArea().isInteractiveReaction());
        if (shareContent != null) {
            view.hideKeyboard();
            view.setSendEnabled(false);
        }
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmpty = TextUtils.isEmpty(s.toString());
                boolean isPhotoEmpty = !(view.getPhotoView().hasFiles());
                // The text counts as empty only when there is no text and no attached file.
                isEmpty = isEmpty && isPhotoEmpty;
                // The first argument is true when there is text or a file; the current anonymous
                // mode is passed with it.
                view.setFlags(!isEmpty, anonymous);
            }
        };
        view.getMentionField().addTextChangedListener(textWatcher);
        // Prefills the hashtag plus a space and moves the caret to the end so typing continues
        // after it.
        if (!TextUtils.isEmpty(hashtag)) {
            view.getMentionField().setText(hashtag + " ");
            view.getMentionField().setSelection(view.getMentionField().length());
        }
    }

    /**
     * Collects the pairs for the current category type from three sources: company areas, personal
     * groups parsed from the stored JSON, and, with the personal wall enabled for type 5, a
     * generated network target. It keeps only pairs whose category is interactive and
     * create-enabled while interactive mode is on in the config. It does nothing without a login.
     */
    private void loadAvailableTargets() {
        if (login != null) {
            AreaSelectionPresenter pair = new AreaSelectionPresenter();
            ArrayList<PublicationTarget> gallery = pair.getCategoryPairs(login.getCompany().getAreas(), target.getCategory().getType());
            String json = repository.getDraftsJson();
            if (json != null) {
                ResponsePersonalGroups personal = new ResponsePersonalGroups();
                try {
                    personal = JsonResponseParser.parsePersonalGroups(json);
                } catch (HappyException e) {
                    AppLogger.logException("AddStoryPresenter", "json parse", e);
                }
                if (personal != null) {
                    ArrayList<PublicationTarget> personalArea = pair.getCategoryPairs(personal.getGroups(), target.getCategory().getType());
                    if (personalArea.size() > 0) gallery.addAll(personalArea);
                }
            }
            if (login.getConfig().isPersonalWallEnabled() && target.getCategory().getType() == 5) {
                CompanyArea area = AppUtils.createMyNetworkArea();
                Category category = AppUtils.createMyNetworkCategory();
                PublicationTarget personal = new PublicationTarget(area, category);
                gallery.add(personal);
            }
            availableTargets = new ArrayList<>();
            for (PublicationTarget categoryArea : gallery) {
                if (categoryArea.getCategory().isInteractiveEnabled() && login.getConfig().isInteractiveEnabled()&& categoryArea.getCategory().isCreateEnabled()) {
                    availableTargets.add(categoryArea);
                }
            }
        }
    }

    private void shareExistingPost() {
        // Share mode relies on sharedPost and login both being set.
        if (share) view.showStoryWithTitle(sharedPost, login.getSessionId());
    }

    /**
     * Returns the selectable publication targets, not media attachments.
     */
    @Override
    public ArrayList getAttachments() {
        return availableTargets;
    }

    @Override
    public void hideProgress() {
        if (editingStory == null) {
            if (!getPrivacy().getArea().getId().equals(String.valueOf(-2))) {
                setPublic(!isPublic);
                if (isPublic) {
                    String text = AppSession.getSessionString("CREATE_PUBLICATION_PUBLIC");
                    view.setText(text);
                } else {
                    String text = AppSession.getSessionString("CREATE_PUBLICATION_NO_PUBLIC");
                    String text1 = AppUtils.replaceXxxPlaceholder(text, target.getArea().getName());
                    view.setText(text1);
                }
            }
        } else {
            String text = AppSession.getSessionString("CHANGE_PUBLIC_NOT_ALLOWED");
            view.setText(text);
        }
    }

    @Override
    public void showPoll(Poll poll) {
        this.poll = poll;
    }

    @Override
    public int getPhotoCount() {
        return target.getArea().getId().equals(String.valueOf(-2)) ? AppUtils.primaryColor : view.getContext().getResources().getColor(2131100558);
    }

    @Override
    public void showStory(Story story) {
        view.showProgress();
        view.finishLoading();
        view.setEditable(true);
        view.showStoryPreview(story);
    }

    @Override
    public MentionsController getMediaType() {
        return mentionsController;
    }

    @Override
    public void setLoading(boolean startLoading) {
        Draft draft = repository.getDraft(getPrivacy().getArea().getId(), getPrivacy().getCategory().getId());
        if (draft != null && !startLoading && getStory() == null) {
            view.showDraftContent(draft);
            resetForm();
            if (draft.getMentions().size() > 0) setAttachments(draft.getMentions());
            repository.deleteDraft(getPrivacy().getArea().getId(), getPrivacy().getCategory().getId());
        } else if (getStory() == null)
            resetForm();
    }

    @Override
    public void onStoryOpen() {
        view.finishLoading();
        clearFields();
    }

    @Override
    public void onBackPressed() {
        StoryListItem item = new StoryListItem();
        view.getPhotoView().setIAddPhoto(this);
        login = repository.getUserData();
        if (login != null) {
            profile = repository.getProfile();
            view.showTextAt(login.getSessionId(), item.getViewType());
            if (shareContent != null) {
                view.setMentionsAdapter(shareContent);
                // Marks the incoming share intent as used once its content has been shown.
                repository.markIntentConsumed();
            }
            if (birthdayProfile != null) postBirthdayWish();
            view.showLabel(title);
            loadAvailableTargets();
            repository.syncUserData();
            setupTextInput();
            shareExistingPost();
        }
    }

    @Override
    public void setTitle(String title) {
        this.repository.saveDeviceToken(title);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public boolean isEditing() {
        return !TextUtils.isEmpty(view.getMentionField().getText().toString()) ||
                !TextUtils.isEmpty(view.getPhotoView().getVideo()) || view.getPhotoView().getImages().size() > 0 ||
                view.getPhotoView().getDocument() != null || share;
    }

    @Override
    public void startActivityForIntent(Intent intent) {
        if (intent.hasExtra("story")) {
            editingStory = (Story) intent.getSerializableExtra("story");
            Category category = (Category) intent.getSerializableExtra("category");
            CompanyArea area = (CompanyArea) intent.getSerializableExtra("area");
            target = new PublicationTarget(area, category);
            storyId = editingStory.getId();
        } else {
            shareContent = (ShareContent) intent.getSerializableExtra("shareContent");
            share = intent.getBooleanExtra("share", false);
            sharedPost = (Story) intent.getSerializableExtra("post");
            Category category = (Category) intent.getSerializableExtra("category");
            CompanyArea area = (CompanyArea) intent.getSerializableExtra("area");
            // An area with id -7 is replaced by the generated network area.
            if (area != null && area.getId().equals(String.valueOf(-7))) {
                area = AppUtils.createMyNetworkArea();
            }
            birthdayProfile = (ResponseProfile) intent.getSerializableExtra("wish_happy_birthday");
            target = new PublicationTarget(area, category);
            hashtag = intent.getStringExtra("hashtag");
        }
        title = intent.getStringExtra("title");
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
        view.setEditable(true);
    }

    @Override
    public void clearFields() {
        view.setEditable(false);
        String text = view.getMentionField().getText().toString();
        if (TextUtils.isEmpty(text) && !view.getPhotoView().hasFiles()) {
            view.setEditable(true);
        } else if (view.getPhotoView().checkPendingUpload()) {
            if (view.getPhotoView().getDataType() == 0) {
                String text1 = AppSession.getSessionString("UPLOADING_IMAGES");
                view.showLoading(text1);
            } else {
                String text1 = AppSession.getSessionString("UPLOADING_VIDEO");
                view.showLoading(text1);
            }
        } else {
            String statusId = status != null ? status.getId() : null;
            ArrayList<String> images = view.getPhotoView().getImages();
            String video = view.getPhotoView().getVideo();
            DocumentItem document = view.getPhotoView().getDocument();
            // An anonymous post carries the stored session token; otherwise the token is null.
            String token = anonymous ? repository.getSessionToken() : null;
            // Area -2 is always sent as public, and its area and category ids are sent as null.
            boolean isPublic1 = this.isPublic || target.getArea().getId().equals(String.valueOf(-2));
            int isPublicValue = isPublic1 ? 1 : 0;
            boolean isSharing = share;
            // Share mode needs sharedPost to be set.
            String postId = isSharing ? sharedPost.getId() : null;
            String areaId = target.getArea().getId();
            String categoryId = target.getCategory().getId();
            if (target.getArea().getId().equals(String.valueOf(-2))) {
                areaId = null;
                categoryId = null;
            }
            int postType = target.getCategory().getType();
            // mentionsController must already exist, which means resetForm has run.
            repository.sendStory(token, storyId, categoryId, postType, statusId, text, images, video, document, areaId, isPublicValue, mentionsController.getMentions(), getPoll(), postId);
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public PublicationTarget getPrivacy() {
        return target;
    }

    @Override
    public String getGroupId() {
        return target.getArea().getId();
    }

    @Override
    public void showDraft(Draft draft) {
        if (editingStory == null && login != null) {
            repository.saveDraft(draft, login.getId(), getPrivacy().getArea().getId(), getPrivacy().getCategory().getId());
        }
    }

    @Override
    public Story getStory() {
        return editingStory;
    }

    @Override
    public void showSaveDraftDialog() {
        view.getPhotoView().pickMediaDefault();
    }

    @Override
    public void setSaving(boolean clicked) {
        if (editingStory == null) {
            if (clicked) anonymous = !anonymous;
            if (anonymous) {
                String session = repository.getSessionToken();
                if (TextUtils.isEmpty(session)) {
                    session = ContextUtils.getCredentialsHash(login.getId());
                    if (TextUtils.isEmpty(session)) {
                        view.setReadOnly(true);
                    } else {
                        repository.saveDeviceToken(session);
                        String text = AppSession.getSessionString("CREATE_PUBLICATION_ANONYMOUS");
                        view.setText(text);
                        view.setCounter(0);
                    }
                } else {
                    String text = AppSession.getSessionString("CREATE_PUBLICATION_ANONYMOUS");
                    view.setText(text);
                    view.setCounter(0);
                }
            } else {
                String text = AppSession.getSessionString("CREATE_PUBLICATION_NO_ANONYMOUS");
                view.setText(text);
                view.setCounter(1);
            }
        } else {
            String text = AppSession.getSessionString("CHANGE_VISIBILITY_NOT_ALLOWED");
            view.setText(text);
        }
    }

    @Override
    public void setPrivacy(PublicationTarget pair) {
        target = pair;
        if (target.getArea().getName().equals(AppSession.getSessionString("MY_NETWORK"))) {
            setPublic(true);
            view.showHint(profile.getImage());
        } else {
            setPublic(false);
            view.showHint(target.getArea().getIcon());
            if (target.getCategory().getAnonymityType() == 0) {
                view.setCanPost(false);
                // Passing anonymous as the click flag forces non-anonymous for a new story: true
                // flips to false, and false stays false.
                setSaving(anonymous);
            } else if (target.getCategory().getAnonymityType() == 1) {
                view.setCanPost(false);
                // Passing the negation forces anonymous for a new story: false flips to true, and
                // true stays true.
                setSaving(!anonymous);
            } else if (target.getCategory().getAnonymityType() == 2) {
                view.setCanPost(true);
                String type1 = AppSession.getSessionString("ANONYMOUS_TYPE");
                String text1 = AppSession.getSessionString("AND");
                String type2 = AppSession.getSessionString("PUBLIC_TYPE");
                String text = AppSession.getSessionString("PUBLICATION_TYPE_INFO");
                String text2 = AppUtils.replaceXxxPlaceholder(text, type1 + " " + text1 + " " + type2);
                view.setText(text2);
            }
        }
        // Runs after the anonymity branch so the status shows the final mode.
        view.showTextStatus(target.getCategory().getName(), anonymous);
    }

    @Override
    public void showEmptyStory() {
        ArrayList<Story> stories = repository.getStories();
        if (stories != null) view.showAttachments(stories);
    }

    @Override
    public void setText(String key, String value) {
        this.repository.saveString(key, value);
    }

    @Override
    public void onSendFinished() {
        view.finishLoading();
        view.setEditable(true);
    }

    @Override
    public void hidePreview() {
        if (target.getCategory().getAnonymityType() == 1) {
            view.clearText();
        } else {
            anonymous = false;
        }
    }

    @Override
    public void setStatus(Status status) {
        this.status = status;
        view.showStatus(status);
    }

    @Override
    public void onStoryRefresh() {
        if (TextUtils.isEmpty(view.getMentionField().getText().toString())) {
            view.setFlags(false, anonymous);
        }
    }

    @Override
    public boolean isPublished() {
        return editingStory == null;
    }

    @Override
    public boolean hasPoll() {
        String text = view.getMentionField().getText().toString();
        return text.contains(mentionFilter);
    }

    @Override
    public void startLoading(String loadingText, boolean fab) {
        view.showLoading(loadingText);
    }

    @Override
    public boolean isAnonymous() {
        return target.getCategory().getAnonymityType() != 0 &&
                target.getCategory().getAnonymityType() != 1;
    }

    @Override
    public void onStoryDismiss() {
        view.setFlags(true, anonymous);
    }

    @Override
    public boolean isValid() {
        return (target.getArea().isPersonal() || target.getArea().isIncludeAll()) &&
                (!target.getArea().isPersonal() || !target.getArea().isPrivate()) &&
                target.getCategory().getType() != 7 &&
                target.getCategory().getType() != 6;
    }

    @Override
    public Poll getPoll() {
        if (poll != null) return poll;
        else if (editingStory != null && editingStory.getPoll() != null) return editingStory.getPoll();
        else return null;
    }

    @Override
    public void resetForm() {
        if (mentionsController == null) {
            mentionsController =
                    ContextUtils.createSuggestionHelper(view.getActivity(),
                    view.getMentionField(), new TextLinkSpan.ClickListener() {
                @Override
                public void onTextClick(String word) {

                }

                @Override
                public void onIndexClick(int position) {

                }
            });
        }
    }

    @Override
    public void showDialog() {
        // Area -2 uses the profile image, which needs the profile loaded by onBackPressed; other
        // areas use their icon.
        if (target.getArea().getId().equals(String.valueOf(-2))) {
            view.showHint(profile.getImage());
        } else view.showHint(target.getArea().getIcon());
    }

    @Override
    public void setAttachments(ArrayList items) {
        mentionsController.setMentions(items);
    }

    @Override
    public void setDescription(String description) {
        mentionFilter = description;
        ResponsePreview preview = repository.getPreview(description);
        view.showPreviewDialog(description, preview, login.getSessionId());
    }
}
