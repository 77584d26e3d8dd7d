/*
 * Lets the user attach photos to a form field through a photo picker view, which is the root of
 * the inflated layout. bind applies the conditional visibility rule, sets the image limit from the
 * field's max and builds the picker. It then restricts the picker to images and passes on the
 * section's delivery type. Answers are built on demand from the picker's current image list, one
 * per image, and all share the alias regenerated by reset. setAnswer restores one saved image into
 * the picker and also records its URL in a separate list exposed by getImages2.
 */
package app.form;

import app.binding.AddPhotoBinding;

import android.content.Context;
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

public class ImagesField implements FieldView {
    private GenericField field;

    private String alias = "";
    private final AddPhotoBinding binding;
    /**
     * URLs passed in through setAnswer, kept apart from the picker's own list; getAnswers reads
     * the picker, not this list.
     */
    ArrayList images = new ArrayList<>();
    private final FieldSectionView container;
    private final FieldSectionHost listener;

    public ImagesField(Context context, FieldSectionHost listener, FieldSectionView container) {

        this.listener = listener;
        this.container = container;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.binding = AddPhotoBinding.inflate(layoutInflater, null, false);

        this.binding.getRoot().setTag(this);

    }

    private void applyConditional() {
        if (field.getConditional() == 0) {
            container.setSectionShown(true);
        } else {
            boolean params = listener.canAddField(field);
            container.setSectionShown(params);
        }
    }

    @Override
    public GenericField getField() {
        return field;
    }


    @Override
    public ArrayList getAnswers() {

        // One answer per image path in the picker, with the path stored as the filename. For
        // example, three picked images give three answers with the same field id and alias.
        ArrayList fieldAnswers = new ArrayList();
        for (String url : binding.getRoot().getImages()) {
            GenericFieldAnswer clazz = new GenericFieldAnswer();
            clazz.setFieldId(field.getId());
            clazz.setFilename(url);
            clazz.setAlias(alias);
            fieldAnswers.add(clazz);
        }

        return fieldAnswers;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        return null;
    }

    @Override
    public boolean hasValue() {
        // True once at least one image is in the picker, whether it was picked or restored.
        return binding.getRoot().getImages().size() > 0;
    }

    @Override
    public void setError2(String error) {

    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void reset() {
        alias = UUID.randomUUID().toString();
    }

    @Override
    public void bind(GenericField field) {
        this.field = field;

        applyConditional();

        // The picker stays visible regardless of how many images it holds.
        binding.getRoot().setAlwaysVisible(true);
        // The maximum must be set before renderFiles so the view is built with the right limit.
        // After that, only images are allowed, not videos.
        binding.getRoot().setMaxImages(field.getMax());
        binding.getRoot().renderFiles();

        binding.getRoot().setActiveImages(true);
        binding.getRoot().setActiveVideos(false);
        // The delivery type comes from the containing section at bind time.
        binding.getRoot().setDeliveryType(container.getDeliveryType());
    }

    @Override
    public FieldSectionView getSection() {
        return container;
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void clearAnswer() {

    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Each call restores a list holding a single URL, so several saved images need one call
        // per answer; each URL is also appended to images.
        images.add(answer.getUrl());
        ArrayList<String> urls = new ArrayList<>();
        urls.add(answer.getUrl());
        this.binding.getRoot().restoreFiles(urls);
    }

    @Override
    public void clear() {

    }

    @Override
    public void setRequired(boolean required) {

    }

    @Override
    public void onAttached() {

    }

    public ArrayList getImages2() {
        return this.images;
    }

    @Override
    public void showBadge(GenericFormBadge formBadge) {

    }
}
