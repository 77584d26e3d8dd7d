/*
 * Turns block saves and answer submissions into server requests and reports the results back to an
 * attached `BlockDetailView`. Each request string carries the login session id, the app version
 * code and the language. An "finish" flag travels in a `Bundle` through the loader and is read
 * back when the result arrives. Loading, success and error calls reach the view only after
 * `attachView` has been called.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import android.content.Context;
import android.os.Bundle;

import app.periods.fetch.PeriodCompleteSimpleLoader;
import app.periods.fetch.PeriodCompleteViaCallbackLoader;

import app.evaluations.blocks.BlockDetailView;
import app.evaluations.blocks.BlockListCallback;

import app.storage2.DbHelper;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class BlockDetailLoader
  implements BlockListCallback, PeriodCompleteSimpleLoader.PeriodCompleteSimpleCallback {

  private final Context context;
  private final DbHelper db;
  private BlockDetailView view;

  public BlockDetailLoader(Context context) {
    this.context = context;
    db = DbHelper.getInstance(context);
  }

  /**
   * Sends the reordered or edited questions of a block. If there is no current login, nothing is
   * sent and no loading indicator appears.
   */
  @Override public void onBlockSaved(int upId, int blockId,
    ArrayList blockQuestions, boolean endProcess) {

    ResponseLogin user = currentLogin();

    if (user != null) {
      String versionCode = ContextUtils.getVersionCode(context);
      String language = ContextUtils.getLanguage(context);

      String request = RequestBuilder.buildBlocksRequest(user.getSessionId(),
        upId, blockId, blockQuestions, versionCode, language);

      if (view != null) view.startLoading(AppSession.getSessionString("LOADING"), false);

      Bundle bundle = new Bundle();
      // The flag is stored in the bundle so the callback can tell, once the response arrives,
      // whether the block should close or stay open.
      bundle.putBoolean("finish", endProcess);

      PeriodCompleteSimpleLoader.loadPeriodCompleteSimple(request, bundle, this);
    }
  }

  public ResponseLogin currentLogin() {

    ResponseLogin login = ResponseLogin.getInstance(context);

    return login;
  }

  /**
   * Hands the updated period and the stored flag back to the view, then hides the loader.
   */
  @Override public void onPeriodCompleteSimpleLoaded(UserPeriodComplete periodComplete,
    Bundle bundle) {

    if (view != null) {
      boolean isFinish = bundle.getBoolean("finish");
      view.showUserPeriod(periodComplete, isFinish);
      view.finishLoading();
    }
  }

  /**
   * On failure, reports the error and hides the loading indicator, so the view is not left
   * waiting.
   */
  @Override public void failureCall(HappyException e) {
    if (view != null) {
      view.errorService(e);
      view.finishLoading();
    }
  }

  @Override public void attachView(BlockDetailView view) {
    this.view = view;
  }

  /**
   * Submits the block's answers together with its comment. It uses a different loader from
   * `onBlockSaved`, but the same request parameters and the same result callback.
   */
  @Override public void onQuestionsLoaded(int idUp, int blockId, ArrayList questions, String comment,
    boolean endProcess) {

    ResponseLogin user = currentLogin();

    if (user != null) {

      String versionCode = ContextUtils.getVersionCode(context);
      String language = ContextUtils.getLanguage(context);

      String request = RequestBuilder.buildBlockAnswersRequest(user.getSessionId(),
        idUp, blockId, questions, comment, versionCode, language);

      if (view != null) view.startLoading(AppSession.getSessionString("LOADING"), false);

      Bundle bundle = new Bundle();
      bundle.putBoolean("finish", endProcess);

      PeriodCompleteViaCallbackLoader.loadPeriodCompleteViaCallback(request, bundle, this);
    }
  }
}
