package ru.galdaria.app.presentation.ui.ar.easyar;

import android.content.Context;
import android.util.Log;

import cn.easyar.CameraDevice;
import cn.easyar.DelayedCallbackScheduler;
import cn.easyar.ImageTarget;
import cn.easyar.ImageTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.galdaria.app.domain.model.StoryModel;

/**
 * Tracks the stories' photos in the camera frames and plays the found story's video. All methods
 * run on the GL thread, and so do the callback's calls.
 */
public class HelloAR {

    public interface ARCallback {
        void found(StoryModel story);

        void lost(StoryModel story);
    }

    private final ARCallback callback;
    private DelayedCallbackScheduler scheduler;
    private CameraDevice camera;
    private ImageTracker tracker;
    private final Map<ImageTarget, StoryModel> targets = new HashMap<>();
    private ARVideo video;
    /**
     * The story video belongs to; it stays after a loss, so finding the same photo again resumes.
     */
    private StoryModel videoStory;
    private StoryModel tracked;
    private int lastTexture = 0;

    public HelloAR(ARCallback callback) {
        this.callback = callback;
    }

    /**
     * One image target for each story's photo. A photo that cannot be read is skipped.
     */
    public void initialize(Context context, List<StoryModel> data) {
        scheduler = new DelayedCallbackScheduler();
        tracker = new ImageTracker();
        for (StoryModel story : data) {
            ImageTarget target = ImageTarget.createFromImageFile(story.getPhoto().getPath());
            if (target == null) {
                Log.e("HelloAR", "target not loaded: " + story.getPhoto());
                continue;
            }
            tracker.loadTarget(target);
            targets.put(target, story);
        }
        camera = new CameraDevice();
    }

    /**
     * The video texture belonged to the lost context, so the video is reopened on the next find.
     */
    public void recreate_context() {
        forceVideoLost();
        dispose();
    }

    public void start() {
        if (camera != null) {
            camera.start();
        }
    }

    public void stop() {
        if (camera != null) {
            camera.stop();
        }
    }

    /**
     * Finds or loses a target, runs the queued video callbacks and updates the playing video. It
     * reads the camera once, because close() may run on the UI thread meanwhile.
     */
    public void render(int width, int height, int screenRotation) {
        CameraDevice camera = this.camera;
        if (camera == null) {
            return;
        }
        StoryModel story = targets.get(tracker.track(camera.frame()));
        if (story != tracked) {
            forceVideoLost();
            if (story != null) {
                found(story);
            }
        }
        while (scheduler.runOne()) {
        }
        if (tracked != null && video != null) {
            video.update();
        }
    }

    private void found(StoryModel story) {
        if (story != videoStory) {
            dispose();
            video = new ARVideo();
            String path = story.getVideo().getAbsolutePath();
            if (story.getMasked()) {
                video.openTransparentVideoFile(path, ++lastTexture, scheduler);
            } else {
                video.openVideoFromFile(path, ++lastTexture, scheduler);
            }
            videoStory = story;
        }
        tracked = story;
        video.onFound();
        callback.found(story);
    }

    /**
     * Pauses the video of the tracked story and reports it lost. Does nothing while none is tracked.
     */
    public void forceVideoLost() {
        if (tracked != null) {
            StoryModel story = tracked;
            tracked = null;
            if (video != null) {
                video.onLost();
            }
            callback.lost(story);
        }
    }

    public void dispose() {
        if (video != null) {
            video.dispose();
            video = null;
            videoStory = null;
        }
    }

    public void close() {
        stop();
        camera = null;
    }
}
