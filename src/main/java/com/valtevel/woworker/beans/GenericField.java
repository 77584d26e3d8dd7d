/*
 * Maps one form field to and from JSON through Gson and carries client-side state such as colours,
 * selection, editability and a parent option id. The options list holds further GenericField
 * objects, so a field and its options form a tree, while values holds the answers given to it.
 * getName and getDescription treat a leading "#" as a key and return the AppSession string stored
 * under the rest of the text. cloneField copies the whole option tree deeply but shares most other
 * lists with the source. getAttributes, getOptions and getValues replace a null list with an empty
 * one before returning it, so callers can iterate without null checks.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import app.evaluations.blocks.AttachItemView;
import app.params.DynamicParams;
import app.util3.AppSession;
import com.valtevel.woworker.utils.AppUtils;
import services.FormGenericService;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericField implements Serializable {

    public static final String KEY = "type_field";

    @SerializedName("id")
    private String id = "";

    @SerializedName("name")
    private String name = "";

    /**
     * Gson builds the object through the no-arg constructor, so type, min and max keep -1 whenever
     * the JSON omits their keys.
     */
    @SerializedName("type")
    private int type = -1;

    @SerializedName("min")
    private int min = -1;

    @SerializedName("max")
    private int max = -1;

    @SerializedName("confidential")
    private int confidential = 0;

    @SerializedName("conditional")
    private int conditional = 0;

    /**
     * Unlike the other strings, this one has no initializer, so it stays null when the JSON omits
     * the key.
     */
    @SerializedName("show_conditional")
    private String showConditional;

    @SerializedName("price")
    private String price = "";

    /**
     * cloneField passes this list by reference, so the clone and its source share the same
     * operations.
     */
    @SerializedName("operations")
    private ArrayList<GenericFieldOperation> operations = new ArrayList<>();

    @SerializedName("placeholder")
    private String placeholder = "";

    @SerializedName("validation")
    private String validation = "";

    @SerializedName("validation_msg")
    private String validationMsg = "";

    @SerializedName("description")
    private String description = "";

    @SerializedName("image")
    private String image = "";

    @SerializedName("start_date")
    private String startDate = "";

    @SerializedName("finish_date")
    private String finishDate = "";

    /**
     * Each option is itself a GenericField, so options can nest; cloneField is the only path here
     * that copies them one by one.
     */
    @SerializedName("options")
    private ArrayList<GenericField> options = new ArrayList<>();

    @SerializedName("attributes")
    private ArrayList<TypeTicket> attributes = new ArrayList<>();

    @SerializedName("files")
    private ArrayList<DocumentTicket> files = new ArrayList<>();

    @SerializedName("values")
    private ArrayList<GenericFieldAnswer> values = new ArrayList<>();

    @SerializedName("link")
    private String link = "";

    @SerializedName("sign_status")
    private int signStatus = 0;

    @SerializedName("barcode_type")
    private int barcodeType = 0;

    /**
     * Read from the JSON key show_conditional_list; cloneField does not copy it, so a clone starts
     * with an empty list.
     */
    @SerializedName("show_conditional_list")
    private ArrayList<Integer> conditionsList = new ArrayList<>();

    @SerializedName("service_data")
    private ServiceData serviceData = new ServiceData();

    /**
     * Stored as the raw int from the JSON and turned into a boolean by isTimezonedAdjusted(); the
     * default of 1 applies when the key is absent.
     */
    @SerializedName("adjust_time_with_timezone")
    private int isTimezonedAdjusted = 1;


    private String[] validMimeTypes;

    private int color;
    private int colorBackground;

    private boolean isSelected = false;
    private boolean isEditable;
    private DynamicParams dynamicParams;

    /**
     * Every constructor sets this to "" and typeDocument to 1, either directly or by delegating.
     */
    private String parentOptionId;

    private int typeDocument;

    private boolean allowDuplicates;

    private AttachItemView fieldCallback;
    private FormGenericService formGenericService;

    /**
     * Gson uses this constructor, so the client-side defaults set here are what a deserialized
     * field starts with.
     */
    public GenericField() {
        isEditable = true;
        color = 0;
        colorBackground = 0;
        parentOptionId = "";
        typeDocument = 1;
        allowDuplicates = true;
    }

    /******************************** START CLONES **********************************/

    private ArrayList<GenericField> cloneOptions() {
        // Walks getOptions(), so a null options list yields an empty copy; each child's cloneField
        // clones its own options in turn, giving a deep copy of the tree.
        ArrayList<GenericField> options = new ArrayList<>();

        for (GenericField option : getOptions())
            options.add(option.cloneField());

        return options;
    }

    public GenericField cloneField() {
        GenericField result = new GenericField();

        // Scalars and strings are copied by value, but operations, attributes, files, values and
        // validMimeTypes are assigned by reference, so changing one of those lists also changes
        // the source field's list.
        result.setId(id);
        result.setName(name);
        result.setType(type);
        result.setMin(min);
        result.setMax(max);
        result.setConfidential(confidential);
        result.setConditional(conditional);
        result.setShowConditional(showConditional);
        result.setPrice(price);
        result.setOperations(operations);
        result.setPlaceholder(placeholder);
        result.setValidation(validation);
        result.setValidationMsg(validationMsg);
        result.setDescription(description);
        result.setImage(image);
        result.setStartDate(startDate);
        result.setFinishDate(finishDate);
        result.setLink(link);
        result.setSignStatus(signStatus);
        result.setBarcodeType(barcodeType);
        result.setAttributes(attributes);
        result.setFiles(files);
        result.setValues(values);
        result.setValidMimeTypes(validMimeTypes);

        // Options are the only collection cloned element by element, so the clone can change its
        // options without touching the source.
        result.setOptions(cloneOptions());

        // conditionsList, serviceData, the timezone flag and dynamicParams are not copied, so the
        // clone keeps the defaults from the no-arg constructor.
        result.setAllowDuplicates(allowDuplicates);
        result.setSelected(isSelected);
        result.setEditable(isEditable);
        result.setColor(color);
        result.setColorBackground(colorBackground);
        result.setParentOptionId(parentOptionId);
        result.setTypeDocument(typeDocument);

        return result;
    }

    /******************************** END CLONES **********************************/

    public GenericField findOptionByName(String name) {

        // Compares against getName(), so an option stored as "#key" matches the resolved session
        // string, not the raw text; the first match wins, and null is returned when none matches.
        for (GenericField option : getOptions()) {

            if (option.getName().equals(name))
                return option;
        }

        return null;
    }

    public ArrayList<TypeTicket> getAttributes() {

        // Replaces a null list, for example one passed to setAttributes, with a new empty list and
        // stores it, so later calls return that same list.
        if (this.attributes == null)
            this.attributes = new ArrayList<>();

        return this.attributes;
    }

    public int getBarcodeType() {
        return this.barcodeType;
    }

    public int getColor() {
        return this.color;
    }

    public int getColorBackground() {
        return this.colorBackground;
    }

    public int getConditional() {
        return this.conditional;
    }

    public ArrayList<Integer> getConditionsList() {
        return this.conditionsList;
    }

    public int getConfidential() {
        return this.confidential;
    }

    public String getDescription() {
        String description = this.description;
        // A description such as "#intro" is looked up in AppSession under "intro"; empty text and
        // text without a leading "#" come back unchanged.
        if (!TextUtils.isEmpty(description) && description.startsWith("#"))
            return AppSession.getSessionString(description.substring(1));

        return description;
    }

    public DynamicParams getDynamicParams() {
        return this.dynamicParams;
    }

    public AttachItemView getFieldCallback() {
        return null;
    }

    public ArrayList<DocumentTicket> getFiles() {
        return this.files;
    }

    public String getFinishDate() {
        return this.finishDate;
    }

    public FormGenericService getFormGenericService() {
        return null;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getLink() {
        return this.link;
    }

    public int getMax() {
        return this.max;
    }

    public int getMin() {
        return this.min;
    }

    public String getName() {
        String name = this.name;
        // Same rule as getDescription: "#title" returns AppSession.getSessionString("title"),
        // while a null or empty name is returned as it is.
        if (!TextUtils.isEmpty(name) && name.startsWith("#"))
            return AppSession.getSessionString(name.substring(1));

        return name;
    }

    public ArrayList<GenericFieldOperation> getOperations() {
        return this.operations;
    }

    public ArrayList<GenericField> getOptions() {

        // Stores the new empty list, so options added to the returned list stay on the field.
        if (this.options == null)
            this.options = new ArrayList<>();

        return this.options;
    }

    public String getParentOptionId() {
        return this.parentOptionId;
    }

    public String getPlaceholder() {
        return this.placeholder;
    }

    public String getPrice() {
        return this.price;
    }

    public ServiceData getServiceData() {
        return this.serviceData;
    }

    public String getShowConditional() {
        return this.showConditional;
    }

    public int getSignStatus() {
        return this.signStatus;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public int getType() {
        return this.type;
    }

    public int getTypeDocument() {
        return this.typeDocument;
    }

    public String[] getValidMimeTypes() {
        return this.validMimeTypes;
    }

    public String getValidation() {
        return this.validation;
    }

    public String getValidationMsg() {
        return this.validationMsg;
    }

    public ArrayList<GenericFieldAnswer> getValues() {

        // Like getOptions, this stores the replacement list, so answers added through the returned
        // list are kept.
        if (this.values == null)
            this.values = new ArrayList<>();

        return this.values;
    }

    public boolean isAllowDuplicates() {
        return this.allowDuplicates;
    }

    public boolean isEditable() {
        return this.isEditable;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public boolean isTimezonedAdjusted() {
        // The stored int is turned into a boolean by AppUtils.isFirstValue.
        return AppUtils.isFirstValue(isTimezonedAdjusted);
    }

    public void setAllowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    public void setAttributes(ArrayList<TypeTicket> attributes) {
        this.attributes = attributes;
    }

    public void setBarcodeType(int barcodeType) {
        this.barcodeType = barcodeType;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorBackground(int colorBackground) {
        this.colorBackground = colorBackground;
    }

    public void setConditional(int conditional) {
        this.conditional = conditional;
    }

    public void setConfidential(int confidential) {
        this.confidential = confidential;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDynamicParams(DynamicParams dynamicParams) {
        this.dynamicParams = dynamicParams;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setFiles(ArrayList<DocumentTicket> files) {
        this.files = files;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setFormGenericService(FormGenericService formGenericService) {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperations(ArrayList<GenericFieldOperation> operations) {
        this.operations = operations;
    }

    public void setOptions(ArrayList<GenericField> options) {
        this.options = options;
    }

    public void setParentOptionId(String parentOptionId) {
        this.parentOptionId = parentOptionId;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowConditional(String showConditional) {
        this.showConditional = showConditional;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeDocument(int typeDocument) {
        this.typeDocument = typeDocument;
    }

    public void setValidMimeTypes(String[] validMimeTypes) {
        this.validMimeTypes = validMimeTypes;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public void setValidationMsg(String validationMsg) {
        this.validationMsg = validationMsg;
    }

    public void setValues(ArrayList<GenericFieldAnswer> values) {
        this.values = values;
    }

    /******************* START CONSTRUCTORS *********************/

    public GenericField(String id, String name, FormGenericService formGenericService) {
        // Only id and name are taken from the arguments; the rest repeats the defaults of the
        // no-arg constructor.
        this.isEditable = true;
        this.color = 0;
        this.colorBackground = 0;
        this.parentOptionId = "";
        this.typeDocument = 1;
        this.allowDuplicates = true;

        this.id = id;
        this.name = name;
    }

    public GenericField(String id, String name, int type, int min, int max, boolean isEditable, ArrayList<GenericFieldAnswer> list, ArrayList<GenericField> options) {

        // isEditable comes from the argument here, and options and values are replaced only when
        // non-null, so passing null keeps the empty default lists.
        this.color = 0;
        this.colorBackground = 0;
        this.parentOptionId = "";
        this.typeDocument = 1;
        this.allowDuplicates = true;

        this.id = id;
        this.name = name;
        this.type = type;
        this.min = min;
        this.max = max;
        this.isEditable = isEditable;

        if (options != null)
            this.options = options;

        if (list != null)
            values = list;
    }

    public GenericField(String id, String name, int type, int min, int max, boolean isEditable, ArrayList<GenericFieldAnswer> list, ArrayList<GenericField> options, AttachItemView fieldCallback) {
        // Assigns the same fields as the eight-argument constructor above.
        this.color = 0;
        this.colorBackground = 0;
        this.parentOptionId = "";
        this.typeDocument = 1;
        this.allowDuplicates = true;

        this.id = id;
        this.name = name;
        this.type = type;
        this.min = min;
        this.max = max;
        this.isEditable = isEditable;

        if (options != null)
            this.options = options;

        if (list != null)
            values = list;
    }

    public GenericField(String id, String name, int type, int min, int max, String desc, String placeholder, int param, ArrayList<GenericField> options, ArrayList<TypeTicket> attributes) {

        this.isEditable = true;
        this.colorBackground = 0;
        this.parentOptionId = "";
        this.typeDocument = 1;
        this.allowDuplicates = true;

        this.id = id;
        this.name = name;
        this.type = type;
        this.min = min;
        this.max = max;
        this.description = desc;
        this.placeholder = placeholder;
        // The int param becomes the field's colour, while colorBackground stays 0.
        this.color = param;

        if (options != null)
            this.options = options;

        if (attributes != null)
            this.attributes = attributes;
    }

    public GenericField(String id, String name, int min, int max, String startDate, String finishDate, ArrayList<GenericField> options) {
        // Delegates with type 0 and a blank description and image; the next constructor does the
        // same but passes null options, which keeps the empty default list.
        this(id, name, 0, min, max, "", "", startDate, finishDate, options, null);
    }

    public GenericField(String id, String name, int min, int max, String startDate, String finishDate) {
        this(id, name, 0, min, max, "", "", startDate, finishDate, null, null);
    }

    public GenericField(String id, String name, int type, int min, int max, String desc, String image, String startDate, String finishDate, ArrayList<GenericField> options, ArrayList<TypeTicket> attributes) {

        this.isEditable = true;
        this.color = 0;
        this.colorBackground = 0;
        this.parentOptionId = "";
        this.typeDocument = 1;
        this.allowDuplicates = true;

        this.id = id;
        this.name = name;
        this.type = type;
        this.min = min;
        this.max = max;
        this.description = desc;
        this.image = image;
        this.startDate = startDate;
        this.finishDate = finishDate;

        // Null options or attributes leave the field initializers' empty lists in place.
        if (options != null)
            this.options = options;

        if (attributes != null)
            this.attributes = attributes;
    }

    public GenericField(String id, String name, int type, int min, int max, String desc, String placeholder, ArrayList<GenericFieldAnswer> list) {

        // Delegates with colour 0 and null options and attributes, so both keep empty lists; a
        // non-null answer list then replaces values.
        this(id, name, type, min, max, desc, placeholder, 0, null, null);

        if (list != null)
            values = list;
    }

    public GenericField(String id, String name, int type, int min, int max, String desc, String placeholder, ArrayList<GenericFieldAnswer> list, int color, int colorBackground) {

        this(id, name, type, min, max, desc, placeholder, 0, null, null);

        if (list != null)
            values = list;
        // Set after delegation, so these arguments override the colour of 0 passed to the
        // delegated constructor.
        this.color = color;
        this.colorBackground = colorBackground;
    }

    public GenericField(String id, String name, int type, int min, int max, String desc, String placeholder, ArrayList<GenericFieldAnswer> list, ArrayList<GenericField> options) {

        // Options go through the delegated constructor, which keeps the empty default list when
        // options is null.
        this(id, name, type, min, max, desc, placeholder, 0, options, null);

        if (list != null)
            values = list;
    }

    /******************* END CONSTRUCTORS *********************/
}
