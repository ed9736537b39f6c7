package viet.dev.apps.hotgirloffline;

/**
 * The part of an image chosen as wallpaper, in the coordinates of an image of imageWidth x
 * imageHeight.
 */
public class WallpaperCrop {
    public int cropX;
    public int cropY;
    public int cropWidth;
    public int cropHeight;
    /**
     * The crop values only make sense against this size; for example a 100-wide crop of a
     * 1000-wide image covers a tenth of its width.
     */
    public int imageWidth;
    public int imageHeight;

    public WallpaperCrop(int cropX, int cropY, int cropWidth, int cropHeight, int imageWidth, int imageHeight) {
        this.cropX = cropX;
        this.cropY = cropY;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }
}
