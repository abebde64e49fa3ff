/*
 * Runs the play screen: one damage counter for the active slot, a horizontal list of bench
 * entries, five status markers and a coin flip. All wiring happens in onCreate, which builds the
 * bench list, hands it to BenchAdapter and attaches every click listener. The counter's value
 * lives only in the text of the txtDmg view; each tap parses it to an int, steps it through
 * Utilities and writes the result back. Choosing a switch target exchanges that text with the
 * txtDmg text inside a bench row and hides all status markers.
 */
package com.melleza.ptcgdamagetracker

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melleza.ptcgdamagetracker.Adapter.Bench
import com.melleza.ptcgdamagetracker.Adapter.BenchAdapter
import org.json.JSONObject

class MainActivity : AppCompatActivity() {
    /**
     * Backing list handed to BenchAdapter, filled once in onCreate with five entries.
     */
    private lateinit var benchList : ArrayList<Bench>
    private lateinit var adapter : BenchAdapter
    /**
     * Kept as a field because the switch dialog asks it for row views by adapter position.
     */
    private lateinit var linearLayoutManager : LinearLayoutManager
    /**
     * Utilities holds no state, so this one instance serves every counter tap.
     */
    private val utilities = Utilities()
    /**
     * Replaced with a new player on every coin flip tap.
     */
    lateinit var mp: MediaPlayer
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        //get the textview for damage
        val txtPoint = findViewById<TextView>(R.id.txtDmg)

        //bench entries shown in the list
        benchList = ArrayList()
        // Each entry is a JSONObject carrying date, explanation and url keys, wrapped in a Bench
        // before it is listed.
        val star = JSONObject().put("date", "https://www.thestar.com.my")
        star.put("explanation", "The Star")
        star.put("url", "https://upload.wikimedia.org/wikipedia/commons/0/0f/Star-masthead-logo.png")

        val nst = JSONObject().put("date", "https://www.nst.com.my/")
        nst.put("explanation", "NST")
        nst.put("url", "https://www.impianasenai.com/wp-content/uploads/sites/274/2017/12/logo-newstraitstimes.jpg")

        val malayMail1 = JSONObject().put("date", "https://www.malaymail.com/")
        malayMail1.put("explanation", "Malay Mail")
        malayMail1.put("url", "https://marketingmagazine.com.my/wp-content/uploads/2018/04/tagline-post-48-480x193.png")

        // The last three entries hold the same values, yet each still becomes its own row.
        val malayMail2 = JSONObject().put("date", "https://www.malaymail.com/")
        malayMail2.put("explanation", "Malay Mail")
        malayMail2.put("url", "https://marketingmagazine.com.my/wp-content/uploads/2018/04/tagline-post-48-480x193.png")

        val malayMail3 = JSONObject().put("date", "https://www.malaymail.com/")
        malayMail3.put("explanation", "Malay Mail")
        malayMail3.put("url", "https://marketingmagazine.com.my/wp-content/uploads/2018/04/tagline-post-48-480x193.png")

        // The add order fixes adapter positions 0 to 4; the switch dialog passes its tapped item
        // index straight in as one of these positions, so the order of R.array.bench maps onto
        // this order.
        benchList.add(Bench(star))
        benchList.add(Bench(nst))
        benchList.add(Bench(malayMail1))
        benchList.add(Bench(malayMail2))
        benchList.add(Bench(malayMail3))

        //adding the recyclerview
        val listBench = findViewById<RecyclerView>(R.id.list_bench)
        // Horizontal and not reversed, so position 0 sits at the start edge of the list.
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        listBench.layoutManager = linearLayoutManager
        adapter = BenchAdapter(benchList)
        listBench.adapter = adapter

        //Adding and Subtracting damage counter
        //adding damage
        findViewById<ImageButton>(R.id.img_add).setOnClickListener {
            // Direction 1 steps up by 10 and stops at 800: 790 becomes 800, and a further tap
            // leaves 800.
            txtPoint.text = utilities.convertString(txtPoint.text.toString().toInt(), 1)
        }
        //subtracting damage
        findViewById<ImageButton>(R.id.img_sub).setOnClickListener {
            // Direction 0 steps down by 10 and stops at zero: 20 becomes 10, then 0, then stays 0.
            txtPoint.text = utilities.convertString(txtPoint.text.toString().toInt(), 0)
        }

