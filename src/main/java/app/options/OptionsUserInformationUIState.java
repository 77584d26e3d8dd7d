/*
 * Holds one immutable snapshot of the options screen: loading and error status, a
 * ReadOnlyStringMap, the selected user info, which input widgets to show, spinner choices, the
 * current field text and a pre-check message. Every field is final, so each change builds a new
 * instance through copy, copy$default or baseCopy. copy$default and the marker constructor both
 * read a 14-bit mask in constructor order, from loading = 1 up to consum = 0x2000, but with
 * opposite meanings: in copy$default a set bit keeps the existing value, while in the constructor
 * it substitutes a built-in default. Only strings and title must be non-null.
 */
package app.options;

import app.collections.ReadOnlyStringMap;
import app.presentation.state.Copyable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import profile.userinfo2.UserInfo2;

import java.util.List;

/**
 * Immutable UI state of the user information options screen.
 */
public final class OptionsUserInformationUIState implements Copyable {
    /**
     * The last constructor argument and the highest mask bit (0x2000); read through isConsum.
     */
    private final boolean consum;
    private final String currentAction;
    private final String error;
    private final String fieldValue;
    private final boolean loading;
    private final String preCheckMsg;
    private final ReadOnlyStringMap strings;
    private final UserInfo2 selectedOption;
    private final boolean showDateField;
    private final boolean showPhoneField;
    private final boolean showTextField;
    private final boolean showVerificationCodeField;
    /**
     * Raw List that may be null. equals compares it element by element through List.equals.
     */
    private final List spinnerValues;
    private final String title;

    public OptionsUserInformationUIState(boolean loading, String error, ReadOnlyStringMap strings, UserInfo2 selectedOption, String currentAction,
                                         String title, boolean showTextField, boolean showDateField, boolean showPhoneField, List spinnerValues,
                                         String fieldValue, boolean showVerificationCodeField,String preCheckMsg,boolean consum) {
        // Only strings and title are null-checked. hashCode relies on this, calling their hashCode
        // with no null guard.
        Intrinsics.checkNotNullParameter(strings, "strings");
        Intrinsics.checkNotNullParameter(title, "title");

        this.loading = loading;
        this.error = error;
        this.strings = strings;
        this.selectedOption = selectedOption;
        this.currentAction = currentAction;
        this.title = title;
        this.showTextField = showTextField;
        this.showDateField = showDateField;
        this.showPhoneField = showPhoneField;
        this.spinnerValues = spinnerValues;
        this.fieldValue = fieldValue;
        this.showVerificationCodeField = showVerificationCodeField;
        this.preCheckMsg=preCheckMsg;
        this.consum=consum;
    }

    /** Copies the state, taking each value whose bit is set in {@code flags} from {@code state}. */
    public static OptionsUserInformationUIState copy$default(OptionsUserInformationUIState state, boolean loading, String error, ReadOnlyStringMap strings,
                                                    UserInfo2 selectedOption, String currentAction, String title, boolean showTextField,
                                                    boolean showDateField, boolean showPhoneField, List spinnerValues, String fieldValue,
                                                    boolean showVerificationCodeField, String preCheckMsg, boolean consum, int flags, Object marker) {
        // A set bit takes the field from state, and a clear bit takes the argument; the marker is
        // never read. For example, flags 0x2 keeps state.error and takes the other 13 values from
        // the arguments. With flags 0, every argument is used, so a null strings or title then
        // fails inside copy.
        return state.copy((flags & 1) != 0 ? state.loading : loading,
                (flags & 2) != 0 ? state.error : error,
                (flags & 4) != 0 ? state.strings : strings,
                (flags & 8) != 0 ? state.selectedOption : selectedOption,
                (flags & 0x10) != 0 ? state.currentAction : currentAction,
                (flags & 0x20) != 0 ? state.title : title,
                (flags & 0x40) != 0 ? state.showTextField : showTextField,
                (flags & 0x80) != 0 ? state.showDateField : showDateField,
                (flags & 0x100) != 0 ? state.showPhoneField : showPhoneField,
                (flags & 0x200) != 0 ? state.spinnerValues : spinnerValues,
                (flags & 0x400) != 0 ? state.fieldValue : fieldValue,
                (flags & 0x800) != 0 ? state.showVerificationCodeField : showVerificationCodeField,
                (flags & 0x1000) != 0 ? state.preCheckMsg : preCheckMsg,
                (flags & 0x2000) != 0 ? state.consum : consum);
    }

