package app.lazy;

/**
 * One slot of {@link app.component.LazyComponents}. The container only creates one per slot; no
 * component is resolved through it.
 */
public final class LazyValue {
}
