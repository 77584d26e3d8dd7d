/*
 * Wraps one inflated evaluation_comments layout and exposes its eleven required child views as
 * final fields, so callers can set titles and comments without repeated lookups. inflate builds
 * the view tree and hands its root to bind. bind resolves each id under that root and calls the
 * private constructor only when every view was found, and getRoot returns the root for adding to a
 * hierarchy. Nothing changes after construction, and a missing view or a root that is not a
 * LinearLayout makes bind throw instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Holds the views of evaluation_comments: the evaluator's, the evaluated person's and the reviewer's comments of a period, each with its title.
 */
public final class EvaluationCommentsBinding {
  /**
   * The inflated layout's own root, kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout evaluationSection;

  @NonNull
  public final LinearLayout evaluatorLayout;

  @NonNull
  public final TextView evaluatorTitle;

  @NonNull
  public final TextView evaluatorComment;

  @NonNull
  public final LinearLayout evaluatedLayout;

  @NonNull
  public final TextView evaluatedTitle;

  @NonNull
  public final TextView evaluatedComment;

  @NonNull
  public final LinearLayout reviewSection;

  @NonNull
  public final LinearLayout reviewerLayout;

  @NonNull
  public final TextView reviewerTitle;

  @NonNull
  public final TextView reviewerComment;

  /**
   * Private, so instances come only from bind after every argument has passed its null check,
   * which is what backs the NonNull annotations on the public fields.
   */
  private EvaluationCommentsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout evaluationSection, @NonNull LinearLayout evaluatorLayout, @NonNull TextView evaluatorTitle, @NonNull TextView evaluatorComment, @NonNull LinearLayout evaluatedLayout, @NonNull TextView evaluatedTitle, @NonNull TextView evaluatedComment, @NonNull LinearLayout reviewSection, @NonNull LinearLayout reviewerLayout, @NonNull TextView reviewerTitle, @NonNull TextView reviewerComment) {
    this.rootView = rootView;
    this.evaluationSection = evaluationSection;
    this.evaluatorLayout = evaluatorLayout;
    this.evaluatorTitle = evaluatorTitle;
    this.evaluatorComment = evaluatorComment;
    this.evaluatedLayout = evaluatedLayout;
    this.evaluatedTitle = evaluatedTitle;
    this.evaluatedComment = evaluatedComment;
    this.reviewSection = reviewSection;
    this.reviewerLayout = reviewerLayout;
    this.reviewerTitle = reviewerTitle;
    this.reviewerComment = reviewerComment;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the inflater returns this layout's root, while parent
    // still supplies layout params. Passing true would return parent instead, and bind would then
    // wrap and search the wrong tree.
    View root = inflater.inflate(R.layout.evaluation_comments, parent, false);
    // With attachToParent true, parent must be non-null despite the Nullable annotation, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationCommentsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails, the break leaves it naming that
    // view, which the message below reports.
    int id;
    // The labelled block lets each failed lookup jump straight past the constructor. Lookups run
    // in the order written, so with two views missing only the earlier one in this sequence is
    // reported.
    missingId: {
      id = R.id.evaluation_section;
      LinearLayout evaluationSection = ViewFinder.findChildViewById(rootView, id);
      if (evaluationSection == null) {
        break missingId;
      }

      id = R.id.evaluator_layout;
      LinearLayout evaluatorLayout = ViewFinder.findChildViewById(rootView, id);
      if (evaluatorLayout == null) {
        break missingId;
      }

      id = R.id.evaluator_title;
      TextView evaluatorTitle = ViewFinder.findChildViewById(rootView, id);
      if (evaluatorTitle == null) {
        break missingId;
      }

      id = R.id.evaluator_comment;
      TextView evaluatorComment = ViewFinder.findChildViewById(rootView, id);
      if (evaluatorComment == null) {
        break missingId;
      }

      id = R.id.evaluated_layout;
      LinearLayout evaluatedLayout = ViewFinder.findChildViewById(rootView, id);
      if (evaluatedLayout == null) {
        break missingId;
      }

      id = R.id.evaluated_title;
      TextView evaluatedTitle = ViewFinder.findChildViewById(rootView, id);
      if (evaluatedTitle == null) {
        break missingId;
      }

      id = R.id.evaluated_comment;
      TextView evaluatedComment = ViewFinder.findChildViewById(rootView, id);
      if (evaluatedComment == null) {
        break missingId;
      }

      id = R.id.review_section;
      LinearLayout reviewSection = ViewFinder.findChildViewById(rootView, id);
      if (reviewSection == null) {
        break missingId;
      }

      id = R.id.reviewer_layout;
      LinearLayout reviewerLayout = ViewFinder.findChildViewById(rootView, id);
      if (reviewerLayout == null) {
        break missingId;
      }

      id = R.id.reviewer_title;
      TextView reviewerTitle = ViewFinder.findChildViewById(rootView, id);
      if (reviewerTitle == null) {
        break missingId;
      }

      id = R.id.reviewer_comment;
      TextView reviewerComment = ViewFinder.findChildViewById(rootView, id);
      if (reviewerComment == null) {
        break missingId;
      }

      // Casting the root assumes evaluation_comments has a LinearLayout at its top; another root
      // type throws ClassCastException here rather than the missing-view message.
      return new EvaluationCommentsBinding((LinearLayout) rootView, evaluationSection, evaluatorLayout, evaluatorTitle, evaluatorComment, evaluatedLayout, evaluatedTitle, evaluatedComment, reviewSection, reviewerLayout, reviewerTitle, reviewerComment);
    }
    // Reached only through a break. For example, if reviewer_title is absent, id is
    // R.id.reviewer_title and getResourceName gives its full package:type/entry name ending in
    // id/reviewer_title, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
