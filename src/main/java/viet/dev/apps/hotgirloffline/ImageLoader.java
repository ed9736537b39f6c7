package viet.dev.apps.hotgirloffline;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Shows an image in a view: a drawable id, a File or a URL, loaded by Glide.
 */
public class ImageLoader {

    public static void load(ImageView view, Object source) {
        load(view, source, new RequestOptions());
    }

    public static void load(ImageView view, Object source, RequestOptions options) {
        // Glide.with(view) ties the request to the view's lifecycle. into(view) cancels any
        // earlier load into the same view.
        Glide.with(view).load(source).apply(options).into(view);
    }

    /**
     * Shows placeholder until the file is shown, at most width wide; then tells callback whether
     * it loaded.
     */
    public static void loadFile(ImageView view, File file, int placeholder, int width, ResultCallback<Boolean> callback) {
        // SIZE_ORIGINAL leaves the height unlimited, so only the width is capped. The callback
        // must not be null.
        Glide.with(view).load(file).placeholder(placeholder).override(width, Target.SIZE_ORIGINAL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        callback.onResult(false);
                        // Returning false lets Glide go on to set the error drawable or the image.
                        // The callback only observes the result.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        callback.onResult(true);
                        return false;
                    }
                }).into(view);
    }
}
