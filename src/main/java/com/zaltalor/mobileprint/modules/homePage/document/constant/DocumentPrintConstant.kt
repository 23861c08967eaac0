/*
 * Shared string keys for passing document data between screens, plus int codes 0 to 3 that tell
 * document sources apart.
 */
package com.zaltalor.mobileprint.modules.homePage.document.constant

class DocumentPrintConstant {

    companion object{
        /** 由mini Bt页面携带本地文件跳转至Document页面*/
        const val DOCUMENT_PRINT_FROM_MINI_BT = "documentPrintFormMiniBt"
        /** From FAX */
        const val KEY_DOCUMENT_FROM_FAX = "document_from_fax"

        /** From Share */
        const val TYPE_FROM_SHARE = 0
        /** 文档导入 */
        const val TYPE_FROM_IMPORT_DOCUMENT = 1
        /** 本地文档 */
        const val TYPE_LOCAL_DOCUMENT = 2
        /** 扫描文档 */
        const val TYPE_FROM_SCAN_DOCUMENT = 3

        const val KEY_DOCUMENT_TYPE = "key_document_type"
        /** 文档列表 共用常量 */
        const val KEY_DOCUMENT_FILE_LIST = "key_document_file_list"
        /** 文件不存在报错 */
        const val FILE_ABSENT_ERROR="file_absent_error"
        /** 直接跳转pt小程序的会话内 */
        const val GO_TO_PT_MINI_PROGRAM_CHAT_PICTURE = "chatPicture"
        /**
         * The next three values belong to the same GO_TO_PT_MINI_PROGRAM group as the one above,
         * and each string must stay distinct.
         */
        const val GO_TO_PT_MINI_PROGRAM_CHAT_LOG = "chatLog"
        const val GO_TO_PT_MINI_PROGRAM_CHAT_LOG_ONLY_PDF = "chatLogOnlyPdf"
        const val GO_TO_PT_MINI_PROGRAM_INVOICE_KABAW = "invoiceKabaw"

        /**
         * Sender and receiver must both use these constants, because a retyped key string that
         * differs reads back nothing.
         */
        const val KEY_DP_INTENT_TO_CONTENT_BEAN = "key_dp_intent_to_content_bean"

        const val KEY_DP_INTENT_TO_ANDROID_SKIP = "key_dp_intent_to_android_skip"
    }
}
