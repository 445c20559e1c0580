/*
 * Checks that the app opens on the title screen and that a tap at the Play button's pixel position
 * switches to the game screen.
 */
package ro.cydalix.blocks.building

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun startsOnTitleScreenAndPlayOpensGameScreen() {
        val device = Device()
        assertTrue(device.game.screen is TitleScreen)

        device.tap(225f, 356f)
        assertTrue(device.game.screen is GameScreen)
    }
}
