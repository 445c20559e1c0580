/*
 * Shows the game's score as a right-aligned label along the top row of the stage, building it once
 * the panel joins a stage and refreshing its text from game.score on every act call, so act must
 * not run before a non-null stage is set.
 */
package ro.cydalix.blocks.building

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align

class StatusPanel(private val game: RetroStackGame) : Group() {

    private lateinit var label: Label

    private var rowHeight: Float = 0f
    private var colWidth: Float = 0f

    override fun setStage(stage: Stage?) {
        super.setStage(stage)

        if (stage != null) {
            // Both grid units are derived from the stage width
            rowHeight = stage.width / 12f
            colWidth = stage.width / 12f

            addScoreLabel()
        }
    }

    private fun addScoreLabel() {
        label = Label(game.score.toString(), game.skin, "xp")
        // Spans the full stage width; a stage 480 wide gives a row 40 high, placed flush with the
        // top edge.
        label.setSize(stage.width, rowHeight)
        label.setPosition(0f, stage.height - rowHeight)
        label.setAlignment(Align.right)

        addActor(label)
    }

    override fun act(delta: Float) {
        super.act(delta)
        label.setText(game.score.toString())
    }
}
