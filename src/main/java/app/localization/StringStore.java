/*
 * Serves localized strings by key from up to four JSON tables, all held in one JsonState that is
 * replaced atomically. syncLanguages is the entry point. It makes sure strings.json and
 * custom_strings.json for the actual and default languages exist in internal storage, copying or
 * refreshing them from the bundled assets, and then parses those files into the state slots.
 * getString reads the latest snapshot without locking. It tries the current language's custom
 * table, then its main table, then the default language's custom and main tables.
 */
package app.localization;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.Unit;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import com.melnenix.core.data.internalFiles.InternalFiles;

import app.assets.Assets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.language.Language2;
import app.language2.LanguageKt;
import app.logging3.AppLogger;

import app.strings.LocalStrings;

public final class StringStore implements LocalStrings {
    public static final Companion Companion = new Companion(null);

    private static final String JSON_NAME = "strings.json";

    private static final String JSON_NAME_CUSTOM = "custom_strings.json";

    private static final String LOCALS_PATH = "strings";

    /**
     * getString returns this marker instead of null when no loaded table holds the key, which
     * includes every lookup made before syncLanguages runs.
     */
    private static final String NOT_FOUND_KEY = "RESOURCE_NOT_FOUND";
    private final Assets assets;
    private final InternalFiles internalFiles;
    /**
     * Starts with all four slots null. Each load replaces one slot through a compare-and-set loop,
     * so readers always see a whole snapshot and never a half-built one.
     */
    private final MutableStateFlow<JsonState> jsonState;

    public StringStore(Assets assets, InternalFiles internalFiles) {
        Intrinsics.checkNotNullParameter(assets, "assets");
        Intrinsics.checkNotNullParameter(internalFiles, "internalFiles");
        this.assets = assets;
        this.internalFiles = internalFiles;
        this.jsonState = StateFlowKt.MutableStateFlow(new JsonState(null, null, null, null, 15, null));
    }

    /**
     * Overwrites the target only when it already exists and lacks a key of the asset's (the
     * server's texts, which StringsSyncManager merges into it, stay). A missing internal file or a
     * missing asset leaves everything untouched.
     */
    private final void copyIfChanged(String assetPath, String toPath, String name) {
        String internalFile = this.internalFiles.getFile(toPath, name);
        if (internalFile != null) {
            String assetFile = this.internalFiles.getAssets(assetPath);
            if (assetFile == null) {
                return;
            }
            if (Intrinsics.areEqual(internalFile, assetFile)) {
                return;
            }
            JSONObject internalJson = parseJson(internalFile);
            JSONObject assetJson = parseJson(assetFile);
            // complete stays true only when both texts parse and every asset key is present in the
            // internal copy, and the loop stops at the first missing key. If either text fails to
            // parse, complete is false and the asset is copied over.
            boolean complete = internalJson != null && assetJson != null;
            for (Iterator<String> keys = complete ? assetJson.keys() : null; complete && keys.hasNext(); ) {
                complete = internalJson.has(keys.next());
            }
            if (complete) {
                return;
            }
            // The asset stream is opened by its full file path and handed to copyFile, which
            // writes it as toPath/name.
            InputStream inputStream = this.assets.open(assetPath);
            this.internalFiles.copyFile(inputStream, toPath, name);
        }
    }

    private final void copyStringsFile(Language2 local, String name) {
        // assetPath holds the directory strings/<code>, and toPath holds the file path
        // strings/<code>/name; the calls below use them in those roles.
        String assetPath = joinPath(LOCALS_PATH, LanguageKt.toCode(local));
        String toPath = joinPath(LOCALS_PATH, LanguageKt.toCode(local), name);
        try {
            // lets the compiler accept the IOException handler below
            if (false) {
                throw (IOException) null;
            }
            // With no internal copy yet, the whole asset file is copied in; otherwise
            // copyIfChanged decides whether to overwrite it.
            if (!this.internalFiles.existFile(assetPath, name)) {
                InputStream inputStream = this.assets.open(toPath);
                this.internalFiles.copyFile(inputStream, assetPath, name);
            } else {
                copyIfChanged(toPath, assetPath, name);
            }
        } catch (IOException e) {
            String localizedMessage = e.getLocalizedMessage();
            if (localizedMessage != null) {
                AppLogger.warn2$default(AppLogger.INSTANCE, null, localizedMessage, 1, null);
            }
        }
    }

    private final String getStringOrNull(JSONObject json, String key) {
        try {
            // org.json throws JSONException for a missing key; turning that into null lets
            // getString move on to the next table.
            return json.getString(key);
        } catch (JSONException ignored) {
            return null;
        }
    }

