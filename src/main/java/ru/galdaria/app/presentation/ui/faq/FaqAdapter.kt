/*
 * Shows a fixed list of question and answer string resources as collapsible rows in a
 * RecyclerView. Two parallel arrays are indexed by adapter position, and the question array's size
 * sets the row count. Each holder resets to collapsed on bind. Tapping the icon toggles the
 * answer's visibility and swaps the icon between ic_more and ic_hide. The expanded state lives
 * only in the holder, so it is lost whenever a row is rebound.
 */
package ru.galdaria.app.presentation.ui.faq

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.galdaria.app.R
import ru.galdaria.app.presentation.view.GradientTextView

class FaqAdapter() : RecyclerView.Adapter<FaqAdapter.ViewHolder>() {


    /**
     * Row i shows question_list[i] together with answer_list[i], so the two arrays must keep the
     * same length and order.
     */
    val question_list = intArrayOf(
        R.string.question_0,
        R.string.question_1,
        R.string.question_2,
        R.string.question_3,
        R.string.question_4,
        R.string.question_5,
        R.string.question_6,
        R.string.question_7
    )

    val answer_list = intArrayOf(
        R.string.answer_0,
        R.string.answer_1,
        R.string.answer_2,
        R.string.answer_3,
        R.string.answer_4,
        R.string.answer_5,
        R.string.answer_6,
        R.string.answer_7
    )

     override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.faq_item, viewGroup, false)

        val context = viewGroup.context

        return ViewHolder(itemView, context)
    }

     override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(position)
    }

     override fun getItemCount(): Int {
        // The row count comes only from the questions, so a question without a matching answer
        // entry throws ArrayIndexOutOfBoundsException in bind.
        return question_list.size
    }

    /**
     * The class is inner so it can read the adapter's arrays; the parent's context resolves the
     * strings and drawables.
     */
    inner class ViewHolder(itemView: View, val context: Context) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Expanded state of this holder. bind sets it false, so the first tap shows the answer.
         */
        var isOpen: Boolean = false

        fun bind(position: Int) {

            // A recycled holder may still show another row expanded.
            isOpen = false
            itemView.findViewById<TextView>(R.id.answer_text).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.ic_more).setImageDrawable(context.getDrawable(R.drawable.ic_more))

            itemView.findViewById<TextView>(R.id.answer_text).text = context.getText(answer_list[position])

            // The listener is replaced on every bind and reads this holder's isOpen. From closed,
            // a tap sets the answer VISIBLE, the icon to ic_hide and isOpen true; a second tap
            // sets GONE, ic_more and false.
            itemView.findViewById<ImageView>(R.id.ic_more).setOnClickListener{

                if (!isOpen){
                    itemView.findViewById<ImageView>(R.id.ic_more).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.ic_more).setImageDrawable(context.getDrawable(R.drawable.ic_hide))
                    itemView.findViewById<TextView>(R.id.answer_text).visibility = View.VISIBLE
                    isOpen = true
                }

                else {
                    itemView.findViewById<TextView>(R.id.answer_text).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.ic_more).setImageDrawable(context.getDrawable(R.drawable.ic_more))
                    isOpen = false
                }

            }

            // question_text is a GradientTextView and gets its text through the same text property
            // a TextView uses.
            itemView.findViewById<GradientTextView>(R.id.question_text).text = context.getText(question_list[position])

        }
    }
}
