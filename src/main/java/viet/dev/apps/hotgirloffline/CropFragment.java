/*
 * Lets the user choose which part of a picture becomes the wallpaper. onViewCreated reads the
 * file's pixel size without decoding the pixels and then shows the picture. Every layout of the
 * image view calls placeFrame, which records where the fitted picture sits (shownRect, shownScale)
 * and sizes the frame to the screen's aspect ratio. Drags move the frame, and moveFrame keeps it
 * clamped inside shownRect. getCrop divides the frame's size and offset by shownScale to get
 * picture pixels.
 */
package viet.dev.apps.hotgirloffline;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;

import viet.dev.apps.hotgirloffline.activities.MainActivity;

/**
 * The crop screen: a picture with a frame of the screen's shape over it. The frame is dragged over
 * the part to keep; Set asks where that part goes and hands it to MainActivity.setAsWallpaper with
 * the crop, in the picture's own pixels. Back reopens the screen it was opened from, from that
 * screen's saved arguments.
 */
public class CropFragment extends Fragment {
    public static final String EXTRA_PARENT_STATE = "EXTRA_PARENT_STATE";
    public static final String EXTRA_REQUEST_CODE = "EXTRA_REQUEST_CODE";
    public static final String EXTRA_URI = "EXTRA_URI";

    public File file;
    public int imageWidth;
    public int imageHeight;
    public ImageView imageView;
    public View cropFrame;
    /** Where the picture shows inside the view, and its pixels per picture pixel. */
    public final RectF shownRect = new RectF();
    /**
     * Zero until placeFrame has run with known sizes; showSetDialog checks this before computing a
     * crop.
     */
    public float shownScale;
    /**
     * The finger's distance from the frame's translation at ACTION_DOWN, kept so the frame moves
     * with the finger instead of jumping its corner under it.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    public SetWallpaperDialog setDialog;

    public static CropFragment newInstance(Bundle parentState, int requestCode, Uri uri) {
        Bundle bundle = new Bundle();
        bundle.putBundle(EXTRA_PARENT_STATE, parentState);
        bundle.putInt(EXTRA_REQUEST_CODE, requestCode);
        bundle.putParcelable(EXTRA_URI, uri);
        return newInstanceFromBundle(bundle);
    }

    public static CropFragment newInstanceFromBundle(Bundle bundle) {
        CropFragment fragment = new CropFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The arguments again, in the shape newInstanceFromBundle takes.
     */
    public Bundle getSaveState() {
        // A copy, so changing the result leaves this fragment's own arguments as they are.
        return new Bundle(requireArguments());
    }

