/*
 * Binds the large_form layout, rooted in a RelativeLayout, to twenty-four final child references
 * of mixed widget types. inflate builds the layout, optionally attaches it to a parent, then calls
 * bind. bind looks up each id in field order. On the first missing view it leaves the labeled
 * block and throws NullPointerException with that id's name; otherwise it passes all views
 * positionally to the private constructor. Several field names differ from the ids they are read
 * from, so the id lookups in bind, not the field names, define what each field refers to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class LargeFormBinding {
    /**
     * bind casts the root to RelativeLayout only after all twenty-four lookups pass, so a wrong
     * root type shows up as ClassCastException rather than NullPointerException.
     */
    private final RelativeLayout rootView;

    /**
     * Read from the id label, not title.
     */
    public final TextView title;

    public final TextViewCF textA;

    /**
     * Read from the id inputText.
     */
    public final TextInputEditText inputA;

    /**
     * Read from the id inputC, not inputB.
     */
    public final TextInputEditText inputB;

    public final TextViewCF textB;

    public final TextViewCF textC;

    /**
     * Read from the id image1.
     */
    public final ImageView image;

    public final Spinner spinnerA;

    public final LinearLayout layoutA;

    public final LinearLayoutCompat compatA;

    /**
     * Read from the id inputLayout.
     */
    public final TextInputLayout inputLayoutA;

    public final RelativeLayout relativeLayout;

    public final LinearLayout layoutB;

    /**
     * Read from the id inputLayoutC, not inputLayoutB.
     */
    public final TextInputLayout inputLayoutB;

    public final LinearLayoutCompat compatB;

    public final ProgressBar progressBar;

    public final ImageView image2;

    public final TextViewCF textD;

    public final TextViewCF textE;

    public final Spinner spinnerB;

    public final TextViewCF textF;

    public final TextView textG;

    /**
     * Read from the id text_d, not textH.
     */
    public final TextViewCF textH;

    public final TextViewCF textI;

    /**
     * Arguments are positional and many share a type, for example eight TextViewCF. Swapping two
     * of them in the call from bind would still compile but bind the wrong views, so parameter
     * order must match the call in bind.
     */
    private LargeFormBinding(RelativeLayout rootView, TextView title, TextViewCF textA,
            TextInputEditText inputA, TextInputEditText inputB, TextViewCF textB, TextViewCF textC,
            ImageView image, Spinner spinnerA, LinearLayout layoutA,
            LinearLayoutCompat compatA, TextInputLayout inputLayoutA,
            RelativeLayout relativeLayout, LinearLayout layoutB, TextInputLayout inputLayoutB,
            LinearLayoutCompat compatB, ProgressBar progressBar, ImageView image2, TextViewCF textD,
            TextViewCF textE, Spinner spinnerB, TextViewCF textF, TextView textG,
            TextViewCF textH, TextViewCF textI) {
        this.rootView = rootView;
        this.title = title;
        this.textA = textA;
        this.inputA = inputA;
        this.inputB = inputB;
        this.textB = textB;
        this.textC = textC;
        this.image = image;
        this.spinnerA = spinnerA;
        this.layoutA = layoutA;
        this.compatA = compatA;
        this.inputLayoutA = inputLayoutA;
        this.relativeLayout = relativeLayout;
        this.layoutB = layoutB;
        this.inputLayoutB = inputLayoutB;
        this.compatB = compatB;
        this.progressBar = progressBar;
        this.image2 = image2;
        this.textD = textD;
        this.textE = textE;
        this.spinnerB = spinnerB;
        this.textF = textF;
        this.textG = textG;
        this.textH = textH;
        this.textI = textI;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LargeFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LargeFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the form's RelativeLayout root, which
        // bind casts. A non-null parent still provides layout params.
        View root = inflater.inflate(R.layout.large_form, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LargeFormBinding bind(View rootView) {
        // Each lookup leaves the block on the first missing view, keeping its id for the error.
        int id;
        missingId: {
            // The lookups run in field order, so the first absent id in that order is the one
            // reported. For example, if both spinnerA and textI were absent, the message names
            // spinnerA.
            id = R.id.label;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.textA;
            TextViewCF textA = ViewFinder.findChildViewById(rootView, id);
            if (textA == null) {
                break missingId;
            }

            id = R.id.inputText;
            TextInputEditText inputA = ViewFinder.findChildViewById(rootView, id);
            if (inputA == null) {
                break missingId;
            }

            id = R.id.inputC;
            TextInputEditText inputB = ViewFinder.findChildViewById(rootView, id);
            if (inputB == null) {
                break missingId;
            }

            id = R.id.textB;
            TextViewCF textB = ViewFinder.findChildViewById(rootView, id);
            if (textB == null) {
                break missingId;
            }

            id = R.id.textC;
            TextViewCF textC = ViewFinder.findChildViewById(rootView, id);
            if (textC == null) {
                break missingId;
            }

            id = R.id.image1;
            ImageView image = ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.spinnerA;
            Spinner spinnerA = ViewFinder.findChildViewById(rootView, id);
            if (spinnerA == null) {
                break missingId;
            }

            id = R.id.layoutA;
            LinearLayout layoutA = ViewFinder.findChildViewById(rootView, id);
            if (layoutA == null) {
                break missingId;
            }

            id = R.id.compatA;
            LinearLayoutCompat compatA = ViewFinder.findChildViewById(rootView, id);
            if (compatA == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            TextInputLayout inputLayoutA = ViewFinder.findChildViewById(rootView, id);
            if (inputLayoutA == null) {
                break missingId;
            }

            // A child looked up by id and held apart from the root, even though both are
            // RelativeLayout.
            id = R.id.relative_layout;
            RelativeLayout relativeLayout = ViewFinder.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.layoutB;
            LinearLayout layoutB = ViewFinder.findChildViewById(rootView, id);
            if (layoutB == null) {
                break missingId;
            }

            id = R.id.inputLayoutC;
            TextInputLayout inputLayoutB = ViewFinder.findChildViewById(rootView, id);
            if (inputLayoutB == null) {
                break missingId;
            }

            id = R.id.compatB;
            LinearLayoutCompat compatB = ViewFinder.findChildViewById(rootView, id);
            if (compatB == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewFinder.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = ViewFinder.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.textD;
            TextViewCF textD = ViewFinder.findChildViewById(rootView, id);
            if (textD == null) {
                break missingId;
            }

            id = R.id.textE;
            TextViewCF textE = ViewFinder.findChildViewById(rootView, id);
            if (textE == null) {
                break missingId;
            }

            id = R.id.spinnerB;
            Spinner spinnerB = ViewFinder.findChildViewById(rootView, id);
            if (spinnerB == null) {
                break missingId;
            }

            id = R.id.textF;
            TextViewCF textF = ViewFinder.findChildViewById(rootView, id);
            if (textF == null) {
                break missingId;
            }

            id = R.id.textG;
            TextView textG = ViewFinder.findChildViewById(rootView, id);
            if (textG == null) {
                break missingId;
            }

            id = R.id.text_d;
            TextViewCF textH = ViewFinder.findChildViewById(rootView, id);
            if (textH == null) {
                break missingId;
            }

            id = R.id.textI;
            TextViewCF textI = ViewFinder.findChildViewById(rootView, id);
            if (textI == null) {
                break missingId;
            }

            // The order here must match the constructor's parameter list one for one, since
            // same-typed neighbours would not be caught by the compiler.
            return new LargeFormBinding((RelativeLayout) rootView, title, textA, inputA, inputB,
                    textB, textC, image, spinnerA, layoutA, compatA, inputLayoutA, relativeLayout,
                    layoutB, inputLayoutB, compatB, progressBar, image2, textD, textE, spinnerB,
                    textF, textG, textH, textI);
        }
        // getResourceName gives the package:type/entry form of the failing id; an id unknown to
        // the resources makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
