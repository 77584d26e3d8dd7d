package widgets;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

import com.valtevel.woworker.beans.GroupContentHome;

/**
 * One home-content group as a toggle row: its name, switched on while its content shows on the home wall. A tap
 * flips the switch and then reaches the listener, which reads the group and the new state.
 */
public class GroupContentHomeView extends Switch {

    private final GroupContentHome group;

    public GroupContentHomeView(Context context, GroupContentHome group, View.OnClickListener listener) {
        super(context);
        this.group = group;
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setText(group.getName());
        setChecked(group.isChecked());
        setOnClickListener(listener);
    }

    public GroupContentHome getGroup() {
        return group;
    }
}
