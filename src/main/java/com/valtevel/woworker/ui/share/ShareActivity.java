package com.valtevel.woworker.ui.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.groups.AreaSelectionPresenter;
import app.share2.ShareContent;
import app.story.PublicationTarget;
import app.util3.AppSession;

/**
 * Receives content to share into the app (ACTION_SEND / SEND_MULTIPLE text, links and files, or a
 * chat message to forward) and lets the user pick where it goes: a wall category (type 5) or a
 * chat (type 8) of an area. Launched by a home shell, it returns the content with its destination
 * as "share_content" under result 1001 and the shell opens it; with "share_open_destination" it
 * opens the destination itself and returns 145 (shared).
 */
public class ShareActivity extends BaseActivity {

    /** Result of a pick that the launching home shell routes. */
    public static final int RESULT_SHARE_CONTENT = 1001;
    /** Result once the destination was opened here. */
    public static final int RESULT_SHARED = 145;

    private static final int CATEGORY_WALL = 5;
    private static final int CATEGORY_CHAT = 8;

    private final ArrayList<PublicationTarget> targets = new ArrayList<>();
    private ShareContent shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareContent = readContent(getIntent());
        ListView list = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> share(targets.get(position)));
        // The theme has no action bar: the title heads the list.
        TextView title = new TextView(this);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        title.setTextSize(20);
        title.setText(AppSession.getSessionString("SHARE_IN"));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(title);
        content.addView(list);
        setContentView(content);
        ResponseLogin login = ResponseLogin.getInstance(this);
        if (login != null && login.getCompany() != null) {
            AreaSelectionPresenter areas = new AreaSelectionPresenter();
            for (PublicationTarget target : (ArrayList<PublicationTarget>) areas.getCategoryPairs(login.getCompany().getAreas(), CATEGORY_WALL)) {
                if (target.getCategory().isCreateEnabled()) {
                    targets.add(target);
                }
            }
            targets.addAll(areas.getCategoryPairs(login.getCompany().getAreas(), CATEGORY_CHAT));
        }
        for (PublicationTarget target : targets) {
            adapter.add(target.getArea().getName() + " - " + target.getCategory().getName());
        }
        if (targets.isEmpty()) {
            Toast.makeText(this, AppSession.getSessionString("EMPTY_GROUPS_FOR_SHARED"), Toast.LENGTH_LONG).show();
        }
    }

    /** The content the intent carries, in the form the areas and chats take it. */
    static ShareContent readContent(Intent intent) {
        ShareContent content = new ShareContent();
        MsgChat msgChat = (MsgChat) intent.getSerializableExtra("MsgChat");
        if (msgChat != null) {
            content.setMsgChat(msgChat);
            return content;
        }
        content.setTitle(intent.getStringExtra(Intent.EXTRA_SUBJECT));
        String type = intent.getStringExtra("share_type");
        if (type == null) {
            type = intent.getType();
        }
        if (UniversalLink.SHARED_CONTENT.equals(type)) {
            content.setLink(true);
            content.addUri(intent.getStringExtra("shared_url"));
            content.setText(intent.getStringExtra(Intent.EXTRA_TEXT));
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (uris != null) {
                content.addUris(uris);
                content.setFile(true);
            }
        } else {
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri != null) {
                content.addUri(uri.toString());
                content.setFile(true);
            }
            String text = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (!TextUtils.isEmpty(text)) {
                content.setText(text);
                content.setIsText(true);
            }
        }
        return content;
    }

    private void share(PublicationTarget target) {
        CompanyArea area = target.getArea();
        Category category = target.getCategory();
        shareContent.setDestination(new Destination(area.getName(), area, category));
        Intent data = new Intent();
        data.putExtra("share_content", shareContent);
        if (getIntent().getBooleanExtra("share_open_destination", false)) {
            Intent open = new Intent(this, WallActivity.class);
            open.putExtra("share_content", shareContent);
            startActivity(open);
            setResult(RESULT_SHARED, data);
        } else {
            setResult(RESULT_SHARE_CONTENT, data);
        }
        finish();
    }
}
