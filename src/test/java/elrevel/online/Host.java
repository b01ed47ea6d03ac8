package elrevel.online;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The app as Robolectric starts it, seen from JavaScript: plugins by feature name, the callback
 * that cordova.exec hands them, and the screens they start.
 */
final class Host {
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();
    final CordovaWebView webView = ((SystemWebView) activity.findViewById(100)).getCordovaWebView();

    Host() {
        // Robolectric's WebView never finishes loading, so Cordova's load timeout is cancelled.
        webView.stopLoading();
    }

    CordovaPlugin plugin(String service) {
        return webView.getPluginManager().getPlugin(service);
    }

    /** cordova.exec(success, error, service, action, args), as PluginManager hands it on. */
    Reply exec(String service, String action, Object... args) throws Exception {
        Reply reply = new Reply(webView);
        if (!plugin(service).execute(action, new JSONArray(args).toString(), reply)) {
            reply.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
        }
        return reply;
    }

    /** The next screen that the app's activity started for a result. */
    Intent startedForResult() {
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, "a started screen");
        try {
            // A screen started from Cordova's thread pool is seen a moment before its request code.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** Runs a started screen under Robolectric. */
    <T extends Activity> T run(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands a finished screen's result to the app's activity, and so to Cordova. */
    void deliver(Intent started, Activity finished) {
        deliver(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    void deliver(Intent started, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(started, resultCode, data);
    }

    /** Lets the main thread and the app's own threads run until the condition holds. */
    static boolean await(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
        return false;
    }

    /** The callback that JavaScript would get: its first result. */
    static final class Reply extends CallbackContext {
        private volatile PluginResult result;

        Reply(CordovaWebView webView) {
            super("test", webView);
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            if (!isFinished() && result == null) {
                result = pluginResult;
            }
            super.sendPluginResult(pluginResult);
        }

        boolean answered() {
            return result != null;
        }

        PluginResult await() {
            Host.await(this::answered, "the plugin's answer");
            return result;
        }

        /** The success callback's argument, as JavaScript gets it. */
        String succeeded() {
            PluginResult r = await();
            if (r.getStatus() != PluginResult.Status.OK.ordinal()) {
                fail("expected success, got error " + text(r));
            }
            return text(r);
        }

        /** The error callback's argument. */
        String failed() {
            PluginResult r = await();
            if (r.getStatus() == PluginResult.Status.OK.ordinal()) {
                fail("expected an error, got success " + text(r));
            }
            return text(r);
        }

        private static String text(PluginResult r) {
            return r.getMessageType() == PluginResult.MESSAGE_TYPE_STRING ? r.getStrMessage() : r.getMessage();
        }
    }
}
