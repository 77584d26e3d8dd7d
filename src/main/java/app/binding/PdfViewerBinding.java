/*
 * Wraps the pdf_viewer layout, exposing its PDFView and toolbar as fields. Both inflate overloads
 * end in bind, which requires both children and a ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.valtevel.woworker.R;

import util.ViewFinder;

public final class PdfViewerBinding {
  private final ConstraintLayout rootView;

  public final PDFView pdfView;

  public final Toolbar toolbar;

  private PdfViewerBinding(ConstraintLayout rootView, PDFView pdfView, Toolbar toolbar) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument inflate with no parent and no attaching.
   */
  public static PdfViewerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PdfViewerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the inflated layout itself.
    View root = inflater.inflate(R.layout.pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The pdf_view lookup runs first, so when both children are absent the exception reports
   * pdf_view. A root that has both children but is not a ConstraintLayout throws
   * ClassCastException instead.
   */
  public static PdfViewerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.pdf_view;
      PDFView pdfView = (PDFView) ViewFinder.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PdfViewerBinding((ConstraintLayout) rootView, pdfView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
