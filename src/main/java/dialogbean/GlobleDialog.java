/*
 * Builds a centered dialog whose layout, texts, cancel behaviour, content text size and visible
 * buttons all come from a DialogBean, and reports clicks on its three buttons to the bean's
 * listener as indexes 0, 1 and 2. The constructor stores the context and bean before calling
 * initWedgits, so setup can read the bean. Exceptions during setup or click handling are only
 * printed, so a failure can leave the dialog partly built.
 */
package dialogbean;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.model_comment.R;

/**
 * 功能：统一定制提示窗口
 */
public class GlobleDialog extends Dialog implements View.OnClickListener {

    private TextView titleTextView;
    private TextView contentTextView;

    private Button leftButton;
    private Button centerButton;
    private Button rightButton;
    private Button listenerButton;

    private DialogBean bean;
    private Context context;

    public GlobleDialog(Context context, int theme, DialogBean bean) {
        super(context, theme);
        this.context = context;
        this.bean = bean;
        this.initWedgits();
    }

    public void initWedgits() {
        try {
            // 1）设置View
            this.setCancelable(bean.isCancelable());// 是否可以点击返回按钮退出
            this.setCanceledOnTouchOutside(bean.isOutCancelable());// 屏幕以外的地方是否可以取消Dialog

            // The inflated layout must contain dialog_title, dialog_message and the three button
            // ids; a missing view gives null and the following setText throws into the catch
            // below.
            View mainView = this.getLayoutInflater().inflate(bean.getLayoutResID(), null);// 获得窗口view
            this.titleTextView = (TextView) mainView.findViewById(R.id.dialog_title);
            this.contentTextView = (TextView) mainView.findViewById(R.id.dialog_message);
            this.titleTextView.setText(bean.getTitle());
            this.contentTextView.setText(bean.getContent());
            this.leftButton = (Button) mainView.findViewById(R.id.dialog_go_button);
            this.centerButton = (Button) mainView.findViewById(R.id.dialog_positive_button);
            this.rightButton = (Button) mainView.findViewById(R.id.dialog_cancel_button);
            this.leftButton.setText(bean.getLeftButtonText());
            this.centerButton.setText(bean.getCenterButtonText());
            this.rightButton.setText(bean.getRightButtonText());

            // 2）设置Action
            this.leftButton.setOnClickListener(this);
            this.centerButton.setOnClickListener(this);
            this.rightButton.setOnClickListener(this);

            this.contentTextView.setGravity(bean.getContentGravity());// 内容显示位置
            // Zero counts as unset: a size of 0 becomes 16 sp, while 18 stays 18 sp.
            if (bean.getContentTextSize() == 0) {// 是否设置提示文本大小
                this.contentTextView.setTextSize(16);// 默认 16sp
            } else {
                this.contentTextView.setTextSize(bean.getContentTextSize());
            }
            // 设置显示几个按钮的样式
            if (DialogBean.DialogButtonType.OneButton == bean.getButtonType()) {// 一个按钮
                // OneButton keeps only the right button, and TwoButton keeps left and right.
                this.leftButton.setVisibility(View.GONE);
                this.centerButton.setVisibility(View.GONE);
            } else if (DialogBean.DialogButtonType.TwoButton == bean.getButtonType()) {// 两个按钮
                this.centerButton.setVisibility(View.GONE);
            } else if (DialogBean.DialogButtonType.NoButton == bean.getButtonType()) {// 不要显示按钮
                this.leftButton.setVisibility(View.GONE);
                this.centerButton.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the right button's space, so the button row
                // keeps its height even with no visible button.
                this.rightButton.setVisibility(View.INVISIBLE);
            }

            // 3）设置窗口参数
            this.setContentView(mainView);
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);// 居中显示
            // 设置宽度
            DisplayMetrics d = new DisplayMetrics();
            WindowManager m = dialogWindow.getWindowManager();
            m.getDefaultDisplay().getMetrics(d);

            // Width is the display width minus 150 pixels, e.g. 1080 gives 930; the height is left
            // as the window already has it.
            lp.width = d.widthPixels - 150;

            // Changes to lp only take effect once written back to the window here.
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 回调关键代码
    @Override
    public void onClick(View view) {
        try {
            // Left, center and right buttons map to 0, 1 and 2; any other view id does nothing,
            // and a null listener throws into the catch below.
            int buttonID = view.getId();
            if (buttonID == R.id.dialog_go_button) {// 对应第一个按钮
                bean.getListener().onClick(0);
            } else if (buttonID == R.id.dialog_positive_button) {// 对应中间那个按钮
                bean.getListener().onClick(1);
            } else if (buttonID == R.id.dialog_cancel_button) {// 对应右边按钮
                bean.getListener().onClick(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
