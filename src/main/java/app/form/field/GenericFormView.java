/*
 * Builds and drives a dynamic form inside a LinearLayout. Each GenericField in the response
 * becomes a FieldSectionView, and the sections call back into this view through FieldSectionHost
 * when answers are added, removed or selected. Conditional visibility lives in a shared trigger
 * map handled through TriggerFieldUtils. Choosing options reveals the sections named by their
 * showConditional, and removing an answer hides those dependents again; both directions cascade
 * along chains. Document fields run from a system file picker, through an UploadTask or a local
 * attach, into the section saved as pendingSection. buildValidation walks the fields in response
 * order and returns the answers plus newline-joined errors, while deleted or cancelled files
 * gather in filesToRemove for one removal request.
 */
package app.form.field;

import app.document.service.DocumentReadService;

import app.stories.StoryViewListener;

import app.coroutine.AreaListView;

import app.binding.SingleLayoutBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.base.BaseActivity;

import app.params.DynamicParams;

import app.storage3.UploadTask;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import ui.dialogs.DialogHelper;

import app.document.AttachmentInfo;

import androidx.activity.result.ActivityResult;

import app.model.UploadedMedia;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.TriggerConditionalField;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseUploadFile;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity must be a BaseActivity, because dialogs, loaders and the file picker all cast to
 * it.
 */
public class GenericFormView extends LinearLayout implements FieldSectionHost, StoryViewListener, UploadTask.UploadListener {

    /**
     * Sections in the order they were added. Every lookup by id or type scans this list, and the
     * same id may occur more than once.
     */
    private final ArrayList<FieldSectionView> sections = new ArrayList<>();
    /**
     * The field list of this response drives both section creation and validation order, and its
     * canValidate flag gates onFieldsChanged.
     */
    private ResponseGenericFields fields;
    private SingleLayoutBinding binding;
    /**
     * Optional. Without it, getFieldIntent returns null and onFieldSelected only recomputes server
     * parameters.
     */
    private FieldIntentHandler formEvents;
    private Activity activity;
    /**
     * May be null. Then uploads and removal requests are skipped and getSessionId returns an empty
     * string.
     */
    private ResponseLogin login;
    private int viewColor = AppUtils.primaryColor;
    /**
     * Read only while sections are built, so setIsRequest must be called before
     * addSectionsFromResponse to take effect.
     */
    private boolean isRequest = false;
    /**
     * Holds trigger relations between parent fields and the sections they revealed. It is read and
     * changed only through TriggerFieldUtils, and canAddField and buildValidation consult it.
     */
    private final HashMap conditionalMap = new HashMap<>();
    private FieldCallback listener;
    /**
     * Accumulates file names and URLs to delete on the server. Documents are added when attached
     * or removed, and removeFiles and removeCanceledFiles merge in images and videos.
     */
    DataRemoveFiles filesToRemove = new DataRemoveFiles();
    /**
     * addDocumentFile writes into this section, so onFieldAnswered must set it for a type 4 field
     * before any picker or upload result arrives.
     */
    private FieldSectionView pendingSection;
    /**
     * Defaults to 1. getContainer maps 3 to the expenses container and every other value to
     * tickets.
     */
    private int deliveryType = 1;
    /**
     * Used only by the confidential UploadTask constructor.
     */
    private String guid;
    private Uri uriScreenshot;

    /**
     * Inflates the layout at once but builds no sections. Call the setters first, then
     * addSectionsFromResponse.
     */
    public GenericFormView(Activity activity, ResponseGenericFields fields, ResponseLogin login, FieldCallback listener) {
        super(activity);
        this.activity = activity;
        this.fields = fields;
        this.login = login;
        this.listener = listener;
        inflateLayout();
    }

    /**
     * When several sections share an id, the last one wins, because the loop never breaks.
     * sectionsById returns all of them, while hideSection and refreshSection act only on
     * the first.
     */
    private FieldSectionView findSectionById(String id) {
        FieldSectionView result = null;
        for (FieldSectionView section : sections) {
            if (section.getGenericField().getId().equals(id)) {
                result = section;
            }
        }
        return result;
    }

    /**
     * Unlike findSectionById, this keeps every section with the id, so getOptions spans all
     * duplicates.
     */
    private ArrayList<FieldSectionView> sectionsById(String fieldId) {
        ArrayList<FieldSectionView> result = new ArrayList<>();
        for (FieldSectionView section : sections) {
            if (section.getGenericField().getId().equals(fieldId)) {
                result.add(section);
            }
        }
        return result;
    }

