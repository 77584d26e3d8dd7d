/*
 * Loads the logged-in user's vacation calendar and ticket categories cache-first. Each getter
 * immediately returns data parsed from the DbHelper cache, shows loading when nothing useful is
 * cached, and starts a network call whose Bundle carries the cached JSON and the key parts.
 * Callbacks compare the fresh JSON with that cached string; only when they differ is the new data
 * pushed to the view and written to the cache, and finishLoading runs either way. Without a user
 * the getters return empty responses and start no call. With no view attached the callbacks do
 * nothing, including the cache write.
 */
package com.valtevel.woworker.ui.profile.vacations;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.tickets2.TicketSummaryCall;
import app.tickets2.VacationsCalendarCall;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;
import app.vacations.VacationsRepository;
import app.vacations.VacationsView;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Clase para acceder a las vacaciones del usuario logeado.
 */
class VacationsInteractor implements VacationsRepository, VacationsCalendarCall.Callback, TicketSummaryCall.TicketSummaryCallback {

  private final Context context;
  private final DbHelper cache;
  /**
   * Set by attachView; each callback checks it for null before using it.
   */
  private VacationsView presenter;

  /**
   * Constructor.
   * @param c Contexto.
   */
  public VacationsInteractor(Context c) {
    context = c;
    cache = DbHelper.getInstance(context);
  }

  @Override
  public void attachView(VacationsView v) {
    presenter = v;
  }

  @Override
  public ResponseLogin getUserData() {
    return ResponseLogin.getInstance(context);
  }

  @Override
  public ResponseTicketTypes getRequests() {
    ResponseLogin user = getUserData();
    ResponseTicketTypes response = new ResponseTicketTypes();
    if (user != null) {
      // Category 7 appears in both the cache key and the request, and onTicketSummary rebuilds the
      // same key from the Bundle.
      String cacheKey = CacheKeys.categoriesKey(7, user.getId());
      String cachedData = cache.getValue(cacheKey);
      try {
        // A parse failure is only logged, and the empty response built above is returned.
        response = JsonResponseParser.parseTypeTickets(cachedData);
      } catch (HappyException e) {
        AppLogger.logException("vacationsInteractor", "json parse", e);
      }
      String method = RequestBuilder.buildTicketCategoryRequest(
          user.getSessionId(), 7 , ContextUtils.getVersionCode(context),
          ContextUtils.getLanguage(context));

      // Loading is shown only when the cached list is empty; the network call starts either way.
      if (presenter != null && response.getTypeTickets().isEmpty()) {
        presenter.startLoading(AppSession.getSessionString("LOADING"), false);
      }

      Bundle extras = new Bundle();
      extras.putString("cache", cachedData);
      extras.putString("user_id", user.getId());
      TicketSummaryCall.loadTicketSummary(method, extras, this);
    }
    return response;
  }

  @Override
  public ResponseVacationsCalendar getVacationsCalendar(int year, String guid, boolean cache) {
    // Returned at once from the cache; fresh data arrives later through onCalendarLoaded.
    ResponseVacationsCalendar response = new ResponseVacationsCalendar();
    ResponseLogin user = getUserData();

    if (user != null) {
      String version = ContextUtils.getVersionCode(context);
      String lang = ContextUtils.getLanguage(context);

      String method = RequestBuilder.buildYearGuidRequest(user.getSessionId(), year, guid, version, lang);
      String cacheKey = CacheKeys.calendarKey(String.valueOf(year), user.getId(), guid);
      String cachedValue = this.cache.getValue(cacheKey);

      try {
        response = JsonResponseParser.parseVacationsCalendar(cachedValue);
      } catch (HappyException e) {
        AppLogger.logException("vacationsInteractor", "json parse", e);
      }

      // The cache flag only controls whether loading is shown when nothing is cached; it never
      // skips the network call.
      if (presenter != null && cache && TextUtils.isEmpty(cachedValue)) {
        presenter.startLoading(AppSession.getSessionString("LOADING"), false);
      }

      Bundle data = new Bundle();
      data.putString("user_id", user.getId());
      data.putString("year", String.valueOf(year));
      data.putString("guid", guid);
      data.putString("cache", cachedValue);
      // The request's guid picks the calendar: empty loads the user's own, otherwise that guid's.
      VacationsCalendarCall.loadVacationsCalendar(method, data, this);
    }
    return response;
  }

  @Override
  public void failureCall(HappyException e) {
    if (presenter != null) {
      presenter.errorService(e);
      // The error goes to the view and then loading is ended, so the spinner does not stay up.
      presenter.finishLoading();
    }
  }

  @Override
  public void onCalendarLoaded(ResponseVacationsCalendar response, Bundle data, String json) {
    if (presenter != null) {
      // Rebuilt from the Bundle so it matches the key read in getVacationsCalendar for the same
      // year, user and guid.
      String cacheKey = CacheKeys.calendarKey(data.getString("year"), data.getString("user_id"),
          data.getString("guid"));
      // Unchanged data is neither re-sent nor re-written; when nothing was cached, any fresh JSON
      // differs and is stored.
      if (!json.equals(data.getString("cache"))) {
        presenter.setCalendarData(response);
        cache.putValue(cacheKey, json);
      }
      presenter.finishLoading();
    }

  }

  @Override
  public void onTicketSummary(ResponseTicketTypes response, Bundle data, String json) {
    if (presenter != null) {
      String cacheKey = CacheKeys.categoriesKey(7, data.getString("user_id"));
      // Same rule as the calendar: only JSON that differs from the cached string updates the view
      // and the cache.
      if (!json.equals(data.getString("cache"))) {
        presenter.showRequests(response);
        cache.putValue(cacheKey, json);
      }
      presenter.finishLoading();
    }
  }
}
