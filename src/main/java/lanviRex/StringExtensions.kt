/*
 * Holds String helpers for masking an 11-character number, wrapping text in a whole-length bold or
 * normal style span, and counting length with non-ASCII characters weighted double.
 */
package lanviRex

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log

fun String.maskPhoneNumber(): String {
    if (length != 11) {
        Log.e("maskPhone", "$this is not a phone number!")
        // Any length other than 11 logs an error and yields an empty string.
        return ""
    }
    // Keeps the first three and last four characters and replaces indices 3 to 6 with four
    // asterisks.
    return this.replaceRange(3, 7, "****")
}

fun String.getSpannableString(
    isTextBold: Boolean
): SpannableString {
    return SpannableString(this).apply {
        setSpan(
            StyleSpan(if (isTextBold) Typeface.BOLD else Typeface.NORMAL),
            0,
            length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * 获取字符串长度，
 * 1个中文字符等于2个英文字符
 */
fun String.getStringLengthByAsciiType(): Int {
    // For example, "ab" followed by one Chinese character gives 1 + 1 + 2 = 4.
    val isChar: (Char) -> Int = { if (it in '\u0000'..'\u007f') 1 else 2 }
    return this.fold(0) { acc, next -> acc + isChar(next) }
}
