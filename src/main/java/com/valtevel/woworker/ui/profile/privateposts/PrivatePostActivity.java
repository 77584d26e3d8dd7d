/*
 * Shows a wall of private posts under a collapsing header and, when the screen stops, may send a
 * visualization report in the background. onCreate inflates the binding, sets the toolbar and a
 * session-localized title, then puts a WallFragment built from the private category and home area
 * into the frame container. onStop sends a report only for a logged-in user whose id is flagged in
 * ServerExperiments. The report runs SendIxbeNo through DispatcherRunner on a BackgroundExecutor.
 */
package com.valtevel.woworker.ui.profile.privateposts;

import app.base.BaseActivity;
import app.binding.CollapsingHeaderBinding2;
import kotlin.coroutines.Continuation;
import app.threading.BackgroundExecutor;
import app.util3.AppSession;
import app.util3.DispatcherRunner;
import app.callback5.SendIxbeNo;
import app.wall.WallFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import org.koin.java.KoinJavaComponent;

/**
 * <p>Clase donde se muestran los Publicaciones privadas</p>
 */

public class PrivatePostActivity extends BaseActivity {

  private CollapsingHeaderBinding2 binding;

  /**
   * Looks up SendIxbeNo from Koin on each call and invokes it with true and the continuation
   * DispatcherRunner supplies, returning whatever that suspend-style call yields.
   */
  private static Object sendVisualizations(Continuation continuation) {
    return ((SendIxbeNo) KoinJavaComponent.get(SendIxbeNo.class)).invoke(true, continuation);
  }

  private static void runVisualizations() {
    // The lambda parameter is untyped, so it is cast to Continuation before it is passed on.
    DispatcherRunner.run(continuation -> sendVisualizations((Continuation) continuation));
  }

  private void showPostsFragment() {
    WallFragment fragment = WallFragment.newInstanceWithProfile(AppUtils.createPrivatePostsCategory(), AppUtils
        .createPrivateHomeArea(), true);
    // replace keeps a single fragment in the container. It uses the binding's container id, so
    // binding must already be inflated, which onCreate does before calling this.
    getSupportFragmentManager().beginTransaction().replace(binding.frameContainer.getId(), fragment).commit();
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, PrivatePostActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = CollapsingHeaderBinding2.getInflated(getLayoutInflater());
    setContentView(binding.getRoot());
    setSupportActionBar(binding.toolbar);
    setToolbarTitleColored(AppSession.getSessionString("PRIVATE_POSTS"), 0);
    setupToolbar(binding.toolbar);
    showPostsFragment();
  }

  @Override
  public void onStop() {
    super.onStop();

    ServerExperiments cache = ServerExperiments.getInstace(PrivatePostActivity.this);
    ResponseLogin user = ResponseLogin.getInstance(PrivatePostActivity.this);

    // With no logged-in user nothing is sent. Otherwise the per-user visualization flag decides,
    // and the work is handed to a background executor so onStop does not block.
    if (user != null && cache.getVisualizations(user.getId())) {
      new BackgroundExecutor().runAndQuit(() -> runVisualizations());
    }
  }
}
