/*
 * Lists the enter and exit animation styles a dialog can use.
 */
package dialog

enum class DialogAnimation {
    /**
     * 居中淡入淡出
     */
    DEFAULT,

    /**
     * 对角线飞入飞出
     */
    DIAGONAL,

    /**
     * 从屏幕的中间向两侧移动，像拼合起来的门一样
     */
    SPLIT,

    /**
     * 从屏幕底部点飞入飞出
     */
    BOTTOM
}
