// Stand-in for the library type (alias mapping.MappedValue, not identified in the shrunk code) that
// MultiRoleValidator.apply casts its argument to. Nothing in the app makes one.
package mapping;

public interface MappedValue {
}
