package app.listeners3;

import java.io.IOException;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancelHandler;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.internal.DispatchedContinuation;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ContinuationHelper implements Callback {
  public static final CancellableContinuationImpl createCancellableContinuation(Continuation delegate) {
    // A delegate that is not a DispatchedContinuation always gets a new continuation with mode 1.
    if (!(delegate instanceof DispatchedContinuation)) return new CancellableContinuationImpl(delegate, 1);
    DispatchedContinuation dispatched = (DispatchedContinuation) delegate;
    // take over a continuation already held by the dispatched one, or mark it as claimed
    CancellableContinuationImpl existing = dispatched.claimReusableCancellableContinuation();
    // A taken continuation that cannot be reset is not reused. Otherwise it is returned.
    if (existing != null && existing.resetStateReusable()) {
      return existing;
    }
    return new CancellableContinuationImpl(delegate, 2);
  }

  public static final void initCancellation(CancellableContinuation continuation, CancelHandler handler) {
    // Only CancellableContinuationImpl accepts the handler; any other implementation throws.
    if (continuation instanceof CancellableContinuationImpl) {
      ((CancellableContinuationImpl) continuation).invokeOnCancellation(handler);
    } else {
      throw new UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported");
    }
  }

  @Override
  public void onResponse(Call call, Response response) {
  }

  @Override
  public void onFailure(Call call, IOException e) {
    e.printStackTrace();
  }
}
