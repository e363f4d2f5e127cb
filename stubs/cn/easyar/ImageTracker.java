// Stands in for EasyAR's ImageTracker: a target is found when the camera frame is its image file, byte for byte.
package cn.easyar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageTracker {
    private final List<ImageTarget> targets = new ArrayList<>();

    public void loadTarget(ImageTarget target) {
        targets.add(target);
    }

    /**
     * Returns the target shown by the frame, or null when the frame shows none (or is null).
     */
    public ImageTarget track(byte[] frame) {
        if (frame == null) {
            return null;
        }
        for (ImageTarget target : targets) {
            if (Arrays.equals(target.image, frame)) {
                return target;
            }
        }
        return null;
    }
}
