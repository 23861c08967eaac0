/*
 * Wraps the inflated print-screen layout, R.layout.activity_print, as one object whose final
 * fields hold typed references to its views, so callers reach each widget without repeated id
 * lookups. Control runs from inflate to bind to the private constructor: inflate builds the view
 * tree and may attach it to a parent, bind locates every required child by its R.id, and the
 * constructor stores what bind found. The lookups happen once, so each field keeps pointing at the
 * same view object for the life of the binding. A tree missing any listed id makes bind throw
 * rather than return a partly filled binding, and the root must be a LinearLayout because bind
 * casts it to one.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zaltalor.mobileprint.R;

/**
 * Holds no state beyond view references, all final and set once. Instances come only from bind,
 * since the constructor is private, so every instance has passed bind's checks.
 */
public final class ActivityPrintBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind stores this same object in linear as
     * well.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Named with a leading capital to match its id, R.id.PrintType, unlike the other fields, which
     * follow their ids in camel case.
     */
    @NonNull
    public final Button PrintType;

    @NonNull
    public final ImageView add;

    @NonNull
    public final Button btChange;

    @NonNull
    public final Button btGo;

    @NonNull
    public final Button btPrinterStatus;

    @NonNull
    public final Button btSwitch;

    @NonNull
    public final TextView collate;

    @NonNull
    public final LinearLayout collateLin;

    @NonNull
    public final LinearLayout debugColorView;

    @NonNull
    public final LinearLayout debugView;

    @NonNull
    public final TextView duplex;

    @NonNull
    public final LinearLayout duplexLin;

    @NonNull
    public final EditText etBlack;

    @NonNull
    public final EditText etGreen;

    @NonNull
    public final EditText etRed;

    @NonNull
    public final EditText etStatusCode;

    @NonNull
    public final EditText etYellow;

    @NonNull
    public final TextView fanwei;

    @NonNull
    public final TextView fanweiHead;

    @NonNull
    public final LinearLayout fanweiLin;

    @NonNull
    public final TextView feeder;

    @NonNull
    public final LinearLayout feederLin;

    /**
     * Not found by id like the other fields. bind fills it with the root itself, so linear and
     * getRoot() are the same object, and a change made through one shows through the other.
     */
    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final LinearLayout linear1;

    @NonNull
    public final LinearLayout llLayout;

    @NonNull
    public final LinearLayout llLayout1;

    @NonNull
    public final TextView mode;

    @NonNull
    public final LinearLayout modeLin;

    @NonNull
    public final ImageView moreImg;

    @NonNull
    public final LinearLayout moreLin;

    @NonNull
    public final LinearLayout moreLinear;

    @NonNull
    public final EditText numOfCopies;

    @NonNull
    public final TextView pageIndicatorTv;

    @NonNull
    public final TextView paper;

    @NonNull
    public final LinearLayout paperLin;

    @NonNull
    public final ViewPager previewPage;

    @NonNull
    public final TextView printName;

    @NonNull
    public final LinearLayout printNameLin;

    /**
     * Looked up by its own id, like rbDirectionPortrait, not through rgDirection. It is found
     * wherever it sits under the root.
     */
    @NonNull
    public final RadioButton rbDirectionCrosswise;

    @NonNull
    public final RadioButton rbDirectionPortrait;

    @NonNull
    public final ImageView reduction;

    @NonNull
    public final RadioGroup rgDirection;

    @NonNull
    public final TextView rotate;

    @NonNull
    public final LinearLayout rotateLin;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvContextName;

    /**
     * Typed as plain View, so bind accepts whatever view class carries R.id.view1, and only View
     * members are available on it without a cast.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final ImageView wenhao;

    /**
     * Copies each argument into the field of the same name and does no lookup or checking. Every
     * non-null guarantee therefore rests on bind, its only caller.
     */
    private ActivityPrintBinding(@NonNull LinearLayout rootView, @NonNull Button PrintType, @NonNull ImageView add,
            @NonNull Button btChange, @NonNull Button btGo, @NonNull Button btPrinterStatus,
            @NonNull Button btSwitch, @NonNull TextView collate, @NonNull LinearLayout collateLin,
            @NonNull LinearLayout debugColorView, @NonNull LinearLayout debugView, @NonNull TextView duplex,
            @NonNull LinearLayout duplexLin, @NonNull EditText etBlack, @NonNull EditText etGreen,
            @NonNull EditText etRed, @NonNull EditText etStatusCode, @NonNull EditText etYellow,
            @NonNull TextView fanwei, @NonNull TextView fanweiHead, @NonNull LinearLayout fanweiLin,
            @NonNull TextView feeder, @NonNull LinearLayout feederLin, @NonNull LinearLayout linear,
            @NonNull LinearLayout linear1, @NonNull LinearLayout llLayout, @NonNull LinearLayout llLayout1,
            @NonNull TextView mode, @NonNull LinearLayout modeLin, @NonNull ImageView moreImg,
            @NonNull LinearLayout moreLin, @NonNull LinearLayout moreLinear, @NonNull EditText numOfCopies,
            @NonNull TextView pageIndicatorTv, @NonNull TextView paper, @NonNull LinearLayout paperLin,
            @NonNull ViewPager previewPage, @NonNull TextView printName, @NonNull LinearLayout printNameLin,
            @NonNull RadioButton rbDirectionCrosswise, @NonNull RadioButton rbDirectionPortrait,
            @NonNull ImageView reduction, @NonNull RadioGroup rgDirection, @NonNull TextView rotate,
            @NonNull LinearLayout rotateLin, @NonNull ScrollView scrollView, @NonNull TextView tvContextName,
            @NonNull View view1, @NonNull ImageView wenhao) {
        this.rootView = rootView;
        this.PrintType = PrintType;
        this.add = add;
        this.btChange = btChange;
        this.btGo = btGo;
        this.btPrinterStatus = btPrinterStatus;
        this.btSwitch = btSwitch;
        this.collate = collate;
        this.collateLin = collateLin;
        this.debugColorView = debugColorView;
        this.debugView = debugView;
        this.duplex = duplex;
        this.duplexLin = duplexLin;
        this.etBlack = etBlack;
        this.etGreen = etGreen;
        this.etRed = etRed;
        this.etStatusCode = etStatusCode;
        this.etYellow = etYellow;
        this.fanwei = fanwei;
        this.fanweiHead = fanweiHead;
        this.fanweiLin = fanweiLin;
        this.feeder = feeder;
        this.feederLin = feederLin;
        this.linear = linear;
        this.linear1 = linear1;
        this.llLayout = llLayout;
        this.llLayout1 = llLayout1;
        this.mode = mode;
        this.modeLin = modeLin;
        this.moreImg = moreImg;
        this.moreLin = moreLin;
        this.moreLinear = moreLinear;
        this.numOfCopies = numOfCopies;
        this.pageIndicatorTv = pageIndicatorTv;
        this.paper = paper;
        this.paperLin = paperLin;
        this.previewPage = previewPage;
        this.printName = printName;
        this.printNameLin = printNameLin;
        this.rbDirectionCrosswise = rbDirectionCrosswise;
        this.rbDirectionPortrait = rbDirectionPortrait;
        this.reduction = reduction;
        this.rgDirection = rgDirection;
        this.rotate = rotate;
        this.rotateLin = rotateLin;
        this.scrollView = scrollView;
        this.tvContextName = tvContextName;
        this.view1 = view1;
        this.wenhao = wenhao;
    }

    /**
     * Returns the same LinearLayout on every call. The type is narrower than the View the
     * ViewBinding interface declares, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent, LayoutInflater creates no
     * layout params from the root's XML layout attributes, so whoever later adds the root to a
     * container decides its layout params.
     */
    @NonNull
    public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent is dereferenced, so it has to be non-null in that case.
     * With false, parent may be null and is used only while inflating.
     */
    @NonNull
    public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params for that parent type.
        // Passing false keeps the inflater from attaching, so inflate returns the layout's own
        // root; with true it would return parent, which bind could not treat as this layout's
        // root.
        View root = inflater.inflate(R.layout.activity_print, parent, false);
        // Attaching is a separate step after inflation. For example, inflate(inflater, container,
        // true) inflates the tree, adds its root to container, and then binds it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the same checks used for any tree. Because addView ran first, a missing id throws
        // here while the root stays attached to parent.
        return bind(root);
    }

    /**
     * Takes the root of a tree inflated from activity_print, such as the one inflate produces, and
     * resolves each required view under it by id in a fixed order. The first id that cannot be
     * found is the one reported.
     */
    @NonNull
    public static ActivityPrintBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // A labeled block rather than a loop. Any break jumps past the return to the exception
        // below, and only a run where every lookup succeeds reaches the constructor call.
        missingId: {
            // id is assigned before each lookup, so at a break it names the view just not found.
            // For example, if PrintType is present but add is not, the block exits with id equal
            // to R.id.add.
            id = R.id.PrintType;
            // findChildViewById is generic, so the declared type of the local sets the expected
            // class. A view with this id but of another class fails the assignment with a
            // ClassCastException rather than reaching the null check.
            Button PrintType = ViewBindings.findChildViewById(rootView, id);
            if (PrintType == null) {
                break missingId;
            }

            id = R.id.add;
            ImageView add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = R.id.bt_change;
            Button btChange = ViewBindings.findChildViewById(rootView, id);
            if (btChange == null) {
                break missingId;
            }

            id = R.id.bt_go;
            Button btGo = ViewBindings.findChildViewById(rootView, id);
            if (btGo == null) {
                break missingId;
            }

            id = R.id.bt_printerStatus;
            Button btPrinterStatus = ViewBindings.findChildViewById(rootView, id);
            if (btPrinterStatus == null) {
                break missingId;
            }

            id = R.id.bt_switch;
            Button btSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btSwitch == null) {
                break missingId;
            }

            id = R.id.collate;
            TextView collate = ViewBindings.findChildViewById(rootView, id);
            if (collate == null) {
                break missingId;
            }

            id = R.id.collateLin;
            LinearLayout collateLin = ViewBindings.findChildViewById(rootView, id);
            if (collateLin == null) {
                break missingId;
            }

            id = R.id.debugColorView;
            LinearLayout debugColorView = ViewBindings.findChildViewById(rootView, id);
            if (debugColorView == null) {
                break missingId;
            }

            id = R.id.debugView;
            LinearLayout debugView = ViewBindings.findChildViewById(rootView, id);
            if (debugView == null) {
                break missingId;
            }

            id = R.id.duplex;
            TextView duplex = ViewBindings.findChildViewById(rootView, id);
            if (duplex == null) {
                break missingId;
            }

            id = R.id.duplexLin;
            LinearLayout duplexLin = ViewBindings.findChildViewById(rootView, id);
            if (duplexLin == null) {
                break missingId;
            }

            id = R.id.et_black;
            EditText etBlack = ViewBindings.findChildViewById(rootView, id);
            if (etBlack == null) {
                break missingId;
            }

            id = R.id.et_green;
            EditText etGreen = ViewBindings.findChildViewById(rootView, id);
            if (etGreen == null) {
                break missingId;
            }

            id = R.id.et_red;
            EditText etRed = ViewBindings.findChildViewById(rootView, id);
            if (etRed == null) {
                break missingId;
            }

            id = R.id.et_statusCode;
            EditText etStatusCode = ViewBindings.findChildViewById(rootView, id);
            if (etStatusCode == null) {
                break missingId;
            }

            id = R.id.et_yellow;
            EditText etYellow = ViewBindings.findChildViewById(rootView, id);
            if (etYellow == null) {
                break missingId;
            }

            id = R.id.fanwei;
            TextView fanwei = ViewBindings.findChildViewById(rootView, id);
            if (fanwei == null) {
                break missingId;
            }

            id = R.id.fanweiHead;
            TextView fanweiHead = ViewBindings.findChildViewById(rootView, id);
            if (fanweiHead == null) {
                break missingId;
            }

            id = R.id.fanweiLin;
            LinearLayout fanweiLin = ViewBindings.findChildViewById(rootView, id);
            if (fanweiLin == null) {
                break missingId;
            }

            id = R.id.feeder;
            TextView feeder = ViewBindings.findChildViewById(rootView, id);
            if (feeder == null) {
                break missingId;
            }

            id = R.id.feederLin;
            LinearLayout feederLin = ViewBindings.findChildViewById(rootView, id);
            if (feederLin == null) {
                break missingId;
            }

            // The root itself, not a lookup, so it can never be the missing view. A root that is
            // not a LinearLayout throws ClassCastException here, and none of the lookups after
            // this line run.
            LinearLayout linear = (LinearLayout) rootView;

            id = R.id.linear1;
            LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
            if (linear1 == null) {
                break missingId;
            }

            id = R.id.ll_layout;
            LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
            if (llLayout == null) {
                break missingId;
            }

            id = R.id.ll_layout_1;
            LinearLayout llLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (llLayout1 == null) {
                break missingId;
            }

            id = R.id.mode;
            TextView mode = ViewBindings.findChildViewById(rootView, id);
            if (mode == null) {
                break missingId;
            }

            id = R.id.modeLin;
            LinearLayout modeLin = ViewBindings.findChildViewById(rootView, id);
            if (modeLin == null) {
                break missingId;
            }

            id = R.id.moreImg;
            ImageView moreImg = ViewBindings.findChildViewById(rootView, id);
            if (moreImg == null) {
                break missingId;
            }

            id = R.id.moreLin;
            LinearLayout moreLin = ViewBindings.findChildViewById(rootView, id);
            if (moreLin == null) {
                break missingId;
            }

            id = R.id.moreLinear;
            LinearLayout moreLinear = ViewBindings.findChildViewById(rootView, id);
            if (moreLinear == null) {
                break missingId;
            }

            id = R.id.numOfCopies;
            EditText numOfCopies = ViewBindings.findChildViewById(rootView, id);
            if (numOfCopies == null) {
                break missingId;
            }

            id = R.id.page_indicator_tv;
            TextView pageIndicatorTv = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicatorTv == null) {
                break missingId;
            }

            id = R.id.paper;
            TextView paper = ViewBindings.findChildViewById(rootView, id);
            if (paper == null) {
                break missingId;
            }

            id = R.id.paperLin;
            LinearLayout paperLin = ViewBindings.findChildViewById(rootView, id);
            if (paperLin == null) {
                break missingId;
            }

            id = R.id.preview_page;
            ViewPager previewPage = ViewBindings.findChildViewById(rootView, id);
            if (previewPage == null) {
                break missingId;
            }

            id = R.id.printName;
            TextView printName = ViewBindings.findChildViewById(rootView, id);
            if (printName == null) {
                break missingId;
            }

            id = R.id.printNameLin;
            LinearLayout printNameLin = ViewBindings.findChildViewById(rootView, id);
            if (printNameLin == null) {
                break missingId;
            }

            // The two direction buttons and rgDirection are checked separately. All three ids must
            // be present even though the buttons may sit inside the group.
            id = R.id.rb_direction_crosswise;
            RadioButton rbDirectionCrosswise = ViewBindings.findChildViewById(rootView, id);
            if (rbDirectionCrosswise == null) {
                break missingId;
            }

            id = R.id.rb_direction_portrait;
            RadioButton rbDirectionPortrait = ViewBindings.findChildViewById(rootView, id);
            if (rbDirectionPortrait == null) {
                break missingId;
            }

            id = R.id.reduction;
            ImageView reduction = ViewBindings.findChildViewById(rootView, id);
            if (reduction == null) {
                break missingId;
            }

            id = R.id.rg_direction;
            RadioGroup rgDirection = ViewBindings.findChildViewById(rootView, id);
            if (rgDirection == null) {
                break missingId;
            }

            id = R.id.rotate;
            TextView rotate = ViewBindings.findChildViewById(rootView, id);
            if (rotate == null) {
                break missingId;
            }

            id = R.id.rotateLin;
            LinearLayout rotateLin = ViewBindings.findChildViewById(rootView, id);
            if (rotateLin == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_context_name;
            TextView tvContextName = ViewBindings.findChildViewById(rootView, id);
            if (tvContextName == null) {
                break missingId;
            }

            // With View as the target type, any view class with this id passes. Only a missing id
            // stops the block here.
            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // Last lookup in the chain. Only when this succeeds can control fall through to the
            // constructor call below.
            id = R.id.wenhao;
            ImageView wenhao = ViewBindings.findChildViewById(rootView, id);
            if (wenhao == null) {
                break missingId;
            }

            // Reached only when all lookups above succeeded. The root is cast again for rootView,
            // so rootView and linear are the same object. Arguments must follow the constructor's
            // parameter order exactly: many share a type, so a swap would still compile and bind
            // views to the wrong fields.
            return new ActivityPrintBinding((LinearLayout) rootView, PrintType, add, btChange, btGo, btPrinterStatus,
                    btSwitch, collate, collateLin, debugColorView, debugView, duplex, duplexLin, etBlack, etGreen,
                    etRed, etStatusCode, etYellow, fanwei, fanweiHead, fanweiLin, feeder, feederLin, linear, linear1,
                    llLayout, llLayout1, mode, modeLin, moreImg, moreLin, moreLinear, numOfCopies, pageIndicatorTv, paper,
                    paperLin, previewPage, printName, printNameLin, rbDirectionCrosswise, rbDirectionPortrait, reduction,
                    rgDirection, rotate, rotateLin, scrollView, tvContextName, view1, wenhao);
        }
        // getResourceName turns the numeric id into the form package:type/entry, ending in
        // id/bt_go when bt_go was the first view not found. This runs only after a break, because
        // success returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers of bind and inflate are not
        // forced to declare or catch it. concat appends the resource name to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
