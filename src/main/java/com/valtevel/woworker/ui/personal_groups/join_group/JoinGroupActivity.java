/*
 * Builds its own screen in code: a title over a list of group names. On start it sends a bare
 * session request for the joinable groups; the response fills both the groups list and the
 * adapter. A tap on a row opens a confirmation dialog. Confirming sends a join request and passes
 * a Bundle holding the group to BundleRequest2. When BundleRequest2 answers through onBundle, the
 * activity returns that Bundle as its result and finishes. Failures from either request show as a
 * toast.
 */
package com.valtevel.woworker.ui.personal_groups.join_group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import api.request.BundleRequest2;
import api.request.PersonalGroupsRequest;
import app.base.BaseActivity;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;
import ui.dialogs.DialogHelper;

/**
 * Lists the groups the user may join (/api/list_groups); a tap asks to confirm, joins the group
 * (/api/join_member_group) and returns it to the caller as the "group" extra with RESULT_OK.
 */
public class JoinGroupActivity extends BaseActivity
        implements PersonalGroupsRequest.PersonalGroupsCallback, BundleRequest2.BundleCallback {

    /**
     * Kept in the same order as the adapter's names, so a list position is also an index into this
     * list.
     */
    private final ArrayList<CompanyArea> groups = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ResponseLogin login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        // Starts empty; rows only appear once onPersonalGroupsLoaded adds names.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        // The tapped position indexes groups directly, which holds because both lists are filled
        // together in the same loop.
        list.setOnItemClickListener((parent, view, position, id) -> confirmJoin(groups.get(position)));
        // The theme has no action bar: the title heads the list.
        TextView title = new TextView(this);
        // Converts 16 dp to pixels; for example, at density 2.0 this is 32 px on every side.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        title.setTextSize(20);
        title.setText(AppSession.getSessionString("JOIN_GROUP"));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(title);
        content.addView(list);
        setContentView(content);
        // Kept for join, which needs both the session id and the user id.
        login = ResponseLogin.getInstance(this);
        String body = RequestBuilder.buildBareRequest(login.getSessionId(), ContextUtils.getVersionCode(this),
                ContextUtils.getLanguage(this));
        PersonalGroupsRequest.fetchPersonalGroups(body, true, this);
    }

    @Override
    public void onPersonalGroupsLoaded(ResponsePersonalGroups response) {
        // Both lists are cleared together, so a repeated response replaces the rows rather than
        // appending to them.
        groups.clear();
        adapter.clear();
        // A response with no groups is treated like an empty one and ends in the toast below.
        if (response.getGroups() != null) {
            for (CompanyArea group : response.getGroups()) {
                groups.add(group);
                adapter.add(group.getName());
            }
        }
        if (groups.isEmpty()) {
            Toast.makeText(this, AppSession.getSessionString("ZERO_PUBLIC_GROUPS"), Toast.LENGTH_LONG).show();
        }
    }

    private void confirmJoin(CompanyArea group) {
        // The dialog shows the group's name and icon; JOIN runs join for this group and CANCEL
        // does nothing.
        DialogHelper.buildMessageDialog(this, group.getName(), AppSession.getSessionString("MSG_CONFIRM_JOIN_GROUP"),
                group.getIcon(), AppSession.getSessionString("JOIN"), AppSession.getSessionString("CANCEL"),
                AppUtils.primaryColor, v -> join(group), v -> { }, true);
    }

    private void join(CompanyArea group) {
        // The request carries the session, the chosen group's id and the logged-in user's id.
        String body = RequestBuilder.buildAreaUserRequest(login.getSessionId(), group.getId(), login.getId(),
                ContextUtils.getVersionCode(this), ContextUtils.getLanguage(this));
        Bundle bundle = new Bundle();
        // The group travels in the Bundle given to the request, so onBundle can return it without
        // keeping its own copy.
        bundle.putSerializable("group", group);
        BundleRequest2.requestBundle(body, bundle, this);
    }

    @Override
    public void onBundle(Bundle bundle) {
        // The Bundle's extras, including "group", become the result data for the caller.
        setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void failureCall(HappyException exception) {
        // The toast is shown only while isAlive reports true.
        if (isAlive()) {
            Toast.makeText(this, exception.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
