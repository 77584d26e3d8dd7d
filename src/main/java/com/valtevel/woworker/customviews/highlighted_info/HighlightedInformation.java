package com.valtevel.woworker.customviews.highlighted_info;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.UserInfo;

import java.util.ArrayList;

import userinfo2.UserInfoAdapter;

/**
 * A horizontal row of the users a card highlights, each on a chip of the given colour; a tap
 * on one goes to the listener.
 */
public class HighlightedInformation extends RecyclerView {

    public HighlightedInformation(Context context) {
        this(context, null);
    }

    public HighlightedInformation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** The users to show; colorRes is the colour resource of their chips. */
    public void setUsers(ArrayList<UserInfo> users, int colorRes, UserInfoAdapter.OnUserClickListener listener) {
        setAdapter(new UserInfoAdapter(users, listener, ContextCompat.getColor(getContext(), colorRes)));
    }

    /** Shows no users, so a recycled row keeps none of its previous ones. */
    public void clear() {
        setAdapter(null);
    }
}
