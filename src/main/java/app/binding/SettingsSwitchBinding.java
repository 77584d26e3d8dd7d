/*
 * Binds the settings_switch layout to one object whose fields hold its fourteen children: a
 * switch, five rows, three titles, three values, a progress bar and a toolbar. The inflate
 * overloads create the tree and pass its root to bind. bind resolves every child by id in a fixed
 * order and either returns the complete binding or throws naming the first view it could not find.
 * A binding never holds a null field: no constructor call is made unless every lookup succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class SettingsSwitchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCF switchOption;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextViewCF titleOne;

  @NonNull
  public final TextViewCF titleTwo;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final TextViewCF titleThree;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextViewCF valueOne;

  @NonNull
  public final TextViewCF valueTwo;

  @NonNull
  public final TextViewCF valueThree;

  @NonNull
  public final Toolbar toolbar;

  private SettingsSwitchBinding(@NonNull LinearLayout rootView, @NonNull SwitchCF switchOption,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow, @NonNull TextViewCF titleOne, @NonNull TextViewCF titleTwo,
      @NonNull LinearLayout fourthRow, @NonNull LinearLayout fifthRow,
      @NonNull TextViewCF titleThree, @NonNull ProgressBar loadingBar,
      @NonNull TextViewCF valueOne, @NonNull TextViewCF valueTwo, @NonNull TextViewCF valueThree,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.switchOption = switchOption;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.titleThree = titleThree;
    this.loadingBar = loadingBar;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root is left detached and gets no layout params from a parent,
    // so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind is given the layout root rather than the parent. Attaching
    // is done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // The order of lookups fixes which id is reported. Example: with value_two and toolbar both
    // absent, eleven lookups succeed, the twelfth returns null with id R.id.value_two, and toolbar
    // is never looked up, so the message names value_two.
    missingId: {
      id = R.id.switch_option;
      SwitchCF switchOption = ViewFinder.findChild(rootView, R.id.switch_option);
      if (switchOption == null) {
        break missingId;
      }

      id = R.id.first_row;
      LinearLayout firstRow = ViewFinder.findChild(rootView, R.id.first_row);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = ViewFinder.findChild(rootView, R.id.second_row);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.third_row;
      LinearLayout thirdRow = ViewFinder.findChild(rootView, R.id.third_row);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.title_one;
      TextViewCF titleOne = ViewFinder.findChild(rootView, R.id.title_one);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.title_two;
      TextViewCF titleTwo = ViewFinder.findChild(rootView, R.id.title_two);
      if (titleTwo == null) {
        break missingId;
      }

      id = R.id.fourth_row;
      LinearLayout fourthRow = ViewFinder.findChild(rootView, R.id.fourth_row);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.fifth_row;
      LinearLayout fifthRow = ViewFinder.findChild(rootView, R.id.fifth_row);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.title_three;
      TextViewCF titleThree = ViewFinder.findChild(rootView, R.id.title_three);
      if (titleThree == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewFinder.findChild(rootView, R.id.loading_bar);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.value_one;
      TextViewCF valueOne = ViewFinder.findChild(rootView, R.id.value_one);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.value_two;
      TextViewCF valueTwo = ViewFinder.findChild(rootView, R.id.value_two);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.value_three;
      TextViewCF valueThree = ViewFinder.findChild(rootView, R.id.value_three);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChild(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded. The cast needs a LinearLayout root, or
      // it throws ClassCastException.
      return new SettingsSwitchBinding((LinearLayout) rootView, switchOption, firstRow, secondRow,
          thirdRow, titleOne, titleTwo, fourthRow, fifthRow, titleThree, loadingBar, valueOne,
          valueTwo, valueThree, toolbar);
    }
    // id still holds the id assigned just before the failed lookup, so the message names that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
