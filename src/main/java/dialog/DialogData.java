/*
 * Builds and shows the app's modal dialogs through static helpers over AlertDialog. Each helper
 * inflates a layout, fills in its text and wires its buttons to a callback from the caller:
 * DialogClick, MsgDialogClick or DialogClick1. Many helpers first ask checkAlertDialogCanCreate
 * whether the Activity is still usable. Many also pass the shown window to setWindowAttribute,
 * which sizes it to a fraction of the screen width, and make the window background transparent so
 * the inflated layout draws the visible frame. Several helpers share the dialog_kazhi layout and
 * choose between its single-button row (linear1) and its two-button row (linear2). The static
 * dialog_2 slot is shared by showTishiKazhi, showTishiKazhiLeft, hideTishiKazhi and
 * showDialogWithTwoButton2, which replace, close or refuse to stack on the dialog it holds.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.example.model_comment.R;

import java.util.List;
import java.util.Locale;

import ixteMex.bean.SoftAPBean;

import sharepresenter.ShareCommon;

import utils.ResString;

public class DialogData {


    /**
     * Shows the fuyin_open layout in a dialog and wires none of its views. There is no Activity
     * check and no width scaling. The dialog keeps AlertDialog's default cancelable setting, so
     * back press or an outside tap closes it.
     */
    public static void FuyinButton(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.fuyin_open,null);
        builder.setView(view);
        AlertDialog show = builder.show();
        Window window = show.getWindow();
        // A transparent window background leaves only the inflated layout to draw the dialog's
        // visible background, instead of the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }


    /**
     * Shows a titled message dialog, with title and message taken from string resources. Its
     * confirm button opens this app's details screen in system settings, and its neutral button
     * just closes the dialog.
     */
    public static void noHasHttp(Activity activity) {
        if (!checkAlertDialogCanCreate(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ResString.getString(R.string.PT_Main_NetLimit_Title));
        builder.setMessage(ResString.getString(R.string.PT_Main_NetLimit_Tip));
        builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A Uri with the "package" scheme and this app's own package name tells
                // ACTION_APPLICATION_DETAILS_SETTINGS which app's details screen to open.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        });

        // A null listener still closes the dialog, because AlertDialog dismisses itself after any
        // of its built-in buttons is pressed.
        builder.setNeutralButton(ResString.getString(R.string.PT_Cancel_Btn), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (null != window) {
            // With 0.9f this dialog is wider than the ones sized at 0.75f; on a 1080-pixel-wide
            // display it gets 972 pixels.
            setWindowAttribute(window, 0.9f);
        }
    }


    /**
     * Shows the given drawable in the dialog_device layout with confirm and cancel buttons, with
     * no Activity check or width scaling. Cancel only dismisses, and click.cancel is not called
     * from any path here. Confirm dismisses and then calls successful when click is non-null.
     */
    public static void deviceDialog(Activity activity, Drawable drawable, DialogClick click) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_device, null);

        builder.setView(view);
        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        ImageView iv_image = view.findViewById(R.id.iv_image);
        iv_image.setImageDrawable(drawable);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (click != null) {
                    click.successful();
                }
            }
        });
    }


    /**
     * Shows the dialog_alert layout, with msg as its text and tip as the confirm button's label.
     * Only confirm reports back, calling successful when click is non-null. The cancel button,
     * back press and outside taps just close the dialog.
     */
    public static void alertDialog(Activity activity, String msg, String tip, DialogClick click) {
        if (!checkAlertDialogCanCreate(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_alert, null);

        builder.setView(view);

        TextView title = view.findViewById(R.id.tv_title);
        title.setText(msg);
        // builder.show() creates and displays the dialog in one step, so the window exists and can
        // be resized right after this call.
        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        if (null != window) {
            setWindowAttribute(window, 0.75f);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView confirm = view.findViewById(R.id.confirm);
        confirm.setText(tip);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (click != null) {
                    click.successful();
                }
            }
        });

    }

    /**
     * Callback for the yes/no style dialogs. Where cancel is called varies by method: some call it
     * from a cancel button or from the dialog's cancel listener (back press or an outside tap),
     * while others only ever call successful.
     */
    public interface DialogClick {
        void successful();

        void cancel();
    }

    /**
     * Single-button dialog from the wifi_open layout; its my_open_wifi button dismisses the dialog
     * and then calls successful. click is invoked without a null check, so callers must pass one.
     */
    public static void showNoPrinterAddedDialog(Activity activity, DialogClick click) {
        if (!checkAlertDialogCanCreate(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View view = LayoutInflater.from(activity).inflate(R.layout.wifi_open, null);

        builder.setView(view);
        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            setWindowAttribute(window, 0.75f);
        }

        view.findViewById(R.id.my_open_wifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                click.successful();
            }
        });
    }


    /**
     * Gate checked before a dialog is built. Showing an AlertDialog for a destroyed or finishing
     * Activity can throw BadTokenException, so callers return early instead. The log line names
     * the Activity's class, or a fixed placeholder when activity is null.
     */
    private static boolean checkAlertDialogCanCreate(Activity activity) {
        if (!isActivityEnable(activity)) {
            String name = "未知";
            if (activity != null) {
                name = activity.getClass().getSimpleName();
            }
            Log.i(TAG, "checkAlertDialogCanCreate: 传入的 Activity( " + name + " ) 实例对象 已被销毁，不执行后续 AlertDialog 创建流程");
            return false;
        }
        return true;
    }

    /**
     * True only for a non-null Activity that is neither destroyed nor finishing. The isFinishing
     * test also covers the gap between finish() and actual destruction.
     */
    private static boolean isActivityEnable(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }


    /**
     * Single-button message dialog on dialog_kazhi: msg becomes the title, tip labels the button,
     * and the content line keeps its layout default. The button dismisses and then calls
     * successful when click is non-null.
     */
    public static void showKazhi(Activity activity, String msg, String tip, DialogClick click) {
        if (!checkAlertDialogCanCreate(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_kazhi, null);

        builder.setView(view);

        TextView textTitle = view.findViewById(R.id.textTitle);

        textTitle.setText(msg);

        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        if (null != window) {
            setWindowAttribute(window, 0.75f);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        // In dialog_kazhi, linear1 holds the single my_open_wifi button and linear2 holds the
        // submit/cancel pair. Here the single-button row is shown and the pair is removed from
        // layout.
        LinearLayout linear1 = view.findViewById(R.id.linear1);
        linear1.setVisibility(View.VISIBLE);
        LinearLayout linear2 = view.findViewById(R.id.linear2);
        linear2.setVisibility(View.GONE);

        TextView my_open_wifi = view.findViewById(R.id.my_open_wifi);
        my_open_wifi.setText(tip);

        my_open_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (null != click) {
                    click.successful();
                }
            }
        });

    }

    /**
     * Log tag used by checkAlertDialogCanCreate.
     */
    private static final String TAG = "DialogData";
    // Shared dialog instance, so only one of these dialogs is shown at a time
    public static AlertDialog dialog_2;

    /**
     * Like showKazhi, but with a content line and the shared dialog_2 slot. A dialog already in
     * the slot is dismissed first, so repeated calls replace the dialog instead of stacking.
     * Dismissing through the button also fires the dismiss listener, so the caller receives
     * successful followed by cancel.
     */
    public static void showTishiKazhi(Activity activity, String msg, String content, String tip, DialogClick click) {
        if (!checkAlertDialogCanCreate(activity)) {
            return;
        }
        // The old dialog's dismiss is wrapped so that an exception while closing it does not stop
        // the new dialog from being built. The finally block empties the slot either way.
        try {
            if (dialog_2 != null && dialog_2.isShowing()) {
                dialog_2.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog_2 = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_kazhi, null);

        builder.setView(view);

        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView textContent = view.findViewById(R.id.content);
        // The "1. " test is covered by the "1." test, so any content containing "1." counts as a
        // numbered list. Such content is aligned to the start edge. For right-to-left locales,
        // where getLayoutDirectionFromLocale returns 1 (LAYOUT_DIRECTION_RTL), it is aligned right
        // instead. Other content keeps the layout's gravity. content must be non-null because
        // contains is called on it.
        if (content.contains("1. ") || content.contains("1.")) {
            textContent.setGravity(Gravity.START);
            Locale locale = activity.getResources().getConfiguration().locale;
            int directionality = TextUtilsCompat.getLayoutDirectionFromLocale(locale);
            if (directionality == 1) {
                textContent.setGravity(Gravity.RIGHT);
            }
        }
        textContent.setText(content);
        textContent.setVisibility(View.VISIBLE);

        textTitle.setText(msg);

        // The new dialog is stored in the slot before its listeners are attached, so the button
        // and dismiss handlers below reach it through the shared field.
        dialog_2 = builder.show();
        Window window = dialog_2.getWindow();
        if (null != window) {
            setWindowAttribute(window, 0.75f);
        }
        dialog_2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A replaced dialog's dismiss listener can run after a newer dialog has already
                // taken the slot. The identity check keeps that late callback from clearing the
                // newer dialog. The old dialog's own click.cancel still runs.
                if (dialog_2 == dialog) {
                    dialog_2 = null;
                }
                if (null != click) {
                    click.cancel();
                }
            }
        });
        dialog_2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        LinearLayout linear1 = view.findViewById(R.id.linear1);
        linear1.setVisibility(View.VISIBLE);
        LinearLayout linear2 = view.findViewById(R.id.linear2);
        linear2.setVisibility(View.GONE);

        TextView my_open_wifi = view.findViewById(R.id.my_open_wifi);
        my_open_wifi.setText(tip);

        my_open_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_2.dismiss();
                if (null != click) {
                    click.successful();
                }
            }
        });


    }


    /**
     * Same flow as showTishiKazhi, except the content is always left-aligned and there is no
     * Activity check or width scaling. It uses the same dialog_2 slot with the same
     * replace-and-notify behavior, including cancel after successful.
     */
    public static void showTishiKazhiLeft(Activity activity, String msg, String content, String tip, DialogClick click) {
        try {
            if (dialog_2 != null && dialog_2.isShowing()) {
                dialog_2.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog_2 = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_kazhi, null);

        builder.setView(view);

        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView textContent = view.findViewById(R.id.content);
        textContent.setGravity(Gravity.LEFT);
        textContent.setText(content);
        textContent.setVisibility(View.VISIBLE);
        textTitle.setText(msg);
        dialog_2 = builder.show();
        dialog_2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialog_2 == dialog) {
                    dialog_2 = null;
                }
                if (null != click) {
                    click.cancel();
                }
            }
        });
        dialog_2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LinearLayout linear1 = view.findViewById(R.id.linear1);
        linear1.setVisibility(View.VISIBLE);
        LinearLayout linear2 = view.findViewById(R.id.linear2);
        linear2.setVisibility(View.GONE);
        TextView my_open_wifi = view.findViewById(R.id.my_open_wifi);
        my_open_wifi.setText(tip);
        my_open_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_2.dismiss();
                if (null != click) {
                    click.successful();
                }
            }
        });
    }

    /**
     * Closes the dialog in dialog_2 if it is showing, and empties the slot. A dialog that is held
     * but not showing stays in the slot. The dismiss listener set by showTishiKazhi or
     * showTishiKazhiLeft still fires, so that caller receives cancel.
     */
    public static void hideTishiKazhi() {
        if (dialog_2 != null && dialog_2.isShowing()) {
            dialog_2.dismiss();
            dialog_2 = null;
        }

    }


    /**
     * Two-button confirmation on linear2: submit is relabelled with the delete string and cancel
     * with the cancel string. The content line is hidden so only msg shows. Submit dismisses and
     * calls successful, which needs a non-null click; cancel only dismisses.
     */
    public static void showScanDelete(Activity activity, String msg, DialogClick click) {
        if (!checkAlertDialogCanCreate(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_kazhi, null);

        builder.setView(view);

        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView textContent = (TextView) view.findViewById(R.id.content);
        textContent.setVisibility(View.GONE);
        textTitle.setText(msg);
        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        if (null != window) {
            setWindowAttribute(window, 0.75f);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        LinearLayout linear1 = view.findViewById(R.id.linear1);
        linear1.setVisibility(View.GONE);
        LinearLayout linear2 = view.findViewById(R.id.linear2);
        linear2.setVisibility(View.VISIBLE);

        TextView my_open_wifi = view.findViewById(R.id.submit);
        my_open_wifi.setText(ResString.getString(R.string.PT_Delete_Btn));

        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setText(ResString.getString(R.string.PT_Cancel_Btn));

        my_open_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                click.successful();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Single-button dialog with errorTxt as its title; the button keeps its layout label. There is
     * no Activity check and no width scaling, and successful is called without a null check, so
     * click must be non-null.
     */
    public static void printRenderError(Activity activity, String errorTxt, DialogClick click) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_kazhi, null);

        builder.setView(view);

        TextView textTitle = view.findViewById(R.id.textTitle);

        textTitle.setText(errorTxt);

        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        LinearLayout linear1 = view.findViewById(R.id.linear1);
        linear1.setVisibility(View.VISIBLE);
        LinearLayout linear2 = view.findViewById(R.id.linear2);
        linear2.setVisibility(View.GONE);

        TextView my_open_wifi = view.findViewById(R.id.my_open_wifi);
        my_open_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                click.successful();
            }
        });

    }

    /**
     * Single-button dialog with msg as its title; the button keeps its layout label. Compared with
     * printRenderError, it checks the Activity, scales the window width and accepts a null click.
     */
    public static void printKazhi(Activity activity, String msg, DialogClick click) {
        if (!checkAlertDialogCanCreate(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_kazhi, null);

        builder.setView(view);

        TextView textTitle = view.findViewById(R.id.textTitle);

        textTitle.setText(msg);

        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            setWindowAttribute(window, 0.75f);
        }


        LinearLayout linear1 = view.findViewById(R.id.linear1);
        linear1.setVisibility(View.VISIBLE);
        LinearLayout linear2 = view.findViewById(R.id.linear2);
        linear2.setVisibility(View.GONE);

        TextView my_open_wifi = view.findViewById(R.id.my_open_wifi);

        my_open_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (null != click) {
                    click.successful();
                }
            }
        });

    }


    /**
     * Shows dialog_succese with no buttons wired. A tap on the inflated root view, where no
     * clickable child takes it, dismisses the dialog, as do back press and outside taps.
     */
    public static void printSuccce(Activity activity) {
        if (!checkAlertDialogCanCreate(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_succese, null);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        view.setOnClickListener(v -> {
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        if (null != window) {
            setWindowAttribute(window, 0.9f);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Password prompt. The dialog is built with create() so that the keyboard request, text
     * watcher and error line are set up before show(). setCancelable(false) ignores back press and
     * outside taps, so only the submit and cancel buttons close it, and each one calls one of
     * msgClick's methods.
     */
    public static void pdfSecurity(Activity activity, boolean showErrorTip, MsgDialogClick msgClick) {
        if (!checkAlertDialogCanCreate(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pdf_pwd, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        EditText pwd = view.findViewById(R.id.et_pwd);
        // post() defers the request until the EditText is attached, because a soft-keyboard
        // request for a view that is not yet in a window may be ignored. The visibility check
        // avoids asking again when the keyboard is already up.
        pwd.post(() -> {
            if (!KeyboardUtils.isSoftInputVisible(activity)) {
                KeyboardUtils.showSoftInput(pwd);
            }
        });

        TextView submit = view.findViewById(R.id.submit);
        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Enables submit only while the trimmed text is non-empty, so a password of only
            // spaces cannot be sent; "  " disables the button and " a " enables it. The enabled
            // state before the first edit comes from the layout.
            @Override
            public void afterTextChanged(Editable s) {
                boolean enabled = true;
                if (pwd.getText().toString().trim().isEmpty()) {
                    enabled = false;
                }
                submit.setEnabled(enabled);
            }
        });
        // The keyboard is hidden before dismissing so it does not stay open over the Activity. The
        // text handed to successful is not trimmed, so " a " arrives with its spaces.
        submit.setOnClickListener(v -> {
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                KeyboardUtils.hideSoftInput(pwd);
            }
            dialog.dismiss();
            msgClick.successful(pwd.getText().toString());
        });
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                KeyboardUtils.hideSoftInput(pwd);
            }
            dialog.dismiss();
            msgClick.cancel();
        });

        TextView tv_pwd_error_tip = (TextView) view.findViewById(R.id.tv_password_error_tip);
        // showErrorTip switches the error line between VISIBLE and INVISIBLE. INVISIBLE still
        // reserves its space, so the layout keeps the same height either way.
        if (showErrorTip) {
            tv_pwd_error_tip.setVisibility(View.VISIBLE);
        } else {
            tv_pwd_error_tip.setVisibility(View.INVISIBLE);
        }
        dialog.show();

        // The width is applied after show(), the same order the other helpers here use.
        Window windowShow = dialog.getWindow();
        if (null != windowShow) {
            setWindowAttribute(windowShow, 0.75f);
        }

    }

    /**
     * Convenience overload that opens the prompt with the error line hidden.
     */
    public static void pdfSecurity(Activity activity, MsgDialogClick msgClick) {
        pdfSecurity(activity, false, msgClick);
    }

    /**
     * Callback for pdfSecurity: successful receives the text entered in the password field, and
     * cancel comes from the cancel button.
     */
    public interface MsgDialogClick {
        void successful(String pwd);

        void cancel();
    }

    /**
     * Single-button notice: str fills the content line, the title and button label come from fixed
     * string resources, and the button dismisses and calls successful, which requires a non-null
     * click.
     */
    public static void scanKazhi(Activity activity, String str, DialogClick click) {
        if (!checkAlertDialogCanCreate(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_kazhi, null);

        builder.setView(view);

        TextView textContent = (TextView) view.findViewById(R.id.content);
        textContent.setText(str);

        textContent.setVisibility(View.VISIBLE);

        TextView textTitle = view.findViewById(R.id.textTitle);

        textTitle.setText(ResString.getString(R.string.PT_Main_AddDevice_Tips));
        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        if (null != window) {
            setWindowAttribute(window, 0.75f);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        LinearLayout linear1 = view.findViewById(R.id.linear1);
        linear1.setVisibility(View.VISIBLE);
        LinearLayout linear2 = view.findViewById(R.id.linear2);
        linear2.setVisibility(View.GONE);

        TextView my_open_wifi = view.findViewById(R.id.my_open_wifi);
        my_open_wifi.setText(ResString.getString(R.string.PT_Know_Btn));

        my_open_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                click.successful();
            }
        });

    }

    /**
     * Shows the picture section of dialog_kazhi (linearlayout2 shown, linearlayout1 hidden) with a
     * GIF, a sentence containing a tappable link, and a button. Tapping the link dismisses the
     * dialog and starts clazz. The button dismisses and calls successful, so click must be
     * non-null.
     */
    public static void activePicture(Activity activity, Class<?> clazz, DialogClick click) {
        if (!checkAlertDialogCanCreate(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view2 = LayoutInflater.from(activity).inflate(R.layout.dialog_kazhi, null);
        view2.findViewById(R.id.linearlayout1).setVisibility(View.GONE);
        view2.findViewById(R.id.linearlayout2).setVisibility(View.VISIBLE);
        builder.setView(view2);
        AlertDialog dl = builder.show();
        Window window = dl.getWindow();
        if (null != window) {
            setWindowAttribute(window, 0.9f);
        }
        dl.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView activePicture = view2.findViewById(R.id.activePicture);
        // Glide.with(activity) ties the GIF load to the Activity's lifecycle, so the request is
        // cleared when the Activity is destroyed.
        Glide.with(activity).asGif().load(R.mipmap.print_qr_code).into(activePicture);

        TextView tvOnlySuitBTDevices = view2.findViewById(R.id.tv_OnlySuitBTDevices);

        String str1 = ResString.getString(R.string.PT_APConfigNetworkNote_BLE_Tips);
        // str1 replaces "%s" in the template and is then found with indexOf to get the span range.
        // For example, template "Use %s here" with str1 "abc" gives "Use abc here", st = 4 and ed
        // = 7. The template must contain "%s": otherwise st is -1 and setSpan rejects the range.
        // If str1 already occurs earlier in the template, that first occurrence is the one linked.
        String str = ResString.getString(R.string.PT_APConfigNetworkNote_Tips).replace("%s", "" + str1);
        int st = str.indexOf(str1);
        int ed = st + str1.length();
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, clazz);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // The dialog is dismissed before the target Activity is started, so it does not
                // stay open over the current Activity.
                dl.dismiss();
                activity.startActivity(intent);
            }

            // super applies the default link styling first; the link color and underline set after
            // it then override that styling.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.linkBlueColor));
                ds.setUnderlineText(true);
            }
        }, st, ed, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvOnlySuitBTDevices.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the link is
        // drawn but never receives clicks. The transparent highlight hides the color flash while
        // the link is pressed.
        tvOnlySuitBTDevices.setMovementMethod(LinkMovementMethod.getInstance());
        tvOnlySuitBTDevices.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));

        Button bt_addPrint = view2.findViewById(R.id.bt_addPrint);
        bt_addPrint.setText(ResString.getString(R.string.PT_SelectForPrinterTypeTwo_Btn));
        bt_addPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl.dismiss();
                click.successful();
            }
        });
    }

    /**
     * Two-button dialog on linear2 in which both buttons keep their layout labels. Submit
     * dismisses and then calls successful; cancel calls click.cancel before dismissing. There is
     * no Activity check or width scaling, and click must be non-null.
     */
    public static void printKazhiCancel(Activity activity, String msg, DialogClick click) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_kazhi, null);

        builder.setView(view);

        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView cancel = view.findViewById(R.id.cancel);
        textTitle.setText(msg);
        final AlertDialog dialog = builder.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        LinearLayout linear1 = view.findViewById(R.id.linear1);
        linear1.setVisibility(View.GONE);
        LinearLayout linear2 = view.findViewById(R.id.linear2);
        linear2.setVisibility(View.VISIBLE);

        TextView my_open_wifi = view.findViewById(R.id.submit);

        my_open_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                click.successful();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.cancel();
                dialog.dismiss();
            }
        });

    }

    /**
     * Same two-button shape as printKazhiCancel, plus the Activity check, width scaling and
     * delete/cancel labels from string resources. Back press and outside taps close the dialog
     * without a callback.
     */
    public static void historyCancel(Activity activity, String msg, DialogClick click) {
        if (!checkAlertDialogCanCreate(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_kazhi, null);

        builder.setView(view);

        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView cancel = view.findViewById(R.id.cancel);
        textTitle.setText(msg);
        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        if (null != window) {
            setWindowAttribute(window, 0.75f);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LinearLayout linear1 = view.findViewById(R.id.linear1);
        linear1.setVisibility(View.GONE);
        LinearLayout linear2 = view.findViewById(R.id.linear2);
        linear2.setVisibility(View.VISIBLE);

        TextView submit = view.findViewById(R.id.submit);
        submit.setText(ResString.getString(R.string.PT_Delete_Btn));

        cancel.setText(ResString.getString(R.string.PT_Cancel_Btn));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                click.successful();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.cancel();
                dialog.dismiss();
            }
        });

    }

    /**
     * Overload that leaves the dialog cancelable by back press and outside taps.
     */
    public static void showDialogWithTwoButton(Context context, String title, String content, String negativeBtnText, String positiveBtnText, DialogClick click) {
        showDialogWithTwoButton(context, title, content, negativeBtnText, positiveBtnText, true, click);
    }

    /**
     * General two-button dialog from dialog_with_two_button_layout. A null or empty title, content
     * or positive label keeps the layout's text. An empty negative label hides that button,
     * leaving a single-button dialog. cancelable is a Boolean that gets unboxed, so it must not be
     * null.
     */
    public static void showDialogWithTwoButton(Context context, String title, String content, String negativeBtnText, String positiveBtnText, Boolean cancelable, DialogClick click) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_with_two_button_layout, null);

        builder.setView(view);

        TextView tittleView = (TextView) view.findViewById(R.id.dialog_tittle_textView);
        TextView contentView = (TextView) view.findViewById(R.id.dialog_content_textView);
        Button negativeButton = (Button) view.findViewById(R.id.dialog_negative_button);
        Button positiveButton = (Button) view.findViewById(R.id.dialog_positive_button);

        final AlertDialog dialog = builder.show();
        // setCancelable still takes effect after show(). With false, both back press and outside
        // taps are ignored.
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        if (null != window) {
            setWindowAttribute(window, 0.75f);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        if (!TextUtils.isEmpty(title)) {
            tittleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(negativeBtnText)) {
            negativeButton.setText(negativeBtnText);
            negativeButton.setVisibility(View.VISIBLE);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(positiveBtnText)) {
            positiveButton.setText(positiveBtnText);
        }

        // Each button calls its callback before dismissing, so the dialog is still on screen while
        // the callback runs.
        negativeButton.setOnClickListener(view1 -> {
            if (click != null) {
                click.cancel();
            }
            dialog.dismiss();
        });
        positiveButton.setOnClickListener(view1 -> {
            if (click != null) {
                click.successful();
            }
            dialog.dismiss();
        });
        // dismiss() does not trigger the cancel listener, so a button tap is not reported twice.
        // This listener fires only for back press or an outside tap while the dialog is
        // cancelable.
        dialog.setOnCancelListener(dialogInterface -> {
            if (click != null) {
                click.cancel();
            }
        });
    }

    /**
     * Same content and callbacks as showDialogWithTwoButton, but the dialog is held in dialog_2. A
     * request made while a dialog_2 is showing is dropped instead of stacked.
     */
    public static void showDialogWithTwoButton2(Context context, String title, String content, String negativeBtnText, String positiveBtnText, Boolean cancelable, DialogClick click) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_with_two_button_layout, null);

        builder.setView(view);

        TextView tittleView = (TextView) view.findViewById(R.id.dialog_tittle_textView);
        TextView contentView = (TextView) view.findViewById(R.id.dialog_content_textView);
        Button negativeButton = (Button) view.findViewById(R.id.dialog_negative_button);
        Button positiveButton = (Button) view.findViewById(R.id.dialog_positive_button);
        // While a dialog_2 is still showing, this request is dropped without showing anything or
        // calling back. A dialog_2 already dismissed no longer counts.
        if (dialog_2 != null && dialog_2.isShowing()) {
            return;
        }
        dialog_2 = builder.show();
        dialog_2.setCancelable(cancelable);
        Window window = dialog_2.getWindow();
        if (null != window) {
            setWindowAttribute(window, 0.75f);
        }
        dialog_2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        if (!TextUtils.isEmpty(title)) {
            tittleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(negativeBtnText)) {
            negativeButton.setText(negativeBtnText);
            negativeButton.setVisibility(View.VISIBLE);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(positiveBtnText)) {
            positiveButton.setText(positiveBtnText);
        }

        negativeButton.setOnClickListener(view1 -> {
            if (click != null) {
                click.cancel();
            }
            dialog_2.dismiss();
        });
        positiveButton.setOnClickListener(view1 -> {
            if (click != null) {
                click.successful();
            }
            dialog_2.dismiss();
        });
        dialog_2.setOnCancelListener(dialogInterface -> {
            if (click != null) {
                click.cancel();
            }
        });
        // Emptying the slot on dismiss lets the next request through. The identity check leaves a
        // newer dialog in the slot untouched.
        dialog_2.setOnDismissListener(dialogInterface -> {
            if (dialog_2 == dialogInterface) {
                dialog_2 = null;
            }
        });
    }

    /**
     * Single-button variant from dialog_with_single_button_layout. Empty title or content keeps
     * the layout's text. The button calls successful and then dismisses; a cancel, when cancelable
     * is true, reaches click.cancel.
     */
    public static void showDialogWithSingleButton(Context context, String title, String content, String btnText, Boolean cancelable, DialogClick click) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_with_single_button_layout, null);

        builder.setView(view);

        TextView tittleView = (TextView) view.findViewById(R.id.dialog_tittle_textView);
        TextView contentView = (TextView) view.findViewById(R.id.dialog_content_textView);
        Button confirmButton = (Button) view.findViewById(R.id.dialog_confirm_button);

        final AlertDialog dialog = builder.show();
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        if (null != window) {
            setWindowAttribute(window, 0.75f);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        if (!TextUtils.isEmpty(title)) {
            tittleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        // The button is made VISIBLE only when btnText is non-empty; otherwise both its label and
        // its visibility stay as the layout defines them.
        if (!TextUtils.isEmpty(btnText)) {
            confirmButton.setText(btnText);
            confirmButton.setVisibility(View.VISIBLE);
        }
        confirmButton.setOnClickListener(view1 -> {
            if (click != null) {
                click.successful();
            }
            dialog.dismiss();
        });
        dialog.setOnCancelListener(dialogInterface -> {
            if (click != null) {
                click.cancel();
            }
        });
    }

    /**
     * Two-button dialog on dialog_kazhi with caller-supplied labels: positiveBtnText goes on
     * submit and negativeBtnText on cancel. click is used without a null check on every path, so
     * it must be non-null.
     */
    public static void showDialogTitleWithTwoButton(Activity activity, String title, String content, String positiveBtnText, String negativeBtnText, DialogClick click) {
        if (!checkAlertDialogCanCreate(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_kazhi, null);

        builder.setView(view);

        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView cancel = view.findViewById(R.id.cancel);
        textTitle.setText(title);

        final AlertDialog dialog = builder.show();

        Window window = dialog.getWindow();
        if (null != window) {
            setWindowAttribute(window, 0.75f);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LinearLayout linear1 = view.findViewById(R.id.linear1);
        linear1.setVisibility(View.GONE);

        LinearLayout linear2 = view.findViewById(R.id.linear2);
        linear2.setVisibility(View.VISIBLE);

        TextView submit = view.findViewById(R.id.submit);

        submit.setText(positiveBtnText);
        cancel.setText(negativeBtnText);
        // The content line is touched only when content is non-empty; otherwise its visibility and
        // text stay as the layout defines them.
        if (!TextUtils.isEmpty(content)) {
            TextView con = view.findViewById(R.id.content);
            con.setVisibility(View.VISIBLE);
            con.setText(content);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.successful();
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.cancel();
                dialog.dismiss();
            }
        });
        // Back press or an outside tap reports cancel as well, matching the cancel button. Button
        // taps use dismiss(), which does not call this listener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                click.cancel();
            }
        });
    }

    /**
     * Callback for list choices; successful carries the adapter position of the tapped row.
     */
    public interface DialogClick1 {
        void successful(int pos);

        void cancel();
    }

    /**
     * Shows pop_print in a PopupWindow sized MATCH_PARENT both ways and centered over the window
     * that holds view, dimming the Activity while the popup is open. The popup's my_open_wifi
     * button closes it.
     */
    public static void printButton(Activity activity, View view, DialogClick click) {

        View viewPopWindow = activity.getLayoutInflater().inflate(R.layout.pop_print, null);

        PopupWindow popupWindow = new PopupWindow(viewPopWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Halving the Activity window's alpha makes its content translucent behind the popup. The
        // alpha stays at 0.5 until the dismiss listener sets it back to 1.
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);

        TextView okPrint = viewPopWindow.findViewById(R.id.my_open_wifi);
        okPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        // Restoring the alpha in the dismiss listener, not in the button handler, covers any way
        // the popup gets dismissed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);

            }
        });

    }

    /**
     * Shows the rows of the supplied distributionAdapter in a ListView dialog. Tapping a row
     * dismisses the dialog and passes the row's position to click.successful, so click must be
     * non-null.
     */
    public static void WifiDistribution(Activity activity, List<SoftAPBean> list, DistributionAdapter distributionAdapter, DialogClick1 click) {


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.wifi_distribution, null);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        ListView listView = view.findViewById(R.id.listView);

        listView.setAdapter(distributionAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                click.successful(position);
            }
        });

    }


    /**
     * Permission explanation dialog: msg is the title, each entry of msgList becomes one row in
     * ll_layout, and ok and cancel label the buttons. Submit, the cancel button and back press all
     * reach click, which must therefore be non-null.
     */
    public static void showPermissionsDialog(Activity activity, String msg, List<CharSequence> msgList, String ok, String cancel, DialogClick click) {
        if (!checkAlertDialogCanCreate(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_permissions_tips, null);


        builder.setView(view);

        LinearLayout ll_layout = view.findViewById(R.id.ll_layout);

        for (int i = 0; i < msgList.size(); i++) {
            // Passing ll_layout as parent with attachToRoot false gives the row the container's
            // layout params, and the explicit addView below does the attaching.
            View item = LayoutInflater.from(activity).inflate(R.layout.item_distribution_error_list, ll_layout, false);

            // The connector above each row (vertical_1) is hidden on the first row, and the one
            // below (vertical_2) on the last. With three items, row 0 shows only vertical_2, row 1
            // shows both and row 2 shows only vertical_1; a single item shows neither. INVISIBLE
            // keeps the space, so rows stay aligned.
            if (i != 0) {
                item.findViewById(R.id.vertical_1).setVisibility(View.VISIBLE);
            } else {
                item.findViewById(R.id.vertical_1).setVisibility(View.INVISIBLE);
            }

            if (i != msgList.size() - 1) {
                item.findViewById(R.id.vertical_2).setVisibility(View.VISIBLE);
            } else {
                item.findViewById(R.id.vertical_2).setVisibility(View.INVISIBLE);
            }

            TextView title = (TextView) item.findViewById(R.id.tv_tip_1);
            title.setText(msgList.get(i));
            ll_layout.addView(item);
        }
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(msg);
        TextView cl = (TextView) view.findViewById(R.id.cancel);
        cl.setText(cancel);
        TextView com = (TextView) view.findViewById(R.id.submit);
        com.setText(ok);

        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        com.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.successful();
                dialog.dismiss();
            }
        });
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.cancel();
                dialog.dismiss();
            }
        });
        // Back press or an outside tap reports cancel, just like the cancel button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                click.cancel();
            }
        });
    }

    /**
     * Developer multi-choice list whose checked state lives in ShareCommon.debugChoices, which
     * maps item text to item index. The last item is also mirrored in the "use_old_halftone"
     * preference key. Toggles take effect immediately, before either button is pressed. The dialog
     * is not cancelable, so one of the two buttons closes it, reporting successful or cancel.
     */
    public static void showDebugWindow(Activity activity, DialogClick click) {
        final String[] items = {
                "状态监视器测试", "获取App支持打印机系列", "画像批量裁剪测试", "使用旧版打印画像"
        };
        // The last entry starts checked when the preference key exists; its stored value does not
        // matter.
        final boolean[] selected = new boolean[]{
                false, false, false, SPUtils.getInstance().contains("use_old_halftone")
        };
        // Map values are used as indices into selected, so each must be between 0 and 3; any other
        // index throws ArrayIndexOutOfBoundsException.
        for (String key : ShareCommon.debugChoices.keySet()) {
            if (ShareCommon.debugChoices.containsKey(key)) {
                Integer id = ShareCommon.debugChoices.get(key);
                selected[id] = true;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("开发者调试窗口");
        builder.setMultiChoiceItems(items, selected, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    ShareCommon.debugChoices.put(items[which], Integer.valueOf(which));
                } else {
                    ShareCommon.debugChoices.remove(items[which]);
                }
                // Only the last item is written to SPUtils; the other items are recorded only in
                // debugChoices.
                if ("使用旧版打印画像".equals(items[which])) {
                    if (isChecked) {
                        SPUtils.getInstance().put("use_old_halftone", "1");
                    } else {
                        SPUtils.getInstance().remove("use_old_halftone");
                    }
                }
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                click.successful();
            }
        });
        builder.setNegativeButton("退出调试模式", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                click.cancel();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Sets a dialog window's width to scaleWidth times the display width and leaves the height as
     * it was. A null window is ignored.
     */
    public static void setWindowAttribute(Window window, float scaleWidth) {
        if (null != window) {
            // Clearing the decor view's padding lets the content fill the computed width instead
            // of being inset by the window's default padding.
            window.getDecorView().setPadding(0, 0, 0, 0);
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            Point point = new Point();
            d.getSize(point);
            // The cast truncates: 1080 × 0.75 gives 810, 1080 × 0.9 gives 972, and 1079 × 0.75 =
            // 809.25 becomes 809.
            p.width = (int) (point.x * scaleWidth);
            window.setAttributes(p);
        }
    }
}
