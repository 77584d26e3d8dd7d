/*
 * Adds exactly one row that inflates the award card layout and hides it, so it takes the space of
 * a card without showing any content. The awards presenter places it after the award cards in a
 * ConcatAdapter.
 */
package app.awards2;

import app.binding.CardItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SingleItemAdapter extends RecyclerView.Adapter {

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SingleItemViewHolder voidHolder = (SingleItemViewHolder) holder;
        voidHolder.hide();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardItemBinding binding = CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SingleItemViewHolder(binding);
    }

    public static class SingleItemViewHolder extends RecyclerView.ViewHolder {

        private final CardItemBinding binding;

        public SingleItemViewHolder(CardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void hide() {
            // INVISIBLE rather than GONE keeps the row's height in the list.
            binding.getRoot().setVisibility(View.INVISIBLE);
        }
    }
}
