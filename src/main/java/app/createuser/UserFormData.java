/*
 * Holds one user's four field values plus an icon id as a SubformItem and builds its list label
 * from them. Null name and surname are stored as empty strings, while the last two fields keep
 * null to mean absent, which is how both the label and the presenter's required-field check tell
 * them apart.
 */
package app.createuser;

import android.text.TextUtils;

import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.subform.FieldOption;
import app.subform.SubformItem;

public class UserFormData extends SubformItem {
    private String name;
    private String surname;
    private String field3;
    private String field4;
    private String iconId;

    public UserFormData(String name, String surname, String field3, String field4, String iconId) {
        this.name = (name != null) ? name : "";
        this.surname = (surname != null) ? surname : "";
        this.field3 = field3;
        this.field4 = field4;
        this.iconId = iconId;
    }

    @Override
    public String getImageResource() {
        return iconId;
    }

    @Override
    public CharSequence getLabel() {
        List<FieldOption> fields = new ArrayList<FieldOption>();
        if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(surname)) {
            // Name and surname are joined with one space and trimmed, so name "Jo" with an empty
            // surname gives "Jo"; only this entry gets the true flag.
            fields.add(new FieldOption((name + " " + surname).trim(), true));
        }
        // Only null is skipped, so an empty string still adds an entry.
        if (field3 != null) {
            fields.add(new FieldOption(field3, false));
        }
        if (field4 != null) {
            fields.add(new FieldOption(field4, false));
        }
        return AppUtils.buildBoldItemsText(fields);
    }

    public String getSurname() {
        return this.surname;
    }

    public String getField3() {
        return this.field3;
    }

    public String getField4() {
        return this.field4;
    }

    public String getName() {
        return name;
    }
}