    /**
     * Malformed JSON is logged and yields null, which clears that slot.
     */
    private final JSONObject parseJson(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            // The error is logged with this class's simple name as the tag.
            AppLogger.error2$default(AppLogger.INSTANCE, Reflection.getOrCreateKotlinClass(StringStore.class).getSimpleName(), null, e, 2, null);
            return null;
        }
    }

    private final String joinPath(String... pathParts) {
        // Joins with the platform File.separator, with no prefix or suffix and no length limit
        // (-1). Example: ("strings", code, "strings.json") gives strings/code/strings.json on
        // Unix-like systems.
        return CollectionsKt.joinToString(ArraysKt.asList(pathParts), File.separator, "", "", -1, "...", null);
    }

    private final void loadLanguages(Language2 actual, Language2 defaultLanguage) {
        // Loads the actual language first, then the default. When both are the same language, the
        // same files fill both the current and the default slots.
        loadStrings(actual, false);
        loadStrings(defaultLanguage, true);
    }

    private final void loadStrings(Language2 local, boolean isDefault) {
        // Builds the same directory as joinPath(LOCALS_PATH, code), using plain concatenation.
        String path = LOCALS_PATH + File.separator + LanguageKt.toCode(local);
        String stringsJson = this.internalFiles.getFile(path, JSON_NAME);
        String customStringsJson = this.internalFiles.getFile(path, JSON_NAME_CUSTOM);
        {
            // A missing or malformed file yields null, so that slot is cleared rather than keeping
            // an older table.
            JSONObject json = stringsJson != null ? parseJson(stringsJson) : null;
            if (isDefault) {
                MutableStateFlow<JsonState> flow = this.jsonState;
                JsonState value;
                // Mask 11 keeps every slot except the default one. If another thread changed the
                // state in between, compareAndSet fails and the copy is rebuilt from the newer
                // value, so updates to other slots are not lost.
                while (!flow.compareAndSet(value = flow.getValue(), JsonState.copy$default(value, null, null, json, null, 11, null))) {}
            } else {
                MutableStateFlow<JsonState> flow = this.jsonState;
                JsonState value;
                // Mask 14 (2+4+8) replaces only the current-language slot.
                while (!flow.compareAndSet(value = flow.getValue(), JsonState.copy$default(value, json, null, null, null, 14, null))) {}
            }
        }
        {
            JSONObject json = customStringsJson != null ? parseJson(customStringsJson) : null;
            if (isDefault) {
                MutableStateFlow<JsonState> flow = this.jsonState;
                JsonState value;
                // Mask 7 (1+2+4) replaces only the default custom slot.
                while (!flow.compareAndSet(value = flow.getValue(), JsonState.copy$default(value, null, null, null, json, 7, null))) {}
            } else {
                MutableStateFlow<JsonState> flow = this.jsonState;
                JsonState value;
                // Mask 13 (1+4+8) replaces only the current custom slot.
                while (!flow.compareAndSet(value = flow.getValue(), JsonState.copy$default(value, null, json, null, null, 13, null))) {}
            }
        }
    }

    @Override
    public String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        JsonState state = this.jsonState.getValue();
        // Lookup order is current custom, current, default custom, then default, and listOfNotNull
        // drops null slots. Example: a key present in both the current custom and current tables
        // returns the custom text, and a key present only in the default table returns the default
        // text.
        Iterator it = CollectionsKt.listOfNotNull(new JSONObject[]{state.getCurrentCustomLanguageJson(), state.getCurrentLanguageJson(), state.getDefaultCustomLanguageJson(), state.getDefaultLanguageJson()}).iterator();
        String result = NOT_FOUND_KEY;
        while (it.hasNext()) {
            JSONObject json = (JSONObject) it.next();
            // Once a value is found, the remaining tables are still iterated but no longer
            // queried.
            if (Intrinsics.areEqual(result, NOT_FOUND_KEY)) {
                String stringOrNull = getStringOrNull(json, key);
                if (stringOrNull != null) {
                    result = stringOrNull;
                }
            }
        }
        return result;
    }

    @Override
    public List<Language2> listLanguages() {
        // Each entry directly under the strings asset folder is treated as a language code. A null
        // listing gives an empty list.
        String[] assets = this.assets.list(LOCALS_PATH);
        if (assets != null) {
            List<String> languageCodes = ArraysKt.asList(assets);
            List<Language2> languages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(languageCodes, 10));
            for (String languageCode : languageCodes) {
                languages.add(LanguageKt.parseLanguage(languageCode));
            }
            return languages;
        }
        return CollectionsKt.emptyList();
    }

    @Override
    public Object syncLanguages(Language2 actual, Language2 defaultLanguage, Continuation<? super Unit> continuation) {
        List<Language2> languages = listLanguages();
        List<String> names = CollectionsKt.listOf(new String[]{JSON_NAME, JSON_NAME_CUSTOM});
        for (Language2 language : languages) {
            for (String name : names) {
                // Languages are matched by reference equality. A language with no asset folder is
                // never copied, but loadLanguages still tries to load its internal files.
                if (language == actual || language == defaultLanguage) {
                    copyStringsFile(language, name);
                }
            }
        }
        loadLanguages(actual, defaultLanguage);
        return Unit.INSTANCE;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
