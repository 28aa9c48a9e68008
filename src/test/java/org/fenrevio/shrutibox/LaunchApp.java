package org.fenrevio.shrutibox;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.fenrevio.common.audio.pd.MediaSessionRouteKt;
import org.fenrevio.common.audio.pd.PdAudioManagerService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * "Runs the app": starts the manifest's launcher activity under Robolectric, as a launcher tap
 * would, and prints its view tree. Not matched by Surefire's default *Test pattern, so only
 * run on request:
 *
 *   mvn -q test -Dtest=LaunchApp                 # launch and print the screen
 *   mvn -q test -Dtest=LaunchApp -Dclick=button  # ... then click the view with that id, print again
 *                                                (a click on playback_button or kattai_icon plays)
 *
 *   mvn -q test -Dtest=LaunchApp -Drobolectric.graphicsMode=NATIVE
 *                                                # ... and draw each screen to target/screenshots/*.png
 *
 * The pictures need Robolectric's native graphics, which nativeruntime-dist-compat 1.0.19 ships
 * for Linux x86_64 but not for Linux arm64; without them only the view tree is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /**
     * Robolectric hands a bound client no binder unless one is registered: each media browser
     * service the manifest declares is created here and its binder registered, so the screen's
     * media browser connects as on a device. Returns the services.
     */
    public static List<Service> bindMediaBrowserServices(android.app.Application app) throws Exception {
        List<Service> services = new ArrayList<>();
        Intent browse = new Intent("android.media.browse.MediaBrowserService").setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(browse, 0)) {
            ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            Intent bind = new Intent(browse).setComponent(name);
            Service service = Robolectric.buildService(
                    Class.forName(info.serviceInfo.name).asSubclass(Service.class), bind).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(bind));
            services.add(service);
        }
        return services;
    }

    @Test
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in AndroidManifest.xml", launch);
        Class<? extends Activity> activityClass =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        System.out.println("== application " + app.getClass().getName() + ", launcher " + activityClass.getName());
        for (Service service : bindMediaBrowserServices(app)) {
            // the system's media session service carries the screen's play, pause and commands
            MediaSessionRouteKt.routeControllersToSession(((PdAudioManagerService) service).getMediaSession());
        }
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, launch).setup()) {
            Activity activity = controller.get();
            shadowOf(getMainLooper()).idle();
            print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
            screenshot(activity, "launch");

            String click = System.getProperty("click");
            if (click != null && !click.isEmpty()) {
                int id = activity.getResources().getIdentifier(click, "id", activity.getPackageName());
                View target = id == 0 ? null : activity.findViewById(id);
                assertNotNull("no view with id " + click, target);
                System.out.println("== click @id/" + click);
                target.performClick();
                // the service's answer and the patch's bangs
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
                screenshot(activity, "after-click-" + click);
            }
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" @id/").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                // an id made at run time
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
