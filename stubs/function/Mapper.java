// Stand-in for the library function type (alias function.Mapper, not identified in the shrunk code) that the
// R8-merged MultiRoleValidator implements: apply maps one value to another.
package function;

public interface Mapper {
    Object apply(Object value);
}
