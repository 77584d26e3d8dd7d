/*
 * Copies the bean Config and Language objects into the app.config models, field by field. The bean
 * classes are imported and the app.config ones are written out in full because both packages use
 * the same class names.
 */
package mapper;

import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.Decoration;
import com.valtevel.woworker.beans.Language;
import com.valtevel.woworker.beans.TabMain;

import java.util.ArrayList;
import java.util.List;

import app.config.ConfigApp;

/**
 * The login answer's config and languages (beans) in the form the config store keeps them (app.config).
 */
public abstract class DomainMapper {

    /**
     * Tabs keep only their type and menu visibility, in the bean's order; the positional ConfigApp
     * arguments must stay in its constructor's order.
     */
    public static ConfigApp mapConfig(Config config) {
        List<app.config.TabMain> tabs = new ArrayList<>();
        for (TabMain tab : config.getListTabs()) {
            tabs.add(new app.config.TabMain(tab.getType(), tab.hasMenuVisibility()));
        }
        // A missing decoration stays null instead of becoming an empty Decoration.
        Decoration decoration = config.getDecoration();
        return new ConfigApp(config.getMenuType(), config.isAlertsEnabled(), config.isProfileEnabled(),
                config.isInteractiveEnabled(), config.isSkillsEnabled(), config.isChatEnabled(),
                config.isPersonalGroupEnabled(), config.isAssignSkillsEnabled(), config.isPersonalWallEnabled(),
                config.isWorkingHoursEnabled(), config.isConvertiblesEnabled(), config.getMode(),
                config.getModeMsg(), config.getQuarantined(), config.getQuarantineMsg(), config.getPasswordLevel(),
                tabs, decoration == null ? null : new app.config.Decoration(decoration.getMenuApp(),
                        decoration.getBackgroundApp(), decoration.getSplashApp(), decoration.getSplashAppDuration()),
                config.isCreatePersonalGroupEnabled(), config.isCreatePrivatePersonalGroupEnabled(),
                config.canCreatePrivateChats(), config.getVisualizationsCounter());
    }

    /**
     * Builds one model per bean in the same order; an empty list gives an empty result, and a null
     * list throws a NullPointerException in the loop.
     */
    public static List<app.config.Language> mapLanguages(ArrayList<Language> languages) {
        List<app.config.Language> out = new ArrayList<>();
        for (Language language : languages) {
            out.add(new app.config.Language(language.getKey(), language.getIsDefault()));
        }
        return out;
    }
}