        //swap active pokemon with the bench image
        findViewById<ImageButton>(R.id.switchBench).setOnClickListener {
            //pick which one to switch
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setTitle("Switch with:")
            // Item labels come from R.array.bench; which is the zero-based index of the tapped
            // label.
            dialogBuilder.setItems(resources.getStringArray(R.array.bench)
            ){_ ,which ->
                // The dialog index is an adapter position. The RecyclerView lays out only the
                // visible slots, so the chosen one is scrolled on screen and looked up by its
                // position once laid out.
                linearLayoutManager.scrollToPosition(which)
                listBench.post {
                // temp holds the row's old text while the row takes the active counter's value,
                // then the active counter takes temp, so both values survive the exchange.
                var temp = linearLayoutManager.findViewByPosition(which)!!.findViewById<TextView>(R.id.txtDmg).text
                linearLayoutManager.findViewByPosition(which)!!.findViewById<TextView>(R.id.txtDmg).text = txtPoint.text
                txtPoint.text = temp
                }

                // Runs straight away, before the posted swap, and hides all five status markers
                // whenever a switch target is picked.
                findViewById<ImageView>(R.id.img_sleep).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.img_fire).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.img_poison).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.img_paralyse).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.img_confuse).visibility = View.INVISIBLE
            }
            // Dismiss closes the dialog without swapping anything.
            dialogBuilder.setPositiveButton("Dismiss"){dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = dialogBuilder.create()
            alertDialog.show()

        }

        //Status Condition
        findViewById<Button>(R.id.btnBurned).setOnClickListener{
            // Each status button toggles its own marker between VISIBLE and INVISIBLE; INVISIBLE
            // keeps the marker's layout space, so nearby views do not shift.
            val status = findViewById<ImageView>(R.id.img_fire)
            //set visibility
            if(status.visibility == View.VISIBLE){
                status.visibility = View.INVISIBLE
            }
            else{
                status.visibility = View.VISIBLE
            }
        }

        // Same toggle, for the confusion marker.
        findViewById<Button>(R.id.btnConfuse).setOnClickListener{
            val status = findViewById<ImageView>(R.id.img_confuse)
            //set visibility
            if(status.visibility == View.VISIBLE){
                status.visibility = View.INVISIBLE
            }
            else{
                status.visibility = View.VISIBLE
            }
        }

        findViewById<Button>(R.id.btnParalysis).setOnClickListener{
            val status = findViewById<ImageView>(R.id.img_paralyse)
            //set visibility
            if(status.visibility == View.VISIBLE){
                status.visibility = View.INVISIBLE
            }
            else{
                status.visibility = View.VISIBLE
            }
        }

        findViewById<Button>(R.id.btnPoison).setOnClickListener{
            val status = findViewById<ImageView>(R.id.img_poison)
            //set visibility
            if(status.visibility == View.VISIBLE){
                status.visibility = View.INVISIBLE
            }
            else{
                status.visibility = View.VISIBLE
            }
        }

        // The sleep marker, like the other four, is also hidden whenever a switch target is
        // chosen.
        findViewById<Button>(R.id.btnSleep).setOnClickListener{
            val status = findViewById<ImageView>(R.id.img_sleep)
            //set visibility
            if(status.visibility == View.VISIBLE){
                status.visibility = View.INVISIBLE
            }
            else{
                status.visibility = View.VISIBLE
            }
        }

        //Coin Flip
        findViewById<ImageButton>(R.id.coinFlip).setOnClickListener{
            //play the coin flip sound
            mp = MediaPlayer.create(this, R.raw.coin_flip)
            // Each player is released once its sound has played.
            mp.setOnCompletionListener { it.release() }
            // start plays asynchronously, so the result dialog opens while the sound is still
            // playing.
            mp.start()
            //pop up for random answer
            val randomValue = (0..1).random()
            val dialogBuilder = AlertDialog.Builder(this)
            // The range 0..1 is inclusive, so randomValue is 0 or 1 with equal odds; 1 shows Heads
            // and 0 shows Tails.
            if(randomValue == 1){
                dialogBuilder.setTitle("Heads!")
            }
            else{
                dialogBuilder.setTitle("Tails!")
            }
            dialogBuilder.setPositiveButton("Dismiss"){dialog, _ ->
                dialog.dismiss()
            }
            // The result dialog has only a Dismiss button, so a new flip needs another tap on the
            // coin.
            val alertDialog = dialogBuilder.create()
            alertDialog.show()
        }
    }
}