    /**
     * Matches on the section's own GenericField type, not on the types of the views inside it.
     */
    private ArrayList<FieldSectionView> sectionsByType(int type) {
        ArrayList<FieldSectionView> result = new ArrayList<>();
        for (FieldSectionView section : sections) {
            if (section.getGenericField().getType() == type) {
                result.add(section);
            }
        }
        return result;
    }

    /**
     * Undoes a reveal. It finds the section that this trigger and dependency pair had shown and
     * lets removeTrigger decide whether that section should now hide. If so, it refreshes the
     * section's first field view, and refreshField may cascade further.
     */
    private void triggerDependents(GenericField trigger, GenericField dependency) {
        GenericField triggerSection = TriggerFieldUtils.findTriggerSection(conditionalMap, trigger, dependency);
        if (triggerSection != null) {
            ArrayList<FieldView> filteredList = getOptions(triggerSection.getId());
            // A revealed section with no field views left is skipped, and its trigger entry stays
            // in the map.
            if (!filteredList.isEmpty()) {
                boolean refresh = TriggerFieldUtils.removeTrigger(conditionalMap, triggerSection, trigger, dependency);
                if (refresh) {
                    refreshField(filteredList.get(0));
                }
            }
        }
    }

    /**
     * Adapter for the picker callback that only reorders the arguments.
     */
    private void onActivityResultData(boolean isConfidential, int typeDocument, ActivityResult activityResult) {
        handleActivityResult(activityResult, isConfidential, typeDocument);
    }


    /**
     * Maps each answer's field id to its section field and answer. When two answers share a field
     * id, the later section in the list overwrites the earlier one.
     */
    private Map<String, AreaListView> buildAnswerMap(List<FieldSectionView> fieldViews) {
        Map<String, AreaListView> answersMap = new HashMap<>();
        for (FieldSectionView view : fieldViews) {
            List<GenericFieldAnswer> answers = view.getFieldAnswersInSection();
            for (GenericFieldAnswer answer : answers) {
                answersMap.put(answer.getFieldId(), new AreaListView(view.getGenericField(), answer));
            }
        }
        return answersMap;
    }

    /**
     * Hides the section of this view. If the view's answer came from an option with its own
     * showConditional, it goes on to hide what that option revealed, so a chain where A reveals B
     * and B reveals C collapses fully.
     */
    private void refreshField(FieldView fieldView) {
        fieldView.getSection().setSectionShown(false);
        // A type 12 view first gets the value "0", then dismissKeyboard clears the answers of
        // every view in type 12 sections.
        if (fieldView.getField().getType() == 12) {
            GenericFieldAnswer emptyAnswer = new GenericFieldAnswer();
            emptyAnswer.setValue("0");
            fieldView.setAnswer(emptyAnswer);
            dismissKeyboard();
        }
        if (fieldView.getAnswer() != null && fieldView.getAnswer().getOriginalField() != null && !TextUtils.isEmpty(fieldView.getAnswer().getOriginalField().getShowConditional())) {
            triggerDependents(fieldView.getField(), fieldView.getAnswer().getOriginalField());
        }
    }

    /**
     * Sent only when there is data and a login exists. The container follows deliveryType, and no
     * response callback is passed.
     */
    private void sendRemovals(DataRemoveFiles removals) {
        if (removals.hasData()) {
            if (login != null) {
                DocumentReadService.markDocumentRead(RequestBuilder.buildContainerFilesRequest(
                        removals,
                        login.getSessionId(),
                        getContainer(),
                        ContextUtils.getVersionCode(activity),
                        ContextUtils.getLanguage(activity)
                ), null);
            }
        }
    }

    /**
     * A cancelled picker gives no Intent data or no Uri, and the method then ends without effect.
     */
    private void handleActivityResult(ActivityResult result, boolean isConfidential, int typeDocument) {
        Intent data = result.getData();
        if (data != null) {
            Uri filePath = data.getData();
            if (filePath != null) {
                // typeDocument 1 goes through the server upload and reaches the section later via
                // onUploadComplete. Any other value attaches the local Uri string at once and
                // records the display name for removal.
                if (typeDocument == 1) {
                    uploadFile(filePath, isConfidential);
                } else {
                    String fileName = ContextUtils.getFileName(getContext(), filePath.toString());
                    addDocumentFile(fileName, null, filePath.toString(), filePath);
                    filesToRemove.addDocument(fileName);
                }
            }
        }
    }

