/*
 * Serves network-task tests as a dynamic proxy target: as() makes any listener interface route its
 * calls to invoke. invoke records the method name, the first argument as text and, for
 * three-argument calls, the second argument as an int code. waitFor idles the main looper every 20
 * ms for up to 20 seconds, so posted callbacks can run, and fails if the condition still does not
 * hold.
 */
package app.network;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

/** Records the first call a task makes on its listener, whatever the listener's interface. */
final class Reply implements InvocationHandler {
    static final String PKG = "com.CaltaRex.Family";
    static final String IP = "127.0.0.1";

    volatile String method;
    String text;
    int code;

    @SuppressWarnings("unchecked")
    <T> T as(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    @Override
    public Object invoke(Object proxy, Method called, Object[] args) {
        // method is written last and is volatile, so a thread that sees it set also sees the text
        // and code written before it.
        text = String.valueOf(args[0]);
        code = args.length == 3 ? (Integer) args[1] : 0;
        method = called.getName();
        return null;
    }

    /** Waits for the callback while the main looper runs. */
    Reply await() {
        waitFor(() -> method != null);
        return this;
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
