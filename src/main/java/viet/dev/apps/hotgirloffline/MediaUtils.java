/*
 * Static helpers for HTTP downloads into a directory, size and time formatting, reading a JSON
 * file, a network check, a store link, and setting a wallpaper. Downloads go through
 * downloadToFile, which opens the stream with or without redirect handling and writes a temp file
 * before renaming it. setWallpaper loads a bitmap, optionally crops it to the screen's aspect
 * ratio via fitDimensions, then hands it to applyWallpaper. The methods share no fields, though
 * openWithoutRedirects changes a process-wide HttpURLConnection default.
 */
package viet.dev.apps.hotgirloffline;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

// --------------------------------------------------------------------
// Static media and file helpers
// --------------------------------------------------------------------
public class MediaUtils  {

    // Narrows one side so the size takes the aspect ratio of maxW x maxH
    public static int[] fitDimensions(String tag, int w, int h, int maxW, int maxH) {
        int[] dims = new int[]{w, h};
        if (w < maxW || h < maxH) {
            float ratioW = maxW * 1.0F / w;
            float ratioH = maxH * 1.0F / h;
            // Example: 1000x500 into 1080x1920 gives ratioW 1.08 and ratioH 3.84, so the width
            // becomes round(1080 / 3.84) = 281 and the result is 281x500, the 9:16 shape of the
            // bounds.
            if (ratioW != ratioH) {
                float maxRatio = Math.max(ratioW, ratioH);
                // maxRatio is exactly one of the two values, so this comparison is reliable; the
                // side with the larger shortfall keeps its length and only the other side shrinks,
                // and a size already at or above both limits comes back unchanged.
                if (maxRatio == ratioW) {
                    dims[1] = Math.round(maxH / maxRatio);
                } else {
                    dims[0] = Math.round(maxW / maxRatio);
                }
            }
        }
        return dims;
    }


    public static boolean downloadFile(String url, File outDir, String outFileName, String TAG) {
        return downloadToFile(url, false, outDir, outFileName, 0, 0, 16384, TAG);
    }

    /**
     * Downloads from url, and from backupUrl when that fails and a backup is given.
     */
    public static boolean download(String url, String backupUrl, File outDir, String outFileName, String TAG) {
        // The backup is tried only after the first download returns false; a null or empty backup
        // yields false with no second request.
        return downloadFile(url, outDir, outFileName, TAG)
                || (backupUrl != null && !backupUrl.isEmpty() && downloadFile(backupUrl, outDir, outFileName, TAG));
    }

