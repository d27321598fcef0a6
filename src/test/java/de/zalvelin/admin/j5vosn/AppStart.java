package de.zalvelin.admin.j5vosn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import de.zalvelin.admin.j5vosn.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here: runs the stand-in server, creates the app through the manifest, lets the config load,
 * prints the texts on screen and writes a screenshot to target/app-start.png.
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dconfig=config-drawer.json|config-dashboard.json]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a phone's screen, not the tall one the tests lay whole lists out on
@Config(qualifiers = "w320dp-h470dp")
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        // -Dconfig picks another config file from the server's content folder; without it,
        // config.json is used.
        server.setConfigFile(System.getProperty("config", "config.json"));
        MainActivity activity = startApp();
        // startApp already idled 3000 ms. These further 5000 ms give the config and the first
        // module time to load and draw.
        idle(5000);
        View root = activity.getWindow().getDecorView();
        System.out.println("== On screen:");
        System.out.print(texts(root));
        // Sized from the laid-out decor view. Drawing it into a bitmap needs the native graphics
        // mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target/ must exist, as it does under Maven. The screenshot is overwritten on each run.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: target/app-start.png");
    }
}
