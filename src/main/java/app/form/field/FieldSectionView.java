/*
 * A form section that shows one GenericField's title, a row of field views, an add label and a
 * price total. bind must run first, because it stores the field and host that most other methods
 * read. loadFields then creates the initial views through FieldViewFactory, restores saved values
 * through setPreviousAnswers and, for most types, updates the add label. Views are kept both in
 * fieldViews and as children of binding.row, and counts and answers are read from row children
 * whose tag is a FieldView. Image and video sections (types 2 and 3) hold a single view whose
 * AddPhotoView handles uploads and removals.
 */
package app.form.field;

import app.binding.TextRowBinding;
import app.params.DynamicParams;
import app.util3.AppSession;
import app.form.ImagesField;
import app.form.VideoField;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class FieldSectionView extends LinearLayout {

    private TextRowBinding binding;
    /**
     * Raw list of FieldView objects in creation order; getFields returns it as the typed list.
     */
    private ArrayList fieldViews;
    /**
     * Section definition stored by bind; its type code selects behaviour throughout, using the
     * same codes as FieldViewFactory.
     */
    private GenericField field;
    private FieldSectionHost host;

    public FieldSectionView(Context context) {
        super(context);
        // After inflation, field and host stay null until bind is called.
        initBinding();
    }
    private void configurePhotoView(boolean isRequired ) {
        // Types 2 and 3 map to ImagesField and VideoField; loadFields adds their single view
        // before calling this, so get(0) is expected to find it.
        if ((this.field.getType() == 2) || (this.field.getType() == 3)) {
            FieldView fieldView = (FieldView) fieldViews.get(0);
            ((AddPhotoView) fieldView.getView().findViewById(R.id.addPhotoView)).initUploader(host.getActivity(), host.getSessionId());
            ((AddPhotoView) fieldView.getView().findViewById(R.id.addPhotoView)).setIsRequest(isRequired);
            ((AddPhotoView) fieldView.getView().findViewById(R.id.addPhotoView)).addSingleImage(host.getUriScreenshot());
            ((AddPhotoView) fieldView.getView().findViewById(R.id.addPhotoView)).setIAddPhoto(host.getIAddPhoto());
        }
    }

    private ArrayList<String> getImagesDefault() {

        ArrayList<String> lista = new ArrayList<>();

        if (this.field.getType() == 2) {

            // Only reached for type 2, where the first view is an ImagesField.
            ImagesField ivFieldV2 = (ImagesField) fieldViews.get(0);
            lista = ivFieldV2.getImages2();

        }

        return lista;

    }

    private SpannableString getTextTitle() {
        // Name and description are joined with a line break only when both are present; for
        // example, name Size and description Pick one give the name part Size followed by a break
        // and Pick one.
        StringBuilder sbName = new StringBuilder();
        if (!TextUtils.isEmpty(this.field.getName())) {
            sbName.append(field.getName());
        }

        StringBuilder sbDesc = new StringBuilder();
        if (!TextUtils.isEmpty(this.field.getDescription())){
            if (!TextUtils.isEmpty(sbName.toString())) {
                sbDesc.append("\n");
            }
            sbDesc.append(this.field.getDescription());
        }
        return buildTitle(sbName.toString(), sbDesc.toString());
    }

    private ArrayList<String> getVideosDefault() {
        ArrayList<String> lista = new ArrayList<>();

        if (this.field.getType() == 3) {

            // A type 3 section holds a VideoField first, and its one URL becomes the whole default
            // video list.
            VideoField videoField = (VideoField) fieldViews.get(0);
            lista.add(videoField.getUrl());
        }
        return lista;
    }
    private GenericField findFieldById(ArrayList<GenericField> list, String id)
    {
        // Linear scan that returns the first option with the given id, or null when none matches.
        for (GenericField options : list)
        {
            if (options.getId().equals(id))
                return options;
        }

        return  null;
    }

    private void initBinding() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this layout makes row, first, second and third the children of the section.
        binding = TextRowBinding.inflate(inflater, this, true);
        fieldViews = new ArrayList();
    }

    private void onAddClicked(FieldSectionHost host, GenericField field, View v) {
        host.onFieldAnswered(this, field, null);
    }

    private void addFieldFiles()
    {
        // Each attached file becomes its own document view; these views are added with a null
        // host.
        if (this.field.getFiles().size() > 0) {
            for(DocumentTicket file : this.field.getFiles())
            {
                String nombre = file.getFilename();
                String alias = file.getName();
                String url = file.getUrl();

                addDocument(nombre, alias, url, null);
            }
        }
    }


    private void setAddButtonVisible(boolean visible) {
        // binding.first is the add label that bind sets up.
        if(visible)
            this.binding.first.setVisibility(VISIBLE);
        else
            this.binding.first.setVisibility(GONE);
    }

    private SpannableString buildTitle(String name, String description) {
        // Bold, plus the primary colour when the field has a colour, covers the name part; the
        // rest, which is the description with its leading line break, is grey.
        SpannableString spName = new SpannableString(name + description);
        spName.setSpan(new StyleSpan(Typeface.BOLD),0,name.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if(field.getColor() != 0) {
            spName.setSpan(new ForegroundColorSpan(AppUtils.primaryColor),0,name.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spName.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.item_gray)), name.length(), spName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spName;
    }

    public void addDocument(String nombre, String alias, String url, FieldSectionHost host) {
        // Builds a type 4 field that shares this section's id and carries exactly one file, so
        // each document is shown as a separate required row.
        GenericField field = new GenericField();
        field.setId(this.field.getId());
        field.setType(4);
        field.setImage(nombre);
        field.setName(alias);
        ArrayList<DocumentTicket> files = new ArrayList<>();
        files.add(new DocumentTicket(nombre, alias, url));
        field.setFiles(files);
        addFieldView(field, host, true);
    }

    public FieldView addFieldView(GenericField field, FieldSectionHost host, boolean isRequired) {
        FieldView fieldView;


        // A product selector (type 11) keeps a single view: once one exists, it is returned
        // instead of creating another.
        if (field.getType() == 11 && !fieldViews.isEmpty()){
            fieldView = (FieldView) fieldViews.get(0);
        } else {
            // A new factory per call builds new instances of every view type, so each added view
            // is a separate object.
            FieldViewFactory fieldFactory = new FieldViewFactory(getContext(), host, this);
            fieldView = fieldFactory.createFieldView(field);
            // An unknown type code gives null; nothing is added, and null is returned to the
            // caller.
            if (fieldView != null) {
                fieldView.setRequired(isRequired);
                this.binding.row.addView(fieldView.getView());
                // The list and the row are kept in step, and onAttached runs only after the view
                // is in the row.
                fieldViews.add(fieldView);
                fieldView.onAttached();
            }
        }

        return fieldView;
    }

    public void updateTotalPrice() {
        // Only answers linked to an original field with a price are counted; a price that is not a
        // number makes parseFloat throw.
        ArrayList<GenericFieldAnswer> answers = getFieldAnswersInSection();
        float result = 0;

        for (GenericFieldAnswer answer: answers) {
            if(answer.getOriginalField() != null && !TextUtils.isEmpty(answer.getOriginalField().getPrice())) {
                // Example: answers with count 2 at price 1.50 and count 1 at price 3 sum to 6,
                // shown as the session TOTAL string, a colon and 6.00, using the default locale's
                // decimal separator.
                result += answer.getCount() * Float.parseFloat(answer.getOriginalField().getPrice());
            }
        }

        // A sum of exactly zero hides the total line altogether.
        if (result == 0){
            binding.third.setVisibility(GONE);
        } else {
            binding.third.setVisibility(VISIBLE);
            StringBuilder total = new StringBuilder();
            total.append(AppSession.getSessionString("TOTAL"));
            total.append(": ");
            total.append(String.format(Locale.getDefault(), "%.2f", result));
            binding.third.setText(total);
        }
    }

    public void applyVisibility(int visibility) {
        setVisibility(visibility);

        // Type 998 is a RadioField; its views get the value 0 while the section is shown and an
        // empty value while it is hidden.
        if (field.getType() == 998) {

            GenericFieldAnswer fieldAnswer;

            for (FieldView fieldView: (ArrayList<FieldView>) fieldViews) {
                if (visibility == View.VISIBLE) {
                    fieldAnswer = new GenericFieldAnswer(field.getId(), "0", 0, "", "");
                } else {
                    fieldAnswer = new GenericFieldAnswer(field.getId(), "", 0, "", "");
                }
                fieldView.setAnswer(fieldAnswer);
            }
        }
    }

    public void updateAddButton() {
        // The label is shown while the view count differs from max and the type is not 11; with
        // max 3, two views show it and three hide it. A max of zero or less leaves the label
        // unchanged.
        if ((getNumFieldsInSection() != this.field.getMax()) && (this.field.getType() != 11)) {
            if (this.field.getMax() > 0) {
                // An empty row gets one non-required view instead of the label. Document, subform
                // and product types (4, 997, 996) are the exception and start empty.
                if (this.binding.row.getChildCount() == 0 && field.getType() != 4 && field.getType() != 997 && field.getType() != 996) {
                    addFieldView(this.field, host, false);
                } else {
                    setAddButtonVisible(true);
                }
            }
        } else {
            setAddButtonVisible(false);
        }
    }

    public ArrayList<String> getDefaultDocuments() {
        ArrayList<String> lista = new ArrayList<>();

        if (this.field.getType() == 4) {
            // Only type 4 sections report defaults, namely the stored file names of their saved
            // values.
            for (GenericFieldAnswer item : this.field.getValues()) {
                lista.add(item.getFilename());
            }
        }
        return lista;

    }

    public int getDeliveryType() {
        return host.getDeliveryType();
    }

    public ArrayList<GenericFieldAnswer> getFieldAnswersInSection() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

        // Only row children tagged with a FieldView are included, so each view must tag its root
        // view with itself to be counted.
        for(int i = 0; i < this.binding.row.getChildCount(); i++)
        {
            View view = this.binding.row.getChildAt(i);

            if(view.getTag() instanceof FieldView) {
                FieldView fieldView = (FieldView) view.getTag();

                // Product selector and product types (11 and 996) return several answers at once;
                // other views add their single answer when it is not null.
                if (11 == fieldView.getField().getType() || 996 == fieldView.getField().getType()) {
                    answers.addAll(fieldView.getAnswers());
                } else {
                    GenericFieldAnswer answer = fieldView.getAnswer();
                    if (answer != null) {
                        answers.add(answer);
                    }
                }
            }
        }

        return answers;
    }

    /**
     * Returns the live list rather than a copy, so changes made by a caller affect this section.
     */
    public ArrayList<FieldView> getFields() {
        return this.fieldViews;
    }

    public DataRemoveFiles getFilesForRemove() {

        DataRemoveFiles files = null;

        // Only image and video sections have removable uploads; other sections return null.
        if ((this.field.getType() == 2) || (this.field.getType() == 3)) {

            FieldView fieldView = (FieldView) fieldViews.get(0);

            files = ((AddPhotoView) fieldView.getView().findViewById(R.id.addPhotoView)).getFilesForRemove();
        }

        return files;
    }

    public DataRemoveFiles getFilesForRemoveCanceled() {

        DataRemoveFiles files = null;

        if ((this.field.getType() == 2) || (this.field.getType() == 3)) {

            // For type 2 the defaults are the ImagesField images and for type 3 the VideoField
            // URL; the other list stays empty. These defaults are handed to removeSelectedFiles
            // before the remove list is read.
            ArrayList<String> imagesDefault = getImagesDefault();
            ArrayList<String> videosDefault = getVideosDefault();

            FieldView fieldView = (FieldView) fieldViews.get(0);

            ((AddPhotoView) fieldView.getView().findViewById(R.id.addPhotoView)).removeSelectedFiles(imagesDefault, videosDefault, null);
            files = ((AddPhotoView) fieldView.getView().findViewById(R.id.addPhotoView)).getFilesForRemove();
        }

        return files;
    }

    public ArrayList<FieldView> getFilledFields() {
        // This local list shadows the field of the same name and collects the views whose hasValue
        // is true.
        ArrayList<FieldView> fieldViews = new ArrayList<>();

        for (FieldView fieldView: (ArrayList<FieldView>) this.fieldViews)
        {
            if (fieldView.hasValue())
                fieldViews.add(fieldView);
        }
        return fieldViews;
    }

    public GenericField getGenericField() {
        return field;
    }

    /**
     * Counts tagged children of the row rather than using the size of fieldViews.
     */
    public int getNumFieldsInSection() {
        int count = 0;

        for(int i = 0; i < this.binding.row.getChildCount(); i++)
        {
            View view = this.binding.row.getChildAt(i);

            if(view.getTag() instanceof FieldView)
                count++;
        }

        return  count;
    }

    public void loadFields(FieldSectionHost formActivity, boolean hideKeyboard, boolean isRequired) {

        // Document sections (type 4) get one view per attached file, built with the host passed in
        // here.
        if (this.field.getType() == 4 ) {


            if (this.field.getFiles().size() > 0) {
                for(DocumentTicket file : this.field.getFiles())
                {
                    String nombre = file.getFilename();
                    String alias = file.getName();
                    String url = file.getUrl();

                    addDocument(nombre, alias, url, formActivity);
                }
            }
        } else if (this.field.getType() != 997 && this.field.getType() != 996) {
            // Other types, except subform and product (997, 996), get at least one view. The
            // do-while adds up to min views, but types 11, 2 and 3 stop at one. For example, min 3
            // on a text field gives three views, and min 0 gives one.
            int i = 0;
            do {
                addFieldView(this.field, formActivity, hideKeyboard);
                i++;
            } while ((i < field.getMin()) && (this.field.getType() != 11) && (this.field.getType() != 2) && (this.field.getType() != 3) );
        }

        // Must run after the views exist, because it reads the first view for types 2 and 3.
        configurePhotoView(isRequired);
        // Type 4 files were already added by the loop above, which walks the same getFiles list.
        if (this.field.getType() != 4) {
            addFieldFiles();
        }
        // Saved values are applied after the initial views, so they fill those views first and add
        // more only when needed.
        setPreviousAnswers(formActivity);

        // For image, video and product selector sections, the add label is not updated here.
        if ((this.field.getType() != 11) && (this.field.getType() != 2) && (this.field.getType() != 3)) {
            updateAddButton();
        }

    }

    public void removeFieldView(FieldView fieldView) {
        // Removes the view from both the list and the row; a product selector (type 11) view is
        // also cleared.
        this.fieldViews.remove(fieldView);
        this.binding.row.removeView(fieldView.getView());

        if (fieldView.getField().getType() == 11) {
            fieldView.clear();
        }
    }

    public FieldView findFieldViewById(String fieldId)
    {
        // Scanning continues after a match, so with duplicate ids the last matching view is
        // returned; returns null when nothing matches.
        FieldView view = null;

        for(FieldView fieldView : (ArrayList<FieldView>)fieldViews)
        {
            if(fieldView.getFieldId().equals(fieldId))
                view = fieldView;
        }

        return view;
    }

    public boolean hasPhotoSelected() {

        // Reports whether the AddPhotoView has a pending upload; every other type returns false.
        if ((this.field.getType() == 2) || (this.field.getType() == 3)) {

            FieldView fieldView = (FieldView) fieldViews.get(0);

            return ((AddPhotoView) fieldView.getView().findViewById(R.id.addPhotoView)).checkPendingUpload();
        }

        return false;
    }

    public void bind(GenericField field, FieldSectionHost host) {

        // Most of the section reads these two fields, so bind must come before loadFields and the
        // other calls.
        this.field = field;
        this.host = host;

        SpannableString textTitle = this.getTextTitle();

        // The title row is hidden when there is neither a name nor a description.
        if (TextUtils.isEmpty(textTitle)){
            this.binding.second.setVisibility(GONE);
        } else {
            this.binding.second.setText(textTitle);
            this.binding.second.setVisibility(VISIBLE);
        }

        // A field with no name gets the add label without a name.
        this.binding.first.setText("+ " + AppSession.getSessionString("ADD") + " " + (field.getName() == null ? "" : field.getName().toLowerCase()));
        this.binding.first.setTextColor(host.getViewColor());
        // The click handler captures the host and field passed to this call.
        this.binding.first.setOnClickListener(view -> onAddClicked(host, field, view));
    }

    public void setFieldName(String name) {
        // Changes the bound GenericField itself and rebuilds the title; the add label text set in
        // bind keeps the old name.
        this.field.setName(name);

        SpannableString textTitle = this.getTextTitle();
        if (TextUtils.isEmpty(textTitle)) {
            this.binding.second.setVisibility(GONE);
        } else {
            this.binding.second.setText(textTitle);
            this.binding.second.setVisibility(VISIBLE);
        }
    }

    public void refreshFieldViews() {

        // Each view is cleared and rebound to the current section field, working from the last
        // view to the first.
        for (int i = this.fieldViews.size() - 1; i >= 0; --i) {
            FieldView fieldView = (FieldView) fieldViews.get(i);
            fieldView.clear();
            fieldView.bind(field);
        }
    }

    public void applyAnswer(FieldView fieldView, GenericFieldAnswer fieldAnswer) {
        // A null answer clears the view; in both cases the add label is then re-evaluated.
        if (fieldAnswer != null) {
            fieldView.setAnswer(fieldAnswer);
        } else {
            fieldView.clearAnswer();
        }

        updateAddButton();
    }

    public void setPreviousAnswers(FieldSectionHost formActivity) {

        ArrayList<GenericFieldAnswer> values = this.field.getValues();

        // Saved values are applied by position. For example, a text section with min 1 and three
        // saved values reuses view 0 and creates views 1 and 2 as required views through the catch
        // block.
        for(int i = 0; values.size() > i; i++)
        {
            GenericFieldAnswer answer = values.get(i);

            // Each document value adds its own view instead of filling an existing one.
            if (this.field.getType() == 4) {
                addDocument(answer.getFilename(), answer.getValue(), answer.getUrl(), formActivity);
            } else {
                FieldView fieldView;
                try {
                    // Image and video sections feed every value into their single view.
                    if ((this.field.getType() == 2) || (this.field.getType() == 3))
                    {
                        fieldView = (FieldView) this.fieldViews.get(0);
                    } else {
                        fieldView = (FieldView) this.fieldViews.get(i);
                    }
                } catch (IndexOutOfBoundsException e) {
                    fieldView = addFieldView(this.field, formActivity, true);
                }

                // Product types 5 and 11 link the answer to its option by option id, which lets
                // updateTotalPrice read that option's price; if no option matches, the link is
                // null.
                if (this.field.getType() == 5 || this.field.getType() == 11)
                {
                    GenericField fp = findFieldById(this.field.getOptions(), answer.getOptionId());
                    answer.setOriginalField(fp);
                }

                this.applyAnswer(fieldView, answer);
            }
        }



    }

    public void setSectionShown(boolean visible) {
        if (visible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void applyDynamicParams(DynamicParams params ) {

        for (int i = this.fieldViews.size() - 1; i >= 0; --i) {
            // The parameters are stored on the field inside the loop, so a section with no views
            // never receives them; each view is then cleared and rebound.
            this.field.setDynamicParams(params);
            FieldView fieldView = (FieldView) fieldViews.get(i);
            fieldView.clear();
            fieldView.bind(field);
        }
    }
}
