/*
 * Base grid adapter for a three-column list: subclasses supply item holders, view types and
 * binding, while positions whose VideoItem is an ad slot get a full-row native ad cell filled by
 * NativeAdManager.bindAd. setupGrid builds the layout manager, and getSpanConfig gives ad rows all
 * three columns when set on it. setItems, addItems and clearItems change the item list and notify
 * the grid.
 */
package viet.dev.apps.hotgirloffline;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import viet.dev.apps.hotgirloffline.activities.MainActivity;

/**
 * A grid adapter over a list of items; ad slots among them (VideoItem.isAdSlot) take a whole row
 * and show a native ad from NativeAdManager.
 */
public abstract class RecyclerAdapterBase<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int SPAN_COUNT = 3;
    /**
     * Subclass view types must differ from this value, or their items would get the ad holder.
     */
    public static final int VIEW_TYPE_AD = -1;

    public final RecyclerView recyclerView;
    public final boolean autoPlay;
    public final boolean loopPlay;
    public final ArrayList<T> items = new ArrayList<>();
    /**
     * One center-crop option set shared by the adapter's image requests.
     */
    public final RequestOptions requestOptions = new RequestOptions().centerCrop();

    public RecyclerAdapterBase(MainActivity activity, RecyclerView recyclerView, boolean autoPlay, boolean loopPlay) {
        this.recyclerView = recyclerView;
        this.autoPlay = autoPlay;
        this.loopPlay = loopPlay;
    }

    public static GridLayoutManager setupGrid(MainActivity activity, RecyclerView recyclerView, RecyclerView.OnScrollListener listener) {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(listener);
        return layoutManager;
    }

    public abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

    public abstract int getViewType(T item);

    public abstract boolean isPlayable(T item);

    public abstract void onBindItem(RecyclerView.ViewHolder holder, int position);

    /** Called when items arrive, so the screen can hide its empty-state view. */
    public abstract void onEmptyStateShown();

    public boolean isAdSlot(int position) {
        T item = getItem(position);
        // Only VideoItem entries can be ad slots; other item types are never treated as ads.
        return item instanceof VideoItem && ((VideoItem) item).isAdSlot;
    }

    public GridLayoutManager.SpanSizeLookup getSpanConfig() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The bounds check keeps the lookup from throwing for a position past the end of
                // the list; such positions take one column.
                return position < items.size() && isAdSlot(position) ? SPAN_COUNT : 1;
            }
        };
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAdSlot(position) ? VIEW_TYPE_AD : getViewType(getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            // Ad cells wrap the native-ad binding in a VideoViewHolder; onBindViewHolder casts
            // back to both types, so this holder kind must match.
            return new VideoViewHolder(ItemNativeAdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isAdSlot(position)) {
            // The item's adSlot number, not its position, keys the ad, so the same slot keeps its
            // ad when the cell is rebound.
            NativeAdManager.getInstance().bindAd((ItemNativeAdBinding) ((VideoViewHolder) holder).binding, ((VideoItem) getItem(position)).adSlot);
            return;
        }
        onBindItem(holder, position);
    }

    /**
     * Shows list (a copy) scrolled to position, its top offset pixels below the grid's top.
     */
    public void setItems(ArrayList<T> list, int position, int offset) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
        // With an empty list nothing more happens; otherwise the position is clamped to the last
        // item, so position 40 with 25 items scrolls to 24.
        if (!items.isEmpty()) {
            onEmptyStateShown();
            ((GridLayoutManager) recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(Math.min(position, items.size() - 1), offset);
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<T> list) {
        int start = items.size();
        items.addAll(list);
        // Only the new range is reported, so existing cells are not rebound; the empty-state
        // callback runs even when list is empty.
        notifyItemRangeInserted(start, list.size());
        onEmptyStateShown();
    }

    public void updateItem(int position) {
        notifyItemChanged(position);
    }
}
