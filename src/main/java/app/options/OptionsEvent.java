/*
 * Defines the events the options screen reports as subclasses of one abstract base, so a handler
 * can branch on the concrete type. Events without data, such as dismissals, taps, back actions and
 * saves, are singletons compared by type alone, each with its own fixed hash. Events with data
 * hold one immutable payload: user info, a date as a long, a boolean or a string. They compare and
 * hash by that payload only, so two separately built events with equal payloads are equal. Object
 * payloads are rejected when null at construction.
 */
package app.options;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import profile.userinfo2.UserInfo2;

/**
 * UI events of the user information options screen.
 */
public abstract class OptionsEvent {

    /**
     * The marker argument is never read; each subclass passes null, and the call only reaches the
     * private constructor.
     */
    public OptionsEvent(DefaultConstructorMarker marker) {
        this();
    }

    private OptionsEvent() {
    }

    /** Emitted when the dialog is initialized with user info. */
    public static final class OnDialogInit extends OptionsEvent {
        /**
         * Non-null after construction, which lets hashCode call userInfo.hashCode() without a
         * guard.
         */
        private final UserInfo2 userInfo;

        public OnDialogInit(UserInfo2 userInfo) {
            super(null);
            // Fails fast on a null userInfo passed from Java, before the field is assigned.
            Intrinsics.checkNotNullParameter(userInfo, "userInfo");
            this.userInfo = userInfo;
        }

        public final UserInfo2 getUserInfo() {
            return this.userInfo;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnDialogInit)) {
                return false;
            }
            OnDialogInit event = (OnDialogInit) other;
            // Null-safe equality; since both sides are non-null here, it comes down to
            // UserInfo2.equals.
            if (!Intrinsics.areEqual(this.userInfo, event.userInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Agrees with equals because both depend only on userInfo, as long as UserInfo2 keeps
            // its own equals and hashCode consistent.
            return this.userInfo.hashCode();
        }

        @Override
        public String toString() {
            return "OnDialogInit(userInfo=" + this.userInfo + ")";
        }
    }

    /** Emitted when the dialog is dismissed. */
    public static final class OnDismiss extends OptionsEvent {
        /**
         * Shared instance behind a private constructor, so code can match on INSTANCE; equals
         * still accepts any OnDismiss by type.
         */
        public static final OnDismiss INSTANCE = new OnDismiss();