    public static boolean downloadToFile(String imageDownloadUrl, boolean followRedirects, File outDir, String outFileName, int connectTimeout, int readTimeout, int chunkSize, String TAG) {
        // Any exception from opening, copying or renaming is printed and becomes false;
        // try-with-resources closes the network stream on every path.
        try (InputStream inStream = followRedirects ? openFollowingRedirects(imageDownloadUrl, connectTimeout, readTimeout, TAG) : openWithoutRedirects(imageDownloadUrl, connectTimeout, readTimeout, TAG)) {
            // A null stream means the server did not answer HTTP 200, so nothing is written.
            if (inStream != null) {
                // Writing under a tmp_ prefix keeps an interrupted copy from taking the final
                // name.
                File outFile = new File(outDir, "tmp_" + outFileName);
                try {
                    if (outFile.exists()) {
                        outFile.delete();
                        outFile = new File(outDir, "tmp_" + outFileName);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                try (OutputStream outStream = new FileOutputStream(outFile)) {
                    byte[] buffer = new byte[chunkSize];

                    int bytesRead;
                    while((bytesRead = inStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, bytesRead);
                    }

                    outStream.flush();
                }
                // The result is whether a file with the final name exists after the rename.
                if (outFile.exists()) {
                    File finalFile = new File(outDir, outFileName);
                    outFile.renameTo(finalFile);
                    return finalFile.exists();
                } else {
                    return false;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return false;
    }

    /**
     * followRedirects set to true chooses the open that follows redirects.
     */
    public static boolean downloadFileMode(String url, boolean followRedirects, File outDir, String outFileName, String TAG) {
        return downloadToFile(url, followRedirects, outDir, outFileName, 0, 0, 16384, TAG);
    }


    public static String stripExtension(String fileName) {
        try {
            // Cuts at the first dot, so photo.big.jpg gives photo; no dot makes substring throw,
            // and that or a null name yields Empty.
            int dotIndex = fileName.indexOf(".");
            return fileName.substring(0, dotIndex);
        } catch (Throwable th) {
            th.printStackTrace();
            return "Empty";
        }
    }

    public static String formatSizeKb(long sizeInBytes) {
        // Rounds to the nearest kilobyte: 1536 bytes is 1.5 and gives 2kb, while 511 bytes gives
        // 0kb.
        int sizeInKb = Math.round((float) sizeInBytes / 1024);
        return sizeInKb + "kb";
    }

    public static String formatFileSize(File file) {
        try {
            // File.length reports 0 for a missing file, so it shows as 0kb rather than NA.
            return formatSizeKb(file.length());
        } catch (Throwable th) {
            th.printStackTrace();
            return "NA";
        }
    }
    public static InputStream openWithoutRedirects(String urlString, int connectTimeout, int readTimeout, String TAG) throws Throwable {
        // This static call sets the default for every HttpURLConnection created afterwards in the
        // process, not only this one.
        HttpURLConnection.setFollowRedirects(false);
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (connectTimeout > 0) {
            connection.setConnectTimeout(connectTimeout);
        }
        if (readTimeout > 0) {
            connection.setReadTimeout(readTimeout);
        }
        // Any status other than 200, redirects included, returns null.
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return connection.getInputStream();
        }
        return null;
    }

    public static InputStream openFollowingRedirects(String urlString, int connectTimeout, int readTimeout, String TAG) throws Throwable {
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Redirects are off for this connection only, so the code below follows 301 and 302
        // itself.
        connection.setInstanceFollowRedirects(false);
        if (connectTimeout > 0) {
            connection.setConnectTimeout(connectTimeout);
        }
        if (readTimeout > 0) {
            connection.setReadTimeout(readTimeout);
        }

        // Each 301 or 302 recurses on the Location header, so a chain A to B to C takes three
        // requests; a missing Location makes new URL throw, and codes such as 307 return null.
        if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
            return openFollowingRedirects(connection.getHeaderField("Location"),
                    connectTimeout, readTimeout, TAG);
        } else if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return connection.getInputStream();
        }
        return null;
    }

    public static JSONObject readJsonFile(File jsonFile) throws Throwable {
        InputStream inStream = new FileInputStream(jsonFile);

        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
        StringBuilder sb = new StringBuilder();
        String line;

        while ((line = reader.readLine()) != null) {
            // Lines are rejoined with newlines using the platform default charset; a JSON parse
            // error reaches the caller.
            sb.append(line).append("\n");
        }
        reader.close();
        String result = sb.toString();
        inStream.close();

        return new JSONObject(result);
    }

    public static String formatElapsedSeconds(long timeInMillis) {
        // Zero or negative timestamps give NA; otherwise seconds are truncated, so a time 2500 ms
        // ago gives 2s.
        if (timeInMillis > 0) {
            try {
                long elapsedSeconds = (System.currentTimeMillis() - timeInMillis) / 1000;
                return elapsedSeconds + "s";
            } catch (Throwable th) {
                th.printStackTrace();
                return "NA";
            }
        }
        return "NA";
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void openPlayStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        } catch (Throwable th) {
            try {
                // The market scheme is tried only when starting the web link throws.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    public static boolean setWallpaper(Context context, Object imageSource, WallpaperTarget target, WallpaperCrop crop) {
        try {
            // Cropping happens only when the crop size differs from the image size; a null crop or
            // one covering the whole image skips it.
            boolean performCrop = (crop != null && (crop.cropWidth != crop.imageWidth || crop.cropHeight != crop.imageHeight));
            Point screenSize = DeviceFlags.getInstance().getRealScreenSize(context);

            Bitmap bmp;
            if (performCrop) {
                // For a crop the loader gets 0, 0 rather than the screen size, and the crop is
                // then scaled to whatever bitmap size comes back.
                bmp = BitmapLoader.load(context, imageSource, 0, 0);
            } else {
                bmp = BitmapLoader.load(context, imageSource, screenSize.x, screenSize.y);
            }
            if (bmp != null) {
                if (performCrop) {
                    int bmpWidth = bmp.getWidth();
                    int bmpHeight = bmp.getHeight();
                    // Example: a 4000x3000 image loaded as 2000x1500 gives scale 0.5, so a
                    // 1000x2000 crop at (400, 200) becomes 500x1000, which fitDimensions turns
                    // into 500x889 for a 1080x1920 screen, cut from (200, 100).
                    float scale = Math.min(bmpWidth * 1.0F / crop.imageWidth, bmpHeight * 1.0F / crop.imageHeight);
                    float scaledCropWidth = crop.cropWidth * scale;
                    float scaledCropHeight = crop.cropHeight * scale;
                    int[] dims = fitDimensions("setAsWallpaper", Math.round(scaledCropWidth), Math.round(scaledCropHeight), screenSize.x, screenSize.y);
                    int targetWidth = dims[0];
                    int targetHeight = dims[1];
                    bmp = Bitmap.createBitmap(bmp, Math.round(scale * crop.cropX), Math.round(scale * crop.cropY), targetWidth, targetHeight);
                }
                return applyWallpaper(context, bmp, target, "setAsWallpaper");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    public static boolean applyWallpaper(Context context, Bitmap bitmap, WallpaperTarget target, String TAG) {
        try {
            WallpaperManager wmgr = WallpaperManager.getInstance(context);
            // Choosing a target needs API 24; older releases set only the home wallpaper and
            // ignore target.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (target == WallpaperTarget.BOTH) {
                    // The three-argument setBitmap applies to home and lock screens together; null
                    // means no visible crop hint.
                    wmgr.setBitmap(bitmap, null, true);
                } else {
                    // Any target other than HOME_SCREEN here, null included, goes to the lock
                    // screen.
                    int which = target == WallpaperTarget.HOME_SCREEN ? WallpaperManager.FLAG_SYSTEM : WallpaperManager.FLAG_LOCK;
                    wmgr.setBitmap(bitmap, null, true, which);
                }
            } else {
                wmgr.setBitmap(bitmap);
            }
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }
}
