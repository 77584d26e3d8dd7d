/*
 * Hosts a signatures fragment under a collapsing toolbar. The toolbar gets gradient colors on
 * create, and its back icon tint and scrim colors change on back press. onCreate either adds the
 * fragment at once or, with the start_animated extra, waits for the shared element enter
 * transition to end. In that case the listener reaches showSignatureFragment through a static
 * accessor. The binding field is set in onCreate before any other method reads it, so the toolbar
 * helpers and the fragment add depend on that order.
 */
package com.valtevel.woworker.ui.profile.digital_sign;

import app.base.BaseActivity;

import app.binding.CollapsingToolbarBinding3;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;

import androidx.appcompat.app.ActionBar;

import androidx.core.content.res.ResourcesCompat;

import app.signature.SignaturesFragment;

import app.util3.AppSession;

import com.valtevel.woworker.utils.AppUtils;

public class DigitalSignActivity extends BaseActivity {
   private CollapsingToolbarBinding3 binding;

   private void setupToolbar() {
      String title = AppSession.getSessionString("MY_SIGNATURES");
      if (this.getSupportActionBar() != null) {
         this.getSupportActionBar().setDisplayShowHomeEnabled(true);
         this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }
      // The cast needs the app bar background to be a GradientDrawable; any other drawable type
      // throws ClassCastException here. The two colors run from bottom-left to top-right.
      GradientDrawable drawable = (GradientDrawable)this.binding.appBar.getBackground();
      drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
      drawable.setColors(new int[]{this.getResources().getColor(2131100596), this.getResources().getColor(2131100597)});
      this.binding.collapsingToolbar.setCollapsedTitleTextColor(androidx.core.content.ContextCompat.getColor(this, 2131100627));
      this.binding.collapsingToolbar.setExpandedTitleColor(androidx.core.content.ContextCompat.getColor(this, 2131100627));
      // Both scrims use the first gradient color, so the collapsed bar and the status bar match
      // the start of the gradient.
      this.binding.collapsingToolbar.setStatusBarScrimColor(this.getResources().getColor(2131100596));
      this.binding.collapsingToolbar.setContentScrimColor(this.getResources().getColor(2131100596));
      this.binding.collapsingToolbar.setTitle(title);
      // The toolbar goes to the base class overload only after the colors and title are set on the
      // collapsing layout.
      this.setupToolbar(this.binding.toolbar);
   }

   private void resetToolbar() {
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         // This runs only from onBackPressed, before the activity finishes. It retints the up icon
         // with the app-wide primary color and moves both scrims to another color resource.
         Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), 2131231350, null);
         if (drawable != null) {
            drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
         }

         actionBar.setHomeAsUpIndicator(drawable);
         CollapsingToolbarBinding3 current = this.binding;
         current.collapsingToolbar.setStatusBarScrimColor(androidx.core.content.ContextCompat.getColor(current.getRoot().getContext(), 2131100622));
         current = this.binding;
         current.collapsingToolbar.setContentScrimColor(androidx.core.content.ContextCompat.getColor(current.getRoot().getContext(), 2131100622));
         // Hiding the toolbar is skipped, along with the rest, when there is no support action
         // bar.
         this.binding.toolbar.setVisibility(8);
      }

   }

   /**
    * The anonymous transition listener in onCreate uses this static entry point to reach the
    * private showSignatureFragment.
    */
   static void showSignatureAfterTransition(DigitalSignActivity activity) {
      activity.showSignatureFragment();
   }

   private void showSignatureFragment() {
      SignaturesFragment fragment = SignaturesFragment.newInstance();
      // The fragment is added, not replaced, into the content frame. A second call would stack a
      // second fragment, which is why callers guard against repeats.
      this.getSupportFragmentManager().beginTransaction().add(this.binding.contentFrame.getId(), fragment).commit();
   }

   @Override
   public void onBackPressed() {
      // The toolbar is reset before the finish-after-transition call, so the reset is in place
      // for the return animation.
      this.resetToolbar();
      this.supportFinishAfterTransition();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The window feature is requested after super.onCreate but before setContentView, because
      // Android rejects feature requests once content has been set.
      this.getWindow().requestFeature(12);
      this.binding = CollapsingToolbarBinding3.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.getRoot());
      this.setSupportActionBar(this.binding.toolbar);
      this.setupToolbar();
      // With the extra, the fragment waits for the shared element enter transition; without it,
      // the fragment is added at once unless it was restored from saved state.
      if (this.getIntent().hasExtra("start_animated")) {
         final Transition sharedTransition = this.getWindow().getSharedElementEnterTransition();
         // The fragment is added only once the shared element transition has ended
         sharedTransition.addListener(new Transition.TransitionListener() {
            private void runAfterTransition() {
               DigitalSignActivity.showSignatureAfterTransition(DigitalSignActivity.this);
            }

            @Override
            public void onTransitionCancel(Transition transition) {
               this.onTransitionEnd(transition);
            }

            @Override
            public void onTransitionEnd(Transition transition) {
               // The add runs as a main-looper message posted 1 ms later, so the fragment
               // transaction happens outside the transition callback itself.
               Handler handler = new Handler(Looper.getMainLooper());
               handler.postDelayed(() -> {
                  this.runAfterTransition();
               }, 1L);
               // Removing the listener keeps a later run of the same transition from adding the
               // fragment again. A cancelled transition also reaches this point, so the fragment
               // is added in that case too.
               sharedTransition.removeListener(this);
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }

            @Override
            public void onTransitionStart(Transition transition) {
            }
         });
      } else if (savedInstanceState == null) {
         // On recreation the fragment manager restores the earlier fragment, so adding it only
         // when there is no saved state avoids a duplicate.
         this.showSignatureFragment();
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // The up icon tint is applied again each time the activity resumes.
      this.updateNavigationIcon();
   }

   /**
    * Tints the up arrow with the same color resource used for the collapsing title text. Does
    * nothing when there is no support action bar.
    */
   public void updateNavigationIcon() {
      if (this.getSupportActionBar() != null) {
         Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), 2131231350, null);
         if (drawable != null) {
            drawable.setColorFilter(androidx.core.content.ContextCompat.getColor(this, 2131100627), PorterDuff.Mode.SRC_ATOP);
         }

         this.getSupportActionBar().setHomeAsUpIndicator(drawable);
      }

   }
}
