/*
 * Drives the own profile's cards option in Robolectric. It opens the profile, taps its cards entry
 * and builds the cards screen from the intent that tap queued. It then checks the pager's two
 * pages, and that moving to the next page draws a different code image.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed.ProfileFragmentTest;

/** The profile's cards option shows the user's cards, one a page, with the code drawn. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCardActivityTest extends WithStub {
    @Test
    public void cardsShowEachCardWithItsCode() throws Exception {
        MainLeftActivity home = ProfileFragmentTest.openMyProfile(stub);
        home.findViewById(208).findViewById(R.id.content_layout).performClick();
        ProfileCardActivity cards = Robolectric.buildActivity(ProfileCardActivity.class, StubApp.nextStarted(home, 10)).setup().get();
        StubApp.drive(10);
        ViewPager pager = cards.findViewById(R.id.card_pager);
        assertEquals(2, pager.getAdapter().getCount());
        String shown = StubApp.texts(pager).toString();
        // The name and number must be one text split by a newline, so a layout that puts them in
        // two views fails this check.
        assertTrue(shown, shown.contains("Staff card") && shown.contains("Ana Ruiz\nEMP-0501"));
        ImageView code = cards.findViewById(R.id.card_code);
        assertEquals(View.VISIBLE, code.getVisibility());
        // The first card's bitmap is kept so it can be compared pixel for pixel, through
        // Bitmap.sameAs, after paging.
        Bitmap first = ((BitmapDrawable) code.getDrawable()).getBitmap();

        cards.findViewById(R.id.card_next).performClick();
        StubApp.drive(5);
        // Index 1 is the second and last of the two pages counted above.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(StubApp.texts(pager).toString().contains("Parking card"));
        // The second card's code (1234-ABC) draws another QR image.
        assertFalse(first.sameAs(((BitmapDrawable) code.getDrawable()).getBitmap()));
    }
}
