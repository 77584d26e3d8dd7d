/*
 * Builds a grid of menu tiles for a profile screen, choosing which tiles appear from the profile
 * and login responses and routing each tile's click to one ContentBinder method. The constructor
 * stores its inputs and calls init, which inflates the layout, sizes the columns from the screen
 * width and runs rebuildTiles. update swaps in new responses and runs rebuildTiles again. Each
 * rebuild first recomputes the show flags, then collects existing tiles by view id, empties the
 * grid and re-adds the shown tiles in a fixed order, reusing a tile where one already exists.
 */
package ui.menu;

import app.feed.ActivityDialog;

import app.binding.GridLayoutBinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.AppUtils;

import app.feed.ContentBinder;

import screen.ScreenUtils;

import java.util.ArrayList;

import app.util3.AppSession;
import app.util3.ContextUtils;

import com.valtevel.woworker.customviews.ColorUtils;

import app.ui.base.BaseTab;

public class MenuGrid extends GridLayout {

    /**
     * Tile view ids: MenuTile sets each one as its view id, so rebuildTiles can find the previous
     * tile with findViewById and reuse it instead of creating a new one.
     */
    private static final int ID_PRIVATE_POSTS = 215;
    private static final int ID_HOURS = 211;
    private static final int ID_CARDS = 208;

    private static final int ID_INFORMATION = 200;
    private static final int ID_AWARDS = 209;
    private static final int ID_REQUESTS = 201;
    private static final int ID_SIGNATURES = 213;
    private static final int ID_EXPENSES = 214;
    private static final int ID_DOCUMENTS = 202;
    private static final int ID_PROCESSES = 212;

    private static final int ID_LABOR_CALENDAR = 205;
    private static final int ID_EVALUATIONS = 206;
    private static final int ID_OTHER_EVALUATIONS = 207;
    private static final int ID_EVALUATIONS_REVIEW = 210;
    private static final int ID_USING_APP = 203;
    private static final int ID_SETTINGS = 204;

    // External content tiles use their content id offset by this base
    private static final int BASE_ID_EXTERNAL = 10000;

    private Context context;
    /**
     * Only used to build the ActivityDialog instances that updateVisibility queries.
     */
    private Activity activity;

    private GridLayoutBinding binding;

    private ResponseProfile profile;
    private ResponseLogin login;

    /**
     * Visibility flags filled by updateVisibility and read by rebuildTiles; as fields they keep
     * their value between rebuilds, so a flag that a branch of updateVisibility does not assign
     * stays as an earlier call left it.
     */
    private boolean hasPosts = false;
    private boolean hasHours = false;
    private boolean hasCards = false;
    private boolean showInformation = false;
    private boolean showRequests = false;
    private boolean showDocuments = false;
    private boolean showAwards = false;
    private boolean showUsingApp = false;
    private boolean showSettings = false;
    private boolean showLaborCalendar = false;
    private boolean showEvaluations = false;
    private boolean showOtherEvaluations = false;
    private boolean showEvaluationsReview = false;
    private boolean showProcesses = false;
    private boolean showExternalContent = false;
    private boolean showExpenses = false;
    private boolean showSignatures = false;

    /**
     * Usable width in pixels (screen width minus 12 dp) and the column count, both fixed once in
     * init; addToGrid divides one by the other for each tile's width.
     */
    private int tileWidth;
    private int columnCount;

    /**
     * Receives every tile click through the open methods below.
     */
    private ContentBinder callback;

    /**
     * The arguments are stored before init because init and rebuildTiles read context, profile,
     * login and callback straight away.
     */
    public MenuGrid(Context context, Activity activity, ResponseProfile profile, ResponseLogin login, ContentBinder callback){
        super(context);

        this.context = context;
        this.activity = activity;
        this.profile = profile;
        this.login = login;
        this.callback = callback;

        init();

    }

    /**
     * Each open method casts the clicked view to RelativeLayout and passes it to one ContentBinder
     * method; the view is the tile's contentLayout, where MenuTile registers the listener, so that
     * layout must be a RelativeLayout or the cast throws ClassCastException.
     */
    private void openPrivatePosts(View v){
        callback.bindAudio((RelativeLayout) v);
    }

