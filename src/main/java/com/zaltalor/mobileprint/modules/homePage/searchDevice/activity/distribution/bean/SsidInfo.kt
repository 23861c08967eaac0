/*
 * Packs a Wi-Fi SSID and password into a length-prefixed byte frame and offers helpers that render
 * integers and string bytes as uppercase hex. The init block fixes the UTF-8 byte lengths once, so
 * getBytes relies on ssid and password not being reassigned afterwards.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.bean

class SsidInfo(ssid: String, password: String) {

    var ssid:String=""
    var password:String=""

    var ssidLength:Int=0
    var passwordLength:Int=0
    var length:Long=0

    init {
        this.ssid=ssid
        this.password=password

        ssidLength=ssid.toByteArray().size
        passwordLength=password.toByteArray().size
        length=(4+ssidLength+passwordLength).toLong()
    }

    fun toHexUtil(n: Int): String {
        var rt = ""
        when (n) {
            10 -> rt += "A"
            11 -> rt += "B"
            12 -> rt += "C"
            13 -> rt += "D"
            14 -> rt += "E"
            15 -> rt += "F"
            else -> rt += n
        }
        return rt
    }

    /**
     * Recursive base-16 conversion without padding: 26 gives "1" then "A" = "1A", and 255 gives
     * "FF".
     */
    fun toHex(n:Int): String {
        var sb :StringBuilder ?= StringBuilder()
        var m:Int = n / 16
        var k= n % 16
        if (m == 0) {
            return toHexUtil(n)
        }
        sb?.append(toHex(m))
        sb?.append(toHexUtil(k))
        return sb?.toString()!!
    }

    fun parseAscii(str:String): String {
        var sb: StringBuilder ?= StringBuilder()
        val strs=str.toByteArray()

        for (index in strs){
            sb?.append(toHex(index.toInt() and 0xff) )
        }
        return sb?.toString()!!
    }

    fun getBytes(): ByteArray{
        var data= ByteArray(length.toInt())
        // Frame layout: a two-byte little-endian total length, one byte each for SSID and password
        // length, then the raw bytes; ssid "ab" with password "1234" gives length 10 and header
        // 10, 0, 2, 4.
        data[0]=(length.toInt()and 0xff).toByte()
        data[1]=(((length.toInt()and 0xff00)shr 8).toByte())
        data[2]=ssidLength.toByte()
        data[3]=passwordLength.toByte()

        var ssidByte=ssid.toByteArray()
        System.arraycopy(ssidByte,0,data,4,ssidLength)

        var passByte=password.toByteArray();
        System.arraycopy(passByte,0,data,4+ssidLength,passwordLength);

        return data
    }
}
