/*
 * Static helpers over a trigger map, in which each key is a trigger field and each value is a list
 * of section and field pairs it controls. addTrigger and removeTrigger edit the map in place,
 * findTriggerSection and hasSection query it, and collectVisibleTriggers builds a new map of pairs
 * whose field is not yet visible. Pairs are matched by the ids of their section and field.
 * containsKey on the map relies on GenericField equality, whereas hasSection compares key ids.
 */
package app.form.field;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.TriggerConditionalField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class TriggerFieldUtils {

    /**
     * For each key, only the first pair whose section id equals triggerValue's id is considered,
     * and it is copied into the result when its field id is absent from visibleFields. Example:
     * key A with pairs (S1,F1) and (S1,F2), triggerValue S1 and F1 visible gives an empty result,
     * because (S1,F2) is never checked.
     */
    public static HashMap<GenericField, ArrayList<TriggerConditionalField>> collectVisibleTriggers(HashMap<GenericField, ArrayList<TriggerConditionalField>> triggers, GenericField triggerValue, ArrayList<GenericField> visibleFields) {

        HashMap<GenericField, ArrayList<TriggerConditionalField>> result = new HashMap<>();

        for (Map.Entry<GenericField, ArrayList<TriggerConditionalField>> pairs : triggers.entrySet()) {
            GenericField triggerBinding = pairs.getKey();

            ArrayList<TriggerConditionalField> triggerFields = pairs.getValue();
            ArrayList<TriggerConditionalField> allTriggers = getTriggersForSection(triggerFields, triggerValue);
            if (allTriggers.size() > 0) {

                for (TriggerConditionalField triggerField : allTriggers) {

                    boolean found = false;
                    for (GenericField binding : visibleFields) {
                        if (triggerField.getField().getId().equals(binding.getId())) {
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        addTrigger(result, triggerBinding, triggerField.getSection(), triggerField.getField());
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns at most one pair, the first whose section id matches, because the loop stops at the
     * first hit.
     */
    private static ArrayList<TriggerConditionalField> getTriggersForSection(ArrayList<TriggerConditionalField> triggers, GenericField section) {
        ArrayList<TriggerConditionalField> result = new ArrayList<>();
        for (TriggerConditionalField trigger : triggers) {

            if (trigger.getSection().getId().equals(section.getId())) {
                result.add(trigger);
                break;
            }
        }

        return result;
    }

    /**
     * A pair must match both the section id and the field id; returns null when no pair matches.
     */
    private static TriggerConditionalField findTrigger(ArrayList<TriggerConditionalField> triggers, GenericField section, GenericField fGenericField) {

        for (TriggerConditionalField trigger : triggers) {

            if (trigger.getSection().getId().equals(section.getId())) {
                if (trigger.getField().getId().equals(fGenericField.getId())) {
                    return trigger;
                }
            }
        }

        return null;
    }


    /**
     * True when any key has the section's id, whether or not it is the same object.
     */
    public static boolean hasSection(HashMap<GenericField, ArrayList<TriggerConditionalField>> triggers, GenericField section) {
        for (GenericField binding : triggers.keySet()) {
            if (binding.getId().equals(section.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when the whole key is dropped. With more than one pair, the matching pair
     * is removed if present and false is returned. With one pair or a null list, the key is
     * removed outright, even if its pair does not match the given section and field.
     */
    public static boolean removeTrigger(HashMap<GenericField, ArrayList<TriggerConditionalField>> triggers, GenericField triggerBinding, GenericField targetBinding, GenericField fieldView) {

        if (triggers.containsKey(triggerBinding)) {

            ArrayList<TriggerConditionalField> getTrigger = triggers.get(triggerBinding);

            if ((getTrigger != null) && (getTrigger.size() > 1)) {

                int index = indexOfTrigger(getTrigger, targetBinding, fieldView);
                if (index != -1) {
                    triggers.get(triggerBinding).remove(index);
                }

            } else {
                triggers.remove(triggerBinding);
                return true;
            }
        }
        return false;
    }

    private static int indexOfTrigger(ArrayList<TriggerConditionalField> arrayListTrigger, GenericField section, GenericField fGenericField) {
        // Returns the index of the first pair matching both ids, or -1 when there is none.
        for (int i = 0; (arrayListTrigger.size() > i); i++) {
            if (arrayListTrigger.get(i).getSection().getId().equals(section.getId())) {
                if (arrayListTrigger.get(i).getField().getId().equals(fGenericField.getId())) {
                    return i;
                }
            }
        }
        return -1;

    }

    /**
     * Returns the key of the first entry that holds the pair; when several keys hold it, the
     * winner follows HashMap iteration order. Returns null when no entry holds it.
     */
    public static GenericField findTriggerSection(HashMap<GenericField, ArrayList<TriggerConditionalField>> triggers, GenericField fBinding, GenericField fieldView) {

        for (HashMap.Entry<GenericField, ArrayList<TriggerConditionalField>> pairs : triggers.entrySet()) {
            GenericField triggerBinding = pairs.getKey();
            ArrayList<TriggerConditionalField> trigger = pairs.getValue();

            TriggerConditionalField trg = findTrigger(trigger, fBinding, fieldView);
            if (trg != null) {
                return triggerBinding;
            }
        }
        return null;
    }

    public static void addTrigger(HashMap<GenericField, ArrayList<TriggerConditionalField>> triggers, GenericField triggerBinding, GenericField targetBinding, GenericField fieldView) {
        TriggerConditionalField trigger = new TriggerConditionalField(targetBinding, fieldView);

        // For an existing key, the pair is appended only if no pair with the same ids is already
        // present, so duplicates are never added; a new key starts a one-element list.
        if (triggers.containsKey(triggerBinding)) {
            TriggerConditionalField getTrigger = findTrigger(triggers.get(triggerBinding), targetBinding, fieldView);
            if (getTrigger == null) {
                triggers.get(triggerBinding).add(trigger);
            }
        } else {

            ArrayList<TriggerConditionalField> arrayListTrigger = new ArrayList<>();
            arrayListTrigger.add(trigger);
            triggers.put(triggerBinding, arrayListTrigger);
        }
    }


}
