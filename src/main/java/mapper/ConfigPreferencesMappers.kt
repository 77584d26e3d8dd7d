/*
 * Turns the config model, its decoration and its language list into their preference classes,
 * copying field by field. Of the config's tabs, only TabMain entries are kept, each as its type
 * and menu visibility. No defaults are filled in for missing values.
 */
package mapper

import app.config.ConfigApp
import app.config.Decoration
import app.config.Language
import app.config.TabMain
import app.config2.ConfigAppPreferences
import app.config2.DecorationPreferences
import app.config2.LanguagePreferences
import app.config2.LanguagesPreferences
import app.config2.TabMainPreferences

/**
 * The config models in the form ConfigLocalDataStoreDefault stores them.
 */
fun ConfigApp.write(): ConfigAppPreferences =
    ConfigAppPreferences(
        menuType = menuTypeValue,
        alertsEnabled = alertsEnabled,
        profileEnabled = profileEnabled,
        interactiveEnabled = interactiveEnabled,
        skillsEnabled = skillsEnabled,
        chatEnabled = chatEnabled,
        personalGroupEnabled = personalGroupEnabled,
        assignSkillsEnabled = assignSkillsEnabled,
        personalWallEnabled = personalWallEnabled,
        workingHoursEnabled = workingHoursEnabled,
        convertiblesEnabled = convertiblesEnabled,
        mode = mode,
        modeMsg = modeMsg,
        quarantined = quarantined,
        quarantineMsg = quarantineMsg,
        passwordLevel = passwordLevel,
        tabs = tabs.filterIsInstance<TabMain>().map { TabMainPreferences(type = it.type, menuIsVisible = it.menuIsVisible) },
        decoration = decoration?.write(),
        isCreatePersonalGroupEnabled = isCreatePersonalGroupEnabled,
        isCreatePrivatePersonalGroupEnabled = isCreatePrivatePersonalGroupEnabled,
        canCreatePrivateChats = canCreatePrivateChats,
        visualizationsCounter = visualizationsCounter,
    )

/**
 * Copies the four decoration fields unchanged; a null decoration on the config stays null through
 * the safe call in write and never reaches here.
 */
fun Decoration.write(): DecorationPreferences =
    DecorationPreferences(
        menuApp = menuApp,
        backgroudApp = backgroudApp,
        splashApp = splashApp,
        splashAppDuration = splashAppDuration,
    )

/**
 * Keeps the list's order, and each language's default flag becomes isDefault; an empty list gives
 * empty preferences.
 */
fun List<Language>.write(): LanguagesPreferences =
    LanguagesPreferences(languages = map { LanguagePreferences(key = it.key, isDefault = it.default) })
