/*
 * Wraps a support link and binds it into a list row as a tappable link without an underline. bind
 * builds an HTML anchor from the link's url and text and parses it into spans. It then lays a
 * NoUnderlineSpan over every URLSpan range and installs LinkMovementMethod so taps on the text
 * reach the link.
 */
package se.melvetro.bee.ui.components

import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import se.melvetro.bee.SupportQuery
import se.melvetro.bee.ViewIds
import se.melvetro.bee.custom.RecyclerAdapter

class LinkItem(val link: SupportQuery.Links) {
    class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), RecyclerAdapter.ItemBinder<LinkItem> {
        internal class NoUnderlineSpan : UnderlineSpan() {
            /**
             * Clears the underline flag on the paint for the range this span covers.
             */
            override fun updateDrawState(tp: TextPaint) {
                tp.isUnderlineText = false
            }
        }

        override fun bind(data: LinkItem) {
            val text = String.format("<a href='%1s'>%2s</a>", data.link.url, data.link.text)
            val sequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY) as Spannable
            sequence.getSpans(0, sequence.length, URLSpan::class.java).forEach {
                val spanStart = sequence.getSpanStart(it)
                val spanEnd = sequence.getSpanEnd(it)
                sequence.setSpan(NoUnderlineSpan(), spanStart, spanEnd, 0)
            }
            itemView.findViewById<TextView>(ViewIds.listItemLinkText).text = sequence
            // Without this movement method the spans still render, but taps are not passed to the
            // URLSpan.
            itemView.findViewById<TextView>(ViewIds.listItemLinkText).movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
