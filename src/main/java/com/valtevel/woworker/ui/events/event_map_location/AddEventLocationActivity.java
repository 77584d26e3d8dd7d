/*
 * Lets the user place a location on an osmdroid map and returns it as a LocationEvent. The map has
 * a draggable marker and a my-location overlay, and the pin images above it animate as
 * CustomMapView reports touches. A DefaultLocationPresenter built from the intent decides whether
 * the screen serves a chat. It also handles the location permission, calling back into
 * showPermissionRationale, setLocationEnabled and finishWithLocation. In chat mode the address
 * field is hidden and the button reads "SEND", and saving goes straight to showAddressError.
 * Otherwise the typed address goes to the presenter. The result is code 120 with a "location"
 * extra.
 */
package com.valtevel.woworker.ui.events.event_map_location;

import app.base.BaseActivity;

import location.LocationView;
import location.LocationPresenter;
import location.DefaultLocationPresenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.MapFormBinding;

import app.util3.AppSession;
import app.util3.ContextUtils;

import ui.dialogs.DialogHelper;

public class AddEventLocationActivity extends BaseActivity implements LocationListener, LocationView {

    private MapFormBinding binding;
    private LocationPresenter presenter;
    private LocationManager locationManager;
    private org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay locationOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MapFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());

        // Must be created before setToolbarTitle2, which reads isFromLocationChat.
        presenter = new DefaultLocationPresenter(this, getIntent());

        presenter.requestLocationPermission();

        // In chat mode the address label and field are hidden, so the title in the result is empty
        // and leaving never asks for confirmation.
        if (presenter.isFromLocationChat()) {
            binding.labelTwo.setVisibility(View.GONE);
            binding.textInput.setVisibility(View.GONE);
        }

        setToolbarTitle2(AppSession.getSessionString("ADD_LOCATION"));

        // The map starts centred at 0,0. initMap also creates locationOverlay, which
        // finishWithLocation, onPause and onResume's presenter call rely on, so it has to run
        // inside onCreate.
        initMap(0.0, 0.0);

        presenter.onPermissionGranted();

        // CustomMapView calls the animate methods on this activity from its touch handler, so the
        // reference is set before any touch can arrive.
        binding.mapView.setView(this);

        // The pin shadow starts at 0.6 alpha, the value the drop animation ends at.
        binding.secondImage.setAlpha(0.6f);

        AppUtils.tintEditText(binding.textInput);
        // The hint is the session string for "MANDATORY" wrapped in parentheses.
        binding.textInput.setHint("(".concat(AppSession.getSessionString("MANDATORY").concat(")")));

        binding.firstImage.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        AppUtils.tintSwitch(binding.enabledSwitch, AppUtils.primaryColor);

        binding.actionButton.setColorButton(AppUtils.primaryColor);
        binding.actionButton.setButtonClickListener(this::onSaveClick);

        if (presenter.isFromLocationChat()) {
            binding.actionButton.setText(AppSession.getSessionString("SEND"));
        } else {
            binding.actionButton.setText(AppSession.getSessionString("SAVE_BUTTON"));
        }

        // The listener is attached first, so setChecked(true) on an unchecked switch runs it and
        // applies the visible panels and primary tint.
        binding.enabledSwitch.setOnCheckedChangeListener(this::onLocationToggled);
        binding.enabledSwitch.setChecked(true);

        binding.labelOne.setTextColor(AppUtils.primaryColor);

        binding.saveButton.setTextColor(AppUtils.primaryColor);
        binding.saveButton.setOnClickListener(this::onSettingsClick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving with typed text asks for confirmation first; returning true marks the home
            // action as handled.
            if (!TextUtils.isEmpty(binding.textInput.getText().toString())) {
                confirmDiscard();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showPermissionRationale() {
        binding.enabledSwitch.setVisibility(View.VISIBLE);
    }

    private void onSaveClick(View v) {

        // Chat mode skips the presenter's address check and returns the location directly.
        if (presenter.isFromLocationChat()) {
            showAddressError();
        } else {
            presenter.onAddressChecked(binding.textInput.getText().toString());
        }
    }

    private void onLocationToggled(CompoundButton buttonView, boolean checked) {
        // The switch also decides whether showAddressError copies the map centre into the result.
        if (checked) {
            AppUtils.tintSwitch(binding.enabledSwitch, AppUtils.primaryColor);
            binding.firstPanel.setVisibility(View.VISIBLE);
            binding.labelThree.setVisibility(View.VISIBLE);
        } else {
            AppUtils.tintSwitch(binding.enabledSwitch, ContextCompat.getColor(this, R.color.Grey));
            binding.firstPanel.setVisibility(View.GONE);
            binding.labelThree.setVisibility(View.GONE);
        }
    }

    private void onSettingsClick(View v) {
        openAppSettings();
    }

    /**
     * Opens this app's details page in system settings, so the user can grant the location
     * permission by hand.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        launcher.launch(intent, this::onPermissionResult);
    }

    /**
     * The result code is ignored; permission is asked for again whatever the user did in settings.
     */
    private void onPermissionResult(ActivityResult result) {
        presenter.requestLocationPermission();
    }

    private void confirmDiscard() {
        DialogHelper.showOkCancelDialog(
                this,
                AppSession.getSessionString("CREATE_MESSAGE_CANCEL_TITLE"),
                AppSession.getSessionString("DISCARD_EVENT_LOCATION"),
                AppSession.getSessionString("EXIT"),
                AppSession.getSessionString("CANCEL"),
                this::onDiscardConfirmed);
    }

    private void initMap(double latitude, double longitude) {
        // Zoom 18 with pinch and drag enabled; the built-in zoom buttons are turned off.
        binding.mapView.setBuiltInZoomControls(false);
        binding.mapView.setMultiTouchControls(true);
        binding.mapView.getController().setZoom(18);

        org.osmdroid.util.GeoPoint geoPoint = new org.osmdroid.util.GeoPoint(latitude, longitude);

        binding.mapView.getController().setCenter(geoPoint);

        // The marker sits at the initial centre and can be dragged. The returned coordinates are
        // read from the map centre, not from this marker.
        org.osmdroid.views.overlay.Marker marker = new org.osmdroid.views.overlay.Marker(binding.mapView);

        marker.setDraggable(true);

        binding.mapView.getOverlays().add(marker);

        // The overlay gets fixes from a GPS provider. While follow mode is on it keeps re-centring
        // the map on the device, which moves the centre under the fixed pin.
        locationOverlay = new org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay(new org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider(this), binding.mapView);

        // No person icon is set for the user's position, so the pin images over the map show the
        // spot.
        locationOverlay.setPersonIcon(null);

        locationOverlay.enableMyLocation();
        locationOverlay.enableFollowLocation();

        binding.mapView.getOverlays().add(locationOverlay);
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        // Calls the base implementation directly, since this class's onBackPressed would open the
        // same dialog again instead of closing.
        super.onBackPressed();
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    public void setToolbarTitle2(String title) {
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);

            if (!presenter.isFromLocationChat()) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);

                if (drawable != null) {
                    drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    supportActionBar.setHomeAsUpIndicator(drawable);
                }
                supportActionBar.setDisplayShowHomeEnabled(true);
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }


        }
    }

    @Override
    public void showError(String error) {
        setLoadingMessage(error);
        showLoading3();
    }

    @Override
    public void finishLoading() {
        this.hideLoading2();
    }

    @Override
    public void finishWithLocation() {
        // Both providers are requested with zero minimum time and distance, so every update is
        // delivered. Each request has its own try so that a failing provider, such as one that is
        // missing or not permitted, does not stop the other.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, this);
        } catch (Exception e1) {
            //Nothing to do
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, this);
        } catch (Exception e1) {
            // Nothing to do
        }
        // Re-enables following and tracking, which onPause turns off.
        locationOverlay.enableFollowLocation();
        locationOverlay.enableMyLocation();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void setLocationEnabled(boolean enabled) {
        // The second panel is shown only while location is not available.
        if (enabled) {
            binding.secondPanel.setVisibility(View.GONE);
        } else {
            binding.secondPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAlert(String title, String description) {
        DialogHelper.showErrorDialog(this, title, description);
    }

    @Override
    public void showAddressError() {
        // Builds the result without the presenter, with the typed text as title and the temporal
        // flag set. Latitude and longitude are the map centre as strings, for example "40.4168",
        // and are left unset when the switch is off. Code 120 matches what
        // AddEventListSelectorActivity accepts.
        LocationEvent temporalLocation = new LocationEvent();
        temporalLocation.setTitle(binding.textInput.getText().toString());

        if (binding.enabledSwitch.isChecked()) {
            temporalLocation.setLatitude(String.valueOf(binding.mapView.getMapCenter().getLatitude()));
            temporalLocation.setLongitude(String.valueOf(binding.mapView.getMapCenter().getLongitude()));
        }

        temporalLocation.setTemporalLocation(true);

        Intent intent = new Intent();
        intent.putExtra("location", temporalLocation);

        setResult(120, intent);
        AddEventLocationActivity.this.finish();
    }

    public void animateButtonIn() {
        // Drops the pin from 12dp above back to its rest position in 200ms; fillAfter keeps the
        // final frame.
        Animation translationAnimation = new TranslateAnimation(0, 0,
                ContextUtils.dpToPx(-12), 0);
        translationAnimation.setDuration(200);
        translationAnimation.setFillAfter(true);
        binding.firstImage.startAnimation(translationAnimation);

        // Pivot is the shadow's centre; from and to are both 1.0, so the shadow stays at full
        // size.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f,
                binding.secondImage.getWidth() / 2.0f,
                binding.secondImage.getHeight() / 2.0f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(true);
        binding.secondImage.startAnimation(scaleAnimation);
        binding.secondImage.setAlpha(1.0f);

        // The shadow darkens from 0.3 back to 0.6 alpha as the pin lands.
        Animation alphaAnimation = new AlphaAnimation(0.3f, 0.6f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);
        binding.secondImage.startAnimation(alphaAnimation);

    }

    public void animateButtonOut() {
        // Lifts the pin 12dp upward in 300ms and holds it there until animateButtonIn runs.
        Animation translationAnimation = new TranslateAnimation(0, 0, 0, ContextUtils.dpToPx(-12));
        translationAnimation.setDuration(300);
        translationAnimation.setFillAfter(true);
        binding.firstImage.startAnimation(translationAnimation);

        // The shadow shrinks to 80% about its centre while the pin is lifted.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                binding.secondImage.getWidth() / 2.0f,
                binding.secondImage.getHeight() / 2.0f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        binding.secondImage.setAlpha(1.0f);

        Animation alphaAnimation = new AlphaAnimation(0.6f, 0.3f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);

        // The set runs scale and fade together on one view. false lets each keep its own
        // interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(true);
        binding.secondImage.startAnimation(animationSet);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar home button: a non-empty address must be confirmed before
        // leaving.
        if (!TextUtils.isEmpty(binding.textInput.getText().toString())) {
            confirmDiscard();
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // osmdroid's MapView needs the lifecycle forwarded to it to pause its work.
        binding.mapView.onPause();

        // The catch also covers a locationManager that is still null because finishWithLocation
        // never ran.
        try {
            locationManager.removeUpdates(this);
        } catch (Exception e) {
        }

        locationOverlay.disableFollowLocation();
        locationOverlay.disableMyLocation();
    }


    @Override
    public void onResume() {
        super.onResume();

        binding.mapView.onResume();

        // The presenter checks the permission again on each resume, so tracking can restart after
        // the user returns from settings.
        presenter.onPermissionGranted();
    }
}