    @Override
    public boolean isReady() {
        // Reports the loading flag as the Copyable readiness value.
        return this.loading;
    }

    @Override
    public ReadOnlyStringMap getRoute() {
        // Returns the string map as the Copyable route.
        return this.strings;
    }

    @Override
    public Object baseCopy(ReadOnlyStringMap strings, boolean loading, String error) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        // 16376 is 0x3FF8, which leaves bits 1, 2 and 4 clear. So loading, error and strings come
        // from the arguments, while the eleven higher bits keep this state's values. The null and
        // false placeholders are therefore discarded, so the null title never reaches copy's
        // non-null check.
        return copy$default(this, loading, error, strings, null,
                null, null, false,
                false, false, null,
                null, false, null, false, 16376, null);
    }


    public final OptionsUserInformationUIState copy(boolean loading, String error, ReadOnlyStringMap strings, UserInfo2 selectedOption, String currentAction,
                                                    String title, boolean showTextField, boolean showDateField, boolean showPhoneField,
                                                    List spinnerValues, String fieldValue,
                                                    boolean showVerificationCodeField, String preCheckMsg,boolean consum) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        Intrinsics.checkNotNullParameter(title, "title");

        // Always returns a new instance, even when every argument equals the current value.
        return new OptionsUserInformationUIState(loading, error ,strings, selectedOption, currentAction, title, showTextField, showDateField, showPhoneField, spinnerValues, fieldValue, showVerificationCodeField, preCheckMsg,consum);
    }

    @Override
    public boolean equals(Object others) {
        if (this == others) {
            return true;
        }
        if (!(others instanceof OptionsUserInformationUIState)) {
            return false;
        }
        OptionsUserInformationUIState other = (OptionsUserInformationUIState) others;
        // Compares all 14 fields in constructor order. Primitives are compared by value, and
        // references through null-safe Intrinsics.areEqual, so two null errors count as equal.
        if (this.loading != other.loading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.strings, other.strings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedOption, other.selectedOption)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentAction, other.currentAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (this.showTextField != other.showTextField) {
            return false;
        }
        if (this.showDateField != other.showDateField) {
            return false;
        }
        if (this.showPhoneField != other.showPhoneField) {
            return false;
        }
        // List equality is element by element, so two distinct lists with the same elements in the
        // same order match.
        if (!Intrinsics.areEqual(this.spinnerValues, other.spinnerValues)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fieldValue, other.fieldValue)) {
            return false;
        }
        if (this.showVerificationCodeField != other.showVerificationCodeField) {
            return false;
        }
        if (!Intrinsics.areEqual(this.preCheckMsg, other.preCheckMsg)) {
            return false;
        }
        if (this.consum != other.consum) {
            return false;
        }
        return true;
    }

    public final String getCurrentAction() {
        return this.currentAction;
    }

    public final String getFieldValue() {
        return this.fieldValue;
    }

    @Override
    public String getError() {
        return this.error;
    }

    public final String getPreCheckMsg() {
        return this.preCheckMsg;
    }

    @Override
    public int hashCode() {
        // Folds fields in constructor order as h = h * 31 + fieldHash, with nulls counting 0 and
        // booleans as 1231 (true) or 1237 (false). For example, loading true starts at 1231 * 31 =
        // 38161, and a null error adds 0 before the next * 31.
        int loadingHash = Boolean.hashCode(this.loading) * 31;
        String errorLocal = this.error;
        int errorHash = (loadingHash + (errorLocal == null ? 0 : errorLocal.hashCode())) * 31;
        // strings and title are hashed directly, which works only because the constructor and copy
        // reject null for them.
        int stringsHash = this.strings.hashCode();
        UserInfo2 selectedLocal = this.selectedOption;
        // The parentheses make selectedOption enter right after strings, keeping the same field
        // order that equals uses.
        int selectedHash = (((errorHash + stringsHash) * 31) + (selectedLocal == null ? 0 : selectedLocal.hashCode())) * 31;
        String actionLocal = this.currentAction;
        int actionHash = (selectedHash + (actionLocal == null ? 0 : actionLocal.hashCode())) * 31;
        int titleHash = this.title.hashCode();
        int textFieldHash = (((((((actionHash + titleHash) * 31) + Boolean.hashCode(this.showTextField)) * 31) + Boolean.hashCode(this.showDateField)) * 31) + Boolean.hashCode(this.showPhoneField)) * 31;
        List spinnerLocal = this.spinnerValues;
        int spinnerHash = (textFieldHash + (spinnerLocal == null ? 0 : spinnerLocal.hashCode())) * 31;
        String valueLocal = this.fieldValue;
        int valueHash = valueLocal == null ? 0 : valueLocal.hashCode();
        // Overflow wraps silently under int arithmetic, which is normal for this hash and does not
        // affect equality.
        int verificationHash = (spinnerHash + valueHash) * 31;
        int verification = Boolean.hashCode(this.showVerificationCodeField);
        int baseHash = verificationHash + verification;
        int baseHash2=baseHash*31;
        String msgLocal = this.preCheckMsg;
        int msgHash = msgLocal == null ? 0 : msgLocal.hashCode();
        int msgBuffer= (baseHash2+msgHash)*31;
        // consum is folded last, so the result covers all 14 fields that equals compares.
        return msgBuffer+Boolean.hashCode(consum);
    }

    public final UserInfo2 getSelectedOption() {
        return this.selectedOption;
    }

    public final boolean isShowDateField() {
        return this.showDateField;
    }

    public final boolean isShowPhoneField() {
        return this.showPhoneField;
    }

    public final boolean isShowTextField() {
        return this.showTextField;
    }

    public final boolean isShowVerificationCodeField() {
        return this.showVerificationCodeField;
    }

    public final List getSpinnerValues() {
        return this.spinnerValues;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isConsum() {
        return this.consum;
    }

    @Override
    public String toString() {
        boolean loading = this.loading;
        String error = this.error;
        ReadOnlyStringMap strings = this.strings;
        UserInfo2 selectedOption = this.selectedOption;
        String currentAction = this.currentAction;
        String title = this.title;
        boolean showTextField = this.showTextField;
        boolean showDateField = this.showDateField;
        boolean showPhoneField = this.showPhoneField;
        List spinnerValues = this.spinnerValues;
        String fieldValue = this.fieldValue;
        boolean showVerificationCodeField = this.showVerificationCodeField;
        String preCheckMsg = this.preCheckMsg;
        boolean consum = this.consum;
        // Lists every field by name, in constructor order. Null references print as "null".
        return "OptsUserInformationUIState(isLoading=" + loading + ", error=" + error + ", strings=" + strings + ", selectedOption=" + selectedOption + ", currentAction=" + currentAction + ", title=" + title + ", showTextField=" + showTextField + ", showDateField=" + showDateField + ", showPhoneField=" + showPhoneField + ", spinnerValues=" + spinnerValues + ", fieldValue=" + fieldValue + ", showVerificationCodeField=" + showVerificationCodeField + ", preCheckMsg=" + preCheckMsg + ", isConsum=" + consum + ")";
    }

    public OptionsUserInformationUIState(boolean loading, String error, ReadOnlyStringMap strings, UserInfo2 selectedOption, String currentAction,
                                         String title, boolean showTextField, boolean showDateField, boolean showPhoneField, List spinnerValues,
                                         String fieldValue, boolean showVerificationCodeField, String preCheckMsg, boolean consum, int flags, DefaultConstructorMarker marker) {
        // Here a set bit substitutes a default rather than keeping an old value: false for flags,
        // null for nullable references, an empty title and a newly built ReadOnlyStringMap for
        // strings. The marker is never read. For example, flags 0x20 with a null title still
        // passes the main constructor's check, because the empty title replaces it.
        this((flags & 1) != 0 ? false : loading,
                (flags & 2) != 0 ? null : error,
                ((flags & 4) != 0 ? new ReadOnlyStringMap(null, 1, null) : strings),

                (flags & 8) != 0 ? null : selectedOption,
                (flags & 0x10) != 0 ? null : currentAction,
                (flags & 0x20) != 0 ? "" : title,
                (flags & 0x40) != 0 ? false : showTextField,
                (flags & 0x80) != 0 ? false : showDateField,
                (flags & 0x100) != 0 ? false : showPhoneField,
                (flags & 0x200) != 0 ? null : spinnerValues,
                (flags & 0x400) != 0 ? null : fieldValue,
                (flags & 0x800) != 0 ? false : showVerificationCodeField,
                (flags & 0x1000) != 0 ? null : preCheckMsg,
                (flags & 0x2000) == 0 ? consum : false);
    }
}
