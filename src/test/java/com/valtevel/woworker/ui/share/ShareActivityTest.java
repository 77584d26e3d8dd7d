package com.valtevel.woworker.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.share2.ShareContent;

/** J13 share-into-app: content sent to the launcher reaches ShareActivity after the login, and the picked area takes it. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest extends WithStub {
    @Test
    public void sharedTextGoesToThePickedAreasStories() {
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Lunch at noon on Friday");

        MainLeftActivity home = shellAfterLogin(send);
        Intent pick = StubApp.nextStarted(home, 10);
        assertEquals(ShareActivity.class.getName(), pick.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, pick).setup().get();
        ListView list = findList(share);
        assertEquals(List.of("Share in", "News - Community"), StubApp.texts(share.getWindow().getDecorView()));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(ShareActivity.RESULT_SHARE_CONTENT, shadowOf(share).getResultCode());

        shadowOf(home).receiveResult(pick, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        Intent story = StubApp.nextStarted(home, 10);
        assertNotNull(story);
        assertEquals(AddStoryActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("Lunch at noon on Friday", ((ShareContent) story.getSerializableExtra("shareContent")).getText());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void twoImagesWithNoAreaToTakeThemShowTheMessage() {
        Map<String, Object> company = (Map<String, Object>) stub.store().find("clients", "client_id", 1001).get("company");
        List<Map<String, Object>> categories = (List<Map<String, Object>>) ((Map<String, Object>) ((List<Object>) company.get("areas")).get(0)).get("categories");
        categories.removeIf(category -> ((Number) category.get("type")).intValue() == 5);
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        ArrayList<Uri> images = new ArrayList<>(List.of(Uri.parse("content://media/1.jpg"), Uri.parse("content://media/2.jpg")));
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);

        Intent pick = StubApp.nextStarted(shellAfterLogin(send), 10);
        assertEquals(2, ShareActivity.readContent(pick).getUris().size());
        Robolectric.buildActivity(ShareActivity.class, pick).setup();

        assertEquals("There are no groups to share this content in", ShadowToast.getTextOfLatestToast());
    }

    /** The launcher given the content, then the home shell as the login screen opens it, with the action and extras. */
    private static MainLeftActivity shellAfterLogin(Intent send) {
        send.setClass(ApplicationProvider.getApplicationContext(), SplashActivity.class);
        Intent login = StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class, send).setup().get(), 20);
        Intent shell = new Intent(ApplicationProvider.getApplicationContext(), MainLeftActivity.class)
                .setAction(login.getAction()).putExtra("share_type", login.getType()).putExtra("login", true)
                .putExtras(login.getExtras());
        return Robolectric.buildActivity(MainLeftActivity.class, shell).setup().get();
    }

    private static ListView findList(ShareActivity share) {
        android.view.ViewGroup content = share.findViewById(android.R.id.content);
        return (ListView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(1);
    }
}
