/*
 * Async step of a transform future: h runs the AsyncFunction on an input and returns the future it
 * produces, and i passes that future to setFuture so this future takes its outcome. A null from
 * the function fails through Checks.checkNonNull with the message below.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public final class AsyncFunctionFuture extends AbstractTransformFuture {
	public AsyncFunctionFuture(ListenableFuture inputFuture, Object function) {
		super(inputFuture, function);
	}

	@Override
	public final Object h(Object asyncFunction, Object input) throws IOException, ExecutionException {
		AsyncFunction function = (AsyncFunction) asyncFunction;

		ListenableFuture outputFuture = function.apply(input);
		String format = "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s";
		Object errorMessage = function;

		Checks.checkNonNull(outputFuture, format, errorMessage);
		return outputFuture;
	}

	@Override
	public final void i(Object value) {
		setFuture((ListenableFuture) value);
	}
}
