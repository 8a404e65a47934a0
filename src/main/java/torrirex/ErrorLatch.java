/*
 * A one-shot latch that opens on either completion or an error, and keeps the error so a thread
 * that waited on it can inspect it afterwards.
 */
package torrirex;

import io.reactivex.functions.Action;
import java.util.concurrent.CountDownLatch;

public final class ErrorLatch extends CountDownLatch implements ThrowingConsumer<Throwable>, Action {
    public Throwable error;

    public ErrorLatch() {
        super(1);
    }

    @Override
    public void run() {
        countDown();
    }

    @Override
    public void accept(Throwable throwable) {
        this.error = throwable;
        countDown();
    }
}
