// Stands in for the support library's NotificationCompat (android.support.v4.app) over android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {

    /**
     * Unlike the support library's Builder, which is its own class, this stub extends the platform
     * Notification.Builder.
     */
    public static class Builder extends Notification.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setSmallIcon(int icon) {
            super.setSmallIcon(icon);
            return this;
        }

        @Override
        public Builder setContentTitle(CharSequence title) {
            super.setContentTitle(title);
            return this;
        }

        @Override
        public Builder setContentText(CharSequence text) {
            super.setContentText(text);
            return this;
        }
    }

    public static class BigTextStyle extends Notification.BigTextStyle {

        @Override
        public BigTextStyle bigText(CharSequence text) {
            super.bigText(text);
            return this;
        }
    }
}