    private void openHours(View v){
        callback.bindGallery((RelativeLayout) v);
    }

    private void openCards(View v){
        callback.bindImage((RelativeLayout) v);
    }

    private void openInformation(View v){
        callback.bindAlbum((RelativeLayout) v);
    }

    private void openAwards(View v){
        callback.bindVideo((RelativeLayout) v);
    }

    private void openRequests(View v){
        callback.bindPoll((RelativeLayout) v);
    }

    private void openSignatures(View v){
        callback.bindContent((RelativeLayout) v);
    }

    private void openExpenses(View v){
        callback.bindLink((RelativeLayout) v);
    }

    private void openDocuments(View v){
        callback.bindFile((RelativeLayout) v);
    }

    private void openProcesses(View v){
        callback.bindSurvey((RelativeLayout) v);
    }

    private void openLaborCalendar(View v){
        callback.bindEvent((RelativeLayout) v);
    }

    private void openEvaluations(View v){
        callback.bindCard((RelativeLayout) v);
    }

    private void openOtherEvaluations(View v){
        callback.bindText((RelativeLayout) v);
    }

    private void openEvaluationsReview(View v){
        callback.bindNote((RelativeLayout) v);
    }

    private void openUsingApp(View v){
        callback.bindDocument((RelativeLayout) v);
    }

    private void openExternalContent(ExternalContent option, View v){
        callback.bindExternal((RelativeLayout) v, option);
    }

    private void openSettings(View v){
        callback.bindPhoto((RelativeLayout) v);
    }

    /**
     * Three columns when the screen is wider than 350 dp converted to pixels, otherwise two; for
     * example a 1080 px screen against a 1050 px threshold gives 3, and a 720 px screen gives 2.
     */
    private int getNumColumns(){
        int screenWidth = ScreenUtils.getScreenWidth(context);

        return screenWidth > ContextUtils.dpToPx(350) ? 3 : 2;
    }

