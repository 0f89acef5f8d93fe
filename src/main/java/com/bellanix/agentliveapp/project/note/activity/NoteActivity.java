/*
 * Shows a screen with four tabs over a ViewPager, each page a NoteFragment. The fragment list is
 * filled when the object is constructed, before initView runs; initView then pads the title bar
 * below a transparent status bar and connects the adapter to the pager and the tab bar. A click
 * handler closes the screen from the back icon, and does nothing for the classify button.
 */
package com.bellanix.agentliveapp.project.note.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.adapter.DefultTablayoutAdapter;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.project.note.fragment.NoteFragment;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.util.ArrayList;

public class NoteActivity extends BaseActivity {

    /**
     * Tab titles meaning latest, featured, ranking and purchased; the four titles line up with the
     * four fragments added below.
     */
    String[] tabs = {"最新", "精品", "排行", "已购"};

    ArrayList<Fragment> fragments = new ArrayList<>();


    {
        // An instance initializer runs during construction, so the list already holds four
        // fragments when initView builds the adapter. The four instances are built the same way
        // with no arguments, so nothing here gives the tabs different content.
        fragments.add(new NoteFragment());
        fragments.add(new NoteFragment());
        fragments.add(new NoteFragment());
        fragments.add(new NoteFragment());
    }

    @BindView(R.id.title_root)
    RelativeLayout titleRoot;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.note_classify_flag)
    ImageView noteClassifyFlag;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    @Override
    protected int getContentResId() {
        return R.layout.activity_note;
    }

    @Override
    protected void initView() {
        // Makes the status bar transparent, so the content draws beneath it and the title row has
        // to be pushed down next.
        StatusBarUtil.setTransparentForImageViewInFragment(NoteActivity.this, null);
        // The cast assumes the title row sits inside a RelativeLayout; any other parent would
        // throw a ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleRoot.getLayoutParams();
        // Sets the top margin to the status bar height, so the title starts just below the status
        // bar instead of under it.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        titleRoot.setLayoutParams(layoutParams);

        vpContent.setAdapter(new DefultTablayoutAdapter(getSupportFragmentManager(), fragments, tabs));
        // Builds the tabs from the pager's adapter and keeps tab selection and page swipes in
        // step.
        tabLayout.setupWithViewPager(vpContent);


    }

    @OnClick({R.id.title_iv_left, R.id.note_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            // The classify button is bound, but clicks on it do nothing.
            case R.id.note_classify:
                break;
        }
    }
}