    /**
     * Reveals the first field view of the section named by the option's showConditional and
     * records the trigger. It recurses when that view's answer is itself an option with a
     * showConditional.
     */
    private void showConditional(GenericField parentField, GenericField field) {
        ArrayList<FieldView> filteredList = getOptions(field.getShowConditional());
        if (!filteredList.isEmpty()) {
            FieldView afterView = filteredList.get(0);
            afterView.getSection().setSectionShown(true);
            // Stored so that triggerDependents and onFilesChanged can later find and hide this
            // section.
            TriggerFieldUtils.addTrigger(conditionalMap, afterView.getField(), parentField, field);
            dismissKeyboard();
            if (afterView.getAnswer() != null && afterView.getAnswer().getOriginalField() != null && !TextUtils.isEmpty(afterView.getAnswer().getOriginalField().getShowConditional())) {
                showConditional(afterView.getField(), afterView.getAnswer().getOriginalField());
            }
        }

    }

    /**
     * Without a login, no upload starts and no callback follows. Confidential uploads use the
     * constructor that also takes the flag and guid, and both variants report back through
     * onUploadComplete.
     */
    private void uploadFile(Uri filePath, boolean isConfidential) {
        if (login != null) {
            UploadTask uploadTask = isConfidential
                    ? new UploadTask(activity, this, login.getSessionId(), ContextUtils.getVersionCode(activity), isConfidential, guid)
                    : new UploadTask(activity, this, login.getSessionId(), ContextUtils.getVersionCode(activity));
            uploadTask.execute(filePath, "document", getContainer());
        }
    }

    /**
     * Dispatches on field type, and a null list contributes nothing. Every validator appends to
     * the same answers list and errors builder, so results from all fields pile up together.
     */
    private void validateField(GenericField field, ArrayList<FieldView> filteredList, ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (filteredList != null) {
            if (field.getType() == 2) {
                validateNested(field, filteredList, answers, errors);
            } else if (field.getType() == 3) {
                validateTypeThree(field, filteredList, answers, errors);
            } else if (field.getType() == 4) {
                validateDocuments(field, filteredList, answers, errors);
            } else if (field.getType() == 5) {
                validateTypeFive(field, filteredList, answers, errors);
            } else if (field.getType() == 11 || field.getType() == 996) {
                validateEleven(field, filteredList, answers, errors);
            } else {
                validateGeneric(field, filteredList, answers, errors);
            }
        }
    }

    /**
     * Only the count is checked. Each document view's answer is taken without an isValid check.
     */
    private void validateDocuments(GenericField field, ArrayList<FieldView> filteredList, ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (filteredList.size() < field.getMin()) {
            appendError(errors, AppSession.getSessionString("CREATE_INCIDENCE_MIN_ERROR"), field.getMin(), field.getName());
        } else if (filteredList.size() > 0) {
            for (FieldView view : filteredList) {
                answers.add(view.getAnswer());
            }
        }
    }

    /**
     * Uses fieldLabel, so a field with an empty name is reported with the placeholder text.
     * Invalid views add their own error without a bullet.
     */
    private void validateGeneric(GenericField field, ArrayList<FieldView> filteredList, ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (filteredList.size() < field.getMin()) {
            appendError(errors, AppSession.getSessionString("CREATE_INCIDENCE_MIN_ERROR"), field.getMin(), fieldLabel(field));
        } else {
            for (FieldView view : filteredList) {
                if (view.isValid()) {
                    answers.add(view.getAnswer());
                } else {
                    errors.append(view.getError());
                    errors.append("\n");
                }
            }
        }
    }

    /**
     * Counts answers across all views, not views. Example with min 2: views holding 3 and 1
     * answers total 4, so the first check passes; the first view's 3 answers are then added and
     * the second view appends a min error.
     */
    private void validateNested(GenericField field, ArrayList<FieldView> filteredList, ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        int totalAnswers = countAnswers(filteredList);
        if (totalAnswers < field.getMin()) {
            appendError(errors, AppSession.getSessionString("CREATE_INCIDENCE_MIN_ERROR"), field.getMin(), field.getName());
        } else if (filteredList.size() > 0) {
            for (FieldView view : filteredList) {
                if (view.getAnswers().size() < field.getMin()) {
                    appendError(errors, AppSession.getSessionString("CREATE_INCIDENCE_MIN_ERROR"), field.getMin(), field.getName());
                } else {
                    if (view.getAnswers().size() > 0) {
                        answers.addAll(view.getAnswers());
                    }
                }
            }
        }
    }

