/*
 * Drives a two-step sign-in screen. The user first submits an identifier, the presenter answers
 * through showPasswordStep, and the same submit button is then rebound to send both identifier and
 * password. The activity is the view half of a presenter pair: onCreate builds a LoginPresenter on
 * itself, taps are forwarded to it, and the ClientSelectView callbacks let the presenter restyle
 * the form, navigate or report errors. A client picked in ClientCodeActivity recolors the form
 * through onClientPicked, with the static AppUtils.primaryColor and SessionStore holding the
 * active color and client id. Side screens start through the base activity's launcher and report
 * back to the ActivityResult handlers below.
 */
package com.valtevel.woworker.ui.login.login;

import app.base.BaseActivity;

import app.binding.LargeFormBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.bumptech.glide.RequestBuilder;
import com.melnenix.core.presentation.composeEntry.ComposeEntryActivity;
import com.melnenix.library.experiments.domain.helper.BravoVioJavaHelper;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.ui.login.open_id.OpenIDLoginActivity;
import com.valtevel.woworker.ui.main.messenger.MainMessengerActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.main.scheduler.MainSchedulerActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util3.AppSession;
import app.util3.AppLogger;
import app.util3.ContextUtils;
import app.util3.GlideUtils;

import org.koin.java.KoinJavaComponent;

import app.login5.LoginView;
import app.login5.ClientSelectView;

import ui.dialogs.DialogHelper;

import auth2.OpenIdRequest;

import app.threading.BackgroundExecutor;
import app.threading.MainThreadPoster;

import app.bravovio2.ScreenApplicationTermsOfUse;

import designsystem.theme.ThemeSeed;

import app.preferences.AppPreferences;

import app.login.presenter.ClientFieldsBinder;

import store.SessionStore;

import fragments.IntentFactory;

import com.androidquery.AQuery;

import com.valtevel.woworker.customviews.ColorUtils;

import androidx.core.content.ContextCompat;

