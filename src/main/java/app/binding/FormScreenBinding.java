/*
 * Binds the form_screen layout's views to typed fields for a title, subtitle, body text, photo,
 * text input, action button and toolbar. inflate builds the layout, attaches it only on request
 * and hands the root to bind; the one-argument inflate does the same with no parent. bind finds
 * seven children by ID, reuses the root as the container, and throws when a required child is
 * absent. The constructor only stores what bind found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class FormScreenBinding {
  private final ConstraintLayout rootView;

  public final TextViewCF titleView;

  public final ButtonView actionButton;

  public final ConstraintLayout containerLayout;

  public final TextViewCF subtitleView;

  public final ImageView photoView;

  public final TextViewCF bodyView;

  public final EditText inputText;

  public final Toolbar toolbar;

  private FormScreenBinding(ConstraintLayout rootView, TextViewCF titleView,
      ButtonView actionButton, ConstraintLayout containerLayout, TextViewCF subtitleView,
      ImageView photoView, TextViewCF bodyView, EditText inputText, Toolbar toolbar) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.containerLayout = containerLayout;
    this.subtitleView = subtitleView;
    this.photoView = photoView;
    this.bodyView = bodyView;
    this.inputText = inputText;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FormScreenBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static FormScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than parent; attaching
    // happens through addView only when asked.
    View root = inflater.inflate(R.layout.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormScreenBinding bind(View rootView) {
    // Lookups run in the order title, action button, subtitle, photo, body, input, toolbar. id is
    // reassigned before each one, so a break leaves it naming the first child that was not found,
    // and later children are never looked up.
    int id;
    missingId: {
      id = R.id.title_view;
      TextViewCF titleView = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.action_button;
      ButtonView actionButton = (ButtonView) ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root view itself doubles as the container layout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.subtitle_view;
      TextViewCF subtitleView = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.body_view;
      TextViewCF bodyView = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // containerLayout and the root field hold the same object, since both come from casting
      // rootView; a root that is not a ConstraintLayout already threw ClassCastException at the
      // earlier cast, before the subtitle lookup.
      return new FormScreenBinding((ConstraintLayout) rootView, titleView, actionButton,
          containerLayout, subtitleView, photoView, bodyView, inputText, toolbar);
    }
    // Only a break reaches this line; the resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
