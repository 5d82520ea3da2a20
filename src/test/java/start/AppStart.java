/*
 * Starts the local backend and MainActivity under Robolectric with native graphics, and lets
 * startup run for a fixed time. It then renders the decor view at 1080 by 1920 into a PNG file,
 * and prints the server URL and the file's absolute path.
 */
package start;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galtetor.mystreaming.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import testing.Backend;
import testing.Robo;

/**
 * The app's start (not part of the test run): the backend stand-in, then MyApplication and the
 * launcher activity as Android would start them, and a picture of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + Backend.start());
        Robo.setUpHost(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition never holds, so this always runs all 100 rounds. That is about 5 s of real
        // sleeping and 10 s of looper time, leaving room for network replies and images.
        Robo.idleUntil(() -> false);
        View root = activity.getWindow().getDecorView();
        // A fixed exact size makes the drawing independent of the emulated display; the bitmap is
        // created at the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so opening the stream fails if the target
        // folder does not exist there.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value is ignored for lossless PNG; the assertion fails the run if
            // compression fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Main screen saved to " + png.getAbsolutePath());
    }
}
