// Stand-in for Universal Image Loader's ImageLoader (obfuscated com.c.a.b.g_2): loads http(s) and drawable:// images.
package com.c.a.b;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class g_2 {

    private static g_2 instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "image-loader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(32);
    /** The latest request of each view, so a late answer for a recycled view is dropped. */
    private final Map<ImageView, Object> pending = new WeakHashMap<ImageView, Object>();

    protected g_2() {
    }

    public static synchronized g_2 a() {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    public void a(String uri, ImageView imageView, com.c.a.b.f.c listener) {
        a(uri, imageView, null, listener);
    }

    public void a(String uri, com.c.a.b.f.c listener) {
        a(uri, null, null, listener);
    }

    public void a(final String uri, final ImageView imageView, final d_2 options, final com.c.a.b.f.c listener) {
        final Object request = new Object();
        if (imageView != null) {
            synchronized (pending) {
                pending.put(imageView, request);
            }
        }
        if (listener != null) {
            listener.onLoadingStarted(uri, imageView);
        }
        Bitmap cached = (options != null && options.cacheInMemory && uri != null) ? memoryCache.get(uri) : null;
        if (cached != null) {
            deliver(request, uri, imageView, options, listener, cached);
        } else if (uri != null && uri.startsWith("drawable://")) {
            deliver(request, uri, imageView, options, listener, imageView == null ? null
                    : decodeResource(imageView.getContext().getResources(), uri.substring("drawable://".length())));
        } else if (uri != null && (uri.startsWith("http://") || uri.startsWith("https://"))) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = download(uri);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(request, uri, imageView, options, listener, bitmap);
                        }
                    });
                }
            });
        } else {
            deliver(request, uri, imageView, options, listener, null);
        }
    }

    private void deliver(Object request, String uri, ImageView imageView, d_2 options, com.c.a.b.f.c listener,
            Bitmap bitmap) {
        if (imageView != null) {
            synchronized (pending) {
                if (pending.get(imageView) != request) {
                    return;
                }
            }
        }
        if (bitmap == null) {
            if (listener != null) {
                listener.onLoadingFailed(uri, imageView);
            }
            return;
        }
        if (options != null && options.cacheInMemory) {
            memoryCache.put(uri, bitmap);
        }
        if (imageView != null) {
            if (options != null && options.displayer != null) {
                options.displayer.a(bitmap, imageView);
            } else {
                imageView.setImageBitmap(bitmap);
            }
        }
        if (listener != null) {
            listener.a(uri, imageView, bitmap);
        }
    }

    private static Bitmap decodeResource(Resources resources, String id) {
        try {
            Drawable drawable = resources.getDrawable(Integer.parseInt(id), null);
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        } catch (NumberFormatException e) {
            return null;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static Bitmap download(String uri) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
