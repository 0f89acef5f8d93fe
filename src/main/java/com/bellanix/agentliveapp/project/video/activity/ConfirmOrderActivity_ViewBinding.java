/*
 * Wires ConfirmOrderActivity's view fields to views found in its layout and routes clicks on three
 * of those views to its onViewClicked method. The constructor looks up each view by id and fails
 * if one is missing or has the wrong type. It also keeps the three clickable views in its own
 * fields so that unbind can detach their listeners. unbind may be called only once; afterwards the
 * activity's bound view fields are null.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    private ConfirmOrderActivity target;

    /**
     * These three views are the only ones that get click listeners here, and keeping them lets
     * unbind remove each listener.
     */
    private View view7f08039d;
    private View view7f08038f;
    private View view7f0802cd;

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // Uses the window's decor view as the root for every lookup, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the id is absent from the layout or the view
        // is of another type, and it names the field in the message.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
        target.etRecommentTeacher = Utils.findRequiredViewAsType(source, R.id.et_recomment_teacher, "field 'etRecommentTeacher'", EditText.class);
        target.etWorkSpace = Utils.findRequiredViewAsType(source, R.id.et_work_space, "field 'etWorkSpace'", EditText.class);
        target.llRecommentTeacher = Utils.findRequiredViewAsType(source, R.id.ll_recommentTeacher, "field 'llRecommentTeacher'", LinearLayout.class);
        target.llWorkSpace = Utils.findRequiredViewAsType(source, R.id.ll_work_space, "field 'llWorkSpace'", LinearLayout.class);
        target.llUseCoupon = Utils.findRequiredViewAsType(source, R.id.ll_useCoupon, "field 'llUseCoupon'", LinearLayout.class);
        // This view is both stored in a field and given a click listener, so it is found untyped
        // first and then cast.
        view = Utils.findRequiredView(source, R.id.tv_useCoupon, "field 'tvUseCoupon' and method 'onViewClicked'");
        target.tvUseCoupon = Utils.castView(view, R.id.tv_useCoupon, "field 'tvUseCoupon'", TextView.class);
        view7f08039d = view;
        // The debouncing listener filters rapid repeated clicks. All three listeners call the same
        // onViewClicked, which must tell the views apart by the view it is given.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSelectCouponFlag = Utils.findRequiredViewAsType(source, R.id.iv_select_coupon_flag, "field 'ivSelectCouponFlag'", ImageView.class);
        target.productNum = Utils.findRequiredViewAsType(source, R.id.product_num, "field 'productNum'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.myorderPrice = Utils.findRequiredViewAsType(source, R.id.myorderPrice, "field 'myorderPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view7f08038f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title's left image gets only a click handler and is not stored in any field of the
        // activity.
        view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
        view7f0802cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the activity holds no references to these views.
        target.titleTxt = null;
        target.contentView = null;
        target.etRecommentTeacher = null;
        target.etWorkSpace = null;
        target.llRecommentTeacher = null;
        target.llWorkSpace = null;
        target.llUseCoupon = null;
        target.tvUseCoupon = null;
        target.ivSelectCouponFlag = null;
        target.productNum = null;
        target.price = null;
        target.myorderPrice = null;
        target.tvSubmit = null;

        // Removing each listener drops the anonymous class's reference to the target activity.
        view7f08039d.setOnClickListener(null);
        view7f08039d = null;
        view7f08038f.setOnClickListener(null);
        view7f08038f = null;
        view7f0802cd.setOnClickListener(null);
        view7f0802cd = null;
    }
}
