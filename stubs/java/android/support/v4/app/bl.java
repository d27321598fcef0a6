// Stands in for the support library's NotificationCompat.BigTextStyle (obfuscated android.support.v4.app.bl) on Notification.BigTextStyle.
package android.support.v4.app;

import android.app.Notification;

public class bl extends Notification.BigTextStyle {

    public bl a(CharSequence text) {
        bigText(text);
        return this;
    }
}
