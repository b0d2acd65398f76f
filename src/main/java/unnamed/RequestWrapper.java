/*
 * Pipes a Chain through a new Operator built from the callback and flag, and holds a shared
 * counter that starts at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

public abstract class RequestWrapper {
    public static final AtomicInteger counter = new AtomicInteger(0);

    public static final Chain wrapSource(Chain source, boolean z, Function1 callback) {
        return source.pipe(new Operator(callback, z));
    }
}
