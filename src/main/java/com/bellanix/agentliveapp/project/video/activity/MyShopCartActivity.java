/*
 * Builds the cart screen from vlayout pieces. A VirtualLayoutManager lays out a DelegateAdapter
 * that stacks, twice over, one title block followed by five content rows. Each title adapter
 * renders one item through a SingleLayoutHelper, and each content adapter renders five items
 * through a LinearLayoutHelper. The title's type decides whether the gap view inside it is shown.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

public class MyShopCartActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(manager);
        // DelegateAdapter must be given the same manager that rvContent uses, because it assigns
        // each sub-adapter its own range of positions and its own layout helper.
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager);
        // The order of the addAdapter calls is the on-screen order: position 0 is a title, 1–5 are
        // content, 6 is the second title and 7–11 are content, 12 items in all.
        delegateAdapter.addAdapter(new TitleAdapter(1));
        delegateAdapter.addAdapter(new ContentAdapter());
        // Type 2 keeps the gap view that type 1 hides.
        delegateAdapter.addAdapter(new TitleAdapter(2));
        delegateAdapter.addAdapter(new ContentAdapter());
        rvContent.setAdapter(delegateAdapter);
    }

    public static final void toThis(Context context){
        context.startActivity(new Intent(context, MyShopCartActivity.class));
    }

    @OnClick(R.id.title_iv_left)
    public void onViewClicked() {
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_shopcart;
    }

    class TitleAdapter extends DelegateAdapter.Adapter<TitleAdapter.TitleViewHolder>{

        /**
         * The constructor always overwrites this default, and any value other than 1 leaves the
         * gap view shown.
         */
        int type = 1;

        public TitleAdapter(int type) {
            this.type = type;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            return layoutHelper;
        }

        @Override
        public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_myshopcart_title,parent,false));
        }

        @Override
        public void onBindViewHolder(TitleViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class TitleViewHolder extends RecyclerView.ViewHolder{

            public TitleViewHolder(View itemView) {
                super(itemView);
                // type comes from the enclosing TitleAdapter and is fixed before any holder
                // exists, so each title keeps its gap choice. A layout without a gap view makes
                // findViewById return null, which the check tolerates.
                if (type == 1){
                    View viewById = itemView.findViewById(R.id.gap);
                    if (viewById != null)
                        viewById.setVisibility(View.GONE);
                }
            }
        }
    }

    class ContentAdapter extends DelegateAdapter.Adapter<ContentAdapter.ContentViewHolder>{

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            return layoutHelper;
        }

        @Override
        public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shopcart,parent,false));
        }

        @Override
        public void onBindViewHolder(ContentViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // A fixed count, so each content section shows exactly five rows.
            return 5;
        }

        class ContentViewHolder extends RecyclerView.ViewHolder{

            public ContentViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
