/*
 * A TextView whose paint carries a horizontal linear gradient sized to the view. The shader is
 * rebuilt whenever the size changes, so the gradient always spans the current width.
 */
package ru.galdaria.app.presentation.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text drawn with a left-to-right gradient from START_COLOR to END_COLOR.
 */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient runs from x = 0 to the new width at y = 0, so it varies only horizontally;
        // CLAMP repeats the end colors beyond that range.
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, START_COLOR, END_COLOR, Shader.TileMode.CLAMP)
    }

    companion object {
        /**
         * The hex literal exceeds Int.MAX_VALUE and so is typed Long; toInt wraps it into the
         * signed ARGB Int that the shader takes.
         */
        private const val START_COLOR = 0xFFFFB000.toInt()
        private const val END_COLOR = 0xFFFFE9A8.toInt()
    }
}
