/*
 * Wraps the media-picker view at the root of AddPhotoBinding and reports the picked video as an
 * answer's file name. bind configures the picker to take videos and no images. A restored answer
 * shows its URL as an online thumbnail and keeps that URL for getUrl. The field always counts as
 * valid, and setError2, clearAnswer, clear, setRequired and showBadge do nothing here.
 */
package app.form;

import app.binding.AddPhotoBinding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;

import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;
import app.form.field.FieldView;

public class VideoField implements FieldView {

    private final AddPhotoBinding binding;
    private GenericField field;
    /**
     * Set only by setAnswer. getAnswer does not read it and takes the picker's video instead.
     */
    private String url;
    private String alias = "";
    private final FieldSectionHost listener;
    private final FieldSectionView callback;

    public VideoField(Context context, FieldSectionHost listener, FieldSectionView callback) {

        this.listener = listener;
        this.callback = callback;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        binding = AddPhotoBinding.inflate(mInflater, null, false);
        binding.getRoot().setTag(this);
    }

    /**
     * Conditional 0 always shows the section; any other value lets the host decide through
     * canAddField.
     */
    private void applyRequired() {
        if (field.getConditional() == 0) {
            callback.setSectionShown(true);
        } else {
            callback.setSectionShown(listener.canAddField(field));
        }
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public boolean isValid() {
        // Always valid, so a missing video never fails validation.
        return true;
    }

    @Override
    public void onAttached() {

    }

    @Override
    public ArrayList getAnswers() {
        return null;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // Only the field id, the file name taken from the picker's video, and the alias are set on
        // this answer.
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setFilename(binding.getRoot().getVideo());
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public boolean hasValue() {
        // Has a value only when the picker holds a non-empty video.
        return !TextUtils.isEmpty(binding.getRoot().getVideo());
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void setError2(String error) {
        // no op
    }

    @Override
    public void reset() {
        alias = UUID.randomUUID().toString();
    }

    @Override
    public void bind(GenericField field) {
        this.field = field;

        applyRequired();

        binding.getRoot().setAlwaysVisible(true);
        // The field's max limits how many items the picker accepts; renderFiles runs after the
        // limit is set.
        binding.getRoot().setMaxImages(field.getMax());
        binding.getRoot().renderFiles();
        // After rendering, image picking is switched off and video picking on, so the picker
        // handles videos only.
        binding.getRoot().setActiveImages(false);
        binding.getRoot().setActiveVideos(true);
        binding.getRoot().setDeliveryType(1);
    }

    @Override
    public FieldSectionView getSection() {
        return callback;
    }

    @Override
    public void clearAnswer() {
        // no op
    }

    @Override
    public void clear() {

    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Keeps the answer's URL for getUrl and shows it through the picker's online thumbnail.
        url = answer.getUrl();
        binding.getRoot().setOnlineThumbnail(answer.getUrl());
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void setRequired(boolean hasCondition) {
        // no op
    }

    @Override
    public void showBadge(GenericFormBadge badge) {
        //no op
    }

    /**
     * Returns the URL from the last setAnswer, or null if none has run.
     */
    public String getUrl() {
        return url;
    }
}
