/*
 * Shows one row per Bench entry in a RecyclerView and lets the user adjust each row's damage
 * count. The adapter creates a holder from item_bench, and bindBench labels the row and sets up
 * its add and subtract buttons. The damage value lives only in each row's txtDmg text, not in the
 * Bench object.
 */
package com.melleza.ptcgdamagetracker.Adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melleza.ptcgdamagetracker.R
import com.melleza.ptcgdamagetracker.Utilities
import com.melleza.ptcgdamagetracker.inflate

class BenchAdapter(private val benchList: ArrayList<Bench>): RecyclerView.Adapter<BenchAdapter.BenchHolder>(){

    override fun getItemCount(): Int {
        return benchList.size
    }

    override fun onBindViewHolder(holder: BenchHolder, position: Int) {
        holder.bindBench(benchList[position],position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenchHolder {
        return BenchHolder(parent.inflate(R.layout.item_bench, false))
    }

    /**
     * The ID is simply the position, so the third row has ID 2.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position becomes its own view type, so a holder built for one position is reused only
     * for that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class BenchHolder(v: View): RecyclerView.ViewHolder(v), View.OnClickListener {
        private var view: View = v
        private var bench: Bench? = null

        init {
            v.setOnClickListener(this)
        }

        override fun onClick(v: View) {
        }

        companion object {
            private val PHOTO_KEY = "PHOTO"
        }

        // Binds the bench label and wires the add/subtract damage buttons
        fun bindBench(bench: Bench, position: Int) {

            this.bench = bench
            var utils = Utilities()

            // The label is 1-based, so position 0 shows "Bench 1".
            view.findViewById<TextView>(R.id.txtBench).text = "Bench "+(position+1)

            view.findViewById<ImageButton>(R.id.img_add).setOnClickListener {
                // The current txtDmg text must parse as an integer. It goes to convertString with
                // flag 1 here and flag 0 for subtract, and the returned string replaces the text.
                view.findViewById<TextView>(R.id.txtDmg).text = utils.convertString(view.findViewById<TextView>(R.id.txtDmg).text.toString().toInt(),1)
            }

            view.findViewById<ImageButton>(R.id.img_sub).setOnClickListener {
                view.findViewById<TextView>(R.id.txtDmg).text = utils.convertString(view.findViewById<TextView>(R.id.txtDmg).text.toString().toInt(),0)
            }
        }
    }
}
