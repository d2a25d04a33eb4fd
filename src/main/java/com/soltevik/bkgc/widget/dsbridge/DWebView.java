/*
 * Keeps a namespace-to-object map. addJavascriptObject writes it and dispatch reads it on the
 * bridge thread, so both lock the map. A page call flows from BridgeDispatcher.call to dispatch,
 * parseArgument, the reflective invoke and then result. Every one of these paths returns JSON
 * text, even on failure. callHandler builds a script and runs it on the UI thread, posting through
 * mainHandler when called from elsewhere. An object must be registered before the page calls its
 * namespace, otherwise the call gets code -1.
 */
package com.soltevik.bkgc.widget.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a small two-way bridge between the page and Java objects.
 * <p>
 * Page to app: the page calls {@code window._appBridge.call("namespace.method", arg)}, where arg
 * is a JSON object text or any other string. The object registered under that namespace with
 * {@link #addJavascriptObject(Object, String)} gets {@code method(Object)} called with a
 * {@link JSONObject} when arg is a JSON object, a Boolean when it is true or false (showNavBar takes
 * one), otherwise with the string itself. Only methods
 * marked {@link JavascriptInterface} are reachable. The call answers with the JSON text
 * {@code {"code":0,"data":result}}, or code -1 and a message when there is no such method or it
 * fails.
 * <p>
 * App to page: {@link #callHandler(String, Object[])} calls
 * {@code window._appBridgeHandlers[name](args...)} when the page has registered that handler.
 */
public class DWebView extends WebView {

    public static final String BRIDGE_NAME = "_appBridge";
    public static final String HANDLERS_NAME = "_appBridgeHandlers";
    private static final String TAG = "DWebView";

    /**
     * Keyed by namespace, with "" for calls whose name has no dot.
     */
    private final Map<String, Object> javascriptObjects = new HashMap<>();
    /**
     * Lets callHandler reach the UI thread, which WebView methods require.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Only BridgeDispatcher is exposed to the page. Registered objects are reached through
        // dispatch, never added as interfaces themselves.
        super.addJavascriptInterface(new BridgeDispatcher(), BRIDGE_NAME);
    }

    /**
     * Registers object under namespace; a later object with the same namespace replaces it. A null
     * namespace is the empty one, reached by a method name without a dot.
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        synchronized (javascriptObjects) {
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    /**
     * Calls the page's handler named method with args, on the UI thread. A page without that
     * handler ignores the call.
     */
    public void callHandler(String method, Object[] args) {
        JSONArray arguments = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                // JSONObject.NULL keeps a null argument in its place, serialized as null.
                arguments.put(arg == null ? JSONObject.NULL : arg);
            }
        }
        // quote turns the name into an escaped JavaScript string literal, so quotes in it cannot
        // end the script.
        String name = JSONObject.quote(method);
        // Example: callHandler("onPay", {1, null}) builds a script calling
        // h["onPay"].apply(null,[1,null]) only if that entry is a function.
        final String script = "(function(){var h=window." + HANDLERS_NAME + ";"
                + "if(h&&typeof h[" + name + "]==='function'){h[" + name + "].apply(null,"
                + arguments.toString() + ");}})();";
        // Runs directly on the UI thread; from any other thread the script is posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * Finds the registered object and method for "namespace.method" and calls it.
     */
    public String dispatch(String method, String arg) {
        if (method == null) {
            return result(-1, "method is null");
        }
        // lastIndexOf splits at the final dot. "a.b.c" gives namespace "a.b" and method "c", and
        // "ping" gives namespace "" and method "ping".
        int dot = method.lastIndexOf('.');
        String namespace = dot < 0 ? "" : method.substring(0, dot);
        String name = dot < 0 ? method : method.substring(dot + 1);
        Object target;
        synchronized (javascriptObjects) {
            target = javascriptObjects.get(namespace);
        }
        if (target == null) {
            return result(-1, "no object for namespace " + namespace);
        }
        Method javaMethod;
        try {
            // getMethod finds only a public method, inherited ones included, with exactly one
            // Object parameter. A method taking String is not found.
            javaMethod = target.getClass().getMethod(name, Object.class);
        } catch (NoSuchMethodException e) {
            return result(-1, "no method " + method);
        }
        // This annotation gate keeps other public single-Object methods of the object unreachable
        // from the page.
        if (!javaMethod.isAnnotationPresent(JavascriptInterface.class)) {
            return result(-1, "method " + method + " is not a JavascriptInterface");
        }
        try {
            // A JSONObject result is nested as an object in data, and a null result becomes JSON
            // null.
            Object value = javaMethod.invoke(target, parseArgument(arg));
            return result(0, value);
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, "call " + method + " failed", e);
            return result(-1, "call " + method + " failed");
        }
    }

    /**
     * A JSON object text becomes a JSONObject, true or false a Boolean; anything else is passed on
     * as the string.
     */
    public static Object parseArgument(String arg) {
        if (arg != null) {
            String trimmed = arg.trim();
            // Example: " true " becomes Boolean.TRUE, while "True" stays a string because the
            // match is case-sensitive.
            if (trimmed.equals("true") || trimmed.equals("false")) {
                return Boolean.valueOf(trimmed);
            }
            if (trimmed.startsWith("{")) {
                try {
                    // Only text starting with "{" is tried. "[1]" or "{bad" falls through as a
                    // string.
                    return new JSONObject(trimmed);
                } catch (JSONException ignore) {
                }
            }
        }
        // Fallbacks return the untrimmed original, and null stays null.
        return arg;
    }

    private static String result(int code, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            // Example: result(-1, "no method x") gives {"code":-1,"data":"no method x"}.
            json.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException ignore) {
        }
        return json.toString();
    }

    /**
     * The one object the page sees. JavaScript calls arrive on the WebView's bridge thread; the
     * registered objects switch to the UI thread themselves where they need it.
     */
    public class BridgeDispatcher {
        @JavascriptInterface
        public String call(String method, String arg) {
            return dispatch(method, arg);
        }
    }
}
