/*
 * Adds a ViewGroup shortcut that inflates a layout resource using the group's own context.
 */
package com.melleza.ptcgdamagetracker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}
