package dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltalor.mobileprint.R;

import java.util.ArrayList;
import java.util.List;

import dialog.base.AllowStateLossDialogFragment;

/**
 * "Printer connection failed" dialog: a title, a lead-in line ("Possible causes:"), the causes as
 * a timeline, one row each, and two buttons. Call setParam and setDialogClick before show.
 */
public class DistributionDialog extends AllowStateLossDialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_TIP = "tip";
    private static final String KEY_CAUSES = "causes";
    private static final String KEY_NEGATIVE = "negative";
    private static final String KEY_POSITIVE = "positive";

    /**
     * Not kept across re-creation; after that the buttons only close the dialog.
     */
    private DialogData.DialogClick click;

    /**
     * Sets the title, the lead-in line and the causes, one row each. Styled text (spans) is kept.
     */
    public void setParam(String title, String tip, List<CharSequence> causes) {
        Bundle args = getOrCreateArguments();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_TIP, tip);
        args.putCharSequenceArrayList(KEY_CAUSES, causes == null ? new ArrayList<>() : new ArrayList<>(causes));
        setArguments(args);
    }

    /**
     * Sets the button texts and the callback: the negative (left) button calls cancel(), the
     * positive (right) button successful(). Both close the dialog first.
     */
    public void setDialogClick(String negativeText, String positiveText, DialogData.DialogClick click) {
        Bundle args = getOrCreateArguments();
        args.putString(KEY_NEGATIVE, negativeText);
        args.putString(KEY_POSITIVE, positiveText);
        setArguments(args);
        this.click = click;
    }

    private Bundle getOrCreateArguments() {
        return getArguments() != null ? getArguments() : new Bundle();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.dialog_distribution, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getOrCreateArguments();
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString(KEY_TITLE));
        TextView tip = view.findViewById(R.id.tv_tip);
        tip.setText(args.getString(KEY_TIP));
        tip.setVisibility(android.text.TextUtils.isEmpty(args.getString(KEY_TIP)) ? View.GONE : View.VISIBLE);

        // Same timeline rows as the permission dialog: the connector above the first row and
        // below the last row is hidden, so segments only join neighbouring rows.
        LinearLayout causesLayout = view.findViewById(R.id.ll_layout);
        ArrayList<CharSequence> causes = args.getCharSequenceArrayList(KEY_CAUSES);
        if (causes != null) {
            LayoutInflater inflater = LayoutInflater.from(view.getContext());
            for (int i = 0; i < causes.size(); i++) {
                View item = inflater.inflate(R.layout.item_distribution_error_list, causesLayout, false);
                item.findViewById(R.id.vertical_1).setVisibility(i != 0 ? View.VISIBLE : View.INVISIBLE);
                item.findViewById(R.id.vertical_2).setVisibility(i != causes.size() - 1 ? View.VISIBLE : View.INVISIBLE);
                ((TextView) item.findViewById(R.id.tv_tip_1)).setText(causes.get(i));
                causesLayout.addView(item);
            }
        }

        Button negative = view.findViewById(R.id.dialog_negative_button);
        Button positive = view.findViewById(R.id.dialog_positive_button);
        negative.setText(args.getString(KEY_NEGATIVE));
        positive.setText(args.getString(KEY_POSITIVE));
        ExchangeDialog.bindButtons(this, negative, positive, click);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A little wider than the plain two-button dialogs, since the causes are full sentences.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
