/*
 * Builds a dropdown dialog for choosing a course category at up to three levels: a three-column
 * grid of parent categories, a flex row of children for the current parent and, in three-level
 * mode, a second flex row of sub-types for the highlighted child. The fields parentId,
 * courseTypeId and subTypeId hold the current selection and decide which tabs are drawn
 * highlighted. builder must run before setLocation, setOnDismissListener and show, because they
 * act on the dialog it creates. A tap on a leaf reports its ids to the listener and closes the
 * dialog.
 */
package com.bellanix.agentliveapp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.project.model.response.ResponseCourseTypeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCourseTypeBean.CourseListBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCourseTypeBean.CourseListBean.CourseDatasBean;
import com.bellanix.agentliveapp.utils.DevicesUtils;

import java.util.List;

public class SelectCourseTypeDialogBuilder {

    /**
     * The current selection. parentId marks the highlighted grid item and changes when another
     * parent is tapped. courseTypeId and subTypeId are set only by the constructors. subTypeId is
     * -1 in two-level mode.
     */
    int courseTypeId, parentId, subTypeId;
    /**
     * May be null. In that case child taps do nothing at all, while sub-type taps still close the
     * dialog.
     */
    onSelectCourseTypeChildClickListener mListener;
    FlexboxLayout flex_typecontent, flex_type_sub;
    TextView tvTypeSubTitle;
    public Dialog selectCourseTypeDialog;
    /**
     * Set only by whichever constructor is used, and never changed afterwards.
     */
    boolean isShowSubType;//是否显示子分类

    /**
     * Two-level mode: the sub-type row stays hidden, and any child tap completes the selection.
     */
    public SelectCourseTypeDialogBuilder(int parentId, int courseTypeId) {
        this.parentId = parentId;
        this.courseTypeId = courseTypeId;
        this.isShowSubType = false;
        subTypeId = -1;
    }

    /**
     * Three-level mode: subId is the sub-type to highlight. Tapping a child that has sub-types
     * opens the sub-type row instead of completing the selection.
     */
    public SelectCourseTypeDialogBuilder(int parentId, int courseTypeId, int subId) {
        this.parentId = parentId;
        this.courseTypeId = courseTypeId;
        this.isShowSubType = true;
        this.subTypeId = subId;
    }

