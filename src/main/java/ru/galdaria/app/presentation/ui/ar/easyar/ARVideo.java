/*
 * Drives one EasyAR VideoPlayer that draws into a GL texture and ties playback to whether the
 * tracked target is in view. The open methods differ only in the values passed to setVideoType and
 * as open's second argument, and all route the player's status callbacks to setVideoStatus.
 * Playback needs two flags, prepared from the status callback and found from onFound, and starts
 * from whichever of the two arrives second.
 */
package ru.galdaria.app.presentation.ui.ar.easyar;

import android.util.Log;

import cn.easyar.DelayedCallbackScheduler;
import cn.easyar.FunctorOfVoidFromVideoStatus;
import cn.easyar.TextureId;
import cn.easyar.VideoPlayer;

public class ARVideo {
    private VideoPlayer player = new VideoPlayer();
    /**
     * Kept only for the log line in setVideoStatus.
     */
    private String path;
    private boolean prepared = false;
    private boolean found = false;

    public void dispose() {
        player.close();
    }

    public void openVideoAsset(String path, int texid, DelayedCallbackScheduler scheduler) {
        this.path = path;
        player.setRenderTexture(TextureId.fromInt(texid));
        player.setVideoType(0);
        // Asset methods pass 1 here, while the streaming and file methods pass 2.
        player.open(path, 1, scheduler, new FunctorOfVoidFromVideoStatus() { public void invoke(final int value) {
            setVideoStatus(value);
        }});
    }

    public void openTransparentVideoAsset(String path, int texid, DelayedCallbackScheduler scheduler) {
        this.path = path;
        player.setRenderTexture(TextureId.fromInt(texid));
        player.setVideoType(1);
        player.open(path, 1, scheduler, new FunctorOfVoidFromVideoStatus() {
            public void invoke(final int value) {
                setVideoStatus(value);
            }
        });
    }

    public void openStreamingVideo(String url, int texid, DelayedCallbackScheduler scheduler) {
        this.path = url;
        player.setRenderTexture(TextureId.fromInt(texid));
        player.setVideoType(0);
        player.open(url, 2, scheduler, new FunctorOfVoidFromVideoStatus() { public void invoke(final int value) {
            setVideoStatus(value);
        }});
    }

    public void openVideoFromFile(String path, int texid, DelayedCallbackScheduler scheduler) {
        this.path = path;
        player.setRenderTexture(TextureId.fromInt(texid));
        player.setVideoType(0);
        player.open(path, 2, scheduler, new FunctorOfVoidFromVideoStatus() { public void invoke(final int value) {
            setVideoStatus(value);
        }});
    }

    public void openTransparentVideoFile(String path, int texid, DelayedCallbackScheduler scheduler) {
        this.path = path;
        player.setRenderTexture(TextureId.fromInt(texid));
        player.setVideoType(1);
        player.open(this.path, 2, scheduler, new FunctorOfVoidFromVideoStatus() {
            public void invoke(final int value) {
                setVideoStatus(value);
            }
        });
    }

    public void setVideoStatus(int status) {
        Log.i("HelloAR", "video: " + this.path + " (" + Integer.toString(status) + ")");
        // Status 0 marks the video ready; if onFound already ran, playback starts now. Example:
        // onFound then status 0 plays here, while status 0 then onFound plays inside onFound.
        if (status == 0) {
            this.prepared = true;
            if (this.found) {
                this.player.play();
            }
        } else if (status == 1) {
            if (this.found) {
                this.player.play();
            }
        }
    }

    public void onFound() {
        this.found = true;
        if (this.prepared) {
            this.player.play();
        }
    }

    /**
     * Pause is only sent once the player has reported status 0; before that, losing the target
     * just clears found.
     */
    public void onLost() {
        this.found = false;
        if (this.prepared) {
            this.player.pause();
        }
    }

    public boolean isRenderTextureAvailable() {
        return this.player.isRenderTextureAvailable();
    }

    public void update() {
        this.player.updateFrame();
    }
}
