/*
 * Gives typed access to six child views of an inflated layout whose root is a LinearLayout.
 * inflate builds the tree from a layout resource id, may add it to a parent, then passes it to
 * bind. bind asks ViewFinder for each child id in a fixed order and constructs the holder only
 * when every lookup is non-null. The first null ends the chain with a NullPointerException naming
 * that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

import util.ViewFinder;

public final class EventTimeBinding {
    private final LinearLayout root;
    public final CalendarEvents calendarEvents;
    public final TextView text1;
    public final TextView text2;
    public final TimePicker timePicker;
    public final TextView text3;
    public final TextView text4;

    private EventTimeBinding(final LinearLayout root, final CalendarEvents calendarEvents, final TextView text1, final TextView text2, final TimePicker timePicker, final TextView text3, final TextView text4) {
        this.root = root;
        this.calendarEvents = calendarEvents;
        this.text1 = text1;
        this.text2 = text2;
        this.timePicker = timePicker;
        this.text3 = text3;
        this.text4 = text4;
    }

    public static EventTimeBinding bind(final View rootView) {
        // n is reassigned before each lookup, so whichever call returns null, the throw below
        // reports that id.
        int n = 2131362067;
        final CalendarEvents calendarEvents = ViewFinder.findChildView(rootView, n);
        if (calendarEvents != null) {
            n = 2131363162;
            final TextView textView = ViewFinder.findChildView(rootView, n);
            if (textView != null) {
                n = 2131363159;
                final TextView textView2 = ViewFinder.findChildView(rootView, n);
                if (textView2 != null) {
                    n = 2131363463;
                    final TimePicker timePicker = ViewFinder.findChildView(rootView, n);
                    if (timePicker != null) {
                        n = 2131363471;
                        final TextView textView3 = ViewFinder.findChildView(rootView, n);
                        if (textView3 != null) {
                            n = 2131363494;
                            final TextView textView4 = ViewFinder.findChildView(rootView, n);
                            if (textView4 != null) {
                                // The root view itself must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                return new EventTimeBinding((LinearLayout)rootView, calendarEvents, textView, textView2, timePicker, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the TimePicker lookup returns null, n still holds the TimePicker id and the
        // message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static EventTimeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root rather than parent,
        // while parent still supplies layout parameters.
        final View inflate = inflater.inflate(2131558893, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