    /**
     * Like validateTypeFive, but a valid view contributes all of getAnswers rather than one
     * answer.
     */
    private void validateEleven(GenericField field, ArrayList<FieldView> filteredList, ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (filteredList.size() < field.getMin()) {
            appendError(errors, AppSession.getSessionString("CREATE_INCIDENCE_MIN_ERROR"), field.getMin(), field.getName());
        } else if (filteredList.size() > 0) {
            for (FieldView view : filteredList) {
                if (view.isValid()) {
                    answers.addAll(view.getAnswers());
                } else {
                    errors.append("• ");
                    errors.append(view.getError());
                    errors.append("\n");
                }
            }
        }
    }

    /**
     * A list shorter than min yields one error and no answers. Otherwise each valid view adds its
     * answer and each invalid one adds a bulleted error line.
     */
    private void validateTypeFive(GenericField field, ArrayList<FieldView> filteredList, ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (filteredList.size() < field.getMin()) {
            appendError(errors, AppSession.getSessionString("CREATE_INCIDENCE_MIN_ERROR"), field.getMin(), field.getName());
        } else if (filteredList.size() > 0) {
            for (FieldView view : filteredList) {
                if (view.isValid()) {
                    answers.add(view.getAnswer());
                } else {
                    errors.append("• ");
                    errors.append(view.getError());
                    errors.append("\n");
                }
            }
        }

    }

    private String getContainer() {
        return deliveryType == 3 ? "expenses" : "tickets";
    }

    /**
     * Checks values per view. With min 1 and two views where one value is empty, one min error is
     * appended and the other answer is kept. With min 0, empty values are accepted.
     */
    private void validateTypeThree(GenericField field, ArrayList<FieldView> filteredList, ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (filteredList.size() < field.getMin()) {
            appendError(errors, AppSession.getSessionString("CREATE_INCIDENCE_MIN_ERROR"), field.getMin(), field.getName());
        } else if (filteredList.size() > 0) {
            for (FieldView view : filteredList) {
                if (TextUtils.isEmpty(view.getAnswer().getValue()) && field.getMin() > 0) {
                    appendError(errors, AppSession.getSessionString("CREATE_INCIDENCE_MIN_ERROR"), field.getMin(), field.getName());
                } else {
                    answers.add(view.getAnswer());
                }
            }
        }
    }


    // Server-backed sections only get request params once every condition field has an answer
    private void updateConditionalServerFields() {
        List<FieldSectionView> sectionsWithConditions = filterSectionsByType15(sections);
        if (sectionsWithConditions.isEmpty()) return;

        // Answers come from all sections, not only type 15 ones, because a condition id may name
        // any field.
        Map<String, AreaListView> answersById = buildAnswerMap(sections);

        for (FieldSectionView section : sectionsWithConditions) {
            Map<String, String> serverConditionalFields = new HashMap<>();
            GenericField field = section.getGenericField();
            List<Integer> conditions = field.getConditionsList();
            GenericField serverField = field.findOptionByName("server");
            int count = 0;

            // Example: with conditions [7, 9] and only field 7 answered, count ends at 1, so the
            // section gets empty params rather than a partial query.
            for (Integer conditionId : conditions) {
                String key = String.valueOf(conditionId);
                if (answersById.containsKey(key) && answersById.get(key) != null) {
                    GenericFieldAnswer answer = answersById.get(key).getAnswer();
                    // An empty value falls back to the option id. A null result skips the
                    // condition and leaves count short.
                    String value = TextUtils.isEmpty(answer.getValue())
                            ? answer.getOptionId()
                            : answer.getValue();
                    if (value != null) {
                        // The condition id is translated into the query name through the request
                        // description of the option named "server".
                        String queryName = serverField.getServiceData().getRequest().findKeyById(key);
                        serverConditionalFields.put(queryName, value);
                        count++;
                    }
                }
            }

            if (count == conditions.size()) {
                section.applyDynamicParams(new DynamicParams(serverConditionalFields, serverField.getServiceData().getRequest().getData(), serverField.getServiceData().getUrl()));
            } else {
                section.applyDynamicParams(new DynamicParams(Collections.emptyMap(), new ArrayList<>(), ""));
            }
        }
    }

    /**
     * Each section is bound and loaded before it joins the list and the layout, in response order.
     */
    private void addSections(ResponseGenericFields response) {
        for (GenericField field : response.getGenericFields()) {
            FieldSectionView view = new FieldSectionView(activity);
            view.bind(field, this);
            view.loadFields(this, false, isRequest);
            sections.add(view);
            binding.contentLayout.addView(view);
        }
    }

