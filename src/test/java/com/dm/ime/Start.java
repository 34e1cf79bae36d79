package com.dm.ime;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.InputMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program under Robolectric as Android would, from the manifest: the Application, the launcher
 * activity and the input method service with its input view, printing what came up. The account server's
 * stand-in (stubs/) answers on this machine.
 * Run by the README's start command (mvn exec:exec@start); surefire leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // the account server is not rebuilt: its stand-in on this machine, pointed at by the app's setting
        com.elvator.stub.AccountServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        PackageManager pm = app.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            System.out.println("Launcher activity: none declared");
        } else if (built(launch.getComponent().getClassName())) {
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            System.out.println("Launcher activity: " + activity.getClass().getName() + " resumed, "
                    + "showing " + activity.getWindow().getDecorView().findViewById(android.R.id.content));
        }
        Intent ime = new Intent(InputMethod.SERVICE_INTERFACE).setPackage(app.getPackageName());
        java.util.List<ResolveInfo> services = pm.queryIntentServices(ime, 0);
        if (services.isEmpty()) System.out.println("Input method service: none declared");
        for (ResolveInfo info : services) {
            if (!built(info.serviceInfo.name)) continue;
            Service service = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class)).create().get();
            System.out.println("Input method service: " + service.getClass().getName() + " created");
            if (service instanceof InputMethodService) {
                View view = ((InputMethodService) service).onCreateInputView();
                System.out.println("Input view: " + (view == null ? "none" : view.getClass().getName()));
            }
        }
    }

    /** A class the manifest declares that is still out of the build (build/excluded.txt) is named, not started. */
    private static boolean built(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            System.out.println("Declared but not built yet: " + name);
            return false;
        }
    }
}
