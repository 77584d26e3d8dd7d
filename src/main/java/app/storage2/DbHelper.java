/*
 * Wraps a TicketDetailView built over the CacheStore that Koin provides, and stores and reads
 * string values in it under keys from CacheKeys. putValue and getValue are the base operations,
 * and each logs its own elapsed time in seconds. The other methods build a key, call one of those
 * two, and often parse the text with JsonResponseParser or serialize objects with Gson. Several
 * methods treat the session list as a separator-joined string of account ids and loop over it to
 * read or rewrite per-account entries. rebuildAccountKeys copies those entries aside, clears the
 * store and writes them back.
 */
package app.storage2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.db.ChatDB;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util3.JsonResponseParser;
import app.util3.AppLogger;

import cache.CacheRecord;
import cache.CacheStore;

import org.koin.java.KoinJavaComponent;

public class DbHelper {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static DbHelper instance;
    private final TicketDetailView store;

    /**
     * The store comes from the CacheStore registered with Koin, so Koin must be set up before the
     * first call. Later calls return the existing instance without asking Koin again.
     */
    public static DbHelper getInstance(Context context) {
        if (instance == null) {
            CacheStore cache = (CacheStore) KoinJavaComponent.get(CacheStore.class);
            instance = new DbHelper(new TicketDetailView(cache));
        }
        return instance;
    }

    private DbHelper(TicketDetailView store) {
        this.store = store;
    }

    /**
     * A null value is skipped and the store is left unchanged, so clearing an entry needs
     * removeValue instead. The timing is logged in seconds; for example, 25 ms gives 25 * 0.001 =
     * 0.025.
     */
    public void putValue(String key, String value) {
        long start = System.currentTimeMillis();
        if(value != null) {
            CacheRecord record = new CacheRecord(key, value);
            this.store.put(record);
        }

        long elapsed = System.currentTimeMillis() - start;
        double seconds = elapsed * 0.001;
        AppLogger.logVerbose("DBHelper","Time save " + key + ": " + seconds);
    }

    /**
     * Returns null when find yields no record, and otherwise returns the record's value. The
     * lookup time is logged the same way as in putValue.
     */
    public String getValue(String key) {
        long start = System.currentTimeMillis();
        CacheRecord record = this.store.find(key);
        String value = null;
        if (record != null) {
            value = record.getValue();
        }

        long elapsed = System.currentTimeMillis() - start;
        double seconds = elapsed * 0.001;
        AppLogger.logVerbose("DBHelper", "Time get " + key + ": " + seconds);
        return value;
    }

    public String getSubValue(String id) {
        return this.getValue(CacheKeys.userCodeKey(id));
    }

    /**
     * The index becomes the int part of whIntervalTypeKey, placed after the string id.
     */
    public String getValueAt(String id, int index) {
        return this.getValue(CacheKeys.whIntervalTypeKey(id, index));
    }

    public String getMixedValue(String first, String second, String third) {
        return this.getValue(CacheKeys.advancedWallKey(first, second, third));
    }

    public String getValueFor(String first, String second) {
        return this.getValue(CacheKeys.statusListKey(first, second));
    }

    public String getComposedValue(String first, String second, String third) {
        return this.getValue(CacheKeys.publicWallKey(first, second, third));
    }

    public String getLocalValue(String id) {
        return this.getValue(CacheKeys.profileKey(id));
    }

    // The key takes the second and third arguments in swapped order.
    public String getScopedValue(String first, String second, String third) {
        return this.getValue(CacheKeys.advancedDocumentsKey(first, third, second));
    }

    /**
     * Takes a finished key, so callers pass one built by CacheKeys rather than raw parts.
     */
    public void removeValue(String key) {
        this.store.remove(key);
    }

    public void setBaseUrl(String url) {
        this.store.setBaseUrl(url);
    }

    /**
     * Unlike rebuildAccountKeys, this drops every entry, including the session list and
     * per-account logins, and also clears the ResponseLogin instance.
     */
    public void clearSession() {
        this.store.clear();
        ResponseLogin.clearInstance();
    }

