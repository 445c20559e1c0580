/*
 * Drives the whole app through Device with taps in screen pixels, key presses and timed frames,
 * then checks the game's score, its screen and the Stage's actors. The points (225, 356) and (225,
 * 431) serve the title screen and the game-over modal alike.
 */
package ro.cydalix.blocks.building

import android.view.KeyEvent
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each job through AndroidLauncher on the device stand-in. The bar moves 15 cells a second from
 * cell 0, so 100 ms takes it to cell 1 and 500 ms to cell 7.
 */
@RunWith(RobolectricTestRunner::class)
class GameTest {
    private val device = Device()

    private val stage get() = Gdx.input.inputProcessor as Stage

    private val scoreText
        get() = (stage.actors.filterIsInstance<StatusPanel>().single().children.single() as Label).text.toString()

    private val gameOver get() = stage.actors.any { it is GameOverModal }

    private fun play() = device.tap(225f, 356f)

    private fun hit() = device.press(KeyEvent.KEYCODE_SPACE)

    @Test
    fun spaceAndTapPlaceTheBarAndScoreItsOverlap() {
        play()
        hit()
        // The first bar lands untrimmed on the empty stack, so all six cells score.
        assertEquals(6, device.game.score)

        device.frame(100)
        device.tap(225f, 600f)
        // After 100 ms the bar covers cells 1 to 6 over 0 to 5, so five cells overlap and 6 + 5
        // gives 11.
        assertEquals(11, device.game.score)
        assertEquals("11", scoreText)
    }

    @Test
    fun thirtiethRowStartsTheNextLevelAndKeepsTheScore() {
        play()
        hit()
        device.frame(100)
        // With no frame between them, each hit lands exactly on the level below and scores five.
        repeat(29) { hit() }
        assertEquals(6 + 29 * 5, device.game.score)

        // Over cells 7 to 12: placed whole only on a cleared stack and with the full bar.
        device.frame(500)
        hit()
        assertEquals(6 + 29 * 5 + 6, device.game.score)
        assertFalse(gameOver)
    }

    @Test
    fun barWithNoOverlapEndsTheGameThenPlayAgainOrBackToMenu() {
        play()
        hit()
        device.frame(500)
        // From cell 7 the bar misses the level on cells 0 to 5, so the game ends with the score
        // unchanged.
        hit()
        assertTrue(gameOver)
        assertEquals(6, device.game.score)

        val ended = device.game.screen
        // The Play point now restarts from the modal with a fresh GameScreen and score 0.
        device.tap(225f, 356f)
        assertTrue(device.game.screen is GameScreen)
        assertNotSame(ended, device.game.screen)
        assertEquals(0, device.game.score)
        assertFalse(gameOver)

        hit()
        device.frame(500)
        hit()
        device.tap(225f, 431f)
        assertTrue(device.game.screen is TitleScreen)
    }

    @Test
    fun buttonsFollowTheScreenWhenItRotates() {
        // 800 by 450 fits the stage at scale 0.5625 from x 273, which puts Play at (400, 200).
        device.resize(800, 450)
        device.tap(400f, 200f)
        assertTrue(device.game.screen is GameScreen)

        device.resize(450, 800)
        hit()
        device.frame(500)
        hit()
        device.tap(225f, 431f)
        assertTrue(device.game.screen is TitleScreen)
    }

    @Test
    fun quitFinishesTheActivity() {
        device.tap(225f, 431f)
        // On the title screen the lower point quits, finishing the Activity.
        assertTrue(device.activity.isFinishing)
    }
}
