/*
 * Gives typed access to the twenty required child views of the profile_form layout, whose root is
 * a ConstraintLayout: labels, a photo picker, text and tag inputs, three switches, a save button,
 * five section containers and a toolbar. bind walks the children in a fixed order, each lookup
 * nested in the success of the one before, and throws naming the first id it cannot find. One
 * field, contentRoot, is not looked up at all but is the root itself. inflate and getInflated
 * build the view tree from the layout and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.story.AddPhotoView;

import util.ViewFinder;

public final class ProfileFormBinding2 {
    /**
     * Private root, set from the view passed to bind and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextViewCF firstLabel;

    @NonNull
    public final TextViewCF secondLabel;

    /**
     * Custom input and control views, AddPhotoView here and ButtonView,
     * MultiAutoCompleteTextViewCF and SwitchCF below, are only stored; this class sets none of
     * their state.
     */
    @NonNull
    public final AddPhotoView photoView;

    /**
     * The five section fields are typed as LinearLayout, so each of their ids must point at a
     * LinearLayout or a subclass.
     */
    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final LinearLayout sectionTwo;

    @NonNull
    public final ButtonView saveButton;

    @NonNull
    public final LinearLayout sectionThree;

    @NonNull
    public final LinearLayout sectionFour;

    /**
     * Not resolved by id: bind assigns the root view itself, so contentRoot and getRoot() return
     * the same object.
     */
    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final MultiAutoCompleteTextViewCF tagsInput;

    /**
     * A plain EditText, unlike tagsInput, which needs the custom multi-auto-complete type.
     */
    @NonNull
    public final EditText nameInput;

    @NonNull
    public final TextViewCF descriptionLabel;

    /**
     * The three switches are independent fields resolved from switch_one, switch_two and
     * switch_three in that order.
     */
    @NonNull
    public final SwitchCF switchOne;

    @NonNull
    public final SwitchCF switchTwo;

    @NonNull
    public final SwitchCF switchThree;

    @NonNull
    public final LinearLayout sectionFive;

    @NonNull
    public final TextViewCF labelOne;

    @NonNull
    public final TextViewCF labelTwo;

    @NonNull
    public final TextViewCF labelThree;

    /**
     * Resolved last; a missing toolbar is reported only after every other child was found.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Private; bind is the only caller and passes views it has already checked to be non-null.
     */
    private ProfileFormBinding2(@NonNull ConstraintLayout rootView, @NonNull TextViewCF firstLabel, @NonNull TextViewCF secondLabel, @NonNull AddPhotoView photoView, @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo, @NonNull ButtonView saveButton, @NonNull LinearLayout sectionThree, @NonNull LinearLayout sectionFour, @NonNull ConstraintLayout contentRoot, @NonNull MultiAutoCompleteTextViewCF tagsInput, @NonNull EditText nameInput, @NonNull TextViewCF descriptionLabel, @NonNull SwitchCF switchOne, @NonNull SwitchCF switchTwo, @NonNull SwitchCF switchThree, @NonNull LinearLayout sectionFive, @NonNull TextViewCF labelOne, @NonNull TextViewCF labelTwo, @NonNull TextViewCF labelThree, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.photoView = photoView;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.saveButton = saveButton;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.contentRoot = contentRoot;
        this.tagsInput = tagsInput;
        this.nameInput = nameInput;
        this.descriptionLabel = descriptionLabel;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.sectionFive = sectionFive;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same ConstraintLayout object as contentRoot.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFormBinding2 bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that a null result, which exits the nested ifs,
        // leaves it naming the missing view; e.g. with labels, photo view and section_one present
        // but no section_two, the error reports section_two.
        int id = com.valtevel.woworker.R.id.first_label;
        TextViewCF firstLabel = ViewFinder.find(rootView, id);
        if (firstLabel != null) {
            id = com.valtevel.woworker.R.id.second_label;
            TextViewCF secondLabel = ViewFinder.find(rootView, id);
            if (secondLabel != null) {
                id = com.valtevel.woworker.R.id.photo_view;
                AddPhotoView photoView = ViewFinder.find(rootView, id);
                if (photoView != null) {
                    id = com.valtevel.woworker.R.id.section_one;
                    LinearLayout sectionOne = ViewFinder.find(rootView, id);
                    if (sectionOne != null) {
                        id = com.valtevel.woworker.R.id.section_two;
                        LinearLayout sectionTwo = ViewFinder.find(rootView, id);
                        if (sectionTwo != null) {
                            id = com.valtevel.woworker.R.id.save_button;
                            ButtonView saveButton = ViewFinder.find(rootView, id);
                            if (saveButton != null) {
                                id = com.valtevel.woworker.R.id.section_three;
                                LinearLayout sectionThree = ViewFinder.find(rootView, id);
                                if (sectionThree != null) {
                                    id = com.valtevel.woworker.R.id.section_four;
                                    LinearLayout sectionFour = ViewFinder.find(rootView, id);
                                    if (sectionFour != null) {
                                        // The root is cast here, midway through the lookups, so a
                                        // root that is not a ConstraintLayout throws
                                        // ClassCastException once section_four is found and before
                                        // tags_input is checked.
                                        ConstraintLayout contentRoot = (ConstraintLayout) rootView;
                                        id = com.valtevel.woworker.R.id.tags_input;
                                        MultiAutoCompleteTextViewCF tagsInput = ViewFinder.find(rootView, id);
                                        if (tagsInput != null) {
                                            id = com.valtevel.woworker.R.id.name_input;
                                            EditText nameInput = ViewFinder.find(rootView, id);
                                            if (nameInput != null) {
                                                id = com.valtevel.woworker.R.id.description_label;
                                                TextViewCF descriptionLabel = ViewFinder.find(rootView, id);
                                                if (descriptionLabel != null) {
                                                    id = com.valtevel.woworker.R.id.switch_one;
                                                    SwitchCF switchOne = ViewFinder.find(rootView, id);
                                                    if (switchOne != null) {
                                                        id = com.valtevel.woworker.R.id.switch_two;
                                                        SwitchCF switchTwo = ViewFinder.find(rootView, id);
                                                        if (switchTwo != null) {
                                                            id = com.valtevel.woworker.R.id.switch_three;
                                                            SwitchCF switchThree = ViewFinder.find(rootView, id);
                                                            if (switchThree != null) {
                                                                id = com.valtevel.woworker.R.id.section_five;
                                                                LinearLayout sectionFive = ViewFinder.find(rootView, id);
                                                                if (sectionFive != null) {
                                                                    id = com.valtevel.woworker.R.id.label_one;
                                                                    TextViewCF labelOne = ViewFinder.find(rootView, id);
                                                                    if (labelOne != null) {
                                                                        id = com.valtevel.woworker.R.id.label_two;
                                                                        TextViewCF labelTwo = ViewFinder.find(rootView, id);
                                                                        if (labelTwo != null) {
                                                                            id = com.valtevel.woworker.R.id.label_three;
                                                                            TextViewCF labelThree = ViewFinder.find(rootView, id);
                                                                            if (labelThree != null) {
                                                                                id = com.valtevel.woworker.R.id.toolbar;
                                                                                Toolbar toolbar = ViewFinder.find(rootView, id);
                                                                                if (toolbar != null) {
                                                                                    // The root is cast again for the rootView argument;
                                                                                    // it is the same object as contentRoot.
                                                                                    return new ProfileFormBinding2((ConstraintLayout) rootView, firstLabel, secondLabel, photoView, sectionOne, sectionTwo, saveButton, sectionThree, sectionFour, contentRoot, tagsInput, nameInput, descriptionLabel, switchOne, switchTwo, switchThree, sectionFive, labelOne, labelTwo, labelThree, toolbar);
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
        // Converts the last id tried, the first missing view, into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProfileFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a non-null parent only supplies layout params; the view is
        // added below only on request, and attachToParent true needs a non-null parent.
        View rootView = inflater.inflate(com.valtevel.woworker.R.layout.profile_form, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ProfileFormBinding2 getInflated(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }
}
