// Stands in for EasyAR's ImageTarget: a target is the bytes of its image file.
package cn.easyar;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ImageTarget {
    final byte[] image;

    private ImageTarget(byte[] image) {
        this.image = image;
    }

    /**
     * Returns null when the file cannot be read.
     */
    public static ImageTarget createFromImageFile(String path) {
        try {
            return new ImageTarget(Files.readAllBytes(new File(path).toPath()));
        } catch (IOException e) {
            return null;
        }
    }
}
