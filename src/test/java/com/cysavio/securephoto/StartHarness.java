package com.cysavio.securephoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start harness (README, "Start"): the host's part only. Robolectric creates the Application that
 * the manifest names; this launches the launcher activity, follows the screens it opens, prints each
 * screen and its visible texts, and writes a PNG of the last one to target/start-screen.png.
 */
@RunWith(VaultTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHarness {

    @Test
    public void start() throws Exception {
        Activity shown = null;
        Activity activity = AppDriver.launch();
        for (int screens = 0; activity != null && screens < 6; screens++, activity = AppDriver.next(activity)) {
            shown = activity;
            System.out.println("Screen: " + activity.getClass().getName());
            for (String text : AppDriver.texts(activity)) System.out.println("  text: " + text);
        }
        writePng(shown.getWindow().getDecorView(), "target/start-screen.png");
    }

    private static void writePng(View root, String path) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + path);
    }
}
