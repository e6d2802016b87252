/*
 * Creates a new HardwareRenderer that has no surface or content set yet.
 */
package graphics.render;

import android.graphics.HardwareRenderer;

public final class HardwareRendererFactory {
    public static HardwareRenderer createHardwareRenderer() {
        return new HardwareRenderer();
    }
}
