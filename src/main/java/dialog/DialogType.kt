package dialog

/**
 * Each constant names one dialog style, and its comment says where it is shown. A new constant
 * must be handled by every `when` expression over this enum, because Kotlin requires those to be
 * exhaustive.
 */
enum class DialogType {

    // 进入检测升级
    UPGRADE_STYLE,

    // 首页-向导对话框首步创建打印机
    HOME_GUIDE_FIRST_STEP_ADD_PRINTER_STYLE,

    // 首页-向导对话框海外首步创建打印机
    HOME_GUIDE_FOREIGN_FIRST_STEP_ADD_PRINTER_STYLE,

    // 首页-向导对话框第二步激活模板
    HOME_GUIDE_SECOND_CONTENT_TEMPLATE_STYLE,

    // 链接打印提示
    LINK_PRINT_TIP_STYLE,

    // WPS向导
    WPS_GUIDE_STYLE,

    // WifiConfigGuideWithButtonActivity 手动配网引导
    MANUAL_WIFI_CONNECT_GUIDE_STYLE,

    // 文档打印 底部弹窗
    DOCUMENT_PRINT_BOTTOM_CHOOSE_STYLE,

    // 文档打印 适应至票据的底部弹窗
    DOCUMENT_PRINT_INVOICE_UPLOAD_STYLE,

    // 打印选项中分页排序选择
    PRINTER_OPTIONS_COLLATE_PRINTING,

    // 弹出唤起微信图文样式
    JUMPING_TO_WECHAT_STYLE,

    // 云打印弹出提示样式
    CLOUD_DEVICE_PROMPT_STYLE,

    // 打印机添加描述挂件 弹窗
    CLOUD_DEVICE_DESCRIPTION_STYLE,

    // 报价单PDF当前打印机不支持远程打印
    NO_SUPPORT_REMOTE_PRINT_STYLE,

    // 弹窗分享展示打印机弹窗
    SHARE_PRINTER_STYLE,

    // 修改打印机名称弹窗
    MODIFY_PRINTER_NAME_STYLE,

    // 口令分享打印机弹窗
    COMMAND_SHARE_STYLE,

    // 扫码分享打印机弹窗
    SCAN_CODE_SHARE_STYLE,

    // 绑定云打印机弹窗
    BINGING_PRINTER_STYLE,

    // 公共提示弹窗
    COMMON_TIP_STYLE,

    // 无管理员权限时参加会议弹窗提示
    ADMIN_AUTHORITY_STYLE,

    // 首页-向导对话框事件接口引导
    GUIDE_PAGE_STYLE,

    // 公共一个按钮提示弹窗
    COMMON_ONE_BUTTON_TIP_STYLE,

    // 跳转到授权管理所有文件页(区分厂商
    JUMPING_TO_OPEN_MANAGE_STORAGE
}
