// Stand-in for the library type (alias ObserverSource) that ActionRunnable's entry constructor takes and drops.
package app.observers;

public interface ObserverSource {
}
