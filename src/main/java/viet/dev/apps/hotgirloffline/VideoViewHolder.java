/*
 * Keeps a RecyclerView row's binding, whose root is the row's view, so binding code reaches the
 * row's views directly.
 */
package viet.dev.apps.hotgirloffline;

import androidx.recyclerview.widget.RecyclerView;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public VideoViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
