/*
 * Shows a row of up to four profile statistic tiles (skills, competences, followers, following)
 * that share the screen width equally. render recomputes visibility from the login config and the
 * profile, counting the visible tiles in columnCount, then rebuilds the row. It reuses tiles found
 * by their ids 100 to 103 and creates any that are missing. columnCount is shared by
 * computeVisibility, addBox and hideLastDivider and is reset to zero at the end of each render, so
 * every render counts from scratch. Tile clicks are forwarded to the ContentBinder.
 */
package app.profile;

import app.binding.GridItemBinding;
import app.feed.ContentBinder;
import app.util3.AppSession;
import app.util3.ContextUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

import screen.ScreenUtils;

public class ProfileStatsView  extends RelativeLayout
{
    private Context context;
    private ContentBinder listener;
    private ResponseProfile profile;
    private ResponseLogin login;
    /**
     * Screen width minus 24dp, set once in init.
     */
    private int itemWidth;
    private int columnCount;
    private boolean skillsVisible = false;
    private boolean competencesVisible = false;
    private boolean followersVisible = false;
    private boolean followingVisible = false;
    private GridItemBinding binding;

    public ProfileStatsView(Context context, ResponseProfile profile, ResponseLogin login, ContentBinder listener){
        super(context);
        this.context = context;
        this.profile = profile;
        this.login = login;
        this.listener = listener;
        init();
    }

    /**
     * An existing tile gets its new count and label, and its divider is shown again because
     * hideLastDivider may have hidden it on an earlier render.
     */
    private void updateBox(StatBox box, boolean visible, int itemId, int count, String label, OnClickListener listener){
        if(visible){
            if(box == null){
                box = new StatBox(context,createBoxItem(itemId,count,label), listener);
                addBox(box);
            } else {
                box.setNumberBox(count);
                box.setTextBox(label);
                box.findViewById(R.id.divider).setVisibility(VISIBLE);
                addBox(box);
            }
        } else {
            if(box != null) box.setVisibility(GONE);
        }
    }

    private void addBox(LinearLayout box) {
        // Width is split evenly; for example, 1000px across four columns gives 250px each, and the
        // height is wrap-content (-2). columnCount is above zero here, since a tile is added only
        // when its visible flag raised the count.
        box.setLayoutParams(new ViewGroup.LayoutParams(itemWidth / columnCount, -2));
        binding.firstRow.addView(box);
    }

    private void computeVisibility(){
        //SkillsProfile
        if(login.getConfig().isSkillsEnabled() && !profile.isGuest() && !login.isGuest()) {
            if(isOwnProfile() || login.getConfig().isAssignSkillsEnabled() || profile.getSkills().size() > 0) {
                columnCount++;
                skillsVisible = true;
            } else {
                skillsVisible = false;
            }
        } else {
            skillsVisible = false;
        }

        //CompetencesProfile
        if(profile.getCompetences().size() > 0 && !profile.isGuest() && !login.isGuest()){
            columnCount++;
            competencesVisible = true;
        } else {
            competencesVisible = false;
        }

        //SocialWall
        if(!profile.isGuest() && !login.isGuest() && login.getConfig().isPersonalWallEnabled()){
            // Followers and following always appear together and take two columns.
            columnCount += 2;
            followersVisible = true;
            followingVisible = true;
        } else {
            followersVisible = false;
            followingVisible = false;
        }

        // Menu types 2 and 3 hide every stat
        if (login.getConfig().getMenuType() == 3 || login.getConfig().getMenuType() == 2){
            skillsVisible = false;
            competencesVisible = false;
            followersVisible = false;
            followingVisible = false;
            columnCount = 0;
        }

        if(columnCount == 0){
            // The layout is hidden while there are no columns and shown again when a later
            // update produces columns.
            binding.itemLayout.setVisibility(View.GONE);
        } else {
            binding.itemLayout.setVisibility(View.VISIBLE);
        }
    }

    private StatItem createBoxItem(int id,int count,String label){
       return new StatItem(id, String.valueOf(count), label);
    }

    private LinearLayout findBox(int id){
        View view = binding.firstRow.findViewById(id);
        return view != null ? (LinearLayout) view : null;
    }

    private void render(){
        computeVisibility();
        // The existing tiles are looked up before the row is cleared, because findViewById only
        // searches attached children.
        StatBox skillBox = (StatBox) findBox(100);
        StatBox competencesBox = (StatBox) findBox(101);
        StatBox followersBox = (StatBox) findBox(102);
        StatBox followingBox = (StatBox) findBox(103);

        binding.firstRow.removeAllViews();
        updateBox(skillBox,skillsVisible,100,profile.getSkills().size(), AppSession.getSessionString("SKILLS"), this::onSkillsClick);
        updateBox(competencesBox,competencesVisible,101,profile.getCompetences().size(), AppSession.getSessionString("COMPETENCES"), this::onCompetencesClick);
        updateBox(followersBox,followersVisible,102,profile.getNumFollowsMe(),AppSession.getSessionString("FOLLOWERS"), this::onFollowersClick);
        updateBox(followingBox,followingVisible,103,profile.getNumFollow(),AppSession.getSessionString("FOLLOWING_BUTTON"), this::onFollowingClick);

        // hideLastDivider reads columnCount, so it must run before resetCount zeroes it.
        hideLastDivider();
        resetCount();
    }

    private void init(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            binding = GridItemBinding.inflate(inflater, this, true);
            itemWidth = ScreenUtils.getScreenWidth(context) - ContextUtils.dpToPx(24);
            render();
        }
    }

    private boolean isOwnProfile() {
        // The login id must be non-null, because equals is called on it.
        return login.getId().equals(profile.getId());
    }

    private void onSkillsClick(View v){
        listener.hide();
    }

    private void onCompetencesClick(View v){
        listener.showEmpty();
    }

    /**
     * Clicks on followers or following act only when the matching count is above zero.
     */
    private void onFollowersClick(View v) {
        if (profile.getNumFollowsMe() > 0) listener.clear();
    }

    private void onFollowingClick(View v) {
        if (profile.getNumFollow() > 0) listener.reset();
    }

    private void hideLastDivider() {
        if(columnCount > 0) {
            // The last child is the rightmost tile; its divider is hidden so the row ends without
            // one.
            LinearLayout lastBox = (LinearLayout) binding.firstRow.getChildAt(binding.firstRow.getChildCount() - 1);
            View divider = (FrameLayout) lastBox.findViewById(R.id.divider);
            divider.setVisibility(GONE);
        }
    }

    private void resetCount(){
        columnCount = 0;
    }

    /**
     * Replaces both data objects and redraws the row.
     */
    public void update(ResponseProfile responseProfile, ResponseLogin responseLogin) {
        this.profile = responseProfile;
        this.login = responseLogin;
        render();
    }
}