    /**
     * A parse failure is logged and leaves login null, which leads into the fallback below.
     */
    public ResponseLogin getLogin(String user) {
        ResponseLogin login = null;
        try {
            login = JsonResponseParser.parseLogin(this.getValue(CacheKeys.loginKey(user)));
        }
        catch (HappyException e) {
            AppLogger.logException("DBHelper", "json parse", e);
        }

        if (login == null) {
            // No stored login for this user: rewrite the stored keys of every session
            String sessions = this.getValue(CacheKeys.sessionsListKey());
            if (!TextUtils.isEmpty(sessions)) {
                String[] ids = sessions.split(",");
                int len = ids.length;
                int i = 0;
                while(i<len) {
                    String id = ids[i];
                    String storedLogin = this.getValue(CacheKeys.loginKey(id));
                    String clientCode = this.getValue(CacheKeys.clientCodeKey(id));
                    // Each entry is written back only when it is non-empty, and putValue ignores
                    // null, so missing or empty entries are left as they were.
                    if (!TextUtils.isEmpty(storedLogin)) {
                        this.putValue(CacheKeys.loginKey(id), storedLogin);
                    }

                    if (!TextUtils.isEmpty(clientCode)) {
                        this.putValue(CacheKeys.clientCodeKey(id), clientCode);
                    }
                    i++;
                }
                // Reached only when the session list is non-empty, after every id has been
                // processed.
                this.setBaseUrl("https://admin.workplace.example");
            }
        }
        // In the fallback branch the result stays null, because the rewrite does not parse again.
        return login;
    }

    /**
     * Splits ids on "-", loads each id through getLogin and drops ids with no parsable login. For
     * example, "a-b-c" with only b stored gives a one-element list. An empty or null string gives
     * an empty list.
     */
    public ArrayList getLogins(String ids) {
        ArrayList list = new ArrayList();
        if (!TextUtils.isEmpty(ids)) {
            String[] id = ids.split("-");
            int len = id.length;
            int i = 0;
            while(i < len) {
                ResponseLogin login = this.getLogin(id[i]);
                if (login != null) {
                    list.add(login);
                }
                i++;
            }
        }
        return list;
    }

    /**
     * Takes the first stored login whose company id equals companyId, in session-list order. If
     * companyId is empty or nothing matches, it falls back to getLogin(user), and it returns null
     * when user is also empty.
     */
    public ResponseLogin findLogin(String user, String companyId) {
        ResponseLogin login = null;
        if (!TextUtils.isEmpty(companyId)) {
            String logins = this.getValue(CacheKeys.sessionsListKey());
            Iterator it = this.getLogins(logins).iterator();
            while(it.hasNext()) {
                ResponseLogin responseLogin = (ResponseLogin)it.next();
                if (responseLogin.getCompany().getId().equals(companyId)) {
                    login = responseLogin;
                    break;
                }
            }
        }

        if ((login == null) && (!TextUtils.isEmpty(user))) {
            login = this.getLogin(user);
        }
        return login;
    }

    /**
     * Turns each record returned by getAll into a BaseData of key and value, whatever kind of
     * entry the record holds.
     */
    public ArrayList getAccountsAsBaseData() {
        ArrayList list = new ArrayList();
        List all = this.store.getAll();
        Iterator it = all.iterator();
        while(it.hasNext()) {
            Object o = it.next();
            CacheRecord r = (CacheRecord) o;
            list.add(new BaseData(r.getKey(), r.getValue()));
        }

        return list;
    }

    /**
     * Serializes the whole list with Gson and stores it in place of the previous value under
     * postponeSurveyKey.
     */
    public void savePostponeSurveys(ArrayList surveys) {
        Gson g = new Gson();
        String json = g.toJson(surveys);
        this.putValue(CacheKeys.postponeSurveyKey(), json);
    }

    /**
     * Uses the caller's key as is. A missing value or a parse failure yields an empty list rather
     * than null.
     */
    public ArrayList getWall(String key) {
        ResponseWall wall = null;
        try {
            wall = JsonResponseParser.parseWall(this.getValue(key));
        }
        catch (HappyException e) {
            AppLogger.logException("DBHelper", "json parse", e);
        }

        ArrayList list = new ArrayList();
        if(wall != null) {
            list = wall.getFilteredWall();
        }
        return list;
    }

    public ResponseNotifications getNotifications(String user, int page) {
        // Starts from an empty response so that a parse failure still returns an object.
        ResponseNotifications response = new ResponseNotifications();
        String value = null;
        try {
            value = this.getValue(CacheKeys.notificationsListKey(user, page));
            response = JsonResponseParser.parseNotificationsMap(value);
        }
        catch (HappyException e) {
            AppLogger.logException("DBHelper", "json parse", e);
        }
        return response;
    }

    public PostponeSurvey getPostponeSurvey() {
        String value = this.getValue(CacheKeys.postponeSurveyKey());
        ArrayList surveys = JsonResponseParser.parsePostponeSurveyInfos(value);
        return new PostponeSurvey(surveys);
    }

    public ArrayList getCompanySkills(String user, String token) {
        ArrayList list = new ArrayList();
        try {
            list = JsonResponseParser.parseSkills(this.getValue(CacheKeys.skillsKey(user,token)));
        }
        catch (HappyException e) {
            AppLogger.logException("DBHelper", "json parse", e);
        }
        return list;
    }

