/*
 * Arguments are ignored: creators return the same shared objects and checks return true, where
 * Android's EGLImpl can fail and report EGL errors.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Stand-in for the phone's EGL (android-all's EGLImpl is native). javax.microedition.khronos.egl.EGLContext
 * loads outside the Robolectric sandbox and creates this class, so it must come ahead of android-all on
 * the test class path. It answers that one GLES 2.0 config (RGBA8888, depth 16) exists; all else succeeds.
 */
public class EGLImpl implements EGL10 {
	static final EGLDisplay DISPLAY = new EGLDisplayImpl(1);
	static final EGLConfig CONFIG = new EGLConfigImpl(1);
	static final EGLSurface SURFACE = new EGLSurfaceImpl(1);
	static final EGLContext CONTEXT = new EGLContextImpl(1);

	public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] num) {
		if (configs != null && size > 0) configs[0] = CONFIG;
		if (num != null) num[0] = 1;
		return true;
	}
	public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] num) { return eglChooseConfig(d, null, configs, size, num); }
	public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attr, int[] value) {
		// Fixed answers for any config: depth 16, alpha through red sizes 8, renderable type 4
		// (the ES 2.0 bit), else 0.
		value[0] = attr == EGL_DEPTH_SIZE ? 16 : attr >= EGL_ALPHA_SIZE && attr <= EGL_RED_SIZE ? 8 : attr == EGL_RENDERABLE_TYPE ? 4 : 0;
		return true;
	}
	public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object pixmap) { return true; }
	public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] attribs) { return CONTEXT; }
	public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] attribs) { return SURFACE; }
	public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object pixmap, int[] attribs) { return SURFACE; }
	public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object window, int[] attribs) { return SURFACE; }
	public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
	public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
	public EGLContext eglGetCurrentContext() { return CONTEXT; }
	public EGLDisplay eglGetCurrentDisplay() { return DISPLAY; }
	public EGLSurface eglGetCurrentSurface(int which) { return SURFACE; }
	public EGLDisplay eglGetDisplay(Object nativeDisplay) { return DISPLAY; }
	public int eglGetError() { return EGL_SUCCESS; }
	public boolean eglInitialize(EGLDisplay d, int[] version) {
		if (version != null) { version[0] = 1; version[1] = 4; }
		return true;
	}
	public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return true; }
	public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attr, int[] value) { return true; }
	public String eglQueryString(EGLDisplay d, int name) { return ""; }
	/**
	 * value is left unwritten here, while Android's EGLImpl fills it.
	 */
	public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attr, int[] value) { return true; }
	public boolean eglReleaseThread() { return true; }
	public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
	public boolean eglTerminate(EGLDisplay d) { return true; }
	public boolean eglWaitGL() { return true; }
	public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
