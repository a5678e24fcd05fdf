/*
 * Downloads the image into a cache file unless that file already exists, then decodes the cached
 * file to a Bitmap in the background. On the main thread, the bitmap is shown only if the view
 * still exists and still carries this task as its tag. A view reused for a later image therefore
 * keeps the newer one. Download failures return null, so the view stays unchanged.
 */
package com.ralvavio.ambulancemanager.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image into an ImageView off the main thread. execute(url, fileName): the image is
 * downloaded once into the cache folder under fileName and read from there afterwards.
 */
public class DownloadImageAsync extends AsyncTask<String, Void, Bitmap> {

    /**
     * Held weakly so a running download does not keep a closed screen's view in memory; a
     * collected view makes onPostExecute do nothing.
     */
    private final WeakReference<ImageView> imageViewReference;
    /**
     * Read in the constructor on the calling thread, so doInBackground never has to touch the
     * view.
     */
    private final File cacheDir;

    public DownloadImageAsync(ImageView imageView) {
        this.imageViewReference = new WeakReference<>(imageView);
        this.cacheDir = imageView.getContext().getCacheDir();
        // The view's newest task is the one whose image it shows.
        imageView.setTag(this);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Fewer than two params throws ArrayIndexOutOfBoundsException here. Two URLs given the
        // same name share one cached file.
        File file = new File(cacheDir, params[1]);
        if (!file.exists()) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(params[0]).openConnection();
                // Any status other than 200 writes no file, so the next call tries the download
                // again.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Display.Log.e("Image download " + params[0] + ": " + connection.getResponseCode());
                    return null;
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            } catch (IOException e) {
                Display.Log.e("Image download " + params[0] + ": " + e.getMessage());
                // A partly written file is removed, so a later call downloads again instead of
                // decoding a cut-off image from the cache.
                file.delete();
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // Returns null if the file cannot be decoded, and onPostExecute then leaves the view as it
        // was.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = imageViewReference.get();
        if (imageView != null && bitmap != null && imageView.getTag() == this) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
