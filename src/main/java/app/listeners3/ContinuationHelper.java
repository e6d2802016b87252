package app.listeners3;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ContinuationHelper implements I5.f_2 {
  public static final q5.h createCancellableContinuation(W4.d_2 delegate) {
    // A delegate that is not a v5.g_2 always gets a new q5.h with mode 1.
    if (!(delegate instanceof v5.g_2)) return new q5.h(1, delegate);
    v5.g_2 dispatched = (v5.g_2) delegate;
    // take over a continuation already held by the dispatched one, or mark it as claimed
    q5.h existing = null;
    claim:
    while (true) {
      AtomicReferenceFieldUpdater u = v5.g_2.i;
      Object obj = u.get(dispatched);
      v5.x_2 claimedMarker = v5.h.b;
      // An empty field is set to the marker and nothing is reused.
      if (obj == null) {
        u.set(dispatched, claimedMarker);
        break;
      }
      if (obj instanceof q5.h) {
        do {
          // The compare-and-set is retried only while the field still holds the same object.
          // Otherwise the outer loop reads it again.
          if (u.compareAndSet(dispatched, obj, claimedMarker)) {
            existing = (q5.h) obj;
            break claim;
          }
        } while (u.get(dispatched) == obj);
        continue;
      }
      // On the marker or a Throwable the loop runs again until the field changes. Any other value
      // throws IllegalStateException.
      if (obj != claimedMarker && !(obj instanceof Throwable))
        throw new IllegalStateException(("Inconsistent state " + obj).toString());
    }
    if (existing != null) {
      q5.h candidate = existing;
      AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = q5.h.h_2;
      Object state = atomicReferenceFieldUpdater.get(candidate);
      // A taken q5.h whose state is q5.q_2 with d set gets m() called and is not reused. Otherwise
      // its fields are reset and it is returned.
      if (state instanceof q5.q_2 && ((q5.q_2) state).d != null) {
        candidate.m();
        existing = null;
      } else {
        q5.h.g.set(candidate, 536870911);
        atomicReferenceFieldUpdater.set(candidate, q5.b_2.b);
      }
      if (existing != null) {
        return existing;
      }
    }
    return new q5.h(2, delegate);
  }

  public static final void initCancellation(q5.g_2 continuation, q5.f_2 handler) {
    // Only q5.h accepts the handler; any other implementation throws.
    if (continuation instanceof q5.h) {
      ((q5.h) continuation).v(handler);
    } else {
      throw new UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported");
    }
  }

  @Override
  public void b(I5.E_2 response) {
  }

  @Override
  public void e(IOException e) {
    e.printStackTrace();
  }
}
