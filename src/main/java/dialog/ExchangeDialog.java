package dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.model_comment.R;

import dialog.base.AllowStateLossDialogFragment;

/**
 * Two-button question dialog (title, message, negative and positive button) as a DialogFragment,
 * so it can be shown from async callbacks without state-loss crashes. Call setDialogClick before
 * show.
 */
public class ExchangeDialog extends AllowStateLossDialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_NEGATIVE = "negative";
    private static final String KEY_POSITIVE = "positive";

    /**
     * Not kept across re-creation; after that the buttons only close the dialog.
     */
    private DialogData.DialogClick click;

    /**
     * Sets the texts and the callback: the negative (left) button calls cancel(), the positive
     * (right) button successful(). Both close the dialog first. Empty texts keep the layout's
     * defaults.
     */
    public void setDialogClick(String title, String message, String negativeText, String positiveText,
                               DialogData.DialogClick click) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_NEGATIVE, negativeText);
        args.putString(KEY_POSITIVE, positiveText);
        setArguments(args);
        this.click = click;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.dialog_with_two_button_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        setTextIfAny((TextView) view.findViewById(R.id.dialog_tittle_textView), args.getString(KEY_TITLE));
        setTextIfAny((TextView) view.findViewById(R.id.dialog_content_textView), args.getString(KEY_MESSAGE));
        Button negative = view.findViewById(R.id.dialog_negative_button);
        Button positive = view.findViewById(R.id.dialog_positive_button);
        setTextIfAny(negative, args.getString(KEY_NEGATIVE));
        setTextIfAny(positive, args.getString(KEY_POSITIVE));
        bindButtons(this, negative, positive, click);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same width as the other two-button dialogs: three quarters of the screen.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.75f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Both buttons close the dialog first; then the negative one calls click's cancel(), the
     * positive one its successful().
     */
    static void bindButtons(DialogFragment dialog, Button negative, Button positive, DialogData.DialogClick click) {
        negative.setOnClickListener(v -> {
            dialog.dismiss();
            if (click != null) {
                click.cancel();
            }
        });
        positive.setOnClickListener(v -> {
            dialog.dismiss();
            if (click != null) {
                click.successful();
            }
        });
    }

    private static void setTextIfAny(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }
}
