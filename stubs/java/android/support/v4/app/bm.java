// Stands in for the support library's NotificationCompat.Builder under its obfuscated name android.support.v4.app.bm.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class bm extends NotificationCompat.Builder {

    public bm(Context context) {
        super(context);
    }

    public bm a(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    public bm b(CharSequence text) {
        setContentText(text);
        return this;
    }

    public bm a(int icon) {
        setSmallIcon(icon);
        return this;
    }

    public bm a(PendingIntent intent) {
        setContentIntent(intent);
        return this;
    }

    public bm a(boolean autoCancel) {
        setAutoCancel(autoCancel);
        return this;
    }

    public bm a(Uri sound) {
        setSound(sound);
        return this;
    }

    public bm a(long[] pattern) {
        setVibrate(pattern);
        return this;
    }

    public bm a(int argb, int onMs, int offMs) {
        setLights(argb, onMs, offMs);
        return this;
    }

    public bm a(long when) {
        setWhen(when);
        return this;
    }

    public bm b(int defaults) {
        setDefaults(defaults);
        return this;
    }

    public bm c(int priority) {
        setPriority(priority);
        return this;
    }

    public bm a(bl style) {
        setStyle(style);
        return this;
    }

    public Notification a() {
        return build();
    }
}
