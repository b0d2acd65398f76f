/*
 * Fixed Response built from a status code, retry count, headers and a completion callback. body()
 * always returns null, and complete() hands the holder's payload to the callback.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ResponseHolder implements Response {
    public final int statusCode;
    public final int retryCount;
    public final Map headers;
    public final Function1 callback;
    public final Holder holder;

    public ResponseHolder(int statusCode, int retryCount, Map headers, Function1 callback, Holder holder) {
        this.statusCode = statusCode;
        this.retryCount = retryCount;
        this.headers = headers;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Function1 body() {
        return null;
    }

    @Override
    public final void complete() {
        // The payload is read when complete runs, so the callback gets whatever the holder holds
        // then.
        Payload payload = this.holder.payload;
        this.callback.invoke(payload);
    }

    @Override
    public final Map headers() {
        return this.headers;
    }

    @Override
    public final int retries() {
        return this.retryCount;
    }

    @Override
    public final int statusCode() {
        return this.statusCode;
    }
}
