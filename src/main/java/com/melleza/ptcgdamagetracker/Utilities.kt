package com.melleza.ptcgdamagetracker

/**
 * Holds no state, so one instance per activity is enough.
 */
class Utilities{

    //step the damage value by 10 within 0..800 and return it as a string
    fun convertString(point : Int, direction : Int) : String{
        //0 means down, 1 means up
        var temp = point

        if(direction == 0){
            if(temp > 0){
                temp -= 10
            }
        }
        else if(direction == 1){
            // Steps by 10 and stops at 800. Any direction other than 0 or 1 returns the value
            // unchanged.
            if(temp < 800){
                temp += 10
            }
        }

        return temp.toString()
    }

}
