/*
 * Marks a frame render request so that its sync waits until the frame is presented.
 */
package graphics.render;

import android.graphics.HardwareRenderer;

public final class FrameRenderRequestUtils {
    public static HardwareRenderer.FrameRenderRequest waitForPresent(HardwareRenderer.FrameRenderRequest request) {
        return request.setWaitForPresent(true);
    }
}
