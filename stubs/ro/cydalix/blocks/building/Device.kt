package ro.cydalix.blocks.building

import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import com.badlogic.gdx.backends.android.AndroidGraphics
import java.lang.reflect.Proxy
import java.time.Duration
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/**
 * Stand-in for the device: Robolectric's GLSurfaceView never gets a surface, so this plays its GL
 * thread. It starts the launcher Activity, calls the renderer's surface callbacks on a 450 by 800
 * surface, draws frames on a clock the test advances, and hands touches and keys to the game's
 * view. Coordinates are screen pixels, y down.
 */
class Device {
    val activity: AndroidLauncher
    private val graphics: AndroidGraphics
    private val gl = Proxy.newProxyInstance(GL10::class.java.classLoader, arrayOf(GL10::class.java)) { _, method, _ ->
        if (method.name == "glGetString") "OpenGL ES 2.0" else null
    } as GL10

    init {
        val application = RuntimeEnvironment.getApplication()
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        activity = Robolectric.buildActivity(AndroidLauncher::class.java, launch).setup().get()
        graphics = activity.graphics as AndroidGraphics
        graphics.onSurfaceCreated(gl, object : EGLConfig() {})
        resize(450, 800)
    }

    val game: RetroStackGame
        get() = activity.applicationListener as RetroStackGame

    /**
     * Advances the clock by [millis] and draws one frame, then runs what the main thread was
     * handed.
     */
    fun frame(millis: Long = 0) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis))
        graphics.onDrawFrame(gl)
        // Main-thread work queued during the frame runs only at this call, where a device's looper
        // runs it unprompted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives the surface a new size, as a rotation does, and draws one frame.
     */
    fun resize(width: Int, height: Int) {
        graphics.onSurfaceChanged(gl, width, height)
        frame()
    }

    fun tap(x: Float, y: Float) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            graphics.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        frame()
    }

    fun press(keyCode: Int) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            graphics.view.dispatchKeyEvent(KeyEvent(action, keyCode))
        }
        frame()
    }
}
