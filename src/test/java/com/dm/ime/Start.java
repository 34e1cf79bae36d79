package com.dm.ime;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.inputmethodservice.InputMethodService;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethod;

import com.elvator.stub.AccountServer;
import com.elvator.stub.MarketServer;
import com.evrovan.speech.RealtimeAsrServer;
import com.evrovan.speech.RecognitionServer;
import com.garletro.stub.IntelligentServer;
import com.solvatia.asr.QwenAsr;
import com.sohu.inputmethod.internet.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Starts the program under Robolectric as Android would, from the manifest: the Application, the launcher
 * activity and the input method service with its input view, printing what came up. First the servers'
 * stand-ins (stubs/) start on this machine, each setting pointed at its own, and each is named.
 * Run by the README's start command (mvn exec:exec@start); surefire leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** The servers are not rebuilt: their stand-ins, started before the Application. */
    @BeforeClass
    public static void standIns() throws Exception {
        System.out.println("Stand-in: account server at " + AccountServer.start().url() + " (dm.account.server)");
        IntelligentServer.start();
        System.out.println("Stand-in: intelligent panel and DeepSeek chat server at " + System.getProperty("dm.intelligentpanel.server")
                + " (dm.intelligentpanel.server, dm.deepseek.server)");
        new StandInServer();
        System.out.println("Stand-in: network servers (net switch, ping, hot words, cell dictionaries, cloud input, offline"
                + " voice package) at http://127.0.0.1:" + StandInServer.PORT + "/ (the URL string resources)");
        new RecognitionServer();
        System.out.println("Stand-in: speech SDK recognition server at 127.0.0.1:" + System.getProperty("http.proxyPort")
                + " (http.proxyHost, http.proxyPort)");
        QwenAsr.Companion.setWEBSOCKET_URL(new RealtimeAsrServer().url());
        System.out.println("Stand-in: realtime recognition server at " + QwenAsr.Companion.getWEBSOCKET_URL() + " (QwenAsr.WEBSOCKET_URL)");
        System.out.println("Stand-in: market server at " + MarketServer.start().url() + " (xupdate.server)");
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // installed, the app is signed with the certificate the account server knows it by
        com.dm.ime.input.FcitxInputMethodServiceTestKt.accountServer();
        // on Wi-Fi, where the network stack connects directly and only the speech SDK takes the proxy
        Shadows.shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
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
