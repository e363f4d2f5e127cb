// Stands in for EasyAR's VideoPlayer: it opens a video file and keeps (and logs) its play state, decoding nothing.
package cn.easyar;

import android.util.Log;

import java.io.File;

public class VideoPlayer {
    private String path;
    private int videoType = 0;
    private boolean opened = false;
    private boolean playing = false;

    public void setRenderTexture(TextureId texture) {
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    /**
     * Status 0 (prepared) is queued on the scheduler when the file exists, -1 (error) when not.
     */
    public void open(String path, int storageType, DelayedCallbackScheduler scheduler,
                     final FunctorOfVoidFromVideoStatus callback) {
        this.path = path;
        opened = new File(path).isFile();
        Log.i("VideoPlayer", "open " + path + " type " + videoType + (opened ? "" : " (missing)"));
        final int status = opened ? 0 : -1;
        scheduler.post(new Runnable() { public void run() {
            callback.invoke(status);
        }});
    }

    public void play() {
        if (opened && !playing) {
            playing = true;
            Log.i("VideoPlayer", "play " + path);
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            Log.i("VideoPlayer", "pause " + path);
        }
    }

    public void close() {
        pause();
        opened = false;
    }

    public boolean isRenderTextureAvailable() {
        return playing;
    }

    public void updateFrame() {
    }
}
