/*
 * Binds a layout whose RelativeLayout root contains a nested RelativeLayout, three TextViewCF
 * labels and a Chronometer. Each inflate overload creates the layout and hands the root to bind.
 * bind looks up the five children in sequence and throws at the first absent one. The holder
 * exposes them as final fields, so callers can work with the timer and labels without searching
 * the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;

import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class TimerCardBinding {
    /**
     * Typed as RelativeLayout, so bind's root cast fails if the layout's root is another class;
     * contentLayout is a separate child, not the root.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout contentLayout;
    public final TextViewCF firstLabel;
    public final TextViewCF secondLabel;
    public final TextViewCF thirdLabel;
    public final Chronometer timerView;

    private TimerCardBinding(RelativeLayout rootView, RelativeLayout contentLayout,
            TextViewCF firstLabel, TextViewCF secondLabel, TextViewCF thirdLabel, Chronometer timerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.timerView = timerView;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static TimerCardBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    public static TimerCardBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here, and a non-null viewGroup only supplies layout parameters;
        // the addView below then attaches the view when z is true, which needs a non-null
        // viewGroup.
        View inflate = inflater.inflate(2131558497, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TimerCardBinding bind(View view) {
        // i is updated before every lookup; for example, if the nested layout and first label are
        // found but the second label is missing, i holds 2131362894 and the message names it.
        int i = 2131361957;
        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(view, 2131361957);
        if (relativeLayout != null) {
            i = 2131362069;
            TextViewCF textViewCF = (TextViewCF) ViewFinder.findChildViewById(view, 2131362069);
            if (textViewCF != null) {
                i = 2131362894;
                TextViewCF textViewCF2 = (TextViewCF) ViewFinder.findChildViewById(view, 2131362894);
                if (textViewCF2 != null) {
                    i = 2131363280;
                    TextViewCF textViewCF3 = (TextViewCF) ViewFinder.findChildViewById(view, 2131363280);
                    if (textViewCF3 != null) {
                        i = 2131363462;
                        // The cast expects the platform Chronometer, so another view class at this
                        // ID throws ClassCastException rather than the NullPointerException below.
                        Chronometer chronometer = (Chronometer) ViewFinder.findChildViewById(view, 2131363462);
                        if (chronometer != null) {
                            // The three labels go to firstLabel, secondLabel and thirdLabel in
                            // lookup order; all five children are non-null at this point.
                            return new TimerCardBinding((RelativeLayout) view, relativeLayout, textViewCF, textViewCF2, textViewCF3, chronometer);
                        }
                    }
                }
            }
        }
        // Reached only when a nested check failed; getResourceName turns the ID left in i into a
        // readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