    /**
     * Example: error "Min", min 2 and name "Photos" append "Min 2 Photos" followed by a newline.
     */
    private void appendError(StringBuilder errors, String error, int min, String name) {
        errors.append(error);
        errors.append(" ");
        errors.append(min);
        errors.append(" ");
        errors.append(name);
        errors.append("\n");
    }

    /**
     * Same last-match rule as findSectionById. Used by setApiValidation.
     */
    private FieldSectionView getSection(String fieldId) {
        FieldSectionView section = null;
        for (FieldSectionView view : sections) {
            if (view.getGenericField().getId().equals(fieldId)) {
                section = view;
            }
        }
        return section;
    }

    private List<FieldSectionView> filterSectionsByType15(List<FieldSectionView> inputSections) {
        List<FieldSectionView> filtered = new ArrayList<>();
        for (FieldSectionView view : inputSections) {
            if (view.getGenericField().getType() == 15) {
                filtered.add(view);
            }
        }
        return filtered;
    }

    private ArrayList<FieldView> filledFieldsOf(FieldSectionView section) {
        return section.getFilledFields();
    }

    /**
     * Sums answers over the views. For example, views with 2 and 0 answers give 2.
     */
    private int countAnswers(ArrayList<FieldView> filteredList) {
        int answers = 0;
        for (FieldView fieldView : filteredList) {
            answers += fieldView.getAnswers().size();
        }
        return answers;
    }

    private String fieldLabel(GenericField field) {
        String value = field.getName();
        return TextUtils.isEmpty(value) ? AppSession.getSessionString("FORM_FIELD_NAME_PLACEHOLDER") : value;
    }

    /**
     * Acts on the first matching section only, and uses applyVisibility rather than setVisibility.
     */
    public void hideSection(String fieldId) {
        for (FieldSectionView section : sections) {
            if (section.getGenericField().getId().equals(fieldId)) {
                section.applyVisibility(GONE);
                break;
            }
        }
    }

    public void addSectionsFromResponse() {
        addSections(fields);
    }

    public void inflateLayout() {
        binding = SingleLayoutBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
    }


    // Returns false (and shows a message) while any section is still uploading
    public boolean hasUploadingFiles() {
        boolean hasError = false;
        // Stops at the first section with a photo selected, so the message is shown only once.
        for (FieldSectionView section : sections) {
            if (section.hasPhotoSelected()) {
                showErrorMessage(AppSession.getSessionString("UPLOADING_FILES"));
                hasError = true;
                break;
            }
        }
        return !hasError;
    }

    /**
     * Merges cancel-time images and videos from every section into filesToRemove. It then drops
     * document entries that are section defaults, so they are left out of the request, and sends
     * it.
     */
    public void removeCanceledFiles() {
        ArrayList<String> defaultFiles = new ArrayList<>();
        for (FieldSectionView section : sections) {
            DataRemoveFiles data = section.getFilesForRemoveCanceled();
            if (data != null) {
                filesToRemove.addImages(data.getImages());
                filesToRemove.addVideos(data.getVideo());
            }
            defaultFiles.addAll(section.getDefaultDocuments());
        }
        if (!defaultFiles.isEmpty()) {
            for (String url : defaultFiles) {
                filesToRemove.getDocuments().remove(url);
            }
        }
        sendRemovals(filesToRemove);
    }

    /**
     * Same flow as removeCanceledFiles, but reads getFilesForRemove and takes the default document
     * list from the caller.
     */
    public void removeFiles(ArrayList<String> defaultFiles) {
        for (FieldSectionView section : sections) {
            DataRemoveFiles data = section.getFilesForRemove();
            if (data != null) {
                filesToRemove.addImages(data.getImages());
                filesToRemove.addVideos(data.getVideo());
            }
        }
        if (!defaultFiles.isEmpty()) {
            for (String url : defaultFiles) {
                filesToRemove.getDocuments().remove(url);
            }
        }
        sendRemovals(filesToRemove);
    }

    @Override
    public void onStoryOpen() {
        // Hides the loader before the listener is told about the cancellation.
        showLoader();
        if (listener != null) listener.onCancel();
    }


    @Override
    public void onStoryDismiss() {
    }

    /**
     * Redraws the first matching section only, unlike getOptions, which spans duplicates.
     */
    public void refreshSection(String fieldId) {
        for (FieldSectionView section : sections) {
            if (section.getGenericField().getId().equals(fieldId)) {
                section.refreshFieldViews();
                break;
            }
        }
    }

