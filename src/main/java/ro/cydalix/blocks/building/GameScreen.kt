/*
 * Runs one round of the stacking game. Each frame moves the cursor unless the game is over. It
 * then draws the background grid, the placed levels and the cursor as filled squares, and last the
 * stage, which holds the status panel and, after a miss, the game-over modal. A space key or any
 * touch places the cursor: a hit adds its trimmed length to the score and moves up a row, a full
 * column of levels clears the stack, and a miss ends play.
 */
package ro.cydalix.blocks.building

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.ScreenAdapter
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.utils.viewport.FitViewport
import ro.cydalix.blocks.building.RetroStackGame.Companion.WORLD_HEIGHT
import ro.cydalix.blocks.building.RetroStackGame.Companion.WORLD_WIDTH

class GameScreen(private val game: RetroStackGame) : ScreenAdapter() {
    companion object {
        const val HORIZONTAL_ELEMENT_COUNT = 15
        const val VERTICAL_ELEMENT_COUNT = 30
        const val INITIAL_BAR_ELEMENT_COUNT = 6
        val GRID_COLOR = Color(0x33_00_FF)
        val CURSOR_COLOR = Color(0xFF_00_FF)
    }


    /**
     * This stage is used for input and overlays only; the grid is sized from the window's
     * dimensions, not from this viewport.
     */
    private val stage = Stage(FitViewport(WORLD_WIDTH, WORLD_HEIGHT))
    private val dimensionService = DimensionService()
    /**
     * Set in show, which the game calls before the first render reaches renderSquare.
     */
    private lateinit var dimension: Dimension
    private val cursor = Cursor(HORIZONTAL_ELEMENT_COUNT, INITIAL_BAR_ELEMENT_COUNT)
    private val stack: MutableList<StackLevel> = ArrayList()
    private var gameOver: Boolean = false
    private val gameOverModal = GameOverModal(game)
    private val statusPanel = StatusPanel(game)

    init {
        stage.addListener(object : InputListener() {
            override fun keyDown(event: InputEvent?, keycode: Int): Boolean {
                if (keycode == Input.Keys.SPACE) {
                    onHit()
                    return true
                }
                return false
            }

            override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                onHit()
                return true
            }
        })
        stage.addActor(statusPanel)
        // Each new GameScreen starts the shared score from zero, so playing again also resets it.
        game.resetScore()
    }

    override fun show() {
        // Routes keys and touches to the stage listener above.
        Gdx.input.inputProcessor = stage
        dimension = dimensionService.computeDimensions(Gdx.graphics.width, Gdx.graphics.height)
    }

    override fun resize(width: Int, height: Int) {
        stage.viewport.update(width, height, true)
    }

    override fun render(delta: Float) {
        update(delta)

        Gdx.gl.glClearColor(0f, 0f, 0f, 1f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)

        renderGrid()
        renderStack()
        renderCursor()

        stage.act()
        stage.draw()
    }


    private fun onHit() {
        try {
            cursor.addToStack(stack)
            game.addScore(cursor.length)
            // The grid holds 30 rows. Once the stack fills them, it is cleared and the cursor
            // restarts at the bottom with its initial length, while the score is kept.
            if (stack.size < VERTICAL_ELEMENT_COUNT) {
                cursor.goToNextLevel()
            } else {
                goToNextGameLevel()
            }
        } catch (e: CursorNotOverStackException) {
            fireGameOver()
        }

    }

    private fun fireGameOver() {
        gameOver = true
        stage.addActor(gameOverModal)
    }

    private fun goToNextGameLevel() {
        stack.clear()
        cursor.reset()
    }

    private fun update(delta: Float) {
        // Freezes the cursor once the modal is shown.
        if (!gameOver) {
            cursor.update(delta)
        }
    }

    /**
     * y lets rows below it be skipped; the only call uses 0, which draws the whole grid.
     */
    private fun renderGrid(y: Int = 0) {
        game.shapeRenderer.color = GRID_COLOR
        game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
        for (i in 0 until HORIZONTAL_ELEMENT_COUNT) {
            for (j in y until VERTICAL_ELEMENT_COUNT) {
                renderSquare(i, j)
            }
        }
        game.shapeRenderer.end()
    }

    private fun renderStack() {
        game.shapeRenderer.color = CURSOR_COLOR
        game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
        for (level in stack) {
            // Each level spans columns x through x + length - 1 on its own row.
            for (i in level.x until level.x + level.length) {
                renderSquare(i, level.y)
            }
        }
        game.shapeRenderer.end()
    }

    private fun renderCursor() {
        game.shapeRenderer.color = CURSOR_COLOR
        game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
        for (i in cursor.x until cursor.x + cursor.length) {
            renderSquare(i, cursor.y)
        }
        game.shapeRenderer.end()
    }

    private fun renderSquare(gridX: Int, gridY: Int) {
        val eSize = dimension.elementSize.toFloat()
        // The cell pitch is side plus gap; with side 23, gap 5 and margin 12, column 2 starts at
        // 68. The same margin offsets both axes.
        val x = dimension.margin + gridX * (dimension.elementSize + dimension.spaceSize)
        val y = dimension.margin + gridY * (dimension.elementSize + dimension.spaceSize)
        game.shapeRenderer.rect(x.toFloat(), y.toFloat(), eSize, eSize)
    }

    override fun hide() {
        // Stops a hidden or replaced screen from receiving input.
        Gdx.input.inputProcessor = null
    }

    override fun dispose() {
        stage.dispose()
    }

}