        private OnDismiss() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnDismiss)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Any constant satisfies the hashCode contract here, because all OnDismiss values are
            // equal; it only has to stay fixed.
            return -1457630610;
        }

        @Override
        public String toString() {
            return "OnDismiss";
        }
    }

    /** Emitted when the user taps the "Modify" button. */
    public static final class OnModifyClick extends OptionsEvent {
        /**
         * Same non-null contract as OnDialogInit.userInfo. The two event types never compare
         * equal, even with the same payload, because equals checks the concrete class.
         */
        private final UserInfo2 userInfo;

        public OnModifyClick(UserInfo2 userInfo) {
            super(null);
            Intrinsics.checkNotNullParameter(userInfo, "userInfo");
            this.userInfo = userInfo;
        }

        public final UserInfo2 getUserInfo() {
            return this.userInfo;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnModifyClick)) {
                return false;
            }
            OnModifyClick event = (OnModifyClick) other;
            if (!Intrinsics.areEqual(this.userInfo, event.userInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.userInfo.hashCode();
        }

        @Override
        public String toString() {
            return "OnModifyClick(userInfo=" + this.userInfo + ")";
        }
    }

    /** Emitted when a date is selected from the date picker. */
    public static final class OnDatePickerSelection extends OptionsEvent {
        /**
         * Primitive, so it can never be null. The event itself does not fix its unit or origin.
         */
        private final long date;

        public OnDatePickerSelection(long date) {
            super(null);
            this.date = date;
        }

        public final long getDate() {
            return this.date;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnDatePickerSelection)) {
                return false;
            }
            OnDatePickerSelection event = (OnDatePickerSelection) other;
            // Exact primitive comparison, so dates that differ by a single unit are different
            // events.
            return this.date == event.date;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the value as (int)(date ^ (date >>> 32)). Both 1 and 4294967296
            // (1L << 32) therefore hash to 1, while equals still tells them apart.
            return Long.hashCode(this.date);
        }

        @Override
        public String toString() {
            return "OnDatePickerSelection(date=" + this.date + ")";
        }
    }

    /** Emitted when the date picker is dismissed. */
    public static final class OnDatePickerDismiss extends OptionsEvent {
        public static final OnDatePickerDismiss INSTANCE = new OnDatePickerDismiss();

        private OnDatePickerDismiss() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnDatePickerDismiss)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1840258062;
        }

        @Override
        public String toString() {
            return "OnDatePickerDismiss";
        }
    }

    /** Emitted when the user taps the hide toggle. */
    public static final class OnHideClick extends OptionsEvent {
        /**
         * Carries the boolean the toggle reports. An event holding true and one holding false are
         * never equal.
         */
        private final boolean value;

        public OnHideClick(boolean value) {
            super(null);
            this.value = value;
        }

        public final boolean getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnHideClick)) {
                return false;
            }
            OnHideClick event = (OnHideClick) other;
            return this.value == event.value;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode maps true to 1231 and false to 1237, keeping it consistent with the
            // primitive comparison in equals.
            return Boolean.hashCode(this.value);
        }

        @Override
        public String toString() {
            return "OnHideClick(value=" + this.value + ")";
        }
    }

    /** Emitted when the user updates a text field value in the sub-screen. */
    public static final class OnFieldValueChange extends OptionsEvent {
        /**
         * Non-null but may be empty. The string is stored exactly as given, with no trimming or
         * normalisation.
         */
        private final String fieldValueChange;

        public OnFieldValueChange(String fieldValueChange) {
            super(null);
            Intrinsics.checkNotNullParameter(fieldValueChange, "fieldValueChange");
            this.fieldValueChange = fieldValueChange;
        }

        public final String getFieldValueChange() {
            return this.fieldValueChange;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnFieldValueChange)) {
                return false;
            }
            OnFieldValueChange event = (OnFieldValueChange) other;
            // Case-sensitive comparison, so "Abc" and "abc" make different events.
            if (!Intrinsics.areEqual(this.fieldValueChange, event.fieldValueChange)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses String.hashCode, which matches the String.equals comparison above.
            return this.fieldValueChange.hashCode();
        }

        @Override
        public String toString() {
            return "OnFieldValueChange(fieldValueChange=" + this.fieldValueChange + ")";
        }
    }

    /** Emitted when the user taps the delete button for a field. */
    public static final class OnDeleteClick extends OptionsEvent {
        /**
         * Carries no data, so which field the delete concerns is not part of the event.
         */
        public static final OnDeleteClick INSTANCE = new OnDeleteClick();

        private OnDeleteClick() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnDeleteClick)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Each singleton has its own constant. A clash between two types would still be
            // harmless, because equals also checks the class.
            return -2127286143;
        }

        @Override
        public String toString() {
            return "OnDeleteClick";
        }
    }

    /** Emitted when the user taps "Verify". */
    public static final class OnVerifyClick extends OptionsEvent {
        /**
         * Singleton with no payload, matched by type or by INSTANCE.
         */
        public static final OnVerifyClick INSTANCE = new OnVerifyClick();

        private OnVerifyClick() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnVerifyClick)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1341242995;
        }

        @Override
        public String toString() {
            return "OnVerifyClick";
        }
    }

    /** Emitted when the user taps the verify code button. */
    public static final class OnVerifyCodeClick extends OptionsEvent {
        /**
         * Singleton with no payload. It is distinct from OnVerifyClick because equals checks the
         * exact class.
         */
        public static final OnVerifyCodeClick INSTANCE = new OnVerifyCodeClick();

        private OnVerifyCodeClick() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnVerifyCodeClick)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1681629434;
        }

        @Override
        public String toString() {
            return "OnVerifyCodeClick";
        }
    }

    /** Navigates back from the field sub-screen to the options view. */
    public static final class OnBackFieldSubScreenToOptions extends OptionsEvent {
        /**
         * The two back-navigation singletons differ only by type; a handler tells them apart by
         * class, not by any field.
         */
        public static final OnBackFieldSubScreenToOptions INSTANCE = new OnBackFieldSubScreenToOptions();

        private OnBackFieldSubScreenToOptions() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnBackFieldSubScreenToOptions)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1086815794;
        }

        @Override
        public String toString() {
            return "OnBackFieldSubScreenToOptions";
        }
    }

    /** Emitted when the user taps save in the field sub-screen. */
    public static final class OnSaveClickFieldSubScreen extends OptionsEvent {
        /**
         * Carries no value of its own and is equal to any other OnSaveClickFieldSubScreen.
         */
        public static final OnSaveClickFieldSubScreen INSTANCE = new OnSaveClickFieldSubScreen();

        private OnSaveClickFieldSubScreen() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnSaveClickFieldSubScreen)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -988978751;
        }

        @Override
        public String toString() {
            return "OnSaveClickFieldSubScreen";
        }
    }

    /** Navigates back from the verification sub-screen to the options view. */
    public static final class OnBackVerificationSubScreenToOptions extends OptionsEvent {
        /**
         * Singleton; its constant hash and fixed toString name identify it in logs.
         */
        public static final OnBackVerificationSubScreenToOptions INSTANCE = new OnBackVerificationSubScreenToOptions();

        private OnBackVerificationSubScreenToOptions() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnBackVerificationSubScreenToOptions)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -822353899;
        }

        @Override
        public String toString() {
            return "OnBackVerificationSubScreenToOptions";
        }
    }

    /** Emitted when the user taps save in the verification sub-screen. */
    public static final class OnSaveClickVerificationSubScreen extends OptionsEvent {
        /**
         * Save counterpart for the verification sub-screen, with no payload and equality by type
         * alone.
         */
        public static final OnSaveClickVerificationSubScreen INSTANCE = new OnSaveClickVerificationSubScreen();

        private OnSaveClickVerificationSubScreen() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnSaveClickVerificationSubScreen)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1487172286;
        }

        @Override
        public String toString() {
            return "OnSaveClickVerificationSubScreen";
        }
    }

    /** Emitted when the field has been modified. */
    public static final class OnFieldModified extends OptionsEvent {
        /**
         * Carries no payload: it does not say which field changed or to what.
         */
        public static final OnFieldModified INSTANCE = new OnFieldModified();

        private OnFieldModified() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnFieldModified)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant fits the hashCode contract because all instances compare equal.
            return -1526623545;
        }

        @Override
        public String toString() {
            return "OnFieldModified";
        }
    }
}
