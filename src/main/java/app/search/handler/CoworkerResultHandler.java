/*
 * Handles coworker results in search. bindItem shows the full name, the avatar and, unless either
 * side is a guest, the coworker's areas. Tapping a result opens their profile.
 */
package app.search.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.search.GroupedSearchAdapter;
import app.util3.ImageUrlUtils;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.profile.ProfileActivity;

import com.androidquery.AQuery;

import java.util.ArrayList;

public class CoworkerResultHandler implements SearchResultHandler {

    private final Activity activity;

    public CoworkerResultHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Joins names with ", " and no trailing separator. For example, ["Sales", "IT"] becomes
     * "Sales, IT", while a null or empty list gives "".
     */
    private String joinNames(ArrayList<String> names) {

        StringBuilder nameBuilder = new StringBuilder();

        if (names != null) {

            for (int i = 0; i < names.size(); i++) {
                nameBuilder.append(names.get(i));

                if (i < names.size() - 1) {
                    nameBuilder.append(", ");
                }
            }
        }

        return nameBuilder.toString();
    }

    @Override
    public void onItemClick(Object item) {
        Coworker coworker = (Coworker) item;

        Intent intent = new Intent(activity, ProfileActivity.class);

        // Only the id, name and last name are copied into the Coworker sent to the profile screen;
        // no other field of the result is passed.
        Coworker clonedCoworker = new Coworker();
        clonedCoworker.setId(coworker.getId());
        clonedCoworker.setName(coworker.getName());
        clonedCoworker.setLastName(coworker.getLastName());

        intent.putExtra("coworker", clonedCoworker);
        activity.startActivity(intent);
    }

    @Override
    public void bindItem(Object item, GroupedSearchAdapter.ChildViewHolder holder, AQuery imageLoader) {
        Coworker coworker = (Coworker) item;
        String name = coworker.getName();
        String lastName = coworker.getLastName();
        // An empty or null last name leaves just the first name, with no trailing space.
        String fullName = !TextUtils.isEmpty(lastName) ? name + " " + lastName : name;
        holder.title.setText(fullName);
        holder.subtitle.setVisibility(View.GONE);

        ResponseLogin login = ResponseLogin.getInstance(activity);
        // A missing login counts as a guest. The areas footer is hidden when either the viewer or
        // the coworker is a guest.
        boolean userGuest = login == null || login.isGuest();
        boolean coworkerGuest = coworker.isGuest();

        if (userGuest || coworkerGuest) {
            holder.footer.setVisibility(View.GONE);
        } else {
            holder.footer.setVisibility(View.VISIBLE);
            holder.footer.setText(joinNames(coworker.getAreas()));
        }

        // The avatar is loaded from the storage URL rewritten for the 88x88 size, and the separate
        // image view is hidden.
        imageLoader.id(holder.avatar)
                .image(ImageUrlUtils.replaceStorageUrl(coworker.getImage(), "88x88"));
        holder.image.setVisibility(View.GONE);

    }
}
