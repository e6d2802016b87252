/*
 * Places a node at the origin, with bounds spanning width by height.
 */
package graphics.render;

import android.graphics.RenderNode;

public final class RenderNodeUtils {
    public static void setNodePosition(RenderNode node, int width, int height) {
        node.setPosition(0, 0, width, height);
    }
}
