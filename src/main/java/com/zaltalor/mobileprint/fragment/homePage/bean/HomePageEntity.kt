/*
 * Holds one serializable home-page entry: a name, image and background resource ids, and a
 * position.
 */
package com.zaltalor.mobileprint.fragment.homePage.bean

import java.io.Serializable

class HomePageEntity : Serializable{
    var name:String
    var img:Int
    var pos:Int
    var bg: Int = 0

    constructor(name:String, img: Int, pos:Int, bg: Int){
        this.name = name
        this.img = img
        this.pos = pos
        this.bg = bg
    }


}
