package ro.cydalix.blocks.building

import android.opengl.GLES20
import java.nio.IntBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowGLES20

/**
 * Stand-in for the GPU behind GLES20, which Robolectric lacks: every shader compiles and every
 * program links, with no active attributes or uniforms, and the version is OpenGL ES 2.0.
 * Registered in robolectric.properties.
 */
@Implements(GLES20::class)
class Gles20Shadow : ShadowGLES20() {
    companion object {
        @JvmStatic
        @Implementation
        fun glGetShaderiv(shader: Int, name: Int, params: IntBuffer) {
            // Other names read 0, unlike a real driver's values.
            params.put(params.position(), if (name == GLES20.GL_COMPILE_STATUS) GLES20.GL_TRUE else 0)
        }

        @JvmStatic
        @Implementation
        fun glGetProgramiv(program: Int, name: Int, params: IntBuffer) {
            params.put(params.position(), if (name == GLES20.GL_LINK_STATUS) GLES20.GL_TRUE else 0)
        }

        @JvmStatic
        @Implementation
        fun glGetString(name: Int): String = "OpenGL ES 2.0"
    }
}
