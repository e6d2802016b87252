/*
 * Creates a new RenderNode named "BlurEffect", a name used only to identify it in debugging
 * output.
 */
package graphics.render;

import android.graphics.RenderNode;

public final class RenderNodeFactory {
    public static RenderNode createRenderNode() {
        return new RenderNode("BlurEffect");
    }
}