    public void handleBack() {
        Bundle bundle = requireArguments();
        ((MainActivity) requireActivity()).openSavedFragment(bundle.getBundle(EXTRA_PARENT_STATE), bundle.getInt(EXTRA_REQUEST_CODE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crop, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        file = new File(((Uri) requireArguments().getParcelable(EXTRA_URI)).getPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight, so the size is read without
        // loading pixels; a failed decode leaves them at -1 and placeFrame then returns early.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        imageWidth = options.outWidth;
        imageHeight = options.outHeight;
        imageView = view.findViewById(R.id.cropImage);
        cropFrame = view.findViewById(R.id.cropFrame);
        ImageLoader.load(imageView, file);
        // Fires on layout, including the first one, so the frame is placed once the view has a
        // real size and placed again if that size changes.
        imageView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> placeFrame(right - left, bottom - top));
        cropFrame.setOnTouchListener(this::onFrameTouch);
        view.findViewById(R.id.backButton).setOnClickListener(v -> handleBack());
        view.findViewById(R.id.btnSetCrop).setOnClickListener(v -> showSetDialog());
    }

    /**
     * The picture shows whole and centred; the frame takes the screen's shape, as large as the
     * picture allows, in its middle.
     */
    public void placeFrame(int viewWidth, int viewHeight) {
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // Example: a 2000x1000 picture in a 1000x1000 view gives scale min(0.5, 1.0) = 0.5, a
        // shown size of 1000x500 and shownRect (0, 250, 1000, 750).
        shownScale = Math.min(viewWidth * 1f / imageWidth, viewHeight * 1f / imageHeight);
        float shownWidth = imageWidth * shownScale;
        float shownHeight = imageHeight * shownScale;
        shownRect.set((viewWidth - shownWidth) / 2, (viewHeight - shownHeight) / 2, (viewWidth + shownWidth) / 2, (viewHeight + shownHeight) / 2);
        DisplayMetrics screen = getResources().getDisplayMetrics();
        float screenRatio = screen.widthPixels * 1f / screen.heightPixels;
        // Continuing with a 1080x1920 screen (ratio 0.5625): width = min(1000, 500 * 0.5625 =
        // 281.25) = 281 and height = min(500, 1000 / 0.5625 ≈ 1777.8) = 500, so the frame fills
        // the picture's height.
        int frameWidth = Math.round(Math.min(shownWidth, shownHeight * screenRatio));
        int frameHeight = Math.round(Math.min(shownHeight, shownWidth / screenRatio));
        ViewGroup.LayoutParams params = cropFrame.getLayoutParams();
        // Setting the params only when they change avoids asking for a new layout when the size is
        // already right.
        if (params.width != frameWidth || params.height != frameHeight) {
            params.width = frameWidth;
            params.height = frameHeight;
            cropFrame.setLayoutParams(params);
        }
        moveFrame(shownRect.centerX() - frameWidth / 2f, shownRect.centerY() - frameHeight / 2f, frameWidth, frameHeight);
    }

    /**
     * Moves the frame's top left corner, kept inside the picture.
     */
    public void moveFrame(float x, float y, int frameWidth, int frameHeight) {
        // min comes before max, so the frame's left edge stays at least at shownRect.left and its
        // right edge at most at shownRect.right. In the example the left edge stays within 0 to
        // 719.
        cropFrame.setTranslationX(Math.max(shownRect.left, Math.min(x, shownRect.right - frameWidth)));
        cropFrame.setTranslationY(Math.max(shownRect.top, Math.min(y, shownRect.bottom - frameHeight)));
    }

    private boolean onFrameTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used because the frame moves under the finger, which
            // would shift coordinates measured relative to the frame.
            touchOffsetX = event.getRawX() - cropFrame.getTranslationX();
            touchOffsetY = event.getRawY() - cropFrame.getTranslationY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            moveFrame(event.getRawX() - touchOffsetX, event.getRawY() - touchOffsetY, cropFrame.getLayoutParams().width, cropFrame.getLayoutParams().height);
        }
        return true;
    }

    /**
     * The frame in the picture's pixels, kept inside the picture.
     */
    public WallpaperCrop getCrop() {
        // Example: a 281x500 frame at translation (359.5, 250) with scale 0.5 gives width 562,
        // height 1000, x = round(359.5 / 0.5) = 719 and y = 0. The min calls keep rounding from
        // running past the picture's edge.
        int width = Math.min(imageWidth, Math.round(cropFrame.getLayoutParams().width / shownScale));
        int height = Math.min(imageHeight, Math.round(cropFrame.getLayoutParams().height / shownScale));
        int x = Math.min(imageWidth - width, Math.round((cropFrame.getTranslationX() - shownRect.left) / shownScale));
        int y = Math.min(imageHeight - height, Math.round((cropFrame.getTranslationY() - shownRect.top) / shownScale));
        return new WallpaperCrop(x, y, width, height, imageWidth, imageHeight);
    }

    public void showSetDialog() {
        if (shownScale <= 0) {
            return;
        }
        MainActivity activity = (MainActivity) requireActivity();
        WallpaperCrop crop = getCrop();
        // The crop is taken before the dialog opens, so dragging the frame while the dialog is up
        // does not change what gets set.
        setDialog = new SetWallpaperDialog(activity, false, target -> activity.setAsWallpaper(file, target, crop));
        setDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so the dialog does not outlive the view it was opened from.
        if (setDialog != null) {
            setDialog.dismiss();
        }
    }
}
