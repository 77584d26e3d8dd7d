/*
 * Serializable value for one process action entry, holding a key, description, position, count,
 * hint, a detail and a fallback name. All fields except detail are final and set once in the
 * constructor. The display name is taken from the detail unless the position is -1.
 */
package processaction2;

import com.valtevel.woworker.beans.ProcessActionDetail;

import java.io.Serializable;

public class ProcessActionItem implements Serializable {

    private final String description;
    private final String key;
    private final int count;
    private final String hint;
    private ProcessActionDetail detail;
    private final int position;
    private final String fallbackName;

    public ProcessActionItem(String key, String item, int position, int count, String hint, ProcessActionDetail detail, String fallbackName) {
        this.key = key;
        this.description = item;
        this.position = position;
        this.count = count;
        this.hint = hint;
        this.detail = detail;
        this.fallbackName = fallbackName;
    }

    public String getDescription() {
        return description;
    }

    public ProcessActionDetail getDetail() {
        return detail;
    }

    public String getKey() {
        return key;
    }

    public int getCount() { return count; }

    /**
     * A position of -1 selects fallbackName; any other position calls detail.getName(), so detail
     * must be non-null then, or the call throws.
     */
    public String getDisplayName() {
        String defaultName = fallbackName;
        return getPosition() != -1 ? detail.getName() : defaultName;
    }

    public int getPosition() {
        return position;
    }
}
