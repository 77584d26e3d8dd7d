package com.valtevel.woworker.ui.profile.awards.awards_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;
import com.valtevel.woworker.ui.profile.awards.detail_product.DetailProductActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.catalog.OrderAdapter;
import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/**
 * Awards and catalog: the awards push (type 19) shows the user's awards; its catalog button
 * opens the catalog, where a product dearer than the balance offers no exchange and one within it
 * is exchanged for coins; the exchange's success switches the catalog to "My exchanges", which lists
 * the new exchange and the seed's delivered one with their status, and what they cost.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardsActivityTest extends WallPath {
    @Test
    public void exchangesCoinsForAProductWithinTheBalance() {
        MainLeftActivity home = home(stub);
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("", "19", "1001", "", ""), home);
        AwardsActivity awards = Robolectric.buildActivity(AwardsActivity.class, push).setup().get();
        View root = awards.getWindow().getDecorView();
        // Her balance: the two awards' 60 stars less the seed's exchange of 30.
        assertTrue(StubApp.until(() -> shows(root, "Star of the month") && shows(root, "Team player") && shows(root, "30 stars"), 10));
        press(button(root));
        Intent next = StubApp.nextStarted(awards, 5);
        assertEquals(TabsCatalogActivity.class.getName(), next.getComponent().getClassName());
        TabsCatalogActivity catalog = Robolectric.buildActivity(TabsCatalogActivity.class, next).setup().get();
        RecyclerView products = firstList(catalog.getWindow().getDecorView());
        assertTrue(StubApp.until(() -> products != null && products.getAdapter() != null && products.getAdapter().getItemCount() == 2, 10));

        // 200 stars against a balance of 30: no exchange button.
        assertTrue(row(products, "Extra day off").performClick());
        DetailProductActivity dear = Robolectric.buildActivity(DetailProductActivity.class, StubApp.nextStarted(catalog, 5)).setup().get();
        StubApp.drive(5);
        assertEquals(View.GONE, button(dear.getWindow().getDecorView()).getVisibility());

        assertTrue(row(products, "Cinema tickets").performClick());
        Intent open = StubApp.nextStarted(catalog, 5);
        DetailProductActivity product = Robolectric.buildActivity(DetailProductActivity.class, open).setup().get();
        StubApp.drive(5);
        press(button(product.getWindow().getDecorView()));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> stub.store().list("award_conversions").size() == 2, 10));
        assertEquals("60", String.valueOf(stub.store().list("award_conversions").get(1).get("product_id")).replace(".0", ""));

        // The success message's button hands the result back, and the catalog shows "My exchanges".
        assertTrue(StubApp.until(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() instanceof AlertDialog, 10));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(product::isFinishing, 5));
        shadowOf(catalog).receiveResult(open, shadowOf(product).getResultCode(), shadowOf(product).getResultIntent());
        View exchanges = catalog.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(exchanges).contains("Pending delivery"), 10));
        assertTrue(StubApp.texts(exchanges).toString(), StubApp.texts(exchanges).containsAll(List.of("Cinema tickets", "Pending delivery", "Delivered")));
        // Below them, what the exchanges cost: the seed's 30 stars and these 30.
        assertNotNull(row(list(exchanges, l -> l.getAdapter() instanceof OrderAdapter), "-60 stars"));
    }

    private static ButtonView button(View view) {
        return StubApp.find(view, ButtonView.class);
    }

    private static void press(ButtonView button) {
        assertTrue(((ViewGroup) button).getChildAt(0).performClick());
    }
}