    /**
     * Inflates the layout, fills the parent grid and pre-renders the children of the parent whose
     * id equals parentId. If no parent matches, the child row stays empty. Returns this so the
     * calls can be chained.
     */
    public SelectCourseTypeDialogBuilder builder(final Context mContext, final List<ResponseCourseTypeBean.CourseListBean> datas) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_post, null);
        // The listener reads selectCourseTypeDialog when the tap happens, and by then the field
        // has been assigned further down.
        view.findViewById(R.id.rl_menu_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCourseTypeDialog.dismiss();
            }
        });

        flex_typecontent = view.findViewById(R.id.flex_type_content);
        tvTypeSubTitle = view.findViewById(R.id.tv_type_sub_title);
        flex_type_sub = view.findViewById(R.id.flex_type_sub);
        // Both start hidden. addChildType shows them again only when the preselected child has
        // sub-types in three-level mode.
        tvTypeSubTitle.setVisibility(View.GONE);
        flex_type_sub.setVisibility(View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        SelectCourseTypeParentAdapter adapter = new SelectCourseTypeParentAdapter(datas, mContext);
        recyclerView.setAdapter(adapter);

        // Only the first parent with a matching id is expanded.
        for (int i = 0; i < datas.size(); i++) {
            CourseListBean bean = datas.get(i);
            if (bean.id == parentId) {
                addChildType(bean, mContext);
                break;
            }
        }

        selectCourseTypeDialog = new Dialog(mContext, R.style.dialog);
        selectCourseTypeDialog.setCancelable(true);
        selectCourseTypeDialog.setCanceledOnTouchOutside(true);
        selectCourseTypeDialog.setContentView(view);
        return this;
    }

    /**
     * Highlighting follows the outer parentId field rather than per-item state, so calling
     * notifyDataSetChanged after a tap moves the highlight.
     */
    class SelectCourseTypeParentAdapter extends RecyclerView.Adapter<SelectCourseTypeParentAdapter.SelectCourseTypeParentViewHolder> {

        List<CourseListBean> mDatas;
        Context context;

        public SelectCourseTypeParentAdapter(List<CourseListBean> datas, Context context) {
            this.mDatas = datas;
            this.context = context;
        }

        @Override
        public SelectCourseTypeParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectCourseTypeParentViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_item_coursetype,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(SelectCourseTypeParentViewHolder holder, int position) {
            final CourseListBean bean = mDatas.get(position);
            ((TextView) holder.itemView).setText(bean.courseName);

            if (bean.id == parentId) {
                holder.itemView.setBackgroundResource(R.drawable.shape_select_coursetype_dialog_focus_bg);
                ((TextView) holder.itemView).setTextColor(Color.WHITE);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.shape_select_coursetype_dialog_bg);
                ((TextView) holder.itemView).setTextColor(Color.parseColor("#666666"));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the parent that is already current is ignored, so the child row is
                    // not rebuilt.
                    if (parentId == bean.id)
                        return;

                    // The sub-type row is hidden first. addChildType reopens it only if
                    // courseTypeId equals a child of the new parent that has sub-types, in
                    // three-level mode.
                    tvTypeSubTitle.setVisibility(View.GONE);
                    flex_type_sub.setVisibility(View.GONE);
                    parentId = bean.id;
                    addChildType(bean, context);
                    // Rebinding every item moves the highlight from the old parent to the new one.
                    SelectCourseTypeParentAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class SelectCourseTypeParentViewHolder extends RecyclerView.ViewHolder {

            public SelectCourseTypeParentViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Puts the dialog just below the anchor, at full screen width, filling the rest of the screen
     * height. For example, an anchor whose top is at 200 px with a height of 100 gives y = 300; on
     * a 1920 px screen the height is then 1620. Reads selectCourseTypeDialog, so it must come
     * after builder.
     */
    public SelectCourseTypeDialogBuilder setLocation(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int y = location[1] + anchor.getHeight();

        Window window = selectCourseTypeDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setGravity(Gravity.TOP);
        wlp.width = DevicesUtils.getScreenWidth(anchor.getContext());
        wlp.height = DevicesUtils.getScreenHight(anchor.getContext()) - y;
        wlp.y = y;

        window.setAttributes(wlp);
        return this;
    }

    /**
     * Rebuilds the child row for one parent with one TextView per child, and highlights the child
     * whose id equals courseTypeId. In three-level mode, if that child has sub-types, it also
     * builds the sub-type row.
     */
    private void addChildType(final CourseListBean bean, final Context context) {

        flex_typecontent.removeAllViews();

        // A single params instance is shared by every tab in the row. The margins and padding are
        // raw pixel values.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 15;
        params.bottomMargin = 15;
        params.rightMargin = 10;
        for (int i = 0; i < bean.courseDatas.size(); i++) {
            final CourseDatasBean childBean = bean.courseDatas.get(i);

            final TextView textView = new TextView(context);
            textView.setText(childBean.courseName);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(17, 11, 17, 11);
            textView.setTextSize(12);
            textView.setClickable(true);

            if (courseTypeId == childBean.id) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_select_coursetype_dialog_focus_bg);

                if (isShowSubType && childBean.courseDatas.size() > 0) {//有子分类
                    tvTypeSubTitle.setVisibility(View.VISIBLE);
                    flex_type_sub.setVisibility(View.VISIBLE);
                    addSubType(bean.id, childBean, context);
                }
            } else {
                textView.setTextColor(Color.parseColor("#8891a7"));
                textView.setBackgroundResource(R.drawable.shape_select_coursetype_dialog_bg);
            }

            textView.setLayoutParams(params);
            flex_typecontent.addView(textView);

            // Two-level mode reports the parent id, the child id and the course name, then closes.
            // In three-level mode, a child that has sub-types becomes highlighted and shows its
            // sub-types while the dialog stays open. A child without sub-types reports its alias
            // and closes the dialog.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        if (!isShowSubType) {//不显示子分类
                            mListener.onClick(bean.id, childBean.id, childBean.courseName);
                            selectCourseTypeDialog.dismiss();
                        } else {//显示子分类
                            if (childBean.courseDatas.size() > 0) {

                                // Clears every tab so that only the tapped child is highlighted.
                                // courseTypeId itself is left unchanged.
                                for (int j = 0; j < flex_typecontent.getChildCount(); j++) {//重置所有分类为未选中
                                    TextView textView_tmp = (TextView) flex_typecontent.getChildAt(j);
                                    textView_tmp.setTextColor(Color.parseColor("#8891a7"));
                                    textView_tmp.setBackgroundResource(R.drawable.shape_select_coursetype_dialog_bg);
                                }

                                textView.setTextColor(Color.WHITE);
                                textView.setBackgroundResource(R.drawable.shape_select_coursetype_dialog_focus_bg);
                                tvTypeSubTitle.setVisibility(View.VISIBLE);
                                flex_type_sub.setVisibility(View.VISIBLE);
                                addSubType(bean.id, childBean, context);
                            } else {
                                tvTypeSubTitle.setVisibility(View.GONE);
                                flex_type_sub.setVisibility(View.GONE);
                                mListener.onClick(bean.id, childBean.id, childBean.courseAlias);
                                selectCourseTypeDialog.dismiss();
                            }
                        }

                    }
                }
            });


        }
    }

    /**
     * Rebuilds the sub-type row for one child. The parentId parameter shadows the field and is
     * only passed on to onSubClick.
     */
    private void addSubType(final int parentId, final CourseDatasBean childBean, Context context) {

        flex_type_sub.removeAllViews();

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 15;
        params.bottomMargin = 15;
        params.rightMargin = 10;
        for (int i = 0; i < childBean.courseDatas.size(); i++) {
            final CourseDatasBean.SubTypeBean subTypeBean = childBean.courseDatas.get(i);

            TextView textView = new TextView(context);
            textView.setText(subTypeBean.courseName);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(17, 11, 17, 11);
            textView.setTextSize(12);
            textView.setClickable(true);

            if (subTypeId == subTypeBean.id) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_select_coursetype_dialog_focus_bg);
            } else {
                textView.setTextColor(Color.parseColor("#8891a7"));
                textView.setBackgroundResource(R.drawable.shape_select_coursetype_dialog_bg);
            }

            textView.setLayoutParams(params);
            flex_type_sub.addView(textView);

            // A tap on the sub-type that is already selected is ignored, and the dialog stays
            // open. Any other tap reports the full path and closes the dialog, even when there is
            // no listener.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subTypeBean.id == subTypeId)//当前已经选中该分类,不做处理
                        return;

                    if (mListener != null) {
                        mListener.onSubClick(parentId, childBean.id, childBean.courseAlias, subTypeBean.id, subTypeBean.courseAlias);
                    }
                    selectCourseTypeDialog.dismiss();
                }
            });
        }
    }

    /**
     * onClick reports a selection that ends at the child level. onSubClick reports one that ends
     * at the sub-type level and carries the aliases of both the child and the sub-type.
     */
    public interface onSelectCourseTypeChildClickListener {
        void onClick(int parentId, int childId, String content);

        void onSubClick(int parentId, int childId, String parentName, int subTypeId, String subContent);
    }

    public SelectCourseTypeDialogBuilder setClickListener(onSelectCourseTypeChildClickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Takes effect only once builder has created the dialog. A null listener is ignored, so any
     * earlier listener is kept.
     */
    public SelectCourseTypeDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (selectCourseTypeDialog != null&&listener!=null) {
            selectCourseTypeDialog.setOnDismissListener(listener);
        }
        return this;
    }

    /**
     * Does nothing if builder has not been called.
     */
    public SelectCourseTypeDialogBuilder show() {
        if (selectCourseTypeDialog != null)
            selectCourseTypeDialog.show();
        return this;
    }
}
