/*
 * Title menu screen whose stage uses a FitViewport over the game's world size and holds a title
 * label plus Play and Quit buttons, laid out in cells a twelfth of the stage width. show hands
 * input to the stage and hide releases it; render clears to dark green, then advances and draws
 * the stage. Play swaps the game's screen for a new GameScreen, while Quit exits the application.
 */
package ro.cydalix.blocks.building

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.ScreenAdapter
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.utils.viewport.FitViewport
import ro.cydalix.blocks.building.RetroStackGame.Companion.WORLD_HEIGHT
import ro.cydalix.blocks.building.RetroStackGame.Companion.WORLD_WIDTH

class TitleScreen(private val game: RetroStackGame) : ScreenAdapter() {
    private val stage: Stage = Stage(FitViewport(WORLD_WIDTH, WORLD_HEIGHT))

    // Both grid units are derived from the stage width
    private val rowHeight: Float = stage.width / 12f
    private val colWidth: Float = stage.width / 12f

    /**
     * Runs after stage, rowHeight and colWidth are set, since Kotlin executes property
     * initialisers and init blocks in declaration order.
     */
    init {
        addTitleLabel()
        addPlayButton()
        addQuitButton()
    }

    override fun show() {
        Gdx.input.inputProcessor = stage
    }

    override fun resize(width: Int, height: Int) {
        // Passing true recentres the camera, so the world area stays in the middle of the resized
        // window.
        stage.viewport.update(width, height, true)
    }

    private fun addTitleLabel() {
        val stage = stage
        Label("Retro\nStack", game.skin, "title").apply {
            setSize(stage.width, rowHeight)
            // The label's bottom sits four rows below the stage top, leaving three empty rows
            // above it.
            setPosition(0f, stage.height - rowHeight * 4)
            setAlignment(Align.center)

            stage.addActor(this)
        }
    }

    private fun addPlayButton() {
        val stage = stage
        TextButton("Play", game.skin, "default").apply {
            setSize(colWidth * 4, rowHeight)
            // Four columns wide starting at column four, so the button is centred across the
            // twelve columns; its bottom is ten rows below the top.
            setPosition(colWidth * 4f, stage.height - rowHeight * 10f)

            addListener(object : InputListener() {
                override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                    // Returning true claims the touch so this listener also receives the matching
                    // touchUp.
                    return true
                }

                override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                    // Acts only if the pointer is released while still over the button, so
                    // dragging off it cancels the press.
                    if (event.listenerActor.hit(x, y, true) != null) game.screen = GameScreen(game)
                }
            })

            stage.addActor(this)
        }
    }

    private fun addQuitButton() {
        val stage = stage
        TextButton("Quit", game.skin, "default").apply {
            setSize(colWidth * 4, rowHeight)
            setPosition(colWidth * 4f, stage.height - rowHeight * 12f)

            addListener(object : InputListener() {
                override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                    return true
                }

                override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                    if (event.listenerActor.hit(x, y, true) != null) Gdx.app.exit()
                }
            })

            stage.addActor(this)
        }
    }

    override fun render(delta: Float) {
        Gdx.gl.glClearColor(0f, 0.25f, 0f, 1f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)

        stage.act()
        stage.draw()
    }

    override fun hide() {
        Gdx.input.inputProcessor = null
    }

    override fun dispose() {
        stage.dispose()
    }
}
