/*
 * Shows the start screen, whose two buttons either open the damage counter screen or pop up an
 * About dialog with a fixed version text.
 */
package com.melleza.ptcgdamagetracker

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class LaunchActivity : AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)

        //getting the button and add listener
        findViewById<Button>(R.id.btnDmg).setOnClickListener {
            //Go to the page of damage counter
            val intent = Intent(this, MainActivity::class.java)
            // MainActivity is started on top of this one without finishing it, so Back returns
            // here.
            startActivity(intent)
        }
        findViewById<Button>(R.id.btnSettings).setOnClickListener {
            //pop up for about, showing the version
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setTitle("About")
            dialogBuilder.setMessage("PTCG Damage Tracker V0.8")
            // The dialog has only this Dismiss button, and tapping it just closes the dialog.
            dialogBuilder.setPositiveButton("Dismiss"){dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = dialogBuilder.create()
            alertDialog.show()
        }
    }
}
