package dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zaltalor.mobileprint.R;

import dialog.base.AllowStateLossDialogFragment;

/**
 * "Is this your printer?" dialog offered when a supported printer is found on the network. It
 * shows the printer picture given to init; confirm calls the click's successful(), while the
 * cancel button, Back or a tap outside call its cancel(). Either way the dialog closes.
 */
public class DeviceDialog extends AllowStateLossDialogFragment {

    private Drawable drawable;
    private DialogData.DialogClick click;

    /**
     * Must be called before show.
     */
    public void init(Drawable drawable, DialogData.DialogClick click) {
        this.drawable = drawable;
        this.click = click;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = inflater.inflate(R.layout.dialog_device, container, false);
        ((ImageView) view.findViewById(R.id.iv_image)).setImageDrawable(drawable);
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
            if (click != null) {
                click.cancel();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            dismiss();
            if (click != null) {
                click.successful();
            }
        });
        return view;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (click != null) {
            click.cancel();
        }
    }
}
