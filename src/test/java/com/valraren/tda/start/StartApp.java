package com.valraren.tda.start;

import com.valraren.tda.testing.AppProcessRunner;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valraren.tda.testing.AppStart;
import com.valraren.tda.testing.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import stubserver.StubServer;

/**
 * The README's start command: starts the stub REST server on localhost:8765, then the app as
 * Android would, under Robolectric: TdaApplication from the manifest, then the manifest's launcher
 * activity (LauncherActivity). Every activity the app starts next is started in turn, so the app's
 * own routing decides where it lands. On a first start in a market that asks for a country, the
 * country the screen proposes is kept, as a user would, which leads to the home feed. The screen
 * reached is drawn to target/start-screen.png once its content has come (the home feed's cards
 * come with the server's answer, after the feed shows).
 */
@RunWith(AppProcessRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(StubServer.DEFAULT_PORT, StubServer.defaultDataDirectory());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() throws Exception {
        AppStart app = new AppStart();
        app.launchToHome();
        Screens.waitFollowing(app, () -> "the screen's lists stay empty; it shows " + Screens.texts(app), () -> holdsItems(app));
        // The pictures the content names load after it.
        AppStart.settle();
        Activity screen = app.current();
        File png = new File("target/start-screen.png");
        draw(screen, png);
        Fragment fragment = app.visibleFragment();
        System.out.println("start: reached " + screen.getClass().getName()
                + (fragment != null ? " showing " + fragment.getClass().getName() : "")
                + ", picture in " + png.getAbsolutePath());
    }

    /** Whether a list on the screen holds items (the home feed's cards). */
    private static boolean holdsItems(AppStart app) {
        return Screens.find(Screens.screen(app), view -> view instanceof RecyclerView
                && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0) != null;
    }

    private static void draw(Activity activity, File png) throws IOException {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
