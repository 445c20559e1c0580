package com.google.android.gles_jni

import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL

/**
 * Stand-in for Android's EGL context, whose GL natives do not exist under Robolectric. It is on
 * the test classpath only, ahead of android-all, and holds no GL.
 */
class EGLContextImpl(val context: Long) : EGLContext() {
    override fun getGL(): GL? = null
}
