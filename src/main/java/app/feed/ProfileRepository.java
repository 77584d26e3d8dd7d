/*
 * Declares what a profile screen uses from its presenter. It includes cached lookups for the user,
 * areas, categories, profiles, walls, client codes and display settings. It also includes calls
 * that start requests for profiles, walls, likes, votes, chats and messages. ProfilePresenter
 * implements it and delivers request results to the view passed to attachView.
 */
package app.feed;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

import java.util.ArrayList;
import java.util.HashMap;

import ui.player.AutoplayState;

public interface ProfileRepository {

    void attachView(ProfileView view);

    HashMap getAreasMap();
    HashMap getCategoriesMap();
    HashMap getCategoryTypesMap();

    CompanyArea getGroup(int requestCode);

    ResponseLogin getUserData();

    String buildUrl(String cache);

    void toggleLike(Story item, boolean checked);

    AutoplayState getDisplayOptions();
    void savePreference(String option, String autoplay);
    void openDocument(Document doc);

    ResponseProfile loadProfile(String profileId);

    void loadComments(String profile, boolean showLoader);
    void loadProfileWall(int lastId, boolean showLoader, String profileId);
    void loadPosts(String userId, String request, boolean showLoader);

    ArrayList getStoredList();
    ArrayList getStoredWall(String profileId);

    ResponseClientCode getClientCode(String clientCodeRequest);

    void createChat(String userId);
    void submitVote(String userId, Vote vote);
    /**
     * ProfilePresenter uses the first argument as the option request and the second as the contact
     * id, whatever the names here say.
     */
    void sendMessage(String contactId, String request);

    void saveToken(String token);
    void openChat(String chatId);
}
