/*
 * Binds a RelativeLayout-rooted layout to 35 child views of nine types: seven ImageViews, ten
 * TextViewCFs, eight LinearLayouts, three RelativeLayouts, three SwitchCFs, and one each of
 * ButtonView, CircleImageView, TextView and Spinner. inflate creates the view tree from a layout
 * resource id, may add it to parent, and hands the root to bind. bind runs 35 nested lookups
 * through ViewFinder in a fixed order, each reached only if every earlier one returned non-null.
 * The holder is built only when all succeed; the first failure ends bind with a
 * NullPointerException naming the id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class SettingsFormBinding {
    /**
     * Private and handed out only through getRoot; it is the view passed to bind, cast to
     * RelativeLayout, and a different object from the three RelativeLayout children held in
     * relative1 to relative3.
     */
    private final RelativeLayout root;
    /**
     * The numbered fields of each type (image1 to image7, text1 to text10, layout1 to layout8,
     * relative1 to relative3, switch1 to switch3) are numbered in the order bind looks them up, so
     * image1 is the first id checked and text10 the last.
     */
    public final ImageView image1;
    /**
     * The only ButtonView, taken from the second lookup in bind.
     */
    public final ButtonView button;
    public final ImageView image2;
    /**
     * Three SwitchCF fields, switch1 to switch3, bound at lookups 4, 31 and 34.
     */
    public final SwitchCF switch1;
    public final TextViewCF text1;
    public final ImageView image3;
    /**
     * Circular image view from the hdodenhof circleimageview library, filled from the seventh
     * lookup.
     */
    public final CircleImageView circleImage;
    /**
     * The one plain TextView here; the ten text fields use TextViewCF and are found under their
     * own ids.
     */
    public final TextView label;
    public final TextViewCF text2;
    /**
     * Eight LinearLayout fields; layout1 to layout4 are interleaved with other types in bind,
     * while layout5 to layout8 are found consecutively.
     */
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final TextViewCF text3;
    public final LinearLayout layout3;
    /**
     * Three RelativeLayout children, distinct from the private root even though they share its
     * type.
     */
    public final RelativeLayout relative1;
    public final TextViewCF text4;
    public final LinearLayout layout4;
    public final RelativeLayout relative2;
    public final TextViewCF text5;
    public final RelativeLayout relative3;
    public final TextViewCF text6;
    public final LinearLayout layout5;
    public final LinearLayout layout6;
    public final LinearLayout layout7;
    public final LinearLayout layout8;
    public final TextViewCF text7;
    public final ImageView image4;
    public final ImageView image5;
    public final TextViewCF text8;
    /**
     * Single Spinner, bound from lookup 29 of 35.
     */
    public final Spinner spinner;
    public final ImageView image6;
    public final SwitchCF switch2;
    public final ImageView image7;
    public final TextViewCF text9;
    public final SwitchCF switch3;
    public final TextViewCF text10;

    /**
     * The constructor takes 36 arguments with long runs of one type (ten TextViewCFs, eight
     * LinearLayouts, seven ImageViews), so two swapped arguments in the call from bind still
     * compile but put views in the wrong fields; the parameter order matches both the field order
     * and the lookup order, and all three should change together.
     */
    private SettingsFormBinding(final RelativeLayout root, final ImageView image1, final ButtonView button, final ImageView image2, final SwitchCF switch1, final TextViewCF text1, final ImageView image3, final CircleImageView circleImage, final TextView label, final TextViewCF text2, final LinearLayout layout1, final LinearLayout layout2, final TextViewCF text3, final LinearLayout layout3, final RelativeLayout relative1, final TextViewCF text4, final LinearLayout layout4, final RelativeLayout relative2, final TextViewCF text5, final RelativeLayout relative3, final TextViewCF text6, final LinearLayout layout5, final LinearLayout layout6, final LinearLayout layout7, final LinearLayout layout8, final TextViewCF text7, final ImageView image4, final ImageView image5, final TextViewCF text8, final Spinner spinner, final ImageView image6, final SwitchCF switch2, final ImageView image7, final TextViewCF text9, final SwitchCF switch3, final TextViewCF text10) {
        // Each parameter is stored as is; no null check is repeated here because bind only calls
        // the constructor after every lookup returned non-null.
        this.root = root;
        this.image1 = image1;
        this.button = button;
        this.image2 = image2;
        this.switch1 = switch1;
        this.text1 = text1;
        this.image3 = image3;
        this.circleImage = circleImage;
        this.label = label;
        this.text2 = text2;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.text3 = text3;
        this.layout3 = layout3;
        this.relative1 = relative1;
        this.text4 = text4;
        this.layout4 = layout4;
        this.relative2 = relative2;
        this.text5 = text5;
        this.relative3 = relative3;
        this.text6 = text6;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.text7 = text7;
        this.image4 = image4;
        this.image5 = image5;
        this.text8 = text8;
        this.spinner = spinner;
        this.image6 = image6;
        this.switch2 = switch2;
        this.image7 = image7;
        this.text9 = text9;
        this.switch3 = switch3;
        this.text10 = text10;
    }

    /**
     * Returns a holder only when all 35 lookups return non-null; because each lookup sits inside
     * the previous check, a null stops the chain at once and no later id is tried.
     */
    public static SettingsFormBinding bind(final View rootView) {
        // n always holds the id of the lookup in progress and is overwritten before each call, so
        // when control drops out of the nesting to the throw, n names exactly the view that was
        // missing.
        int n = 2131361892;
        final ImageView imageView = ViewFinder.findChildView(rootView, n);
        if (imageView != null) {
            n = 2131362045;
            // Lookup 2 of 35, the ButtonView; if it returns null, n already holds this id and the
            // image lookup that follows never runs.
            final ButtonView buttonView = ViewFinder.findChildView(rootView, n);
            if (buttonView != null) {
                n = 2131362105;
                final ImageView imageView2 = ViewFinder.findChildView(rootView, n);
                if (imageView2 != null) {
                    n = 2131362109;
                    // Lookup 4, the first of the three SwitchCF ids; the other two come at lookups
                    // 31 and 34.
                    final SwitchCF switchCF = ViewFinder.findChildView(rootView, n);
                    if (switchCF != null) {
                        n = 2131362260;
                        // Lookup 5, text1, the first of ten TextViewCF ids spread through the
                        // chain.
                        final TextViewCF textViewCF = ViewFinder.findChildView(rootView, n);
                        if (textViewCF != null) {
                            n = 2131362515;
                            final ImageView imageView3 = ViewFinder.findChildView(rootView, n);
                            if (imageView3 != null) {
                                n = 2131362588;
                                // Lookup 7, the CircleImageView, followed directly by the plain
                                // TextView at lookup 8.
                                final CircleImageView circleImageView = ViewFinder.findChildView(rootView, n);
                                if (circleImageView != null) {
                                    n = 2131362669;
                                    // Lookup 8, the single plain TextView, found under its own id
                                    // separate from the TextViewCF ids.
                                    final TextView textView = ViewFinder.findChildView(rootView, n);
                                    if (textView != null) {
                                        n = 2131362695;
                                        final TextViewCF textViewCF2 = ViewFinder.findChildView(rootView, n);
                                        if (textViewCF2 != null) {
                                            n = 2131362698;
                                            // Lookups 10 and 11 are two LinearLayouts in a row; a
                                            // failure at 11 still reports its own id, not that of
                                            // 10, because n is updated before the call.
                                            final LinearLayout linearLayout = ViewFinder.findChildView(rootView, n);
                                            if (linearLayout != null) {
                                                n = 2131362699;
                                                final LinearLayout linearLayout2 = ViewFinder.findChildView(rootView, n);
                                                if (linearLayout2 != null) {
                                                    n = 2131362705;
                                                    final TextViewCF textViewCF3 = ViewFinder.findChildView(rootView, n);
                                                    if (textViewCF3 != null) {
                                                        n = 2131362708;
                                                        final LinearLayout linearLayout3 = ViewFinder.findChildView(rootView, n);
                                                        if (linearLayout3 != null) {
                                                            n = 2131362711;
                                                            // Lookup 14, the first RelativeLayout child; the
                                                            // other two follow at 17 and 19, interleaved with
                                                            // TextViewCF and LinearLayout lookups.
                                                            final RelativeLayout relativeLayout = ViewFinder.findChildView(rootView, n);
                                                            if (relativeLayout != null) {
                                                                n = 2131362715;
                                                                final TextViewCF textViewCF4 = ViewFinder.findChildView(rootView, n);
                                                                if (textViewCF4 != null) {
                                                                    n = 2131362730;
                                                                    // Lookup 16, layout4, the last LinearLayout before
                                                                    // the run of four that starts at 21.
                                                                    final LinearLayout linearLayout4 = ViewFinder.findChildView(rootView, n);
                                                                    if (linearLayout4 != null) {
                                                                        n = 2131362736;
                                                                        final RelativeLayout relativeLayout2 = ViewFinder.findChildView(rootView, n);
                                                                        if (relativeLayout2 != null) {
                                                                            n = 2131362748;
                                                                            final TextViewCF textViewCF5 = ViewFinder.findChildView(rootView, n);
                                                                            if (textViewCF5 != null) {
                                                                                n = 2131362749;
                                                                                final RelativeLayout relativeLayout3 = ViewFinder.findChildView(rootView, n);
                                                                                if (relativeLayout3 != null) {
                                                                                    n = 2131362755;
                                                                                    // Lookup 20, text6; past this point the chain has
                                                                                    // already found more than half of the 35 views.
                                                                                    final TextViewCF textViewCF6 = ViewFinder.findChildView(rootView, n);
                                                                                    if (textViewCF6 != null) {
                                                                                        n = 2131362760;
                                                                                        // Lookups 21 to 24 are four LinearLayouts in a row,
                                                                                        // layout5 to layout8, after which the chain returns
                                                                                        // to TextViewCF and ImageView ids.
                                                                                        final LinearLayout linearLayout5 = ViewFinder.findChildView(rootView, n);
                                                                                        if (linearLayout5 != null) {
                                                                                            n = 2131362764;
                                                                                            final LinearLayout linearLayout6 = ViewFinder.findChildView(rootView, n);
                                                                                            if (linearLayout6 != null) {
                                                                                                n = 2131362768;
                                                                                                final LinearLayout linearLayout7 = ViewFinder.findChildView(rootView, n);
                                                                                                if (linearLayout7 != null) {
                                                                                                    n = 2131362775;
                                                                                                    final LinearLayout linearLayout8 = ViewFinder.findChildView(rootView, n);
                                                                                                    if (linearLayout8 != null) {
                                                                                                        n = 2131362960;
                                                                                                        // Lookup 25, text7, the seventh TextViewCF; three
                                                                                                        // more follow at 28, 33 and 35.
                                                                                                        final TextViewCF textViewCF7 = ViewFinder.findChildView(rootView, n);
                                                                                                        if (textViewCF7 != null) {
                                                                                                            n = 2131363086;
                                                                                                            // Lookups 26 and 27, image4 and image5, are two
                                                                                                            // ImageViews in a row.
                                                                                                            final ImageView imageView4 = ViewFinder.findChildView(rootView, n);
                                                                                                            if (imageView4 != null) {
                                                                                                                n = 2131363087;
                                                                                                                final ImageView imageView5 = ViewFinder.findChildView(rootView, n);
                                                                                                                if (imageView5 != null) {
                                                                                                                    n = 2131363204;
                                                                                                                    final TextViewCF textViewCF8 = ViewFinder.findChildView(rootView, n);
                                                                                                                    if (textViewCF8 != null) {
                                                                                                                        n = 2131363205;
                                                                                                                        // Lookup 29, the Spinner; by this point 28 views
                                                                                                                        // have been found and six lookups remain.
                                                                                                                        final Spinner spinner = ViewFinder.findChildView(rootView, n);
                                                                                                                        if (spinner != null) {
                                                                                                                            n = 2131363291;
                                                                                                                            final ImageView imageView6 = ViewFinder.findChildView(rootView, n);
                                                                                                                            if (imageView6 != null) {
                                                                                                                                n = 2131363304;
                                                                                                                                // Lookup 31, switch2, the second SwitchCF.
                                                                                                                                final SwitchCF switchCF2 = ViewFinder.findChildView(rootView, n);
                                                                                                                                if (switchCF2 != null) {
                                                                                                                                    n = 2131363340;
                                                                                                                                    final ImageView imageView7 = ViewFinder.findChildView(rootView, n);
                                                                                                                                    if (imageView7 != null) {
                                                                                                                                        n = 2131363442;
                                                                                                                                        // Lookup 33, text9, the ninth TextViewCF.
                                                                                                                                        final TextViewCF textViewCF9 = ViewFinder.findChildView(rootView, n);
                                                                                                                                        if (textViewCF9 != null) {
                                                                                                                                            n = 2131363615;
                                                                                                                                            // Lookup 34, switch3, the last SwitchCF, followed
                                                                                                                                            // only by text10.
                                                                                                                                            final SwitchCF switchCF3 = ViewFinder.findChildView(rootView, n);
                                                                                                                                            if (switchCF3 != null) {
                                                                                                                                                n = 2131363616;
                                                                                                                                                // Lookup 35 and the last check; once it is non-null
                                                                                                                                                // nothing further is tested before the holder is
                                                                                                                                                // built.
                                                                                                                                                final TextViewCF textViewCF10 = ViewFinder.findChildView(rootView, n);
                                                                                                                                                if (textViewCF10 != null) {
                                                                                                                                                    // The root view itself must be a RelativeLayout, or
                                                                                                                                                    // this cast throws a ClassCastException even when
                                                                                                                                                    // all 35 children were found. The arguments follow
                                                                                                                                                    // the lookup order exactly.
                                                                                                                                                    return new SettingsFormBinding((RelativeLayout)rootView, imageView, buttonView, imageView2, switchCF, textViewCF, imageView3, circleImageView, textView, textViewCF2, linearLayout, linearLayout2, textViewCF3, linearLayout3, relativeLayout, textViewCF4, linearLayout4, relativeLayout2, textViewCF5, relativeLayout3, textViewCF6, linearLayout5, linearLayout6, linearLayout7, linearLayout8, textViewCF7, imageView4, imageView5, textViewCF8, spinner, imageView6, switchCF2, imageView7, textViewCF9, switchCF3, textViewCF10);
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if lookups 1 to 28 succeed and
        // the Spinner lookup returns null, n holds the Spinner's id, lookups 30 to 35 never run,
        // and getResourceName turns n into the resource name appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }

    /**
     * Returns the same root object bind received, typed as RelativeLayout.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * The only factory here; it inflates and then leaves all view checks to bind, so a layout
     * lacking any of the 35 ids fails with the same NullPointerException.
     */
    @NonNull
    public static SettingsFormBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated root rather than parent,
        // while parent, when given, still supplies layout parameters; attaching is done below
        // instead.
        final View inflate = inflater.inflate(2131558697, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this call throws
            // NullPointerException; the view is attached before bind runs, so a bind failure
            // leaves it already in parent.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
