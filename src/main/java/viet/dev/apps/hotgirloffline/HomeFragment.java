/*
 * Home screen fragment that shows a grid of the activity's current album videos under a
 * collapsible list of albums. onViewCreated reads a saved scroll position and offset from its
 * arguments, then builds the grid and the album list and calls loadVideos. The activity, inherited
 * as the activity field, owns all album and video data. Its callbacks (onVideoRangeLoaded,
 * onVideosAppended, onVideoUpdated) push that data into videoAdapter. Reaching the end of the grid
 * while scrolling is idle calls loadMore, and the loading flag keeps this to one request at a
 * time. Scroll state is written back either as a Bundle (saveInstanceState) or as a HomeState
 * (getSavedState), matching the two restore paths.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import viet.dev.apps.hotgirloffline.activities.SettingActivity;

public class HomeFragment extends BaseFragment implements AlbumCallback {

  /**
   * Argument key for a serialized HomeState, set by newInstance and read only when the Bundle key
   * is absent.
   */
  private static final String EXTRA_HOME_INSTANCE_STATE = "EXTRA_HOME_INSTANCE_STATE";
  /**
   * Argument key for a Bundle produced by saveInstanceState; onViewCreated checks it before the
   * HomeState key.
   */
  private static final String EXTRA_SAVE_INSTANCE_STATE = "EXTRA_SAVE_INSTANCE_STATE";
  /**
   * Key of the nested bundle that holds the position and offset, inside the saved state bundle.
   */
  private static final String DATA_VIDEO_RCM = "data_video_rcm";
  private static final String EXTRA_CURRENT_POSITION = "extraCurrentPosition";
  private static final String EXTRA_CURRENT_OFFSET = "extraCurrentOffset";

  public FragmentHomeBinding binding;
  public VideoAdapter videoAdapter;
  public AlbumAdapter albumAdapter;

  // Animation variables
  public Animation listInAnimation;
  /**
   * Played by collapseList; its end listener hides the album list, so the list stays visible until
   * the slide-out finishes.
   */
  public Animation listOutAnimation;
  public Animation rotateInAnimation;
  public Animation rotateResetAnimation;

  /**
   * Guards loadMore against duplicate requests. It is set before asking the activity for more
   * videos and cleared in onVideosAppended, or at once if the transaction is blocked.
   */
  public boolean loading;
  /**
   * Position and offset kept by loadVideos when no videos are available yet, so restoreVideos can
   * scroll there later.
   */
  public int savedPosition;
  public int savedOffset;

  /**
   * Acts only when scrolling settles. Example: the first visible item is 20, 12 children are
   * attached and the adapter holds 32 items, so 20 + 12 = 32 >= 32 and loadMore is called.
   */
  public RecyclerView.OnScrollListener scrollListener =
      new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          // Skips the check while a page is already requested, or while the grid is still being
          // dragged or settling.
          if (loading || newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
          }
          try {
            // No paging while the activity is still loading an album.
            if (activity.isLoadingAlbum) {
              return;
            }
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int childCount = recyclerView.getChildCount();
            int totalItemCount = videoAdapter.getItemCount();

            // The totalItemCount > 0 test keeps an empty grid from requesting more pages.
            if (totalItemCount > 0 && (firstItem + childCount) >= totalItemCount) {
              loadMore();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };

  /**
   * With a null state no arguments are set, so onViewCreated starts at position 0 with offset 0.
   */
  public static HomeFragment newInstance(HomeState savedState) {
    HomeFragment fragment = new HomeFragment();
    if (savedState != null) {
      Bundle args = new Bundle();
      args.putSerializable(EXTRA_HOME_INSTANCE_STATE, savedState);
      fragment.setArguments(args);
    }
    return fragment;
  }

  /**
   * Wraps the bundle under EXTRA_SAVE_INSTANCE_STATE; a null bundle leaves the arguments unset.
   */
  public static HomeFragment newInstanceFromBundle(Bundle bundle) {
    HomeFragment fragment = new HomeFragment();
    if (bundle != null) {
      Bundle args = new Bundle();
      args.putBundle(EXTRA_SAVE_INSTANCE_STATE, bundle);
      fragment.setArguments(args);
    }
    return fragment;
  }

  @Override
  public int getFragmentId() {
    return 0;
  }

  @Override
  public String getScreenName() {
    return "Home";
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  public boolean isCacheable() {
    return true;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding = FragmentHomeBinding.bind(view);
    int currentPosition = 0;
    int offset = 0;
    if (getArguments() != null) {
      // Each key is removed once read, so a later view recreation from the same arguments starts
      // at the top instead of reapplying an old position.
      if (getArguments().containsKey(EXTRA_SAVE_INSTANCE_STATE)) {
        Bundle savedBundle = getArguments().getBundle(EXTRA_SAVE_INSTANCE_STATE);
        Bundle videoRcmState =
            savedBundle != null ? savedBundle.getBundle(DATA_VIDEO_RCM) : null;
        getArguments().remove(EXTRA_SAVE_INSTANCE_STATE);
        // The offset is read only when a position is present; otherwise both stay 0.
        if (videoRcmState != null && videoRcmState.containsKey(EXTRA_CURRENT_POSITION)) {
          currentPosition = videoRcmState.getInt(EXTRA_CURRENT_POSITION);
          if (videoRcmState.containsKey(EXTRA_CURRENT_OFFSET)) {
            offset = videoRcmState.getInt(EXTRA_CURRENT_OFFSET);
          }
        }
      } else if (getArguments().containsKey(EXTRA_HOME_INSTANCE_STATE)) {
        HomeState savedState = (HomeState) getArguments().getSerializable(EXTRA_HOME_INSTANCE_STATE);
        if (savedState != null) {
          currentPosition = savedState.position;
          offset = savedState.offset;
        }
        getArguments().remove(EXTRA_HOME_INSTANCE_STATE);
      }
    }
    // videoAdapter is assigned inside this expression, so it exists before setAdapter and before
    // loadVideos uses it.
    RecyclerAdapterBase.setupGrid(activity, binding.recyclerView, scrollListener)
        .setSpanSizeLookup((videoAdapter = new VideoAdapter()).getSpanConfig());
    binding.recyclerView.setAdapter(videoAdapter);
    setupAlbumList();
    // now is false, so when the album has no videos yet the position and offset are kept for
    // restoreVideos and loading is only triggered if needed.
    loadVideos(currentPosition, offset, false);
    setClickListener(binding.settingsButton, this::onSettingsClicked);
    activity.downloadPendingAlbums("Home");
  }

  /**
   * Returns early when the grid already has items, so the current scroll is not reset. Otherwise
   * it fills the grid from the activity at savedPosition/savedOffset. The empty view is shown when
   * the activity has no videos or the adapter is null.
   */
  public void restoreVideos() {
    try {
      if (videoAdapter != null && videoAdapter.getItemCount() > 0) {
        return;
      }
      if (activity.getCurrentAlbumCount() > 0) {
        if (videoAdapter != null) {
          videoAdapter.setItems(activity.getCurrentAlbumVideos(), savedPosition, savedOffset);
          return;
        }
      }
      binding.emptyView.setVisibility(View.VISIBLE);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Reloads the adapter from the activity's current album at the given position and offset. With
   * no videos it clears the grid and shows the empty view.
   */
  @Override
  public void onVideoRangeLoaded(ArrayList<VideoItem> videoItems, int position, int offset) {
    try {
      if (activity.getCurrentAlbumCount() > 0) {
        if (videoAdapter != null) {
          videoAdapter.setItems(activity.getCurrentAlbumVideos(), position, offset);
        }
      } else {
        if (videoAdapter != null) {
          videoAdapter.clearItems();
        }
        binding.emptyView.setVisibility(View.VISIBLE);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * loading is cleared after the try block, so it is reset even when the list is null or empty or
   * adding throws. The next idle scroll at the bottom can then request again.
   */
  @Override
  public void onVideosAppended(ArrayList<VideoItem> newVideos) {
    try {
      if (newVideos != null && !newVideos.isEmpty()) {
        if (videoAdapter != null) {
          videoAdapter.addItems(newVideos);
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    loading = false;
  }

  public void onVideoUpdated(int index) {
    try {
      if (videoAdapter != null) {
        videoAdapter.updateItem(index);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    try {
      // When shouldSkipResume reports true, the rate prompt check is skipped.
      if (shouldSkipResume()) {
        return;
      }
      activity.showRatePromptIfNeeded();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void setupAlbumList() {
    try {
      // The notice is visible only when the activity reports no album cache.
      binding.noticeView.setVisibility(activity.hasAlbumCache() ? View.GONE : View.VISIBLE);
      activity.clearAlbumCacheAsync();
      // The adapter is built from the activity's recommendations list, and selections are routed
      // to onAlbumSelected.
      albumAdapter = new AlbumAdapter(activity.getRecommendations());
      binding.albumList.setAdapter(albumAdapter);
      binding.albumList.setOnItemClickListener((parent, view, position, id) -> onAlbumSelected(parent, view, position, id));

      // All four animations are loaded here, so collapseList and expandList depend on
      // setupAlbumList having completed.
      listInAnimation = AnimationUtils.loadAnimation(activity, R.anim.top_in);
      listOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.list_rcm_photo_top_out);
      rotateInAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotation_45);
      rotateResetAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotation_reset_45);
      listOutAnimation.setAnimationListener(
          new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
              // Hiding the list here is what makes isListShown return false after a collapse.
              try {
                binding.albumList.setVisibility(View.GONE);
              } catch (Throwable e) {
                e.printStackTrace();
              }
            }
          });
      setClickListener(binding.albumToggle, this::onToggleClicked);
      binding.albumTitle.setText(activity.getCurrentAlbum().name);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * isShown is true only when the list and all its ancestors are visible. Any failure reading the
   * binding yields false.
   */
  public final boolean isListShown() {
    try {
      return binding.albumList.isShown();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public void toggleAlbumList() {
    try {
      // A shown list is collapsed with an animation, and a hidden one is expanded.
      if (isListShown()) {
        collapseList();
      } else {
        expandList();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void collapseList() {
    binding.albumList.startAnimation(listOutAnimation);
    binding.arrowIcon.startAnimation(rotateResetAnimation);
  }

  /**
   * Albums are refreshed only when the activity has pending recommendations. A failed refresh is
   * logged and the list still opens with its old contents.
   */
  public void expandList() {
    try {
      if (activity.hasPendingRecommendations()) {
        albumAdapter.setAlbums(activity.getRecommendations());
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    binding.arrowIcon.startAnimation(rotateInAnimation);
    binding.albumList.setVisibility(View.VISIBLE);
    binding.albumList.startAnimation(listInAnimation);
    activity.showRatePromptIfNeeded();
  }

  /**
   * The list is toggled first, so it closes even when nothing changes. Picking the album already
   * at the recommendation index, or any album while transactions are blocked, does nothing else.
   * Otherwise the grid reloads from the top with now set to true, the title updates, and a
   * "SelectAlbum_<id>_v<version>" event is logged.
   */
  private void onAlbumSelected(AdapterView parent, View view, int position, long id) {
    try {
      toggleAlbumList();
      if (activity.getRecommendationIndex() == position) {
        return;
      }
      if (activity.isTransactionBlocked()) {
        return;
      }
      activity.setAlbumIndex(position);
      loadVideos(0, 0, true);
      Album album = activity.getCurrentAlbum();
      binding.albumTitle.setText(album.name);
      AnalyticsLogger.logPhotoRcm(new AnalyticsEvent(
          "PhotoRcmActions",
          "SelectAlbum_" + album.id + "_v" + album.getVersion()));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onToggleClicked(View v) {
    toggleAlbumList();
  }

  /**
   * Three cases. If videos are loaded they are shown at position and offset. If now is true the
   * activity loads them with this fragment as callback. Otherwise the position is kept and loading
   * is requested only if needed.
   */
  public final void loadVideos(int position, int offset, boolean now) {
    try {
      if (activity.getCurrentAlbumCount() > 0) {
        videoAdapter.setItems(activity.getCurrentAlbumVideos(), position, offset);
      } else if (now) {
        activity.loadAlbumVideos(this);
      } else {
        savedPosition = position;
        savedOffset = offset;
        activity.loadAlbumVideosIfNeeded("VideoRcm");
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public final void loadMore() {
    try {
      // Check-then-set on loading is what stops repeated idle scroll events from sending parallel
      // requests.
      if (loading) return;
      loading = true;
      if (activity.isTransactionBlocked()) {
        // The flag is reset here because no request is sent, so no onVideosAppended will clear it.
        loading = false;
        return;
      }
      activity.loadRecommendations(HomeFragment.this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the adapter position of the first visible grid item, or 0 if reading the layout
   * manager throws.
   */
  public int getScrollPosition() {
    try {
      GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
      return layoutManager.findFirstVisibleItemPosition();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Offset of the first attached child relative to the top padding. It is negative when that child
   * is partly scrolled off. Example: top -30 with padding 10 gives -40.
   */
  public int getScrollOffset() {
    try {
      View firstVisibleView = binding.recyclerView.getChildAt(0);
      if (firstVisibleView != null) {
        return firstVisibleView.getTop() - binding.recyclerView.getPaddingTop();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  // Video RecyclerView and State
  public Bundle saveInstanceState() {
    try {
      // The position bundle is nested under DATA_VIDEO_RCM, the layout onViewCreated expects after
      // newInstanceFromBundle.
      Bundle bundle = new Bundle();
      bundle.putBundle(DATA_VIDEO_RCM, saveVideoState());
      return bundle;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Uses the same position and offset logic as getScrollPosition/getScrollOffset. A failed offset
   * read falls back to 0 and the position is still saved. If the layout manager fails, null is
   * returned, and after a restore onViewCreated finds no nested bundle and starts at 0.
   */
  public Bundle saveVideoState() {
    try {
      GridLayoutManager gridLayoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
      int currentPosition = gridLayoutManager.findFirstVisibleItemPosition();

      int offset = 0;
      try {
        View topView = binding.recyclerView.getChildAt(0);
        if (topView != null) {
          offset = topView.getTop() - binding.recyclerView.getPaddingTop();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      Bundle bundle = new Bundle();
      bundle.putInt(EXTRA_CURRENT_POSITION, currentPosition);
      bundle.putInt(EXTRA_CURRENT_OFFSET, offset);
      return bundle;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * HomeState counterpart of saveVideoState for newInstance; it never returns null, and on failure
   * its fields keep their initial values.
   */
  public HomeState getSavedState() {
    HomeState result = new HomeState();
    try {
      result.position = getScrollPosition();
      result.offset = getScrollOffset();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  private void onSettingsClicked(View v) {
    try {
      startActivity(new Intent(activity, SettingActivity.class));
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  public class VideoAdapter extends RecyclerAdapterBase<VideoItem> {

    /**
     * Reads binding.recyclerView, so the adapter can only be created after onViewCreated has set
     * binding.
     */
    public VideoAdapter() {
      super(activity, binding.recyclerView, false, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
      ItemVideoBinding itemBinding = ItemVideoBinding.inflate(LayoutInflater.from(activity), parent, false);
      VideoViewHolder viewHolder = new VideoViewHolder(itemBinding);
      // The listener reads the holder's position at click time, not at creation, so it follows
      // later moves of the item.
      setClickListener(itemBinding.thumbnail, (view) -> onItemClick(viewHolder, view));
      return viewHolder;
    }

    // Called when an item in the RecyclerView is clicked
    private void onItemClick(VideoViewHolder viewHolder, View view) {
      try {
        if (activity.isTransactionBlocked()) {
          return;
        }
        int position = viewHolder.getAdapterPosition();
        VideoItem videoItem = getItem(position);
        // The item gets its current adapter position before it is handed to the activity's detail
        // screen.
        videoItem.position = position;
        activity.openVideoDetail(videoItem);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }

    @Override
    public int getViewType(VideoItem item) {
      return item.viewType;
    }

    @Override
    public boolean isPlayable(VideoItem item) {
      return item.playable;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
      bindItem((VideoViewHolder) viewHolder, position);
    }

    /**
     * Loads the thumbnail with the inherited requestOptions and shows the badge only when hasBadge
     * is true.
     */
    public final void bindItem(VideoViewHolder holder, int position) {
      try {
        VideoItem item = getItem(position);
        ImageLoader.load(((ItemVideoBinding) holder.binding).thumbnail, item.thumbnailUrl, requestOptions);
        ((ItemVideoBinding) holder.binding).badgeView.setVisibility(item.hasBadge() ? View.VISIBLE : View.GONE);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * Hook from the base adapter; here it hides the fragment's empty view.
     */
    @Override
    public void onEmptyStateShown() {
      binding.emptyView.setVisibility(View.GONE);
    }
  }

  // Adapter for the album list
  public class AlbumAdapter extends BaseAdapter {
    /**
     * The constructor keeps the caller's list as is, while setAlbums stores a copy. A null list
     * counts as zero rows.
     */
    public ArrayList<Album> albums;

    public AlbumAdapter(ArrayList<Album> albums) {
      this.albums = albums;
    }

    public void setAlbums(ArrayList<Album> albums) {
      this.albums = new ArrayList<>(albums);
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return albums != null ? albums.size() : 0;
    }

    @Override
    public Album getItem(int position) {
      return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Ids are one-based, so the row at position 0 has id 1.
      return position + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Recycles convertView when given one. The item_list_rcm_photo root is cast to TextView and
      // shows the album name.
      View view = convertView;
      if (view == null) {
        view = LayoutInflater.from(activity).inflate(R.layout.item_list_rcm_photo, parent, false);
      }
      TextView textView = (TextView) view;
      textView.setText(getItem(position).name);
      return view;
    }
  }
}
