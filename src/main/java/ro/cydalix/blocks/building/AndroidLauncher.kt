/*
 * Starts the libGDX game on Android: when the Activity is created it hands a new RetroStackGame to
 * the backend with default configuration.
 */
package ro.cydalix.blocks.building

import android.os.Bundle
import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration

class AndroidLauncher : AndroidApplication() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(RetroStackGame(), AndroidApplicationConfiguration())
    }
}