    /**
     * Adds a shown tile, creating it when none was found by id, or refreshing the found tile's
     * title, icon and colors. A reused tile keeps the click listener and id it was created with,
     * so the listener passed here only takes effect for a new tile. A hidden tile is not re-added
     * and, if it existed, is set to GONE.
     */
    private void addTile(MenuTile tile, boolean show, int tileId,  MenuTile.TileOption option, OnClickListener clickListener){
        if(show){
            if(tile == null){
                addToGrid(new MenuTile(context, tileId, option, clickListener));
            }else{
                tile.setTypeOption(option);
                addToGrid(tile);
            }

        }else{
            if(tile != null){
                tile.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives every tile an equal share of tileWidth by integer division: 1044 px over 3 columns
     * gives tiles 348 px wide, with height wrapping the content.
     */
    private void addToGrid(LinearLayout tile){
        tile.setLayoutParams(new ViewGroup.LayoutParams(tileWidth / columnCount, ViewGroup.LayoutParams.WRAP_CONTENT));

        binding.grid.addView(tile);
    }

    /**
     * Sets the flags from whether the profile belongs to the logged-in user. For an own profile
     * the config's menu type picks the set: 1 evaluates every flag, 2 only information, requests,
     * settings, labor calendar and documents, 3 only requests, information, settings and
     * documents, and any other value assigns nothing. For another user's profile only information
     * and awards can be true and every other flag is cleared.
     */
    private void updateVisibility(){
        if (isOwnProfile()) {
            if (login.getConfig().getMenuType() == 1) {
                BaseTab intent = new ActivityDialog(activity, isOwnProfile());
                hasPosts = profile.isPrivatePostEnabled();
                // The hours tile depends only on whether the ActivityDialog built for this
                // activity returns a non-null intent.
                hasHours = (intent.getIntent() != null);
                hasCards = profile.getCards().size() > 0;
                showInformation = true;
                showAwards = profile.isConvertiblesEnabled();
                showRequests = !login.isAccessRestricted();
                showLaborCalendar = profile.isLaborEnabled();
                showSettings = true;
                showDocuments = !profile.getDocuments().isEmpty();
                showEvaluations = profile.isEvaluatedEnabled();
                showOtherEvaluations = profile.isEvaluatorEnabled();
                showEvaluationsReview = profile.isReviewerEnabled();
                // Requires a positive total score and that neither the profile nor the login is a
                // guest.
                showUsingApp = profile.getScore().getTotalScore() > 0 && !profile.isGuest() && !login.isGuest();
                showProcesses = login.getCompany().getCategoryByType(20) != null;
                showExternalContent = true;
                // Shown only when the profile reports a positive signature count.
                showSignatures = (profile.getNumSign() > 0);
                showExpenses = profile.hasExpenses();
            } else if (login.getConfig().getMenuType() == 2) {
                showInformation = true;
                showRequests = !login.isAccessRestricted();
                showSettings = true;
                showLaborCalendar = profile.isLaborEnabled();
                showDocuments = !profile.getDocuments().isEmpty();
            } else if (login.getConfig().getMenuType() == 3) {
                showRequests = !login.isAccessRestricted();
                showInformation = true;
                showSettings = true;
                showDocuments = !profile.getDocuments().isEmpty();
            }
        } else {
            // Information is shown only if at least one entry of the user info is left after
            // filterVisibleUsers.
            showInformation = new ActivityDialog(activity, isOwnProfile()).filterVisibleUsers(profile.getUserInfo()).size() > 0;
            showAwards = profile.isConvertiblesEnabled() && profile.hasAssignedAwards();
            hasPosts = false;
            hasHours = false;
            showLaborCalendar = false;
            showRequests = false;
            showSettings = false;
            showDocuments = false;
            showUsingApp = false;
            hasCards = false;
            showSignatures = false;
            showExpenses = false;
            showEvaluations = false;
            showOtherEvaluations = false;
            showEvaluationsReview = false;
            showProcesses = false;
            showExternalContent = false;
        }
    }

    /**
     * Returns null when no child has that id, which addTile treats as a tile still to be created;
     * callers cast the result to MenuTile.
     */
    private LinearLayout findTile(int tileId){
        return (LinearLayout) binding.grid.findViewById(tileId);
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric content id, which would
     * abort the whole rebuild.
     */
    private int toTileId(String id){
        return BASE_ID_EXTERNAL + Integer.parseInt(id);
    }

    private void rebuildTiles(){
        // Flags must be current before any tile is added, since every addTile call below reads
        // them.
        updateVisibility();

        // Existing tiles are looked up before removeAllViews, because once removed they can no
        // longer be found through the grid.
        MenuTile tilePrivatePosts = (MenuTile) findTile(ID_PRIVATE_POSTS);
        MenuTile tileHours = (MenuTile) findTile(ID_HOURS);
        MenuTile tileCards = (MenuTile) findTile(ID_CARDS);
        MenuTile tileProfile = (MenuTile) findTile(ID_INFORMATION);
        MenuTile tileAwards = (MenuTile) findTile(ID_AWARDS);
        MenuTile tileRequests = (MenuTile) findTile(ID_REQUESTS);
        MenuTile tileDocuments = (MenuTile) findTile(ID_DOCUMENTS);
        MenuTile tileProcesses = (MenuTile) findTile(ID_PROCESSES);
        MenuTile tileLaborCalendar = (MenuTile) findTile(ID_LABOR_CALENDAR);
        MenuTile tileEvaluations = (MenuTile) findTile(ID_EVALUATIONS);
        MenuTile tileOtherEvaluations = (MenuTile) findTile(ID_OTHER_EVALUATIONS);
        MenuTile tileEvaluationsReview = (MenuTile) findTile(ID_EVALUATIONS_REVIEW);
        MenuTile tileUsingApp = (MenuTile) findTile(ID_USING_APP);
        MenuTile tileSettings = (MenuTile) findTile(ID_SETTINGS);
        MenuTile tileSignatures = (MenuTile) findTile(ID_SIGNATURES);
        MenuTile tileExpenses = (MenuTile) findTile(ID_EXPENSES);


        // Holds one entry per external content in getExternalContents order, null where no tile
        // exists yet; the later loop pairs entries with contents by that same index.
        ArrayList<MenuTile> tileExternalContent = new ArrayList<>();

        for(ExternalContent content : profile.getExternalContents()){
            tileExternalContent.add((MenuTile) findTile(toTileId(content.getId())));
        }

        // Emptying the grid lets the tiles be re-added in the order of the calls below, which sets
        // their position in the grid.
        binding.grid.removeAllViews();

        // Each call passes the found tile, its flag, its id, a title from the session strings, the
        // icon as a drawable id turned into a string, and a two-color gradient.
        addTile(tilePrivatePosts, hasPosts, ID_PRIVATE_POSTS, new MenuTile.TileOption(AppSession.getSessionString("PRIVATE_POSTS"), String.valueOf(R.drawable.ic_account_box_white_24dp), new int[]{getResources().getColor(2131100592), getResources().getColor(2131100593)}), v -> openPrivatePosts(v));
        addTile(tileHours, hasHours, ID_HOURS, new MenuTile.TileOption(AppSession.getSessionString("HOURS_BAG"), String.valueOf(R.drawable.ic_hours_bag_profile_24dp), new int[]{AppUtils.primaryColor, ColorUtils.adjustColor(AppUtils.primaryColor, 150)}), v -> openHours(v));
        addTile(tileCards, hasCards, ID_CARDS, new MenuTile.TileOption(AppSession.getSessionString("MY_CARDS"), String.valueOf(R.drawable.ic_card_primary_24dp), new int[]{AppUtils.primaryColor, ColorUtils.adjustColor(AppUtils.primaryColor, 150)}), v -> openCards(v));
        addTile(tileProfile, showInformation, ID_INFORMATION, new MenuTile.TileOption(AppSession.getSessionString("INFORMATION"),String.valueOf(R.drawable.ic_person_white_24dp), new int[]{getResources().getColor(R.color.t2_1_primary), getResources().getColor(R.color.t2_1_secondary)}), v -> openInformation(v));
        addTile(tileAwards, showAwards, ID_AWARDS,new MenuTile.TileOption(AppSession.getSessionString("PROFILE_AWARDS"), String.valueOf(R.drawable.ic_star_lighter_24dp), new int[]{getResources().getColor(R.color.t2_2_primary), getResources().getColor(R.color.t2_2_secondary),}), v -> openAwards(v));
        addTile(tileRequests, showRequests, ID_REQUESTS, new MenuTile.TileOption(AppSession.getSessionString("REQUESTS"), String.valueOf(R.drawable.ic_inbox_white_24dp), new int[]{getResources().getColor(R.color.t2_3_primary), getResources().getColor(R.color.t2_3_secondary)}), v -> openRequests(v));
        addTile(tileSignatures, showSignatures, ID_SIGNATURES, new MenuTile.TileOption(AppSession.getSessionString("MY_SIGNATURES"),  String.valueOf(R.drawable.ic_autorenew_white_24dp), new int[]{getResources().getColor(R.color.t2_7_primary), getResources().getColor(R.color.t2_7_secondary)}), v -> openSignatures(v));
        addTile(tileExpenses, showExpenses, ID_EXPENSES, new MenuTile.TileOption(AppSession.getSessionString("EXPENSES_NOTES"), String.valueOf(R.drawable.ic_expenses_white_24dp), new int[]{getResources().getColor(R.color.t2_4_primary), getResources().getColor(R.color.t2_4_secondary)}), v -> openExpenses(v));
        addTile(tileDocuments, showDocuments, ID_DOCUMENTS, new MenuTile.TileOption(AppSession.getSessionString("MY_DOCUMENTS"), String.valueOf(R.drawable.ic_filemanager_white_24dp), new int[]{getResources().getColor(R.color.t2_5_primary), getResources().getColor(R.color.t2_5_secondary)}), v -> openDocuments(v));
        addTile(tileProcesses, showProcesses, ID_PROCESSES, new MenuTile.TileOption(AppSession.getSessionString("MY_PROCESSES"), String.valueOf(R.drawable.ic_assignment_white_24dp), new int[]{AppUtils.primaryColor, ColorUtils.adjustColor(AppUtils.primaryColor, 150)}), v -> openProcesses(v));
        addTile(tileLaborCalendar, showLaborCalendar, ID_LABOR_CALENDAR,new MenuTile.TileOption(AppSession.getSessionString("LABOR_CALENDAR"), String.valueOf(R.drawable.ic_labor_gray), new int[]{getResources().getColor(R.color.t2_8_primary), getResources().getColor(R.color.t2_8_secondary),}), v -> openLaborCalendar(v));
        addTile(tileEvaluations, showEvaluations, ID_EVALUATIONS, new MenuTile.TileOption(AppSession.getSessionString("MY_EVALUATIONS"), String.valueOf(R.drawable.ic_computer_white_24dp), new int[]{getResources().getColor(R.color.t2_6_primary), getResources().getColor(R.color.t2_6_secondary)}), v -> openEvaluations(v));
        addTile(tileOtherEvaluations, showOtherEvaluations, ID_OTHER_EVALUATIONS, new MenuTile.TileOption(AppSession.getSessionString("OTHER_USERS_EVALUATIONS"), String.valueOf(R.drawable.ic_computer_white_24dp), new int[]{getResources().getColor(R.color.t2_9_primary), getResources().getColor(R.color.t2_9_secondary)}), v -> openOtherEvaluations(v));
        addTile(tileEvaluationsReview, showEvaluationsReview, ID_EVALUATIONS_REVIEW, new MenuTile.TileOption(AppSession.getSessionString("EVALUATIONS_REVIEW"), String.valueOf(R.drawable.ic_computer_white_24dp), new int[]{getResources().getColor(R.color.t2_9_primary), getResources().getColor(R.color.t2_9_secondary)}), v -> openEvaluationsReview(v));
        addTile(tileUsingApp, showUsingApp, ID_USING_APP, new MenuTile.TileOption(AppSession.getSessionString("USING_APP"), String.valueOf(R.drawable.ic_book_white_24dp), new int[]{getResources().getColor(R.color.t2_10_primary), getResources().getColor(R.color.t2_10_secondary)}), v -> openUsingApp(v));

        // External content tiles go after the fixed tiles and before settings; each click listener
        // captures its own ExternalContent.
        for(int i = 0; i < tileExternalContent.size(); i++){

            ExternalContent option = profile.getExternalContents().get(i);
            addTile(tileExternalContent.get(i), showExternalContent, toTileId(option.getId()), new MenuTile.TileOption(option.getName(), option.getIcon(), new int[]{AppUtils.primaryColor, ColorUtils.adjustColor(AppUtils.primaryColor, 150)}), v -> openExternalContent(option, v));
        }

        // Settings is added last, so when shown it always ends the grid.
        addTile(tileSettings, showSettings, ID_SETTINGS, new MenuTile.TileOption(AppSession.getSessionString("SETTINGS"), String.valueOf(R.drawable.ic_font_white_24dp), new int[]{AppUtils.primaryColor, ColorUtils.adjustColor(AppUtils.primaryColor, 150)}), v -> openSettings(v));


    }

    private void init() {

        // Inflates the layout attached to this view, so binding.grid becomes a child of MenuGrid.
        binding = GridLayoutBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);

        // tileWidth and columnCount are set before rebuildTiles because addToGrid divides by
        // columnCount, which would throw an ArithmeticException at zero.
        this.tileWidth = ScreenUtils.getScreenWidth(context) - ContextUtils.dpToPx(12);

        this.columnCount = getNumColumns();
        binding.grid.setColumnCount(columnCount);
        binding.grid.setRowCount(2);

        rebuildTiles();

    }

    /**
     * Chooses between the own-profile and other-profile branches of updateVisibility; evaluated on
     * each rebuild, so it follows the latest profile and login.
     */
    private boolean isOwnProfile(){
        return login.getId().equals(profile.getId());
    }

    /**
     * Replaces both responses and rebuilds; column count and tile width stay as init computed
     * them.
     */
    public void update(ResponseProfile profile, ResponseLogin login){
        this.profile = profile;
        this.login = login;
        rebuildTiles();
    }
}
