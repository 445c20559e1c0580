/*
 * Root game object that owns the font, sprite batch, shape renderer and UI skin shared by all
 * screens, plus the running score. create builds them and opens the title screen; dispose releases
 * them.
 */
package ro.cydalix.blocks.building

import com.badlogic.gdx.Game
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Screen
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.scenes.scene2d.ui.Skin

class RetroStackGame : Game() {
    companion object {
        const val WORLD_WIDTH = 450f
        const val WORLD_HEIGHT = 800f
    }


    lateinit var font: BitmapFont
        private set
    lateinit var batch: SpriteBatch
        private set
    lateinit var shapeRenderer: ShapeRenderer
        private set
    lateinit var skin: Skin
        private set

    /**
     * Changed only through addScore and resetScore, so screens cannot set it directly.
     */
    var score: Int = 0
        private set

    override fun create() {
        font = BitmapFont()
        batch = SpriteBatch()
        shapeRenderer = ShapeRenderer()
        skin = Skin(Gdx.files.internal("skin/craftacular-ui.json"))
        setScreen(TitleScreen(this))
    }

    override fun dispose() {
        skin.dispose()
        shapeRenderer.dispose()
        font.dispose()
        batch.dispose()
    }

    /**
     * Every screen change builds a new screen, so the one it replaces is disposed.
     */
    override fun setScreen(screen: Screen?) {
        val replaced = this.screen
        // super.setScreen hides the old screen and shows the new one first, so disposal comes
        // after hide.
        super.setScreen(screen)
        replaced?.dispose()
    }

    fun addScore(value: Int) {
        score += value
    }

    fun resetScore() {
        score = 0
    }
}
