/*
 * Three-tab filter bar showing all, bought and not-bought counts, with exactly one tab highlighted
 * at a time. Each tab click goes through selectUI, which restyles the three labels, tells the
 * registered listener the new position and then records it in currentPosition. Counts are filled
 * in separately through setNum after the view is built.
 */
package com.bellanix.agentliveapp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellanix.agentliveapp.R;

public class CategoryBuyTabView extends RelativeLayout {
    View rootView;
    TextView tvAll;
    TextView tvBuy;
    TextView tvNoBuy;
    /**
     * Selected tab index: 0 is all, 1 bought, 2 not bought; it starts at 0, so the first tab is
     * highlighted on creation.
     */
    int currentPosition = 0;
    OnTabClickListener tabClickListener;

    public CategoryBuyTabView(Context context) {
        super(context);
        init(context);
    }

    public CategoryBuyTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CategoryBuyTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        rootView = inflate(context, R.layout.layout_category_bug, this);
        tvAll = rootView.findViewById(R.id.tv_all);
        tvBuy = rootView.findViewById(R.id.tv_buy);
        tvNoBuy = rootView.findViewById(R.id.tv_nobuy);

        // This runs before any listener can be set, so the initial selection of tab 0 is never
        // reported.
        selectUI(currentPosition);

        tvAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the already selected tab does nothing, so the listener only hears about
                // real changes.
                if (currentPosition != 0) {
                    selectUI(0);
                }
            }
        });

        tvBuy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentPosition != 1) {
                    selectUI(1);
                }
            }
        });

        tvNoBuy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentPosition != 2) {
                    selectUI(2);
                }
            }
        });

    }

    /**
     * Relies on init having found the three labels; for example, setNum(10, 4, 6) shows 全部(10),
     * 已购买(4) and 未购买(6).
     */
    public void setNum(int all, int buy, int noBuy) {
        tvAll.setText("全部(" + all + ")");
        tvBuy.setText("已购买(" + buy + ")");
        tvNoBuy.setText("未购买(" + noBuy + ")");
    }

    /**
     * Only 0, 1 and 2 are passed here; the selected label gets white text and the focus
     * background, and the other two get grey text and the normal background.
     */
    private void selectUI(int position) {

        if (position == 0) {
            tvAll.setTextColor(Color.WHITE);
            tvBuy.setTextColor(Color.parseColor("#8d8d8d"));
            tvNoBuy.setTextColor(Color.parseColor("#8d8d8d"));

            tvAll.setBackgroundResource(R.drawable.icon_tab_bg_focus);
            tvBuy.setBackgroundResource(R.drawable.icon_tab_normal);
            tvNoBuy.setBackgroundResource(R.drawable.icon_tab_normal);

        } else if (position == 1) {
            tvAll.setTextColor(Color.parseColor("#8d8d8d"));
            tvBuy.setTextColor(Color.WHITE);
            tvNoBuy.setTextColor(Color.parseColor("#8d8d8d"));

            tvAll.setBackgroundResource(R.drawable.icon_tab_normal);
            tvBuy.setBackgroundResource(R.drawable.icon_tab_bg_focus);
            tvNoBuy.setBackgroundResource(R.drawable.icon_tab_normal);
        } else if (position == 2) {
            tvAll.setTextColor(Color.parseColor("#8d8d8d"));
            tvBuy.setTextColor(Color.parseColor("#8d8d8d"));
            tvNoBuy.setTextColor(Color.WHITE);

            tvAll.setBackgroundResource(R.drawable.icon_tab_normal);
            tvBuy.setBackgroundResource(R.drawable.icon_tab_normal);
            tvNoBuy.setBackgroundResource(R.drawable.icon_tab_bg_focus);
        }

        // The listener runs before currentPosition is updated, so during the callback
        // currentPosition still holds the previous tab.
        if (tabClickListener != null) {
            tabClickListener.onTabClick(position);
        }

        currentPosition = position;
    }


    public void setTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
