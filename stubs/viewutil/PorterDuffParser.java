// Stand-in for material's internal ViewUtils (alias PorterDuffParser) as BottomSheetStateCallback names it:
// Listener is the window-insets listener type that the copy implements without declaring any of its methods
// (the behavior's own insets handling stays in the library).
package viewutil;

public final class PorterDuffParser {
    private PorterDuffParser() {
    }

    public interface Listener {
    }
}
