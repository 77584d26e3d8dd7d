/*
 * Binds a player-style LinearLayout with twenty required children: nine ImageViews, two TextViewCF
 * labels, four RelativeLayouts, one LinearLayout, a SeekBar and three FrameLayouts. inflate
 * creates the layout and hands the root to bind. bind looks the children up one by one inside
 * nested null checks and builds the holder only when all twenty are present. Otherwise it throws a
 * NullPointerException naming the first missing ID. The public final fields are then the only way
 * callers reach these views after binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class PlayerControlsBinding {
    private final LinearLayout rootView;
    public final ImageView iconView;
    public final TextViewCF titleView;
    public final ImageView playButton;
    public final ImageView rewindButton;
    public final ImageView forwardButton;
    public final ImageView nextButton;
    public final ImageView previousButton;
    public final ImageView shuffleButton;
    public final RelativeLayout seekContainer;
    public final LinearLayout controlsLayout;
    public final ImageView repeatButton;
    public final RelativeLayout progressLayout;
    public final RelativeLayout volumeLayout;
    public final SeekBar seekBar;
    public final FrameLayout artworkFrame;
    public final FrameLayout coverFrame;
    public final ImageView coverImage;
    public final RelativeLayout footerLayout;
    public final FrameLayout closeFrame;
    public final TextViewCF durationLabel;

    /**
     * Each argument lands in the field with the same position; nine ImageView parameters and four
     * RelativeLayout parameters share types, so a reordering here or at the call in bind would
     * compile and silently bind the wrong views.
     */
    private PlayerControlsBinding(LinearLayout rootView, ImageView iconView, TextViewCF titleView,
            ImageView playButton, ImageView rewindButton, ImageView forwardButton,
            ImageView nextButton, ImageView previousButton, ImageView shuffleButton,
            RelativeLayout seekContainer, LinearLayout controlsLayout, ImageView repeatButton,
            RelativeLayout progressLayout, RelativeLayout volumeLayout, SeekBar seekBar,
            FrameLayout artworkFrame, FrameLayout coverFrame, ImageView coverImage,
            RelativeLayout footerLayout, FrameLayout closeFrame, TextViewCF durationLabel) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.playButton = playButton;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.shuffleButton = shuffleButton;
        this.seekContainer = seekContainer;
        this.controlsLayout = controlsLayout;
        this.repeatButton = repeatButton;
        this.progressLayout = progressLayout;
        this.volumeLayout = volumeLayout;
        this.seekBar = seekBar;
        this.artworkFrame = artworkFrame;
        this.coverFrame = coverFrame;
        this.coverImage = coverImage;
        this.footerLayout = footerLayout;
        this.closeFrame = closeFrame;
        this.durationLabel = durationLabel;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
            boolean z) {
        // Inflated unattached so a non-null viewGroup lends only layout parameters; when z is true
        // the view is added by hand, which needs viewGroup to be non-null.
        View inflate = inflater.inflate(2131558729, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PlayerControlsBinding bind(View view) {
        // i is reassigned before each of the twenty lookups, so the exception below always names
        // the first absent child; for example, if everything up to the repeat button is found but
        // the next RelativeLayout is not, i holds 2131363105 when the nesting falls through.
        int i = 2131361938;
        // The lookup order is the constructor's parameter order, so the Nth lookup fills the Nth
        // field after the root.
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131361938);
        if (imageView != null) {
            i = 2131362307;
            TextViewCF textViewCF = (TextViewCF) ViewFinder.findChildViewById(view, 2131362307);
            if (textViewCF != null) {
                i = 2131362549;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, 2131362549);
                if (imageView2 != null) {
                    i = 2131362551;
                    ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(view, 2131362551);
                    if (imageView3 != null) {
                        i = 2131362554;
                        ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(view, 2131362554);
                        if (imageView4 != null) {
                            i = 2131362555;
                            ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(view, 2131362555);
                            if (imageView5 != null) {
                                i = 2131362563;
                                ImageView imageView6 = (ImageView) ViewFinder.findChildViewById(view, 2131362563);
                                if (imageView6 != null) {
                                    i = 2131362632;
                                    ImageView imageView7 = (ImageView) ViewFinder.findChildViewById(view, 2131362632);
                                    if (imageView7 != null) {
                                        i = 2131362678;
                                        // The first RelativeLayout found becomes seekContainer,
                                        // and the LinearLayout looked up next becomes
                                        // controlsLayout.
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(view, 2131362678);
                                        if (relativeLayout != null) {
                                            i = 2131362761;
                                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131362761);
                                            if (linearLayout != null) {
                                                i = 2131363104;
                                                ImageView imageView8 = (ImageView) ViewFinder.findChildViewById(view, 2131363104);
                                                if (imageView8 != null) {
                                                    i = 2131363105;
                                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(view, 2131363105);
                                                    if (relativeLayout2 != null) {
                                                        i = 2131363107;
                                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewFinder.findChildViewById(view, 2131363107);
                                                        if (relativeLayout3 != null) {
                                                            i = 2131363273;
                                                            // The SeekBar is looked up before the two
                                                            // FrameLayouts, although their IDs are smaller; only
                                                            // here does the lookup order break from ascending ID
                                                            // order, so a missing SeekBar is reported even if
                                                            // those frames are also missing.
                                                            SeekBar seekBar = (SeekBar) ViewFinder.findChildViewById(view, 2131363273);
                                                            if (seekBar != null) {
                                                                i = 2131363271;
                                                                // This frame and the next become artworkFrame and
                                                                // coverFrame, in that order, matching their
                                                                // positions in the constructor call.
                                                                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, 2131363271);
                                                                if (frameLayout != null) {
                                                                    i = 2131363272;
                                                                    FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findChildViewById(view, 2131363272);
                                                                    if (frameLayout2 != null) {
                                                                        i = 2131363335;
                                                                        // This ImageView becomes coverImage. The
                                                                        // RelativeLayout and FrameLayout after it become
                                                                        // footerLayout and closeFrame.
                                                                        ImageView imageView9 = (ImageView) ViewFinder.findChildViewById(view, 2131363335);
                                                                        if (imageView9 != null) {
                                                                            i = 2131363336;
                                                                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewFinder.findChildViewById(view, 2131363336);
                                                                            if (relativeLayout4 != null) {
                                                                                i = 2131363337;
                                                                                FrameLayout frameLayout3 = (FrameLayout) ViewFinder.findChildViewById(view, 2131363337);
                                                                                if (frameLayout3 != null) {
                                                                                    i = 2131363465;
                                                                                    // The last lookup fills durationLabel; its ID value
                                                                                    // is also used for the label in AvatarRowBinding5,
                                                                                    // SwitchRowBinding and ContentRowBinding, each
                                                                                    // searched within its own inflated tree.
                                                                                    TextViewCF textViewCF2 = (TextViewCF) ViewFinder.findChildViewById(view, 2131363465);
                                                                                    if (textViewCF2 != null) {
                                                                                        // At this depth every local is non-null; only the
                                                                                        // cast of the root to LinearLayout can still fail.
                                                                                        return new PlayerControlsBinding((LinearLayout) view, imageView, textViewCF, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, relativeLayout, linearLayout, imageView8, relativeLayout2, relativeLayout3, seekBar, frameLayout, frameLayout2, imageView9, relativeLayout4, frameLayout3, textViewCF2);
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
        // Every failed check falls out of the nesting to this single throw, using whatever ID i
        // held at that moment.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
