package com.melleza.ptcgdamagetracker.Adapter

import org.json.JSONObject

/**
 * One bench entry, read from a JSONObject with "date", "explanation" and "url" keys.
 */
class Bench(json: JSONObject) {
    /**
     * getString throws JSONException if any of the three keys is missing, so a partial object
     * cannot build a Bench.
     */
    val date: String = json.getString("date")
    val explanation: String = json.getString("explanation")
    val url: String = json.getString("url")
}