    public void refreshAllSections() {
        for (FieldSectionView section : sections) {
            section.refreshFieldViews();
        }
    }

    @Override
    public void onUploadComplete(UploadedMedia result) {
        // An upload file that is present and not active counts as success. Anything else,
        // including a missing file, shows the document error dialog.
        if (result.getUploadFile() != null && !result.getUploadFile().isActive()) {
            ResponseUploadFile upload = result.getUploadFile();
            addDocumentFile(upload.getFileName(), null, upload.getFileUrl(), upload.getUri());
            // The name is recorded so a later removal request can delete the uploaded copy.
            filesToRemove.addDocument(result.getUploadFile().getFileName());
        } else {
            onValueChanged(AppSession.getSessionString("ERROR"), AppSession.getSessionString("CHOOSE_DOCUMENT_ERROR"));
        }
    }

    /**
     * A null answer clears the view. The add button is refreshed in both cases.
     */
    public void applyFieldAnswer(
            FieldSectionView section,
            FieldView fieldView,
            GenericFieldAnswer answer
    ) {
        if (answer != null) {
            fieldView.setAnswer(answer);
        } else {
            fieldView.clearAnswer();
        }

        section.updateAddButton();
    }


    /**
     * Renames the first matching section and redraws it.
     */
    public void setSectionValue(String fieldId, String value) {
        for (FieldSectionView section : sections) {
            if (section.getGenericField().getId().equals(fieldId)) {
                section.setFieldName(value);
                section.refreshFieldViews();
                break;
            }
        }
    }

    /**
     * Replaces the options on the section's own GenericField object, makes the first matching
     * section visible, and redraws it.
     */
    public void setSectionOptions(String fieldId, ArrayList<GenericField> options) {
        for (FieldSectionView section : sections) {
            GenericField field = section.getGenericField();
            if (field.getId().equals(fieldId)) {
                field.setOptions(options);
                section.setVisibility(VISIBLE);
                section.refreshFieldViews();
                break;
            }
        }
    }

    /**
     * Previous answers are reapplied only after refreshFieldViews, with this view passed as host.
     */
    public void setOptionsAndValues(String fieldId, ArrayList<GenericField> options, ArrayList values) {
        for (FieldSectionView section : sections) {
            GenericField field = section.getGenericField();
            if (field.getId().equals(fieldId)) {
                field.setOptions(options);
                field.setValues(values);
                section.setVisibility(VISIBLE);
                section.refreshFieldViews();
                section.setPreviousAnswers(this);
                break;
            }
        }
    }

    public void setSectionValues(String fieldId, ArrayList values) {
        for (FieldSectionView section : sections) {
            GenericField field = section.getGenericField();
            if (field.getId().equals(fieldId)) {
                field.setValues(values);
                section.setVisibility(VISIBLE);
                section.refreshFieldViews();
                section.setPreviousAnswers(this);
                break;
            }
        }
    }

    public void openFilePicker(boolean isConfidential, int typeDocument, String[] validMimeTypes) {
        AndroidApplication.startupCount = 1;
        Intent fileUploadIntent = new Intent();
        fileUploadIntent.setType("*/*");
        if (validMimeTypes != null) {
            fileUploadIntent.putExtra(Intent.EXTRA_MIME_TYPES, validMimeTypes);
        }
        fileUploadIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        fileUploadIntent.addCategory(Intent.CATEGORY_OPENABLE);

        ((BaseActivity) activity).launchIntent(fileUploadIntent,
                activityResult -> onActivityResultData(isConfidential, typeDocument, activityResult)
        );
    }


    /**
     * Shown through the activity's loading UI, not a dialog.
     */
    public void showErrorMessage(String message) {
        ((BaseActivity) activity).setLoadingMessage(message);
        ((BaseActivity) activity).showLoading3();
    }

    @Override
    public Intent getFieldIntent(GenericField field) {
        return formEvents != null ? formEvents.createIntent(field) : null;
    }

    /**
     * Server-backed sections get their parameters updated before the handler runs.
     */
    @Override
    public void onFieldSelected(GenericField field) {
        updateConditionalServerFields();
        if (formEvents != null) {
            formEvents.processField(field);
        }
    }

    /**
     * Removes every field view of each section with this id, across duplicate sections.
     */
    @Override
    public void showMessage(String fieldId) {
        ArrayList<FieldView> filteredList = getOptions(fieldId);
        for (FieldView field : filteredList) {
            FieldSectionView section = field.getSection();
            section.removeFieldView(field);
        }
    }

