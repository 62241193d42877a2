/*
 * Turns a (result, exception) completion callback into a Kotlin Continuation resume. apply casts
 * its second argument to Throwable and passes both arguments to complete. complete resumes with
 * the result when there is no exception, and with a failure otherwise.
 */
package app.coroutine.bridge;

import java.util.concurrent.CompletionException;
import java.util.function.BiFunction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ContinuationBiFunction implements BiFunction {
    public volatile Continuation<Object> continuation;

    public ContinuationBiFunction(Continuation continuation) {
        this.continuation = continuation;
    }

    public void complete(Object result, Throwable exception) {
        // Reads the volatile field once so the null check and the resume act on the same
        // continuation.
        Continuation<Object> continuation = this.continuation;
        if (continuation != null) {
            if (exception == null) {
                continuation.resumeWith(result);
            } else {
                // Unwrap a CompletionException to its cause, if it has one
                CompletionException completionException = (exception instanceof CompletionException) ? (CompletionException) exception : null;
                Throwable cause = (completionException != null) ? completionException.getCause() : null;
                // For example, a CompletionException wrapping an IOException resumes with the
                // IOException, and one with no cause resumes with itself.
                Throwable throwable = (cause != null) ? cause : exception;
                continuation.resumeWith(ResultKt.createFailure(throwable));
            }

        }
    }

    @Override
    public Object apply(Object result, Object exception) {
        this.complete(result, (Throwable) exception);
        return Unit.INSTANCE;
    }
}
