// Stands in for EasyAR's CameraDevice: the current frame is the newest file in the folder the system property stubs.camera.dir names.
package cn.easyar;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class CameraDevice {
    private volatile boolean started = false;

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /**
     * Returns the bytes of the most recently modified file, or null while stopped or when there is
     * no readable file.
     */
    public byte[] frame() {
        String dir = System.getProperty("stubs.camera.dir");
        File[] files = dir == null ? null : new File(dir).listFiles(File::isFile);
        if (!started || files == null || files.length == 0) {
            return null;
        }
        File newest = files[0];
        for (File file : files) {
            if (file.lastModified() > newest.lastModified()) {
                newest = file;
            }
        }
        try {
            return Files.readAllBytes(newest.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
