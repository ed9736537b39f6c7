package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * Decodes an image (a drawable id, a File or a URL) into a Bitmap of at most width x height, or
 * at full size for 0 x 0. Blocks, so it runs off the main thread; null when it fails.
 */
public class BitmapLoader {

    public static Bitmap load(Context context, Object source, int width, int height) {
        try {
            // A side of 0 or less becomes SIZE_ORIGINAL. For example, 0 x 0 decodes at full size.
            // get() blocks until the decode ends.
            return Glide.with(context).asBitmap().load(source)
                    .submit(width > 0 ? width : Target.SIZE_ORIGINAL, height > 0 ? height : Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            // Any failure, including an interrupted get, ends in null.
            e.printStackTrace();
            return null;
        }
    }
}
