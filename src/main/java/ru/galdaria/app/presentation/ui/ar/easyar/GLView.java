/*
 * Hosts a HelloAR scene in a GLSurfaceView with custom EGL context, window surface and config
 * factories. The renderer builds HelloAR on the first surface creation, calls recreate_context on
 * later ones, and renders every frame with the current size and screen rotation. Teardown happens
 * either through kill() or through surface destruction while the host activity is finishing, a
 * flag recorded in onPause before the GL thread is paused; both paths clear initialized, which
 * each frame checks.
 */
package ru.galdaria.app.presentation.ui.ar.easyar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import cn.easyar.Engine;

import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import ru.galdaria.app.domain.model.StoryModel;

public class GLView extends GLSurfaceView {

    private HelloAR helloAR;
    /**
     * finishing is written on the UI thread in onPause and read on the GL thread in
     * onSurfaceDestroyed. Both accesses go through this lock, as do kill() and each frame.
     */
    private Object lock = new Object();

    private boolean finishing = false;

    /**
     * Decides between building HelloAR and reusing it in onSurfaceCreated; once a teardown clears
     * it, the next surface creation builds a new HelloAR.
     */
    private boolean initialized = false;
    /**
     * Last size reported by onSurfaceChanged, passed to render on each frame; 1 until the first
     * report.
     */
    private int width = 1;
    private int height = 1;
    private List<StoryModel> data;
    public GLView(Context context, List<StoryModel> data, HelloAR.ARCallback callback) {
        super(context);
        // GLSurfaceView requires these factories to be set before setRenderer, which starts the GL
        // thread.
        setEGLContextFactory(new ContextFactory());
        setEGLWindowSurfaceFactory(new WindowSurfaceFactory());
        setEGLConfigChooser(new ConfigChooser());
        this.data = data;
        setRenderer(new Renderer() {

            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                if (!initialized) {
                    initialized = true;
                    helloAR = new HelloAR(callback);
                    helloAR.initialize(context, data);
                } else {
                    // A later onSurfaceCreated with no teardown in between finds HelloAR still
                    // alive, so it is told to recreate its context instead of being rebuilt;
                    // start() follows either way.
                    helloAR.recreate_context();
                }
                helloAR.start();
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLView.this.width = width;
                GLView.this.height = height;
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                // This guard skips frames after kill() or a finishing teardown has cleared
                // initialized. The lock keeps kill() from tearing HelloAR down mid-frame.
                synchronized (lock) {
                    if (!initialized) {
                       return;
                    }
                    helloAR.render(width, height, GetScreenRotation());
                }
            }

        });

