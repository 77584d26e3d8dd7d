/*
 * Hosts a recycler list of calendar days and a floating action button that leads to ticket
 * creation. onCreate inflates the binding, hides the button and creates the presenter, which calls
 * back into this activity (setCount, setAdapter and possibly showEvents) while still inside its
 * constructor. showEvents reveals the button and binds either a multi-item menu or a direct click,
 * both ending in openAddTicket. When the add screen returns an OK result, that result is passed
 * back and this activity closes. Day taps reach showMessage, which opens the ticket detail screen.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import app.base.BaseActivity;
import app.binding.FabMenuBinding;
import app.calendar.CalendarDayAdapter;
import app.calendar.CalendarView;
import app.calendar.DataView;
import com.valtevel.woworker.customviews.ColorUtils;
import com.melnenix.library.fabmenu.model.FABMenuItem;
import androidx.activity.result.ActivityResult;
import app.ui2.Direction;
import app.util3.AppSession;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Activity encargada de mostrar una pantalla donde se muestran los días en que se cuenta con
 * vacaciones.
 */
public class ListVacationsRequestActivity extends BaseActivity implements CalendarView {

    private FabMenuBinding fabMenuBinding;
    private DataView presenter;

    /**
     * i is a position in the tickets list; the presenter numbers menu ids by the same positions,
     * so a selected id can index the list directly.
     */
    protected void openAddTicket(ArrayList<TypeTicket> types, int i) {
        final Intent addTicket = new Intent(getActivity(), AddTicketActivity.class);

        addTicket.putExtra("type_ticket", (Serializable) types.get(i));
        addTicket.putExtra("color", this.getContext().getResources().getColor(2131100598));

        // The result is routed to onAddTicketResult rather than handled inline.
        launcher.launch(addTicket, this::onAddTicketResult);
    }

    private void onAddTicketResult(ActivityResult result) {
        // Any result other than OK leaves this screen open.
        if (result.getResultCode() == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            // Elimina del stack del Activity
            finish();
        }
    }

    private void onFabItemSelected(ArrayList<TypeTicket> tickets, View view, int index) {
        // The header item (id -1) picks nothing.
        if (index < 0) {
            return;
        }
        openAddTicket(tickets, index);
    }

    @Override
    public void setAdapter(CalendarDayAdapter adapter) {
        fabMenuBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoading3();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public Context getContext() {
        // Returns the application context, which callers use for resources and for constructing
        // the interactor.
        return this.getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fabMenuBinding = FabMenuBinding.inflate(getLayoutInflater());
        setContentView(fabMenuBinding.getRoot());

        // The button stays hidden until showEvents finds at least one selectable ticket type.
        fabMenuBinding.fabButton.hide();

        // fabMenuBinding must already be set here, because the presenter constructor calls
        // setCount and setAdapter on this activity.
        presenter = new VacationRequestPresenter(this, getIntent());

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        fabMenuBinding.recyclerView.setLayoutManager(manager);
    }

    @Override
    public void showMessage(String identifier) {
        // The detail screen receives the identifier and a type, both as strings in a bundle.
        final Intent detail = new Intent(this, DetailTicketActivity.class);
        final Bundle data = new Bundle();
        data.putString("identifier", identifier);
        data.putString("type", String.valueOf(10));
        detail.putExtras(data);
        startActivity(detail);
    }

    @Override
    public void showEvents(ArrayList tickets, ArrayList menuItems) {
        fabMenuBinding.fabButton.show();
        fabMenuBinding.fabButton.setBackgroundTintList(
                ColorStateList.valueOf(getContext().getResources().getColor(2131100598)));

        if (tickets.size() > 1) {
            // Code for more than one item.
            fabMenuBinding.fabMenu.setMenuItems(menuItems);
            fabMenuBinding.fabMenu.bindAnchorView(fabMenuBinding.fabButton);
            // The listener captures this call's tickets list, so a later showEvents call rebinds
            // it with fresh data.
            fabMenuBinding.fabMenu.setOnFABMenuSelectedListener(
                    (view, index) -> onFabItemSelected(tickets, view, index)
            );
            fabMenuBinding.fabMenu.setMenuDirection(Direction.UP);
            fabMenuBinding.fabMenu.setTitleVisible(true);
            fabMenuBinding.fabMenu.setShowOverlay(true);
            fabMenuBinding.fabMenu.setOverlayBackground(2131100627);
            fabMenuBinding.fabMenu.setMenuBackground(2131099698);
        } else {
            // Code for a single item.
            fabMenuBinding.fabButton.setOnClickListener(
                    view -> onSingleButtonClick(tickets, view)
            );
        }
    }

    private void onSingleButtonClick(ArrayList<TypeTicket> tickets, View view) {
        openAddTicket(tickets, 0);
    }

    @Override
    public void setCount(int resId) {
        setSupportActionBar(fabMenuBinding.toolbar);
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        // With no action bar, nothing is styled, including the status bar.
        if (actionBar != null) {
            // The title is the session string "REQUESTS" wrapped in a font tag colored from a
            // resource.
            actionBar.setTitle(Html.fromHtml("<font color='"
                    + AppUtils.colorToHexFromResource(this, 2131100627)
                    + "'>" + AppSession.getSessionString("REQUESTS") + "</font>"));
            final Drawable drawable = getResources().getDrawable(2131231350);
            drawable.setColorFilter(ColorUtils.getColor(this,
                    2131100627), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);

            // Masks off the alpha and formats six hex digits, for example 0xFF3366CC & 0xffffff
            // gives "#3366cc", so the parsed bar color is always opaque.
            String actionBarColor = String.format("#%06x",
                    ColorUtils.getColor(this, resId) & 0xffffff);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(actionBarColor)));

            final int color = getResources().getColor(resId);
            setStatusBarColor(color);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
