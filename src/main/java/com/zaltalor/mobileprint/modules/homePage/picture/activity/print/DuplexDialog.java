/*
 * Shows a manual duplex prompt with a GIF and a tip chosen by printer type, and a confirm button
 * that stays inactive through a five-second countdown. A background thread ticks once a second.
 * The subscriber on the main thread decrements numb, updates the button label and enables confirm
 * when numb reaches zero. Closing, touching outside the window or destroying the view sets
 * isCancel, which stops the ticker and turns any late ticks into no-ops. setPrinterType has to be
 * called before onViewCreated, because the GIF and tip are read only there, while dialogClick is
 * read at click time.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.zaltalor.mobileprint.R;

import dialog.DialogData;
import dialog.base.AllowStateLossDialogFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ixteMex.subscriber.SimpleSubscriber;

import utils.ResString;

public class DuplexDialog extends AllowStateLossDialogFragment {

    private DialogData.DialogClick dialogClick;
    private TextView confirm;
    private boolean isConfirm = false;
    /**
     * Seconds left before confirm is enabled. The ticker thread reads it and the main thread
     * decrements it, hence volatile.
     */
    private volatile int numb = 5;
    /**
     * Set by close, by an outside touch or by view destruction. The ticker thread polls it to
     * finish early, and onNext uses it to ignore late ticks.
     */
    private volatile boolean isCancel = false;

    /**
     * These defaults match the SFP branch of setPrinterType, so a dialog with no printer type set
     * shows the SFP GIF and tip.
     */
    private int gifMipmap = R.mipmap.icon_duplex_sfp;
    private String tv_tip_2_2_text = ResString.getString(R.string.PT_ManualDuplexAlert_Tips_2);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        // 解决点击空白处，会取消dialog
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // Watching outside touches makes the window receive ACTION_OUTSIDE for touches beyond it,
        // which the decor view listener below turns into a cancel.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        View view = inflater.inflate(R.layout.dialog_duplex, null);
        return view;
    }

    /**
     * Only a type containing "SFP" selects the SFP GIF and tip; any other value selects the MFP
     * ones, and a null argument throws at contains.
     */
    public void setPrinterType(String printerType) {
        if (printerType.contains("SFP")) {
            gifMipmap = R.mipmap.icon_duplex_sfp;
            tv_tip_2_2_text = ResString.getString(R.string.PT_ManualDuplexAlert_Tips_2);
        } else {
            gifMipmap = R.mipmap.icon_duplex_mfp;
            tv_tip_2_2_text = ResString.getString(R.string.PT_ManualDuplexAlert_Tips_OK);
        }
    }

    public void setDialogClick(DialogData.DialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // gifMipmap is read here, so calling setPrinterType after this point has no visible
        // effect.
        Glide.with(this).asGif().load(gifMipmap).into((ImageView) view.findViewById(R.id.iv_image));
        confirm = view.findViewById(DirectOffice.R.id.confirm);
        // The initial label shows the full count, the button text followed by 5 and S in
        // full-width parentheses.
        confirm.setText(ResString.getString(R.string.PT_Know_Btn) + "（" + numb + "S）");
        // Clicks are ignored until the countdown sets isConfirm. On success the dialog is
        // dismissed before the callback runs.
        confirm.setOnClickListener(v -> {
            if (!isConfirm) {
                return;
            }
            dismiss();
            if (dialogClick != null) {
                dialogClick.successful();
            }
        });
        // Close sets isCancel first so the ticker stops, then notifies the callback and dismisses.
        view.findViewById(R.id.close).setOnClickListener(v -> {
            isCancel = true;
            if (dialogClick != null) {
                dialogClick.cancel();
            }
            dismiss();
        });
        TextView tv_tip_2_2 = view.findViewById(R.id.tv_tip_2_2);
        tv_tip_2_2.setText(tv_tip_2_2_text);
        // Only ACTION_OUTSIDE is handled, the same way as the close button. Returning false leaves
        // every event unconsumed.
        getDialog().getWindow().getDecorView().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                isCancel = true;
                if (dialogClick != null) {
                    dialogClick.cancel();
                }
                dismiss();
            }
            return false;
        });
        // Because of the initial one-second sleep, the first tick arrives about a second after the
        // view is created. Ticks then follow each second while numb stays above zero, so with numb
        // 5 the last tick lands near five seconds. The loop exits on its own once the main thread
        // has counted numb down, or completes early when isCancel is set.
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                Thread.sleep(1000);
                while (numb > 0) {
                    if (isCancel) {
                        emitter.onComplete();
                        return;
                    }
                    emitter.onNext(0);
                    Thread.sleep(1000);
                }
            }
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(simpleSubscriber);
    }

    /**
     * The field initializer runs at construction, so the subscriber already exists when
     * onViewCreated subscribes it.
     */
    private SimpleSubscriber<Integer> simpleSubscriber = new SimpleSubscriber<Integer>() {
        @Override
        public void onNext(Integer integer) {
            // Ticks already queued for the main thread when a cancel happens are dropped here.
            if (isCancel) {
                return;
            }
            // Each tick lowers numb by one, so 5 becomes 4 and the label shows 4. The fifth tick
            // brings numb to 0, which enables confirm, swaps the background and removes the count
            // from the label.
            numb--;
            if (numb > 0) {
                confirm.setText(ResString.getString(R.string.PT_Know_Btn) + "（" + numb + "S）");
            } else {
                isConfirm = true;
                confirm.setBackground(getResources().getDrawable(R.drawable.copy_background));
                confirm.setText(ResString.getString(R.string.PT_Know_Btn));
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Setting isCancel here makes the ticker loop complete at its next check once the view is
        // gone.
        isCancel = true;
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
