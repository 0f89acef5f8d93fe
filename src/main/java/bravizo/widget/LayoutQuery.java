/*
 * Chains view changes: id() selects a view, and each later call acts on that selection and returns
 * this for the next step. Lookups search the given root view when there is one, otherwise the
 * activity's layout. When the selection is null or of the wrong type, the setters do nothing, so a
 * chain on a missing id runs through without error.
 */
package bravizo.widget;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 链式操作布局中的控件：先用id()选中控件，再设置显示、文字、图片、点击和高度；找不到的控件忽略
 */
public class LayoutQuery {
    private final Activity activity;
    private final View root;
    private View view;

    public LayoutQuery(Activity activity) {
        this(activity, null);
    }

    public LayoutQuery(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    public LayoutQuery id(int id) {
        // Each id() call replaces the selection; a missing id leaves null rather than keeping the
        // earlier view.
        view = root != null ? root.findViewById(id) : activity.findViewById(id);
        return this;
    }

    public LayoutQuery visible() {
        if (view != null) view.setVisibility(View.VISIBLE);
        return this;
    }

    public LayoutQuery gone() {
        if (view != null) view.setVisibility(View.GONE);
        return this;
    }

    public LayoutQuery text(CharSequence text) {
        // The instanceof check also rules out null, so text on a non-text view is skipped.
        if (view instanceof TextView) ((TextView) view).setText(text);
        return this;
    }

    public LayoutQuery image(int resId) {
        if (view instanceof ImageView) ((ImageView) view).setImageResource(resId);
        return this;
    }

    public LayoutQuery clicked(View.OnClickListener listener) {
        if (view != null) view.setOnClickListener(listener);
        return this;
    }

    /**
     * @param dip 为true时height按dp换算成像素；MATCH_PARENT等负值原样设置
     */
    public LayoutQuery height(int height, boolean dip) {
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Example: height(48, true) on a density-2 screen sets 96 pixels; height(MATCH_PARENT,
            // true) keeps -1, because only positive values are converted.
            lp.height = dip && height > 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                    view.getResources().getDisplayMetrics()) : height;
            view.setLayoutParams(lp);
        }
        return this;
    }
}
