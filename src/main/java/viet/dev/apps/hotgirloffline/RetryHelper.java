/*
 * Applies fn, then applies it again to each new input retryCheck returns, until the budget runs
 * out or retryCheck returns null. Exceptions from fn propagate at once.
 */
package viet.dev.apps.hotgirloffline;

public final class RetryHelper {
  public static <TInput, TResult, TException extends Throwable> TResult applyWithRetries(
          int retriesLeft, TInput input, ThrowingFunction<TInput, TResult, TException> fn,
          RetryPolicy<TInput, TResult> retryCheck)
          throws TException {
    // With retriesLeft at 0 or below, fn runs exactly once and retryCheck is never consulted.
    if (retriesLeft < 1) {
      return fn.apply(input);
    }
    while (true) {
      TResult result = fn.apply(input);
      TInput newInput = retryCheck.nextInput(input, result);
      // retriesLeft bounds the total number of calls. With 3, two retries drop the count to 2 and
      // then 1, and the third result is returned when it reaches 0.
      if (newInput != null && --retriesLeft >= 1) {
        input = newInput;
      } else {
        return result;
      }
    }
  }
}
