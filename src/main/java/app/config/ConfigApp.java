/*
 * Holds one immutable snapshot of app configuration: a raw menu type, ten feature switches,
 * integer mode and quarantine codes with their message strings, a password level, a tab list, an
 * optional Decoration, three creation flags and a visualizations counter. The constructor fixes
 * every value, and the class only reads them back through getters. equals, hashCode and toString
 * all cover the same twenty-two fields in the same order, so two snapshots built from identical
 * values compare equal, hash alike and print alike. Comparing two snapshots therefore tells
 * whether any single value differs.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ConfigApp {

    /**
     * Raw integer menu type, stored and returned as given with no range check and no conversion to
     * MenuMode in this class.
     */
    private final int menuType;
    /**
     * The switches from here to convertiblesEnabled are plain flags read back one-to-one by their
     * getters; this class stores them but never acts on them or checks one against another.
     */
    private final boolean alertsEnabled ;
    private final boolean profileEnabled ;
    private final boolean interactiveEnabled;
    private final boolean skillsEnabled ;
    private final boolean chatEnabled;
    private final boolean personalGroupEnabled;
    private final boolean assignSkillsEnabled;
    private final boolean personalWallEnabled;
    private final boolean workingHoursEnabled ;
    private final boolean convertiblesEnabled ;

    /**
     * mode and quarantined are integer codes kept beside the strings modeMsg and quarantineMsg.
     * The messages must be non-null, but the codes may hold any int, and nothing ties a code to
     * its message.
     */
    private final int mode;
    private final String modeMsg;
    private final int quarantined;
    private final String quarantineMsg ;

    /**
     * Integer level stored as given; no bounds are enforced here, so zero or negative values pass
     * through.
     */
    private final int passwordLevel ;

    /**
     * Raw List, so the element type is not enforced. The constructor keeps the reference it
     * receives, so later changes made through that reference show up in getTabs, equals, hashCode
     * and toString.
     */
    private final List tabs;

    /**
     * The only reference field that may be null: the constructor does not check it, equals
     * compares it null-safely, hashCode maps null to 0, and toString prints null.
     */
    private final Decoration decoration;

    /**
     * These three flags come after decoration in constructor, equals and hashCode order, not
     * beside the earlier switches, so positional call sites must place them there.
     */
    private final boolean isCreatePersonalGroupEnabled ;
    private final boolean isCreatePrivatePersonalGroupEnabled ;
    private final boolean canCreatePrivateChats ;

    /**
     * Stored as given; any int, including zero or negatives, is accepted.
     */
    private final int visualizationsCounter ;


    /**
     * Takes every field in declaration order, so a call site passes twenty-two positional
     * arguments; swapping two adjacent booleans still compiles and silently yields a different
     * configuration. A new field must be added here and in equals, hashCode and toString together,
     * or equal objects could hash differently.
     */
    public ConfigApp(int menuType,
                     boolean alertsEnabled,
                     boolean profileEnabled,
                     boolean interactiveEnabled,
                     boolean skillsEnabled,
                     boolean chatEnabled,
                     boolean personalGroupEnabled,
                     boolean assignSkillsEnabled,
                     boolean personalWallEnabled,
                     boolean workingHoursEnabled,
                     boolean convertiblesEnabled,
                     int mode, String modeMsg,int quarantined,
                     String quarantineMsg,
                     int passwordLevel,
                     List tabs,
                     Decoration decoration,
                     boolean isCreatePersonalGroupEnabled,
                     boolean isCreatePrivatePersonalGroupEnabled,
                     boolean canCreatePrivateChats,
                     int visualizationsCounter) {
            // The three null checks run before any assignment, so a null modeMsg, quarantineMsg or
            // tabs throws and no partly built object escapes. hashCode later calls hashCode on
            // these three without a guard, relying on this check.
            Intrinsics.checkNotNullParameter(modeMsg, "modeMsg");
            Intrinsics.checkNotNullParameter(quarantineMsg, "quarantineMsg");
            Intrinsics.checkNotNullParameter(tabs, "tabs");
            this.menuType = menuType;
            this.alertsEnabled = alertsEnabled;
            this.profileEnabled = profileEnabled;
            this.interactiveEnabled = interactiveEnabled;
            this.skillsEnabled = skillsEnabled;
            this.chatEnabled = chatEnabled;
            this.personalGroupEnabled = personalGroupEnabled;
            this.assignSkillsEnabled = assignSkillsEnabled;
            this.personalWallEnabled = personalWallEnabled;
            this.workingHoursEnabled = workingHoursEnabled;
            this.convertiblesEnabled = convertiblesEnabled;
            this.mode = mode;
            this.modeMsg = modeMsg;
            this.quarantined = quarantined;
            this.quarantineMsg = quarantineMsg;
            this.passwordLevel = passwordLevel;
            this.tabs = tabs;
            this.decoration = decoration;
            this.isCreatePersonalGroupEnabled = isCreatePersonalGroupEnabled;
            this.isCreatePrivatePersonalGroupEnabled = isCreatePrivatePersonalGroupEnabled;
            this.canCreatePrivateChats = canCreatePrivateChats;
            this.visualizationsCounter = visualizationsCounter;
    }

    public final boolean getAlertsEnabled() {
        return this.alertsEnabled;
    }

    public final boolean getAssignSkillsEnabled() {
        return this.assignSkillsEnabled;
    }

    /**
     * Stored independently of chatEnabled; the class enforces no relation between the two flags,
     * so every combination can be held.
     */
    public final boolean getCanCreatePrivateChats(){
        return this.canCreatePrivateChats;
    }

    public final boolean getChatEnabled() {
        return this.chatEnabled;
    }

    public final boolean getConvertiblesEnabled() {
        return this.convertiblesEnabled;
    }

    public final Decoration getDecoration() {
        return this.decoration;
    }

    public final boolean getInteractiveEnabled() {
        return this.interactiveEnabled;
    }

    /**
     * Returns the raw int; no mapping to a MenuMode constant happens here.
     */
    public final int getMenuTypeValue() {
        return this.menuType;
    }

    public final int getMode() {
        return this.mode;
    }

    public final String getModeMsg() {
        return this.modeMsg;
    }

    public final int getPasswordLevel() {
        return this.passwordLevel;
    }

    public final boolean getPersonalGroupEnabled() {
        return this.personalGroupEnabled;
    }

    public final boolean getPersonalWallEnabled() {
        return this.personalWallEnabled;
    }

    public final boolean getProfileEnabled() {
        return this.profileEnabled;
    }

    public final String getQuarantineMsg() {
        return this.quarantineMsg;
    }

    public final int getQuarantined() {
        return this.quarantined;
    }

    public final boolean getSkillsEnabled() {
        return this.skillsEnabled;
    }

    /**
     * Returns the same List reference the constructor received, not a copy, so modifying it also
     * changes this object's equality, hash and printed form.
     */
    public final List getTabs() {
        return this.tabs;
    }

    public final int getVisualizationsCounter() {
        return this.visualizationsCounter;
    }

    public final boolean getWorkingHoursEnabled() {
        return this.workingHoursEnabled;
    }

    public final boolean getIsCreatePersonalGroupEnabled() {
        return this.isCreatePersonalGroupEnabled;
    }

    public final boolean getIsCreatePrivatePersonalGroupEnabled() {
        return this.isCreatePrivatePersonalGroupEnabled;
    }

    /**
     * Compares fields in declaration order and returns false at the first difference. Primitives
     * use ==, while the two strings, the tab list and the decoration go through
     * Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals on the left
     * value. A null or non-ConfigApp argument fails the instanceof test and returns false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConfigApp)) {
            return false;
        } else {
            ConfigApp config = (ConfigApp) other;
            if (this.menuType != config.menuType) {
                return false;
            } else if (this.alertsEnabled != config.alertsEnabled) {
                return false;
            } else if (this.profileEnabled != config.profileEnabled) {
                return false;
            } else if (this.interactiveEnabled != config.interactiveEnabled) {
                return false;
            } else if (this.skillsEnabled != config.skillsEnabled) {
                return false;
            } else if (this.chatEnabled != config.chatEnabled) {
                return false;
            } else if (this.personalGroupEnabled != config.personalGroupEnabled) {
                return false;
            } else if (this.assignSkillsEnabled != config.assignSkillsEnabled) {
                return false;
            } else if (this.personalWallEnabled != config.personalWallEnabled) {
                return false;
            } else if (this.workingHoursEnabled != config.workingHoursEnabled) {
                return false;
            } else if (this.convertiblesEnabled != config.convertiblesEnabled) {
                return false;
            } else if (this.mode != config.mode) {
                return false;
            } else if (!Intrinsics.areEqual(this.modeMsg, config.modeMsg)) {
                return false;
            } else if (this.quarantined != config.quarantined) {
                return false;
            } else if (!Intrinsics.areEqual(this.quarantineMsg, config.quarantineMsg)) {
                return false;
            } else if (this.passwordLevel != config.passwordLevel) {
                return false;
            } else if (!Intrinsics.areEqual(this.tabs, config.tabs)) {
                // Reached when the tab lists differ under the List contract, which needs the same
                // size and pairwise equal elements in the same order; the same tabs in another
                // order count as a difference.
                return false;
            } else if (!Intrinsics.areEqual(this.decoration, config.decoration)) {
                // Reached when decorations differ; Decoration.equals compares its three strings
                // and duration, so two separately built decorations with the same values do not
                // end up here.
                return false;
            } else if (this.isCreatePersonalGroupEnabled != config.isCreatePersonalGroupEnabled) {
                return false;
            } else if (this.isCreatePrivatePersonalGroupEnabled != config.isCreatePrivatePersonalGroupEnabled) {
                return false;
            } else if (this.canCreatePrivateChats != config.canCreatePrivateChats) {
                return false;
            } else {
                // The last field decides the result directly, so reaching this line means the
                // other twenty-one fields already matched.
                return this.visualizationsCounter == config.visualizationsCounter;
            }
        }
    }

    /**
     * Folds the fields in equals order as h = h * 31 + hash(field), letting int overflow wrap
     * silently. Booleans hash to 1231 for true and 1237 for false. Example: menuType 2 and
     * alertsEnabled true give 2 * 31 + 1231 = 1293; profileEnabled false then gives 1293 * 31 +
     * 1237 = 41320. Only decoration is null-guarded, contributing 0 when null.
     */
    public int hashCode() {
        return (((((
                (
                        (
                                (
                                        (
                                                (
                                                        (
                                                                (
                                                                        (
                                                                                (
                                                                                        (
                                                                                                (
                                                                                                        (
                                                                                                                (
                                                                                                                        (
                                                                                                                                (
                                                                                                                                        Integer.hashCode(
                                                                                                                                                menuType) * 31
                                                                                                                                                +
                                                                                                                                                Boolean.hashCode(
                                                                                                                                                        alertsEnabled)
                                                                                                                        )
                                                                                                                                                * 31 +
                                                                                                                                                Boolean.hashCode(
                                                                                                                                                        profileEnabled)
                                                                                                                )
                                                                                                                        * 31 +
                                                                                                                        Boolean.hashCode(
                                                                                                                                interactiveEnabled)
                                                                                                        )
                                                                                                                * 31 +
                                                                                                                Boolean.hashCode(
                                                                                                                        skillsEnabled)
                                                                                                )
                                                                                                        * 31 +
                                                                                                        Boolean.hashCode(
                                                                                                                chatEnabled)
                                                                                        ) * 31 +
                                                                                        Boolean.hashCode(
                                                                                                personalGroupEnabled)
                                                                        )
                                                                                * 31 +
                                                                                Boolean.hashCode(
                                                                                        assignSkillsEnabled)
                                                                ) * 31 +
                                                                Boolean.hashCode(
                                                                        this.personalWallEnabled)
                                                )
                                                        * 31 + Boolean.hashCode(
                                                        workingHoursEnabled)
                                        )
                                                * 31 +
                                                Boolean.hashCode(
                                                        convertiblesEnabled)
                                )
                                        * 31 + Integer.hashCode(
                                        mode)
                        ) * 31
                                + modeMsg.hashCode())
                        * 31 + Integer.hashCode(quarantined)
        ) * 31 + quarantineMsg.hashCode()) * 31
                + Integer.hashCode(passwordLevel)) * 31 + tabs.hashCode()
                    ) * 31 + (decoration == null ? 0 : decoration.hashCode())
                )
        *31
                + Boolean.hashCode(isCreatePersonalGroupEnabled)
            )* 31 +
                Boolean.hashCode(isCreatePrivatePersonalGroupEnabled)
                )*31 +
                Boolean.hashCode(canCreatePrivateChats)
        ) * 31 + Integer.hashCode(visualizationsCounter);
    }

    /**
     * Prints every field as name=value in declaration order; tabs and decoration use their own
     * toString, and a null decoration prints as null. The message strings appear verbatim wherever
     * this object is printed.
     */
    public String toString() {
        return "ConfigApp(menuType=" + this.menuType
                + ", alertsEnabled=" + this.alertsEnabled
                + ", profileEnabled=" + this.profileEnabled
                + ", interactiveEnabled=" + this.interactiveEnabled
                + ", skillsEnabled=" + this.skillsEnabled
                + ", chatEnabled=" + this.chatEnabled
                + ", personalGroupEnabled=" + this.personalGroupEnabled
                + ", assignSkillsEnabled=" + this.assignSkillsEnabled
                + ", personalWallEnabled=" + this.personalWallEnabled
                + ", workingHoursEnabled=" + this.workingHoursEnabled
                + ", convertiblesEnabled=" + this.convertiblesEnabled
                + ", mode=" + this.mode + ", modeMsg="
                + this.modeMsg + ", quarantined="
                + this.quarantined + ", quarantineMsg=" + this.quarantineMsg
                + ", passwordLevel=" + this.passwordLevel
                + ", tabs=" + this.tabs
                + ", decoration=" + this.decoration
                + ", isCreatePersonalGroupEnabled=" + this.isCreatePersonalGroupEnabled
                + ", isCreatePrivatePersonalGroupEnabled=" + this.isCreatePrivatePersonalGroupEnabled
                + ", canCreatePrivateChats=" + this.canCreatePrivateChats
                + ", visualizationsCounter=" + this.visualizationsCounter
                + ")";
    }
}
