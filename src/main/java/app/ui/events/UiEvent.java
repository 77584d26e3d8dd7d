/*
 * Defines a family of UI events as nested subclasses of one abstract base. Events without data are
 * singletons reached through INSTANCE, while events with data carry one immutable value: a long
 * date, a field string or a UserInfo2 option. Each subclass compares by that value. Every subclass
 * overrides equals, hashCode and toString, so events can be compared, stored in hashed collections
 * or printed by value, and they are told apart with instanceof checks.
 */
package app.ui.events;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import profile.userinfo2.UserInfo2;

public abstract class UiEvent {
    /**
     * Private no-argument constructor; subclasses reach it through the public marker constructor
     * below.
     */
    private UiEvent() {
    }

    /**
     * The marker argument is never read; every nested subclass passes null, and the call simply
     * runs the private constructor.
     */
    public UiEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class OnAddUserInfoInit extends UiEvent {
        /**
         * Single shared instance; the private constructor stops other code from making more, so
         * callers use INSTANCE.
         */
        public static final UiEvent.OnAddUserInfoInit INSTANCE = new UiEvent.OnAddUserInfoInit();

        private OnAddUserInfoInit() {
            super((DefaultConstructorMarker)null);
        }

        /**
         * Equal to any OnAddUserInfoInit, so equality holds across separately obtained references;
         * a null or a different event type returns false.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UiEvent.OnAddUserInfoInit)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * A fixed constant, so every equal instance shares one hash, as the equals contract
         * requires.
         */
        public int hashCode() {
            return 1989347662;
        }

        public String toString() {
            return "OnAddUserInfoInit";
        }
    }

    public static final class OnDatePickerSelection extends UiEvent {
        /**
         * The selected date as a raw long; this class does not interpret its unit or origin.
         */
        private final long date;

         public OnDatePickerSelection(final long date) {
              super((DefaultConstructorMarker)null);
              this.date = date;
         }

        public final long getDate() {
              return this.date;
         }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UiEvent.OnDatePickerSelection)) {
                return false;
            } else {
                UiEvent.OnDatePickerSelection event = (UiEvent.OnDatePickerSelection)other;
                // Equal only when the two long dates match exactly.
                return this.date == event.date;
            }
        }

        /**
         * Long.hashCode XORs the high and low 32 bits, so date 5 hashes to 5 and date 2^32 hashes
         * to 1.
         */
        public int hashCode() {
            return Long.hashCode(this.date);
        }

        public String toString() {
            return "OnDatePickerSelection(date=" + this.date + ")";
        }
    }

    public static final class OnDatePickerDismiss extends UiEvent {
        /**
         * Same singleton pattern as OnAddUserInfoInit, with its own constant hash and printed
         * name.
         */
        public static final UiEvent.OnDatePickerDismiss INSTANCE = new UiEvent.OnDatePickerDismiss();

        private OnDatePickerDismiss() {
            super((DefaultConstructorMarker)null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UiEvent.OnDatePickerDismiss)) {
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return 1583737426;
        }

        public String toString() {
            return "OnDatePickerDismiss";
        }
    }

    /**
     * Another data-less singleton; its toString is just the class name.
     */
    public static final class OnBackToOptions extends UiEvent {
        public static final UiEvent.OnBackToOptions INSTANCE = new UiEvent.OnBackToOptions();

        private OnBackToOptions() {
            super((DefaultConstructorMarker)null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UiEvent.OnBackToOptions)) {
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return 152955328;
        }

        public String toString() {
            return "OnBackToOptions";
        }
    }

    public static final class OnSaveClick extends UiEvent {
        public static final UiEvent.OnSaveClick INSTANCE = new UiEvent.OnSaveClick();

        private OnSaveClick() {
            super((DefaultConstructorMarker)null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UiEvent.OnSaveClick)) {
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return 451942223;
        }

        public String toString() {
            return "OnSaveClick";
        }
    }

    public static final class OnFieldValueChange extends UiEvent {
        private final String value;

        /**
         * Rejects null, so a cleared field must arrive as an empty string; hashCode depends on
         * value being non-null.
         */
        public OnFieldValueChange(final String value) {
              super((DefaultConstructorMarker)null);
              Intrinsics.checkNotNullParameter(value, "value");
              this.value = value;
           }

        public final String getValue() {
              return this.value;
           }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UiEvent.OnFieldValueChange)) {
                return false;
            } else {
                UiEvent.OnFieldValueChange event = (UiEvent.OnFieldValueChange)other;
                // Compares by string content, so two edits with identical text are equal events.
                if (!Intrinsics.areEqual(this.value, event.value)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            return "OnFieldValueChange(value=" + this.value + ")";
        }
    }

    /**
     * Singleton dismissal event, separate from OnDatePickerDismiss; the two are different classes
     * and never equal each other.
     */
    public static final class OnDismiss extends UiEvent {
        public static final UiEvent.OnDismiss INSTANCE = new UiEvent.OnDismiss();

        private OnDismiss() {
            super((DefaultConstructorMarker)null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UiEvent.OnDismiss)) {
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return -1653157682;
        }

        public String toString() {
            return "OnDismiss";
        }
    }

    public static final class OnOptionSelected extends UiEvent {
        private final UserInfo2 userInfoType;

        /**
         * Rejects a null option; equality and hashing then delegate to UserInfo2's own equals and
         * hashCode.
         */
        public OnOptionSelected(final UserInfo2 userInfoType) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(userInfoType, "userInfoType");
            this.userInfoType = userInfoType;
        }

        public final UserInfo2 getUserInfoType() {
            return this.userInfoType;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UiEvent.OnOptionSelected)) {
                return false;
            } else {
                UiEvent.OnOptionSelected event = (UiEvent.OnOptionSelected)other;
                if (!Intrinsics.areEqual(this.userInfoType, event.userInfoType)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        public int hashCode() {
            return this.userInfoType.hashCode();
        }

        public String toString() {
            // Prints the option through UserInfo2's toString.
            return "OnOptionSelected(userInfoType=" + this.userInfoType + ")";
        }
    }
}
