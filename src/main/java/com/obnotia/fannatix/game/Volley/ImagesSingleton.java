/*
 * Both methods pass straight through to the one VolleySingleton, so requests and cached bitmaps
 * are shared with every other screen that uses it.
 */
package com.obnotia.fannatix.game.Volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;

/**
 * The image screens' access to the app's one queue and ImageLoader (VolleySingleton).
 */
public class ImagesSingleton {
    private static ImagesSingleton instance;
    private final VolleySingleton volley;

    private ImagesSingleton(Context context) {
        volley = VolleySingleton.getInstance(context);
    }

    /**
     * The method is synchronized, so two threads calling it first at the same moment cannot build
     * two wrappers.
     */
    public static synchronized ImagesSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new ImagesSingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        volley.addToRequestQueue(request);
    }

    public ImageLoader getImageLoader() {
        return volley.getImageLoader();
    }
}
