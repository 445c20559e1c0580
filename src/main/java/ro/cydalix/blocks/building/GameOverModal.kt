/*
 * Builds the game-over overlay once it is attached to a stage: a title label and two buttons, laid
 * out on a 12-by-12 unit grid taken from the stage width. Each button swaps the game's screen for
 * a fresh GameScreen or TitleScreen, and RetroStackGame.setScreen disposes the screen it replaces.
 */
package ro.cydalix.blocks.building

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.utils.Align

class GameOverModal(private val game: RetroStackGame) : Group() {
    override fun setStage(stage: Stage?) {
        super.setStage(stage)
        if (stage != null) {
            // Both units come from the width, so rows and columns are the same size; a stage 450
            // wide gives 37.5 for each.
            rowHeight = stage.width / 12
            colWidth = stage.width / 12
            addGameOverLabel()
            addReplayButton()
            addQuitButton()
        }
    }

    private fun addGameOverLabel() {
        val gameOverLabel = Label("GAME\nOVER", game.skin, "title")
        gameOverLabel.setSize(stage.width, rowHeight)
        // Rows are counted down from the top edge, because stage y grows upward.
        gameOverLabel.setPosition(0f, stage.height - rowHeight * 4)
        gameOverLabel.setAlignment(Align.center)
        addActor(gameOverLabel)
    }

    private fun addReplayButton() {
        val replayButton = TextButton("Play again", game.skin, "default")
        // Eight columns starting at column 2 leave two columns free on each side, which centres
        // the button.
        replayButton.setSize(colWidth * 8, rowHeight)
        replayButton.setPosition(colWidth * 2, stage.height - rowHeight * 10)
        replayButton.addListener(object : InputListener() {
            // Claiming the touch-down is what makes touchUp be delivered to this listener.
            override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                return true
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                // Only a release that is still inside the button counts, so dragging off it
                // cancels the press.
                if (event.listenerActor.hit(x, y, true) != null) game.screen = GameScreen(game)
            }

        })
        addActor(replayButton)
    }

    private fun addQuitButton() {
        val quitButton = TextButton("Back to menu", game.skin, "default")
        quitButton.setSize(colWidth * 8, rowHeight)
        quitButton.setPosition(colWidth * 2, stage.height - rowHeight * 12)
        quitButton.addListener(object : InputListener() {
            override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                return true
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                if (event.listenerActor.hit(x, y, true) != null) game.screen = TitleScreen(game)
            }

        })
        addActor(quitButton)
    }

    private var rowHeight: Float = 0f
    private var colWidth: Float = 0f

}
