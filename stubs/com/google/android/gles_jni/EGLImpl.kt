/*
 * Imitates EGL10 without a GPU: config choice always reports one bare config, and each create call
 * returns the no-context or no-surface value real EGL gives only on failure, while eglGetError
 * reports success.
 */
package com.google.android.gles_jni

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

/**
 * Stand-in for Android's EGL, whose natives do not exist under Robolectric; it is on the test
 * classpath only, ahead of android-all. There is no GPU: it offers one config, which is what
 * libGDX checks for OpenGL ES 2.0, and reports no attributes, so libGDX takes its defaults.
 */
class EGLImpl : EGL10 {
    private val display = EGLDisplayImpl(1)

    override fun eglChooseConfig(display: EGLDisplay?, attribs: IntArray?, configs: Array<EGLConfig?>?, size: Int, count: IntArray): Boolean {
        if (configs != null && size > 0) configs[0] = object : EGLConfig() {}
        count[0] = 1
        return true
    }

    override fun eglGetDisplay(nativeDisplay: Any?): EGLDisplay = display
    override fun eglGetCurrentDisplay(): EGLDisplay = display
    override fun eglGetCurrentContext(): EGLContext = EGL10.EGL_NO_CONTEXT
    override fun eglGetCurrentSurface(readdraw: Int): EGLSurface = EGL10.EGL_NO_SURFACE
    override fun eglInitialize(display: EGLDisplay?, version: IntArray?) = true
    override fun eglTerminate(display: EGLDisplay?) = true
    /**
     * Returns false and leaves value unset, where real EGL fills it for a valid config.
     */
    override fun eglGetConfigAttrib(display: EGLDisplay?, config: EGLConfig?, attribute: Int, value: IntArray?) = false
    override fun eglGetConfigs(display: EGLDisplay?, configs: Array<EGLConfig?>?, size: Int, count: IntArray?) = false
    override fun eglGetError() = EGL10.EGL_SUCCESS
    override fun eglCreateContext(display: EGLDisplay?, config: EGLConfig?, share: EGLContext?, attribs: IntArray?): EGLContext = EGL10.EGL_NO_CONTEXT
    override fun eglCreatePbufferSurface(display: EGLDisplay?, config: EGLConfig?, attribs: IntArray?): EGLSurface = EGL10.EGL_NO_SURFACE
    override fun eglCreatePixmapSurface(display: EGLDisplay?, config: EGLConfig?, pixmap: Any?, attribs: IntArray?): EGLSurface = EGL10.EGL_NO_SURFACE
    override fun eglCreateWindowSurface(display: EGLDisplay?, config: EGLConfig?, window: Any?, attribs: IntArray?): EGLSurface = EGL10.EGL_NO_SURFACE
    override fun eglDestroyContext(display: EGLDisplay?, context: EGLContext?) = true
    override fun eglDestroySurface(display: EGLDisplay?, surface: EGLSurface?) = true
    override fun eglMakeCurrent(display: EGLDisplay?, draw: EGLSurface?, read: EGLSurface?, context: EGLContext?) = true
    override fun eglQueryContext(display: EGLDisplay?, context: EGLContext?, attribute: Int, value: IntArray?) = false
    override fun eglQuerySurface(display: EGLDisplay?, surface: EGLSurface?, attribute: Int, value: IntArray?) = false
    override fun eglQueryString(display: EGLDisplay?, name: Int): String? = null
    override fun eglSwapBuffers(display: EGLDisplay?, surface: EGLSurface?) = true
    override fun eglCopyBuffers(display: EGLDisplay?, surface: EGLSurface?, pixmap: Any?) = false
    override fun eglReleaseThread() = true
    override fun eglWaitGL() = true
    override fun eglWaitNative(engine: Int, bindTarget: Any?) = true
}
