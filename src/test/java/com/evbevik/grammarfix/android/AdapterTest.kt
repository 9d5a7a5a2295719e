/*
 * Robolectric tests for CommonBaseAdapter and MultiBaseAdapter, checked through a real
 * RecyclerView so that rows are actually created and bound. The small adapters over strings write
 * each item into the first TextView of its row. This lets rows() read item rows and the end row in
 * the same way.
 */
package com.evbevik.grammarfix.android

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evbevik.grammarfix.android.base.recyclerview.CommonBaseAdapter
import com.evbevik.grammarfix.android.base.recyclerview.MultiBaseAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdapterTest {
    /**
     * A fresh host activity for each test instance supplies the context for both the adapters and
     * the RecyclerView.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** One row layout: each item shows its text in the end row's layout's place. */
    private inner class Common(items: List<String>, more: Boolean) : CommonBaseAdapter<String>(activity, items, more) {
        override fun getItemLayoutId() = R.layout.item_prompt_add
        override fun createHolder(containerView: View, viewType: Int) = Holder(containerView)
        override fun convert(viewHolder: RecyclerView.ViewHolder, item: String, position: Int) {
            ((viewHolder.itemView as ViewGroup).getChildAt(0) as TextView).text = item
        }
    }

    /** Two row layouts chosen by the item. */
    private inner class Multi(items: List<String>, more: Boolean) : MultiBaseAdapter<String>(activity, items, more) {
        /**
         * Items starting with "+" get type 0 and all others get 1, so "+add" is 0 and "x" is 1.
         */
        override fun getViewType(position: Int, item: String) = if (item.startsWith("+")) 0 else 1
        override fun getItemLayoutId(viewType: Int) = if (viewType == 0) R.layout.item_prompt_add else R.layout.view_loading_end
        override fun createHolder(containerView: View, parent: ViewGroup, viewType: Int) = Holder(containerView)
        override fun convert(viewHolder: RecyclerView.ViewHolder, item: String, viewType: Int, position: Int) {
            ((viewHolder.itemView as ViewGroup).getChildAt(0) as TextView).text = "$viewType:$item"
        }
    }

    /** The texts of the rows that a laid-out list shows. */
    private fun rows(adapter: RecyclerView.Adapter<*>): List<String> {
        // Without measure and layout a RecyclerView creates no child views. A height of 4000 is
        // tall enough for every row in these lists to be laid out.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Every row, the end row included, must have a TextView as its first child, or these casts
        // throw.
        return (0 until list.childCount).map { ((list.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() }
    }

    @Test
    fun commonAdapterShowsItemsAndEndRowWhenLoadMoreIsOn() {
        val end = activity.getString(R.string.no_more_data)
        // With loading on, the end row follows the items, and with it off there is no end row. An
        // empty list still shows one end row with the same no_more_data text.
        assertEquals(listOf("a", "b", end), rows(Common(mutableListOf("a", "b"), true)))
        assertEquals(listOf("a", "b"), rows(Common(mutableListOf("a", "b"), false)))
        assertEquals(listOf(end), rows(Common(mutableListOf(), true)))
    }

    @Test
    fun multiAdapterPicksLayoutPerItemAndKeepsEndRowLast() {
        // The list must be mutable, because removeWithAnimation removes from the list the adapter
        // holds.
        val adapter = Multi(mutableListOf("+add", "x"), true)
        assertEquals(listOf("0:+add", "1:x", activity.getString(R.string.no_more_data)), rows(adapter))
        // Replacing the data with one item and then removing it leaves only the end row. Its type
        // is the empty-list one, not either item type.
        adapter.setNewData(mutableListOf("y"))
        adapter.removeWithAnimation(0)
        assertEquals(1, adapter.itemCount)
        assertTrue(adapter.getItemViewType(0) != 0 && adapter.getItemViewType(0) != 1)
    }
}
