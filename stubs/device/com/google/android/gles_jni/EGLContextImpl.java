package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/** Stand-in for the phone's EGL context (android-all's builds a native GLImpl). It holds no GL. */
public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long handle) {
	}

	public GL getGL() { return null; }
}
