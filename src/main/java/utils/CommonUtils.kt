/*
 * Holds a shared singleton of small helpers. It has a double-click guard whose state persists
 * across calls, plus timestamp formatting, dash-free UUIDs, KB-to-MB conversion and regex
 * extraction of the first digit or non-digit run. Both public click checks route to one private
 * check with a fixed 1000 ms window. The remaining helpers are stateless.
 */
package utils

import android.util.Log
import com.blankj.utilcode.util.StringUtils
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern

object CommonUtils {
    private val TAG = CommonUtils::class.simpleName

    private const val MIN_CLICK_DELAY_TIME = 1000L
    /**
     * Time of the last accepted click and the id it came from; the no-argument check shares id -1.
     */
    private var lastClickTime: Long = 0
    private var lastButtonId = -1

    fun isFastDoubleClick(): Boolean {
        return isFastDoubleClick(-1, MIN_CLICK_DELAY_TIME)
    }

    fun isFastDoubleClick(buttonId: Int): Boolean {
        return isFastDoubleClick(buttonId, MIN_CLICK_DELAY_TIME)
    }

    private fun isFastDoubleClick(buttonId: Int, diff: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val last = lastClickTime
        // A rejected tap does not update lastClickTime, so the window runs from the last accepted
        // click: accepted at 1000, tap at 1800 is rejected, tap at 2100 is accepted. A different
        // id is always accepted.
        if (lastButtonId == buttonId && last > 0 && currentTime - last < diff) {
            Log.v(TAG, "isFastDoubleClick trigger")
            return true
        }
        lastClickTime = currentTime
        lastButtonId = buttonId
        return false
    }

    /** date类*/
    fun getFormatCurrentTimeMillis(): String {
        // Fourteen digits from year down to seconds, in the device's default locale.
        return SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(
            System.currentTimeMillis()
        )
    }

    fun getFormatCurrentTimeMillis2(): String {
        return SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(
            System.currentTimeMillis()
        )
    }

    /**
     * 获取一个 UUID
     */
    fun getRandomUUID(): String {
        val uuid = UUID.randomUUID().toString().replace("-", "")
        return uuid
    }

    fun kbToMb(kb: Long): Float {
        // Rounds away from zero at two decimals: 1500 KB gives 1.4648..., returned as 1.47.
        return BigDecimal(kb).divide(
            BigDecimal(1024),
            2, BigDecimal.ROUND_UP
        ).toFloat()
    }

    /**
     * 提取content里面的数字
     */
    inline fun getNumbers(content: String): Long {
        // Only the first run of digits is used: "ab12cd34" gives 12; no digits gives 0, and a run
        // too long for a Long throws.
        val pattern: Pattern = Pattern.compile("\\d+")
        val matcher: Matcher = pattern.matcher(content)
        return if (matcher.find()) matcher.group(0)?.toLong() ?: 0 else 0
    }

    inline fun splitNotNumber(content: String): String {
        // Returns the first run of non-digits: "12ab34" gives "ab".
        val matcher: Matcher = Pattern.compile("\\D+").matcher(content)
        if (matcher.find()) {
            val group = matcher.group(0)
            return group
        } else {
            return ""
        }
    }

    inline fun isIncludeLinks(content: CharSequence): Boolean {
        // Empty text is false; otherwise it checks for "http" anywhere in the text.
        return if (StringUtils.isEmpty(content)) false else content.contains("http") || content.contains(
            "https"
        )
    }


}