        setZOrderMediaOverlay(true);
    }

    /**
     * Walks the ContextWrapper chain from getContext() until it meets an Activity; returns null
     * when the chain ends without one, in which case onPause leaves finishing unchanged.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Tears HelloAR down under the lock so no frame runs halfway through it. initialized is
     * cleared first so later frames return early; a second call finds helloAR null and does
     * nothing.
     */
    public void kill() {
        synchronized (lock) {
            if (helloAR != null) {
                initialized = false;
                helloAR.forceVideoLost();
                helloAR.stop();
                helloAR.dispose();
                helloAR.close();
                helloAR = null;
            }
        }
    }

    /**
     * Runs on the GL thread from destroySurface. finishing is copied under the lock, and HelloAR
     * is torn down only if it exists and the activity is finishing; otherwise it is kept for
     * recreate_context on the next surface. Unlike kill(), this path calls neither forceVideoLost
     * nor close.
     */
    private void onSurfaceDestroyed() {
        boolean finishing;
        synchronized (lock) {
            finishing = this.finishing;
        }
        if (initialized && finishing) {
            initialized = false;
            helloAR.stop();
            helloAR.dispose();
            helloAR = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Engine.onResume();
    }

    @Override
    public void onPause() {
        // finishing must be stored before super.onPause(), which pauses the GL thread and can
        // destroy the EGL surface, reaching onSurfaceDestroyed.
        Activity activity = getActivity();
        if (activity != null) {
            boolean finishing = activity.isFinishing();
            synchronized (lock) {
                this.finishing = finishing;
            }
        }
        Engine.onPause();
        super.onPause();
    }

    /**
     * Converts the display's Surface rotation constant to degrees, e.g. ROTATION_270 gives 270; an
     * unrecognised value stays 0. The display is queried on every call, so once per frame.
     */
    private int GetScreenRotation() {
        int rotation = ((WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRotation();
        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
        }

        return degree;
    }

    /**
     * Requests an OpenGL ES 2 context: the attribute list pairs EGL_CONTEXT_CLIENT_VERSION with 2
     * and ends with EGL_NONE, and no context is shared.
     */
    private static class ContextFactory implements EGLContextFactory {
        private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        public EGLContext createContext(EGL10 egl, EGLDisplay display,
                                        EGLConfig eglConfig) {
            int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL10.EGL_NONE};
            return egl.eglCreateContext(display, eglConfig,
                    EGL10.EGL_NO_CONTEXT, attrib_list);
        }

        public void destroyContext(EGL10 egl, EGLDisplay display,
                                   EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    private class WindowSurfaceFactory implements EGLWindowSurfaceFactory {

        /**
         * An IllegalArgumentException from eglCreateWindowSurface is logged and null is returned
         * instead of letting it propagate.
         */
        public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display,
                                              EGLConfig config, Object nativeWindow) {
            EGLSurface result = null;
            try {
                result = egl.eglCreateWindowSurface(display, config, nativeWindow,
                        null);
            } catch (IllegalArgumentException e) {
                Log.e("GLSurfaceView", "eglCreateWindowSurface", e);
            }
            return result;
        }

        public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {

            // HelloAR teardown, when needed, runs before the surface itself is destroyed.
            onSurfaceDestroyed();
            egl.eglDestroySurface(display, surface);
        }
    }

    private static class ConfigChooser implements EGLConfigChooser {

        /**
         * Calls eglChooseConfig twice: first with no array to learn how many configs match, then
         * to fill an array of exactly that size.
         */
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] s_configAttribs2 = { EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE , 4,EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_RENDERABLE_TYPE, 4,EGL10.EGL_NONE };

            int[] num_config = new int[1];
            egl.eglChooseConfig(display, s_configAttribs2, null, 0,num_config);

            int numConfigs = num_config[0];

            if (numConfigs <= 0) {
                throw new IllegalArgumentException("fail to choose EGL configs");
            }

            EGLConfig[] configs = new EGLConfig[numConfigs];
            egl.eglChooseConfig(display, s_configAttribs2, configs, numConfigs,
                    num_config);

            // prefer an RGB888 config without alpha and with a depth buffer of at least 16 bits
            for (int i = 0; i < numConfigs; ++i) {
                EGLConfig config = configs[i];
                int[] value = new int[1];
                int d = egl.eglGetConfigAttrib(display, config,
                        EGL10.EGL_DEPTH_SIZE, value) ? value[0] : 0;
                if (d < 16) {
                    continue;
                }

                int r = egl.eglGetConfigAttrib(display, config,
                        EGL10.EGL_RED_SIZE, value) ? value[0] : 0;
                int g = egl.eglGetConfigAttrib(display, config,
                        EGL10.EGL_GREEN_SIZE, value) ? value[0] : 0;
                int b = egl.eglGetConfigAttrib(display, config,
                        EGL10.EGL_BLUE_SIZE, value) ? value[0] : 0;
                int a = egl.eglGetConfigAttrib(display, config,
                        EGL10.EGL_ALPHA_SIZE, value) ? value[0] : 0;

                if (r == 8 && g == 8 && b == 8 && a == 0) {
                    return config;
                }
            }

            // Fallback when no config has a depth of 16 or more together with 8/8/8/0 RGBA; e.g.
            // if every match carries 8-bit alpha, the first returned config is used.
            return configs[0];
        }
    }
}
