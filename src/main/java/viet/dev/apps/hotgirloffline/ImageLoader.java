package viet.dev.apps.hotgirloffline;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows an image in a view: a drawable id, a File or a URL, loaded by Glide.
 */
public class ImageLoader {

    public static void load(ImageView view, Object source) {
        load(view, source, new RequestOptions());
    }

    public static void load(ImageView view, Object source, RequestOptions options) {
        Glide.with(view).load(source).apply(options).into(view);
    }
}
