package com.valtevel.woworker.beans;

/**
 * A field of a form section shown only while another field has a given answer.
 */
public class TriggerConditionalField {

    private final GenericField section;
    private final GenericField field;

    public TriggerConditionalField(GenericField section, GenericField field) {
        this.section = section;
        this.field = field;
    }

    public GenericField getSection() {
        return section;
    }

    public GenericField getField() {
        return field;
    }
}
