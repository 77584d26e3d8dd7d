/*
 * Contract for filling a RecyclerView holder from an untyped item, with a flagged variant.
 */
package app.story2;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemBinder
{
    void bind(
            Object data,
            RecyclerView.ViewHolder holder
    );

    void bindWithFlag(
            Object data,
            RecyclerView.ViewHolder holder,
            boolean flag
    );
}
