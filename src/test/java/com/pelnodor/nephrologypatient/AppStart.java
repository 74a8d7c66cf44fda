package com.pelnodor.nephrologypatient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The start: runs the app in Robolectric from the manifest's launcher activity against the server stand-in,
 * driven by a steps file (-Dsteps=FILE): `click <id>`, `type <id> <text>`, `tap <text>`, `sms <phone>`,
 * `swipe <id>`, `wait <ms>`, `back`, `show`. `show` prints the screen's class, its visible texts and the latest toast, and saves a screenshot in
 * target/screens. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        Host host = new Host();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        host.start(launcher);
        String steps = System.getProperty("steps");
        int shot = 0;
        for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
            String[] w = line.trim().split(" ", 3);
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            switch (w[0]) {
                case "click": host.click(w[1]); break;
                case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
                case "tap": host.tap(line.trim().substring(4).trim()); break;
                case "sms": host.sms(w[1]); break;
                case "swipe": host.swipe(w[1]); break;
                case "wait": host.advance(Long.parseLong(w[1])); break;
                case "back": host.back(); break;
                case "show": show(host, ++shot); break;
                default: throw new IllegalArgumentException("unknown step: " + line);
            }
        }
        host.stop();
    }

    private static void show(Host host, int n) throws Exception {
        Activity top = host.top();
        System.out.println("screen: " + (top == null ? "(none)" : top.getClass().getSimpleName())
                + (host.dialog() != null ? " + dialog" : ""));
        if (top == null) {
            return;
        }
        System.out.println("texts: " + host.texts());
        System.out.println("toast: " + host.toast());
        View root = host.root();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File("target/screens/" + n + "-" + top.getClass().getSimpleName() + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + f.getPath());
    }
}