    public ChatDB getChat() {
        String value = this.getValue(CacheKeys.unsentMessagesKey());
        return JsonResponseParser.parseChatDb(value);
    }

    public void saveChat(ChatDB chatDB) {
        Gson g = new Gson();
        String json = g.toJson(chatDB);
        this.putValue(CacheKeys.unsentMessagesKey(), json);
    }

    public void markFlag(String key) {
        // Marks a flag by storing the text "true", which isFlagUnset compares against exactly.
        this.putValue(CacheKeys.categoryHelpKey(key), "true");
    }

    public boolean isFlagUnset(String key) {
        String value = this.getValue(CacheKeys.categoryHelpKey(key));
        // Only the exact text "true" counts as set; a missing entry or any other text reports
        // unset.
        return ((value == null) || (!value.equals("true")));
    }

    public boolean isFirstRun() {
        String value = this.getValue(CacheKeys.hideHelpKey());
        return ((value == null) || (!value.equals("true")));
    }

    /**
     * Rebuilds the "-"-joined id list without any occurrence of accountId, keeps the order of the
     * rest, then stores and returns it. For example, "a-b-c" minus "b" gives "a-c".
     */
    public String removeAccountId(String accountId) {
        String sessions = this.getValue(CacheKeys.sessionsListKey());
        String[] ids = new String[0];
        if (!TextUtils.isEmpty(sessions)) {
            ids = sessions.split("-");
        }
        String newString = "";
        String[] parts = ids;
        int count = parts.length;

        int i =0;
        while(i<count) {
            String id = ids[i];
            if (!id.equals(accountId)) {
                // The first kept id is appended without a leading separator.
                if (TextUtils.isEmpty(newString)) {
                    newString += id;
                } else {
                    newString = newString + "-" + id;
                }
            }
            i++;
        }

        // If no id is kept, the empty string is stored; putValue writes it because it is not null.
        this.putValue(CacheKeys.sessionsListKey(), newString);
        return newString;
    }

    // Clears the whole store but keeps the per-session keys and the session lists.
    public void rebuildAccountKeys() {
        String sessions = this.getValue(CacheKeys.sessionsListKey());
        ArrayList logins = new ArrayList();
        ArrayList tokens = new ArrayList();
        ArrayList oldTokens = new ArrayList();
        ArrayList clientCodes = new ArrayList();
        ArrayList userCodes = new ArrayList();
        ArrayList clearLogins = new ArrayList();
        String currentSession = this.getValue(CacheKeys.currentSessionKey());
        // With no session list, nothing is read or cleared.
        if (sessions != null) {
            String[] ids = sessions.split("-");
            String[] idArray = ids;
            int count = idArray.length;
            for (int i = 0; i < count; i++) {
                String id = idArray[i];
                String login = this.getValue(CacheKeys.loginKey(id));
                String token = this.getValue(CacheKeys.tokenKey(id));
                String oldToken = this.getValue(CacheKeys.oldTokenKey(id));
                String clientCode = this.getValue(CacheKeys.clientCodeKey(id));
                String userCode = this.getValue(CacheKeys.userCodeKey(id));
                String clearLogin = this.getValue(CacheKeys.clearLoginKey(id));
                // The lists are filled in id order, so index j below matches index i here.
                logins.add(login);
                tokens.add(token);
                oldTokens.add(oldToken);
                clientCodes.add(clientCode);
                userCodes.add(userCode);
                clearLogins.add(clearLogin);
            }
            // Read before the clear, because clear erases this entry along with everything else.
            String newLoginClient = this.getValue(CacheKeys.newLoginClientKey());
            // Every entry not captured in the lists and locals above is lost at this point.
            this.store.clear();
            this.putValue(CacheKeys.sessionsListKey(), sessions);
            for (int j = 0; j < ids.length; j++) {
                String id = ids[j];
                // putValue skips null, so an id whose entry was missing before the clear still has
                // none afterwards.
                this.putValue(CacheKeys.loginKey(id), (String) logins.get(j));
                this.putValue(CacheKeys.tokenKey(id), (String) tokens.get(j));
                this.putValue(CacheKeys.oldTokenKey(id), (String) oldTokens.get(j));
                this.putValue(CacheKeys.clientCodeKey(id), (String) clientCodes.get(j));
                this.putValue(CacheKeys.userCodeKey(id), (String) userCodes.get(j));
                this.putValue(CacheKeys.clearLoginKey(id), (String) clearLogins.get(j));
            }
            this.putValue(CacheKeys.sessionsListKey(), sessions);
            // If there was no current session before the clear, none is written back.
            this.putValue(CacheKeys.currentSessionKey(), currentSession);
            this.putValue(CacheKeys.newLoginClientKey(), newLoginClient);
        }
    }
}
