/*
 * Shows a colored badge message and, separately, an error line for a form field. Each part is
 * hidden with GONE when it has nothing to show. The layout is inflated once in the constructor.
 * After that, setBadge and setError only change text, tint and visibility on the bound views.
 */
package app.form;

import app.binding.BadgeBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.GenericFormBadge;

public class BadgeView extends LinearLayout {

    private BadgeBinding binding;

    public BadgeView(Context context) {
        super(context);

        initView();
    }

    private void initView() {

        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this view as the parent with attach set to true makes the inflated views direct
        // children of this BadgeView.
        binding = BadgeBinding.inflate(inflater, this, true);

        // A generated id lets callers look the badge up with findViewById. It also lets
        // ConstraintSet constraints refer to it, since constraints can only target views that have
        // an id.
        setId(View.generateViewId());
    }

    public void setBadge(GenericFormBadge badge) {

        if (badge != null) {
            binding.container.setVisibility(VISIBLE);

            binding.messageView.setText(badge.getMessage());
            // The badge color is a string handed to Color.parseColor, for example "#FF0000". A
            // string that parseColor cannot read makes it throw IllegalArgumentException.
            binding.iconView.setColorFilter(Color.parseColor(badge.getColor()),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.container.setVisibility(GONE);
        }
    }

    public void setError(String error) {

        // Null and empty strings both count as no error and hide the error view.
        if (!TextUtils.isEmpty(error)) {
            binding.errorView.setText(error);
            binding.errorView.setVisibility(VISIBLE);
        } else {
            binding.errorView.setVisibility(GONE);
        }
    }
}
