// Stand-in for WaveLoadingView (me.itangqi.waveloadingview, not served): a plain drawing of water up
// to progressValue percent, its top a sine wave of the amplitude ratio, under the centre title and the
// bottom title.
package me.itangqi.waveloadingview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.sin

class WaveLoadingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.scaledDensity
        setShadowLayer(3f, 0f, 0f, Color.BLACK)
    }
    private var amplitudeRatio = 0
    private var waveColor = Color.BLUE
    private var centerTitle: String? = null

    var bottomTitle: String? = null
        set(value) { field = value; invalidate() }

    var progressValue = 0
        set(value) { field = value; invalidate() }

    fun setAmplitudeRatio(amplitudeRatio: Int) { this.amplitudeRatio = amplitudeRatio; invalidate() }

    fun setWaveColor(color: Int) { waveColor = color; invalidate() }

    fun setCenterTitle(centerTitle: String?) { this.centerTitle = centerTitle; invalidate() }

    fun getCenterTitle() = centerTitle

    /**
     * Draws one still frame, while the library's view animates its wave.
     */
    override fun onDraw(canvas: Canvas) {
        val level = height * (1 - progressValue.coerceIn(0, 100) / 100f)
        val amplitude = height * amplitudeRatio / 1000f
        val wave = Path().apply {
            moveTo(0f, height.toFloat())
            for (x in 0..width step 4) lineTo(x.toFloat(), level + amplitude * sin(x * 2 * Math.PI / width).toFloat())
            lineTo(width.toFloat(), height.toFloat())
            close()
        }
        paint.color = waveColor
        canvas.drawPath(wave, paint)
        paint.color = Color.WHITE
        centerTitle?.let { canvas.drawText(it, width / 2f, height / 2f, paint) }
        bottomTitle?.let { canvas.drawText(it, width / 2f, height * 0.8f, paint) }
    }
}