    /**
     * Fields with conditional 1 are skipped while the trigger map has not revealed them, so hidden
     * sections neither add answers nor fail min checks.
     */
    public GenericFormValidation buildValidation() {
        GenericFormValidation validation = new GenericFormValidation();
        StringBuilder ticketErrors = new StringBuilder();
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        for (GenericField field : fields.getGenericFields()) {
            if (field.getConditional() == 1 && !canAddField(field)) {
                continue;
            }
            ArrayList<FieldView> filteredFields = filledFieldsOf(findSectionById(field.getId()));
            validateField(field, filteredFields, answers, ticketErrors);
        }
        if (!TextUtils.isEmpty(ticketErrors.toString())) {
            // Drops only the final newline, so errors "A" and "B", each ending in a newline,
            // become "A", a newline, "B".
            ticketErrors.setLength(ticketErrors.length() - 1);
            validation.setErrors(ticketErrors.toString());
        }
        validation.setGenericFieldAnswers(answers);
        return validation;
    }

    @Override
    public void onFieldsChanged() {
        // Fires onConfirm only when the response allows validation and a listener exists.
        if (fields.getCanValidate() == 1 && listener != null) {
            listener.onConfirm();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On touch-down outside the focused EditText's on-screen rectangle, clears its focus and
        // hides the soft keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = activity.getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so child views still receive the touch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onFieldAnswered(
            FieldSectionView section,
            GenericField field,
            GenericFieldAnswer answer
    ) {
        // Type 4 fields start the document flow instead of adding a view at once, and the section
        // is kept for addDocumentFile.
        if (field.getType() == 4) {
            pendingSection = section;
            openFilePicker(field.getConfidential() == 1, field.getTypeDocument(), field.getValidMimeTypes());
        } else {
            FieldView fieldView = section.addFieldView(field, this, true);

            // Types 997 and 996 get a new view whose answer is cleared rather than set.
            if (field.getType() != 997 && field.getType() != 996) {
                applyFieldAnswer(section, fieldView, answer);
            } else {
                fieldView.clearAnswer();
                section.updateAddButton();
            }
        }
    }

    @Override
    public ArrayList<FieldView> getOptions(String fieldId) {
        ArrayList<FieldView> fields = new ArrayList<>();
        for (FieldSectionView view : sectionsById(fieldId)) {
            if (view != null) fields.addAll(view.getFields());
        }
        return fields;
    }

    /**
     * Clears the answers of all views in type 12 sections. refreshField and showConditional call
     * it.
     */
    @Override
    public void dismissKeyboard() {
        for (FieldView view : fieldsByType(12)) {
            view.clearAnswer();
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public int getDeliveryType() {
        return deliveryType;
    }

    @Override
    public StoryViewListener getIAddPhoto() {
        return this;
    }

    @Override
    public String getSessionId() {
        // Empty when no login was given.
        return login != null ? login.getSessionId() : "";
    }

    @Override
    public Uri getUriScreenshot() {
        return uriScreenshot;
    }

    @Override
    public int getViewColor() {
        return viewColor;
    }

    /**
     * First hides what earlier selections revealed, then reveals sections for the options in list.
     * Because the show pass runs last, a section hidden and shown in the same call ends up shown.
     * A null list changes nothing.
     */
    @Override
    public void onFilesChanged(GenericField field, ArrayList<GenericField> list) {
        if (list != null) {
            HashMap<GenericField, ArrayList<TriggerConditionalField>> filteredMap = TriggerFieldUtils.collectVisibleTriggers(conditionalMap, field, list);
            if (filteredMap.size() > 0) {
                for (Map.Entry<GenericField, ArrayList<TriggerConditionalField>> entry : filteredMap.entrySet()) {
                    GenericField triggerParent = entry.getKey();
                    for (TriggerConditionalField trigger : entry.getValue()) {
                        // refreshField runs only when removeTrigger reports that the section
                        // should hide.
                        boolean refresh = TriggerFieldUtils.removeTrigger(conditionalMap, triggerParent, trigger.getSection(), trigger.getField());
                        if (refresh) {
                            ArrayList<FieldView> filteredList = getOptions(triggerParent.getId());
                            if (filteredList.size() > 0) {
                                refreshField(filteredList.get(0));
                            }
                        }
                    }
                }
            }

            for (GenericField section : list) {
                if (!TextUtils.isEmpty(section.getShowConditional())) {
                    showConditional(field, section);
                }
            }
        }
    }

    @Override
    public void onValueChanged(String title, String message) {
        // Skipped when the activity is finishing or destroyed, so no dialog is attached to a
        // window that is going away.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            DialogHelper.showErrorDialog((BaseActivity) activity, title, message);
        }
    }

    /**
     * Adds one view per list item, each bound to the same field. It marks the section shown and
     * stores the item as the answer's original field, so a list of three items adds three views.
     */
    @Override
    public void onFieldsLoaded(ArrayList<GenericField> list, FieldView field) {
        for (int i = 0; list.size() > i; i++) {
            FieldView fieldView = field.getSection().addFieldView(field.getField(), this, true);
            fieldView.getSection().setSectionShown(true);
            GenericFieldAnswer answer = new GenericFieldAnswer();
            answer.setOriginalField(list.get(i));
            applyFieldAnswer(field.getSection(), fieldView, answer);
        }
    }

    @Override
    public void onDeliveryChanged(int deliveryType) {
        if (listener != null) {
            listener.onIndexChanged(deliveryType);
        }
    }


    @Override
    public void onFieldRemoved(FieldSectionView section, FieldView view) {
        // Sections revealed by this view's answer are hidden before the view itself is removed.
        if (view.getAnswer() != null) {
            triggerDependents(view.getField(), view.getAnswer().getOriginalField());
        }

        // Type 11 sections keep at least one view. When the last one is removed, a fresh view is
        // added with false as the third argument and shown.
        if (view.getField().getType() == 11) {
            section.removeFieldView(view);
            if (section.getNumFieldsInSection() == 0) {
                FieldView addedView = section.addFieldView(view.getField(), this, false);
                addedView.getSection().setSectionShown(true);
            }
        } else {
            section.removeFieldView(view);
            section.updateAddButton();
            // A removed type 4 view queues the field's image value for server removal.
            if (view.getField().getType() == 4) {
                filesToRemove.addDocument(view.getField().getImage());
            }
        }
    }

    /**
     * Delegates to the trigger map. buildValidation relies on it to skip conditional fields that
     * are hidden.
     */
    @Override
    public boolean canAddField(GenericField field) {
        return TriggerFieldUtils.hasSection(conditionalMap, field);
    }

    @Override
    public void onProgress(long percentage) {
    }


    @Override
    public void onStoryRefresh() {
    }

    /**
     * Finds each answer's section by field id and its view by alias, then sets the API message and
     * badge. Answers with no matching section or view are skipped.
     */
    public void setApiValidation(ArrayList<GenericFieldAnswer> fieldAnswers) {
        for (GenericFieldAnswer answer : fieldAnswers) {
            FieldSectionView section = getSection(answer.getFieldId());
            if (section != null) {
                FieldView fieldView = section.findFieldViewById(answer.getAlias());
                if (fieldView != null) {
                    fieldView.setError2(answer.getValidationApiMsg());
                    fieldView.showBadge(answer.getBadge());
                }
            }
        }
    }

    /**
     * With no docName, the display name is read from the Uri, or left empty when nothing is found.
     * The document always goes to pendingSection.
     */
    public void addDocumentFile(String name, String docName, String value, Uri uri) {
        if (activity != null && TextUtils.isEmpty(docName)) {
            AttachmentInfo attachInfo = AttachmentInfo.fromUri(activity, uri);
            if (attachInfo != null) {
                docName = attachInfo.getName();
            } else {
                docName = "";
            }
        }
        pendingSection.addDocument(name, docName, value, this);
        pendingSection.updateAddButton();
    }

    public void setColorView(int colorView) {
        this.viewColor = colorView;
    }

    /**
     * Takes effect on later uploads and removal requests, which choose their container from it.
     */
    public void setDeliveryTpe(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setFormEvents(FieldIntentHandler formEvents){
        this.formEvents = formEvents;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setIsRequest(boolean isRequest) {
        this.isRequest = isRequest;
    }

    public void setUriScreenshot(Uri uri) {
        this.uriScreenshot = uri;
    }

    public void showLoader() {
        ((BaseActivity) activity).hideLoading2();
    }

    /**
     * Like getOptions, but keyed by the section's field type.
     */
    public ArrayList<FieldView> fieldsByType(int type) {
        ArrayList<FieldView> fields = new ArrayList<>();
        for (FieldSectionView view : sectionsByType(type)) {
            if (view != null) fields.addAll(view.getFields());
        }
        return fields;
    }

    /**
     * Forwards the message to the listener's openDocument.
     */
    @Override
    public void onErrorMessage(String message) {
        if (listener != null) {
            listener.openDocument(message);
        }
    }
}