import androidx.activity.result.ActivityResult;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public class LoginActivity extends BaseActivity
    implements ClientSelectView {
  /**
   * Created in onCreate with this activity as its view; every handler below assumes it is already
   * set.
   */
  private LoginView presenter;
  private LargeFormBinding binding;
  /**
   * Set when a client code comes back from ClientCodeActivity and cleared by exitClientCode; it is
   * passed to setupClientCodeButton on each onClientPicked.
   */
  private boolean clientCodeLoaded = false;
  /**
   * State for countDevModeTap: the epoch-millisecond time of the previous logo tap, and the length
   * of the current run of quick taps.
   */
  private long lastTapTime = 0L;
  private int tapCount = 0;
  /**
   * Endpoint index last given to onCheckedChanged, which setStatus compares against; starting at
   * -1 makes any endpoint reported before the first onCheckedChanged count as changed.
   */
  private int selectedEndpoint = -1;
  
  /**
   * Repaints the identifier step in one color. The value goes into the static
   * AppUtils.primaryColor first, because setupTermsText and the tint calls below read it from
   * there. Called with the default color from onCreate and showLoginForm, and with a client's
   * color from onClientPicked.
   */
  public void applyThemeColor(int color) {
    AppUtils.primaryColor = color;
    ThemeSeed.INSTANCE.setSeed(AppUtils.primaryColor);
    this.setStatusBarColor(AppUtils.primaryColor);
    this.storage.id(this.binding.image2).image(2131231457);
    this.binding.textF.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("LOGIN_WITH_XXX"), this.getResources().getString(2131951650)));
    this.binding.inputA.setHint(AppSession.getSessionString("USER"));
    this.binding.inputB.setHint(AppSession.getSessionString("PASSWORD"));
    this.binding.title.setText(AppSession.getSessionString("NEXT"));
    Drawable background = this.binding.title.getBackground();
    int primary = AppUtils.primaryColor;
    PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
    // Tints the submit button's existing background in place instead of replacing it.
    background.setColorFilter(primary, mode);
    this.setupTermsText();
    this.binding.textA.setVisibility(0);
    this.binding.textA.setText(AppSession.getSessionString("LOGIN_HAVE_CLIENT_CODE"));
    this.binding.textA.setTextColor(AppUtils.primaryColor);
    this.bindClientCodeButton();
    this.binding.compatB.setVisibility(0);
    this.binding.textE.setTextColor(AppUtils.primaryColor);
    this.binding.textI.setText(ContextUtils.getVersionName(this.getApplicationContext()));
    this.binding.image.setColorFilter(AppUtils.primaryColor, mode);
    AppUtils.tintSpinner(this.binding.spinnerA);
    // Clearing comes last; onClientPicked depends on this, storing client_id only after its own
    // applyThemeColor call has run.
    SessionStore.clear();
  }
  
  /**
   * Restyles the locked identifier field for the chosen client: the border takes the client color,
   * a tinted end icon returns to the blank form (only when presenter.isLoggedIn()), and the
   * client's picture becomes the start icon. code.getColor() must be a string Color.parseColor
   * accepts, or parsing throws.
   */
  private void applyClientStyle(ResponseClientCode code) {
    // Wrap-content width with an 18dp top margin; resetFieldStyles later restores match-parent
    // width and 16dp.
    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
    params.setMargins(0, ContextUtils.dpToPx(18), 0, 0);
    this.binding.inputLayoutA.setLayoutParams(params);
    this.binding.inputA.setBackground(ContextCompat.getDrawable(this, 2131231161));
    GradientDrawable background = (GradientDrawable) this.binding.inputA.getBackground();
    // mutate gives this view its own drawable state, so the stroke change does not spread to other
    // views built from the same drawable resource.
    background.mutate();
    background.setStroke(3, Color.parseColor(code.getColor()));
    if (this.presenter.isLoggedIn()) {
      Drawable endIcon = ContextCompat.getDrawable(this, 2131230840);
      if (endIcon != null) {
        endIcon.setColorFilter(Color.parseColor(code.getColor()), PorterDuff.Mode.SRC_ATOP);
      }
      
      this.binding.inputLayoutA.setEndIconVisible(true);
      this.binding.inputLayoutA.setEndIconMode(-1);
      this.binding.inputLayoutA.setEndIconDrawable(endIcon);
      // Tapping the end icon calls showLoginForm, dropping back to the identifier step.
      this.binding.inputLayoutA.setEndIconOnClickListener(view -> this.onEndIconClick(view));
    }
    
    // The image load is skipped once the activity is destroyed, since its callback writes into
    // this screen's views.
    if (!this.isDestroyed()) {
      Object image;
      // A null or empty profile image URL falls back to a bundled drawable resource.
      if (code.getProfileImage() != null && !code.getProfileImage().equals("")) {
        image = code.getProfileImage();
      } else {
        image = Integer.valueOf(2131231927);
      }
      
      ((RequestBuilder) ((RequestBuilder) GlideUtils.getRequestManager(this).asBitmap().circleCrop()).override(ContextUtils.dpToPx(35), ContextUtils.dpToPx(35))).load(image).into(new CustomTarget(){
            // Receives the 35dp circle-cropped bitmap and shows it as the identifier field's start
            // icon; resources come from getContext, which is the application context.
            public void onBitmapReady(Bitmap bitmap, Transition transition) {
              BitmapDrawable drawable = new BitmapDrawable(LoginActivity.this.getContext().getResources(), bitmap);
              LoginActivity.this.binding.inputLayoutA.setStartIconVisible(true);
              LoginActivity.this.binding.inputLayoutA.setStartIconDrawable(drawable);
            }
            
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
            
            // Generic entry point; the request was built with asBitmap, so the cast to Bitmap
            // holds.
            @Override
            public void onResourceReady(Object resource, Transition transition) {
              this.onBitmapReady((Bitmap) resource, transition);
            }
          });
    }
  }
  
  /**
   * Wires textB to the presenter's forgot-password intent; whether textB shows is decided
   * separately by updateSocialVisibility and updateRegisterVisibility.
   */
  private void bindSocialButton() {
    this.binding.textB.setOnClickListener(null);
    this.binding.textB.setOnClickListener(view -> this.onForgotPasswordClick(view));
  }
  
  /**
   * Shows a three-item greeting spinner only when the presenter enables the language selector;
   * otherwise the row is made invisible but keeps its space.
   */
  private void setupLanguageSpinner() {
    if (this.presenter.isLanguageSelectorEnabled()) {
      String[] greetings = new String[]{"Bienvenido", "Benvinguts", "Welcome"};
      ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, greetings);
      this.binding.spinnerA.setAdapter(adapter);
      // Passing false skips the selection animation while preselecting position 0.
      this.binding.spinnerA.setSelection(0, false);
      this.binding.spinnerA.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
              // Positions map to language codes as 0 to 1, 1 to 2 and 2 to 0; reordering the
              // greetings array means changing this mapping too.
              if (position == 0) {
                LoginActivity.this.presenter.setLanguage(1);
              } else if (position == 1) {
                LoginActivity.this.presenter.setLanguage(2);
              } else {
                LoginActivity.this.presenter.setLanguage(0);
              }
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
          });
      this.binding.relativeLayout.setVisibility(0);
    } else {
      this.binding.relativeLayout.setVisibility(4);
    }
  }
  
  /**
   * Used at the password step: the button that first submitted the identifier now checks both
   * fields, and identifierName fills the placeholder in the missing-user error.
   */
  private void bindLoginButton(final String identifierName) {
    this.binding.title.setOnClickListener(null);
    this.binding.title.setOnClickListener(view -> this.onLoginClick(identifierName, view));
  }
  
  /**
   * Moves to the password step: reveals the password field and locks the identifier field.
   */
  private void showPasswordField() {
    this.binding.textF.setVisibility(8);
    this.binding.inputA.setEnabled(false);
    this.binding.inputLayoutB.setVisibility(0);
    this.binding.inputB.requestFocus();
    this.binding.textB.setVisibility(8);
    this.binding.textA.setVisibility(8);
    this.binding.compatB.setVisibility(8);
  }
  
  /**
   * Reached after eight quick logo taps and a confirmed dialog; here it only hides the keyboard
   * and shows a banner toast.
   */
  private void enableDevMode() {
    this.presenter.hideKeyboard();
    Toast.makeText(this, AppSession.getSessionString("YDEV_MODE_BANNER"), Toast.LENGTH_SHORT).show();
  }
  
  private void bindLogoListener() {
    this.binding.textI.setOnClickListener(view -> this.onLogoTap(view));
  }
  
  /**
   * Decides whether textB shows at the password step. Login types 2, 5 and 8 also need a non-empty
   * password URL; other types only need enabled. Example: enabled, type 5, empty URL gives hidden;
   * enabled, type 3, empty URL gives shown. Disabled always hides it.
   */
  private void updateSocialVisibility(boolean enabled, String passwordUrl, int loginType) {
    boolean restricted = Arrays.asList(new Integer[]{2, 5, 8}).contains(loginType);
    if (enabled && !restricted) {
      this.binding.textB.setVisibility(0);
    } else if (enabled && !TextUtils.isEmpty(passwordUrl)) {
      this.binding.textB.setVisibility(0);
    } else {
      this.binding.textB.setVisibility(8);
    }
  }
  
  /**
   * Result code -1 is Activity.RESULT_OK; any other result, cancel included, shows nothing.
   */
  private void onRegisterResult(ActivityResult result) {
    if (result.getResultCode() == -1) {
      DialogHelper.showSimpleMessageDialog(this, AppSession.getSessionString("REGISTER_SUCCEDED_TITLE"), AppSession.getSessionString("REGISTER_SUCCEDED"), AppSession.getSessionString("UNDERSTOOD"), this.getResources().getColor(2131099725), null);
    }
  }
  
  private void openLegal() {
    Intent intent = new Intent(this, LegalActivity.class);
    Bundle bundle = new Bundle();
    // LegalActivity reads type_legal from the extras bundle; 10 selects the document it shows.
    bundle.putInt("type_legal", 10);
    intent.putExtras(bundle);
    this.startActivity(intent);
  }
  
  /**
   * The tested string is a literal, so the help link is always shown and bound to onHelpClick.
   */
  private void setupHelpLink() {
    if (TextUtils.isEmpty("https://www.company.example")) {
      this.binding.compatA.setVisibility(8);
    } else {
      this.binding.compatA.setVisibility(0);
      this.binding.compatA.setOnClickListener(view -> this.onHelpClick(view));
    }
  }
  
  /**
   * Returns to the identifier step in the default color: clears the password, restores the
   * identifier field, hides the password row and forgot link, rebinds the button to onEmailSubmit
   * and asks the presenter to clear its fields.
   */
  private void showLoginForm() {
    this.applyThemeColor(ColorUtils.getColor(this, 2131099725));
    this.binding.textH.setText(AppSession.getSessionString("WELCOME_WITH_EXCLAMATION"));
    this.binding.textF.setVisibility(0);
    this.binding.textF.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("LOGIN_WITH_XXX"), this.getResources().getString(2131951650)));
    this.binding.inputB.setText("");
    this.resetFieldStyles();
    this.binding.inputLayoutB.setVisibility(8);
    this.binding.textB.setVisibility(8);
    this.bindNextButton();
    this.presenter.clearFields();
  }
  
  /**
   * Leaves a loaded client code: the form goes back to the app's own client, as the screen opened.
   */
  public void exitClientCode() {
    this.clientCodeLoaded = false;
    this.showLoginForm();
  }
  
  /**
   * Forwards the PIN dialog's values to the presenter unchanged.
   */
  private void onVerificationCodeEntered(final int type, final String code, final String value) {
    this.presenter.showDialog(type, code, value);
  }
  
  private void onClientCodeClick(View view) {
    Intent intent = new Intent(this.getApplicationContext(), ClientCodeActivity.class);
    // The picked client comes back through onClientCodeResult.
    this.launcher.launch(intent, result -> this.onClientCodeResult(result));
  }
  
  @Override
  public void onBackPressed() {
    // The presenter is told to finish only after the default back handling has run.
    super.onBackPressed();
    this.presenter.finishActivity();
  }
  
  /**
   * Resolves BravoVioJavaHelper through Koin, checks it on the background executor and posts the
   * chosen screen back to the main thread.
   */
  private void checkBravoVio() {
    final MainThreadPoster mainThreadPoster = new MainThreadPoster();
    BackgroundExecutor backgroundExecutor = new BackgroundExecutor();
    final BravoVioJavaHelper helper = (BravoVioJavaHelper) KoinJavaComponent.get(BravoVioJavaHelper.class);
    backgroundExecutor.runAndQuit(() -> this.handleLegalCheck(helper, mainThreadPoster));
  }
  
  /**
   * Builds the terms sentence with the terms phrase substituted in and colors only that phrase
   * with AppUtils.primaryColor. Example: a 12-character phrase at index 20 colors characters 20 to
   * 31. start comes from indexOf, so the span assumes the phrase occurs in the built text.
   */
  private void setupTermsText() {
    String termsOfUse = AppSession.getSessionString("TERMS_OF_USE");
    String text = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("LOGIN_TERMS"), termsOfUse);
    int start = text.indexOf(termsOfUse);
    SpannableString spannable = new SpannableString(text);
    spannable.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), start, termsOfUse.length() + start, 0);
    this.binding.textG.setText(spannable);
    this.binding.textG.setOnClickListener(view -> this.onTermsClick(view));
  }
  
  private void onTermsClick(View view) {
    this.checkBravoVio();
  }
  
  /**
   * On success the returned data intent goes to the presenter to start from; otherwise the raw
   * result code goes to showClientError.
   */
  private void onOpenIdResult(ActivityResult result) {
    if (result.getResultCode() == -1) {
      this.presenter.startActivityFromIntent(result.getData());
    } else {
      this.presenter.showClientError(result.getResultCode());
    }
  }
  
  /**
   * First step of the submit button: a non-blank identifier, trimmed, is handed to
   * presenter.showEmailError; null or blank input shows a local form error instead.
   */
  private void onEmailSubmit(View view) {
    Editable email = this.binding.inputA.getText();
    if (email != null && !email.toString().trim().equals("")) {
      this.presenter.showEmailError(email.toString().trim());
    } else {
      this.showAlert(AppSession.getSessionString("FORM_ERROR_MSG"), AppSession.getSessionString("LOGIN_FORM_ERROR_MAIL"));
    }
  }
  
  /**
   * Runs on the background executor; both branches post back, so the next screen is opened on the
   * main thread.
   */
  private void handleLegalCheck(BravoVioJavaHelper helper, MainThreadPoster mainThreadPoster) {
    if (helper.isEnabled()) {
      mainThreadPoster.post(() -> this.openComposeEntry());
    } else {
      mainThreadPoster.post(() -> this.openLegal());
    }
  }
  
  /**
   * Accepts only RESULT_OK with data carrying a clientCode extra. The flag is set before
   * onClientPicked so setupClientCodeButton sees the loaded state; a null extra still reaches
   * presenter.setClient but skips restyling.
   */
  private void onClientCodeResult(ActivityResult result) {
    if (result.getResultCode() == -1 && result.getData() != null && result.getData().hasExtra("clientCode")) {
      ResponseClientCode code = (ResponseClientCode) result.getData().getSerializableExtra("clientCode");
      this.clientCodeLoaded = true;
      this.presenter.setClient(code);
      if (code != null) {
        this.onClientPicked(code, this.presenter.getCurrentOrigin());
      }
    }
    
  }
  
  private void onHelpClick(View view) {
    (new UniversalLink("", "https://wiki.example/help")).redirection(this);
  }
  
  /**
   * The presenter builds the intent for the current client; a null intent opens nothing.
   */
  private void onForgotPasswordClick(View view) {
    LoginView presenter = this.presenter;
    Intent intent = presenter.createForgotPasswordIntent(presenter.getClient());
    if (intent != null) {
      this.launcher.launch(intent, result -> this.onChangePasswordResult(result));
    }
    
  }
  
  private void onRegisterClick(View view) {
    LoginView presenter = this.presenter;
    Intent intent = presenter.createRegisterIntent(presenter.getClient());
    if (intent != null) {
      this.launcher.launch(intent, result -> this.onRegisterResult(result));
    }
    
  }
  
  private void onLogoTap(View view) {
    this.countDevModeTap();
  }
  
  // Eight taps, each within two seconds of the previous one, offer developer mode
  private void countDevModeTap() {
    long now = System.currentTimeMillis();
    // A gap over 2000 ms starts a new run at 1. Example: taps 500 ms apart reach 8 on the eighth
    // tap, while a 2.5 s pause drops the count back to 1.
    if (now - this.lastTapTime > 2000L) {
      this.tapCount = 1;
    } else {
      ++this.tapCount;
    }
    
    this.lastTapTime = now;
    // Equality rather than at least: taps nine, ten and on do not reopen the dialog until a pause
    // restarts the run.
    if (this.tapCount == 8) {
      DialogHelper.showActivationDialog(this, () -> this.enableDevMode());
    }
    
  }
  
  private void bindRegisterButton() {
    this.binding.textE.setOnClickListener(null);
    this.binding.textE.setOnClickListener(view -> this.onRegisterClick(view));
  }
  
  /**
   * Same pattern as onRegisterResult: only RESULT_OK shows the success dialog.
   */
  private void onChangePasswordResult(ActivityResult result) {
    if (result.getResultCode() == -1) {
      DialogHelper.showSimpleMessageDialog(this, AppSession.getSessionString("CHANGE_PASSWORD_SUCCESS_TITLE"), AppSession.getSessionString("CHANGE_PASSWORD_SUCCESS"), AppSession.getSessionString("UNDERSTOOD"), this.getResources().getColor(2131099725), null);
    }
  }
  
  @Override
  public void errorService(HappyException exception) {
    this.handleError(exception);
  }
  
  @Override
  public void finishLoading() {
    this.binding.progressBar.setVisibility(8);
  }
  
  @Override
  public Context getContext() {
    return this.getApplicationContext();
  }
  
  @Override
  public void goToNextStep() {
    // Lets the presenter's current login config rebind both input fields.
    ClientFieldsBinder fieldsBinder = this.presenter.getLoginConfig();
    LargeFormBinding binding = this.binding;
    fieldsBinder.bindFields(binding.inputA, binding.inputB);
  }
  
  /**
   * Presenter callback once the identifier is accepted. With an option, the password row is hidden
   * again, the button shows the option's text and its action runs at once; without one, the button
   * is rebound to onLoginClick.
   */
  @Override
  public void showPasswordStep(ResponseClientCode code, LoginOption option) {
    this.showPasswordField();
    this.applyClientStyle(code);
    this.binding.textH.setText(AppSession.getSessionString("HELLOW_WITH_COMMA"));
    // The remember-password value, read through isFirstValue, is what enables the forgot-password
    // link.
    this.updateSocialVisibility(AppUtils.isFirstValue(code.getRememberPassword()), code.getPasswordUrl(), code.getTypeLogin());
    if (option != null) {
      this.binding.inputLayoutB.setVisibility(8);
      this.binding.title.setText(option.getText());
      this.hideSoftKeyboard();
      option.getAction().execute();
    } else {
      this.bindLoginButton(code.getIdentifierPlaceholder());
    }
  }
  
  @Override
  public void hideProgress() {
    this.binding.textH.applyTextAndHint();
    this.binding.textF.applyTextAndHint();
    this.binding.textH.setText(AppSession.getSessionString("WELCOME_WITH_EXCLAMATION"));
    this.binding.textF.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("LOGIN_WITH_XXX"), this.getResources().getString(2131951650)));
    this.binding.title.setText(AppSession.getSessionString("NEXT"));
    this.binding.textB.applyTextAndHint();
    this.binding.textE.applyTextAndHint();
    this.binding.textA.applyTextAndHint();
    this.binding.textD.applyTextAndHint();
    this.setupTermsText();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must exist before any bind or style call below, since each of them writes to its
    // views.
    this.binding = LargeFormBinding.inflate(this.getLayoutInflater());
    this.setContentView(this.binding.getRoot());
    this.setStatusBarColor(this.getResources().getColor(2131099725));
    // The presenter reads the launching intent; goToHome runs before any view wiring.
    this.presenter = new LoginPresenter(this, this.getIntent());
    this.presenter.goToHome();
    this.bindNextButton();
    this.bindSocialButton();
    this.bindClientCodeButton();
    this.bindRegisterButton();
    this.setupLanguageSpinner();
    this.bindLogoListener();
    // When the presenter already holds a client the form opens in that client's style; otherwise
    // in the default color.
    if (this.presenter.getClient() != null) {
      this.onClientPicked(this.presenter.getClient(), this.presenter.getCurrentOrigin());
    } else {
      this.applyThemeColor(ColorUtils.getColor(this, 2131099725));
    }
    
    this.setupHelpLink();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // Sends the audio stop request each time the screen comes to the front.
    this.stopAudioService(this);
  }
  
  /**
   * Presenter callback for the endpoint selector: stores the selection for setStatus and, when
   * visible, fills spinnerB from a string-array resource, preselects selection and forwards each
   * pick's text and index to presenter.showMessageWithCode.
   */
  @Override
  public void onCheckedChanged(boolean visible, int selection) {
    this.selectedEndpoint = selection;
    if (visible) {
      this.binding.spinnerB.setVisibility(0);
      String[] endpoints = this.getResources().getStringArray(2130903047);
      this.binding.spinnerB.setAdapter(new ArrayAdapter(this.getActivity(), android.R.layout.simple_dropdown_item_1line, endpoints));
      AppUtils.tintSpinner(this.binding.spinnerB);
      this.binding.spinnerB.setSelection(selection);
      this.binding.spinnerB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
              String item = (String) parent.getItemAtPosition(position);
              LoginActivity.this.presenter.showMessageWithCode(item, position);
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
          });
    } else {
      this.binding.spinnerB.setVisibility(8);
    }
  }
  
  @Override
  public void onClientPicked(ResponseClientCode code, int origin) {
    this.applyThemeColor(Color.parseColor(code.getColor()));
    this.presenter.setClient(code);
    this.presenter.showMessage(code.getTypeLogin());
    if (TextUtils.isEmpty(code.getLogo())) {
      this.storage.id(this.binding.image2).image(code.getLogoResource());
    } else {
      this.storage.id(this.binding.image2).image(code.getLogo(), true, true);
    }
    
    // An empty placeholder keeps the hint that applyThemeColor just set.
    if (!TextUtils.isEmpty(code.getIdentifierPlaceholder())) {
      this.binding.inputA.setHint(code.getIdentifierPlaceholder());
    }
    
    this.presenter.getLoginConfig().setupClientCodeButton(this.clientCodeLoaded, this.binding.textA);
    ClientFieldsBinder fieldsBinder = this.presenter.getLoginConfig();
    LargeFormBinding binding = this.binding;
    fieldsBinder.bindFields(binding.inputA, binding.inputB);
    this.binding.textF.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("LOGIN_WITH_XXX"), this.getResources().getString(2131951650)));
    this.binding.textB.setTextColor(Color.parseColor(code.getColor()));
    // Here the forgot link needs both enabled and a non-empty password URL for every login type,
    // unlike updateSocialVisibility.
    this.updateRegisterVisibility(AppUtils.isFirstValue(code.getRememberPassword()), code.getPasswordUrl());
    // A registration value of 0 hides the register row; any other value shows it.
    this.binding.compatB.setVisibility(code.getRegistrationEnable() == 0 ? 8 : 0);
    this.binding.image.setColorFilter(Color.parseColor(code.getColor()), PorterDuff.Mode.SRC_ATOP);
    // Stored after applyThemeColor's SessionStore.clear, so it is kept.
    SessionStore.put("client_id", code.getClientId());
  }
  
  @Override
  public void onLoginSaved() {
    this.hideSoftKeyboard();
  }
  
  @Override
  public void showAlert(String title, String message) {
    // A dialog needs a live window, so nothing happens while finishing or after destroy; otherwise
    // the progress bar is hidden first.
    if (!this.isFinishing() && !this.isDestroyed()) {
      this.binding.progressBar.setVisibility(8);
      DialogHelper.showErrorDialog(this, title, message);
    }
    
  }
  
  @Override
  public void showError(String message) {
    this.binding.progressBar.setVisibility(0);
  }
  
  @Override
  public void setScreenTitle(String title) {
    // A non-empty title is shown with a tinted back arrow and no elevation; an empty or null title
    // hides the bar. Without an action bar nothing happens.
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      if (!TextUtils.isEmpty(title)) {
        int color = this.getResources().getColor(2131099725);
        actionBar.setTitle(title);
        Drawable icon = ContextCompat.getDrawable(this, 2131231350);
        if (icon != null) {
          icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
          actionBar.setHomeAsUpIndicator(icon);
        }
        
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0.0F);
      } else {
        actionBar.hide();
      }
    }
    
  }
  
  @Override
  public void showItems(OpenIdRequest config) {
    // OpenIDLoginActivity gets the request config; its result arrives in onOpenIdResult.
    Intent intent = new Intent(this, OpenIDLoginActivity.class);
    intent.putExtra("type", 1);
    intent.putExtra("opend_id_config", config);
    this.launchIntent(intent, result -> this.onOpenIdResult(result));
  }
  
  @Override
  public void showMessageFlag(int destination, boolean login) {
    AppPreferences.saveBoolean("intent_consumed", false);
    Bundle extras = this.getIntent().getExtras();
    Intent intent = new Intent();
    if (destination == 3) {
      intent = new Intent(this.getApplicationContext(), MainMessengerActivity.class);
    } else if (destination == 2) {
      intent = new Intent(this.getApplicationContext(), MainSchedulerActivity.class);
    } else if (destination == 1) {
      intent = new Intent(this.getApplicationContext(), MainLeftActivity.class);
    }
    
    intent.setAction(this.getIntent().getAction());
    intent.setData(this.getIntent().getData());
    intent.putExtra("share_type", this.getIntent().getType());
    intent.putExtra("login", login);
    intent.setFlags(268468224);
    if (extras != null) {
      intent.putExtras(extras);
    }
    
    this.startActivity(intent);
    this.finish();
  }
  
  @Override
  public void showProgress() {
    // Finishes with RESULT_OK, so a caller that started this screen for a result sees success.
    this.setResult(-1);
    this.finish();
  }
  
  @Override
  public void showTitle(String message) {
    // Opens the PIN dialog with the current user and password; if either text is null no dialog
    // opens. The entered code goes to onVerificationCodeEntered.
    Editable user = this.binding.inputA.getText();
    Editable password = this.binding.inputB.getText();
    if (user != null && password != null) {
      DialogHelper.showPinVerifyDialog(this, AppSession.getSessionString("VERIFICATION_CODE"), message, user.toString(), password.toString(), (type, code, value) -> this.onVerificationCodeEntered(type, code, value));
    }
    
  }
  
  /**
   * Undoes applyClientStyle: match-parent width with a 16dp margin, no start or end icon, the
   * default background, and an enabled, empty identifier field.
   */
  private void resetFieldStyles() {
    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
    params.setMargins(0, ContextUtils.dpToPx(16), 0, 0);
    this.binding.inputLayoutA.setLayoutParams(params);
    this.binding.inputLayoutA.setStartIconDrawable(null);
    this.binding.inputLayoutA.setEndIconDrawable(null);
    FrameLayout.LayoutParams inputParams = new FrameLayout.LayoutParams(-1, -2);
    this.binding.inputA.setEnabled(true);
    this.binding.inputA.setLayoutParams(inputParams);
    this.binding.inputA.setBackground(ContextCompat.getDrawable(this, 2131230915));
    this.binding.inputA.setText("");
  }
  
  @Override
  public Activity getActivity() {
    return this;
  }
  /**
   * First-step binding of the submit button; bindLoginButton swaps it for the password step and
   * showLoginForm swaps it back.
   */
  private void bindNextButton() {
    this.binding.title.setOnClickListener(null);
    this.binding.title.setOnClickListener(view -> this.onEmailSubmit(view));
  }
  
  private void updateRegisterVisibility(boolean enabled, String passwordUrl) {
    if (enabled && !TextUtils.isEmpty(passwordUrl)) {
      this.binding.textB.setVisibility(0);
    } else {
      this.binding.textB.setVisibility(8);
    }
    
  }
  
  private void bindClientCodeButton() {
    this.binding.textA.setOnClickListener(null);
    this.binding.textA.setOnClickListener(view -> this.onClientCodeClick(view));
  }
  
  /**
   * Delivers the stop intent through startService; called on the executor thread.
   */
  private static void startAudioService(Activity activity, Intent intent) {
    activity.startService(intent);
  }
  
  /**
   * Builds the stop intent through the Koin-resolved IntentFactory and sends it on a one-off
   * single-thread executor; shutdown still lets the queued task run. Failures while resolving the
   * factory or building the intent are logged, but the try does not reach exceptions thrown on the
   * executor thread.
   */
  private void stopAudioService(final Activity activity) {
    try {
      final Intent stopIntent = ((IntentFactory) KoinJavaComponent.get(IntentFactory.class)).createStopIntent(activity);
      ExecutorService executor = Executors.newSingleThreadExecutor();
      executor.execute(() -> startAudioService(activity, stopIntent));
      executor.shutdown();
    } catch (Exception unused) {
      AppLogger.error("LoginActivity", "Could not stop audio service");
    }
    
  }
  
  /**
   * Opens the terms of use in the compose entry screen; chosen when the helper reports enabled.
   */
  private void openComposeEntry() {
    Intent intent = ComposeEntryActivity.Companion.createIntent(this, ScreenApplicationTermsOfUse.INSTANCE);
    this.launcher.launch(intent);
  }
  private void onEndIconClick(View view) {
    this.showLoginForm();
  }
  /**
   * Second step: with both fields non-blank, the trimmed values go to presenter.saveCredentials.
   * Otherwise the message holds the user error with identifierName substituted, the password
   * error, or both joined when both fields are blank.
   */
  private void onLoginClick(String identifierName, View view) {
    Editable user = this.binding.inputA.getText();
    Editable password = this.binding.inputB.getText();
    if (user != null && password != null && !user.toString().trim().equals("") && !password.toString().trim().equals("")) {
      this.presenter.saveCredentials(user.toString().trim(), password.toString().trim());
    } else {
      String message;
      if (user != null && !user.toString().trim().equals("")) {
        message = "";
      } else {
        message = "" + AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("LOGIN_FORM_ERROR_USER"), identifierName);
      }
      
      if (password == null || password.toString().trim().equals("")) {
        message = message + AppSession.getSessionString("LOGIN_FORM_ERROR_PASSWORD");
      }
      
      this.showAlert(AppSession.getSessionString("FORM_ERROR_MSG"), message);
    }
    
  }
  
  @Override
  public void setStatus(int endpoint) {
    // Toasts only when the reported endpoint differs from the one last recorded by
    // onCheckedChanged.
    if (endpoint != this.selectedEndpoint) {
      Toast.makeText(this.getContext(), "Endpoint actualizado", Toast.LENGTH_SHORT).show();
    }
    
  }
}
