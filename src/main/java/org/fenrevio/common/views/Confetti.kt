package org.fenrevio.common.views

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.Random

/**
 * A short burst of coloured pieces falling through [container], stopped and cleared when the
 * [lifecycle] it is tied to is destroyed.
 */
class Confetti(private val container: View, private val lifecycle: Lifecycle) : LifecycleObserver {

    private val pieces = mutableListOf<View>()

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Drops the pieces from the top of the container to its bottom. Does nothing unless the
     * container is a ViewGroup.
     */
    fun show(context: Context) {
        val group = container as? ViewGroup ?: return
        clear()
        val random = Random()
        val size = (8 * context.resources.displayMetrics.density).toInt()
        repeat(PIECES) { i ->
            val piece = View(context)
            piece.setBackgroundColor(COLORS[i % COLORS.size])
            group.addView(piece, FrameLayout.LayoutParams(size, size))
            piece.translationX = random.nextFloat() * group.width
            piece.translationY = -size.toFloat()
            piece.animate()
                .translationY(group.height.toFloat())
                .rotation(random.nextFloat() * 720f)
                .setStartDelay(random.nextInt(400).toLong())
                .setDuration(DURATION_MS)
                .start()
            pieces.add(piece)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        clear()
        lifecycle.removeObserver(this)
    }

    private fun clear() {
        pieces.forEach {
            it.animate().cancel()
            (container as? ViewGroup)?.removeView(it)
        }
        pieces.clear()
    }

    private companion object {
        const val PIECES = 40
        const val DURATION_MS = 2500L
        val COLORS = intArrayOf(Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.MAGENTA)
    }
}
