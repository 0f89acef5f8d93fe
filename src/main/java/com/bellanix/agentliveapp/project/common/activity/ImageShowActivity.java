/*
 * Shows a full-screen, swipeable gallery of images given as URL strings, starting at a chosen
 * index, with a 1-based position counter shown against the total. toThis packs the index and the
 * list into the intent. onCreate sets the layout, then initView finds the views and adds the page
 * listener. initData then reads the extras, installs a pager adapter of ImageFragment pages and
 * jumps to the start page. Each page loads its image with Glide into a zoomable PhotoView, and
 * tapping the photo closes the gallery.
 */
package com.bellanix.agentliveapp.project.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;

import java.util.List;

public class ImageShowActivity extends AppCompatActivity {
    ViewPager vp_content;
    TextView tv_current, tv_total;
    String[] images;
    int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContentResId also sets the full-screen window flag, so calling it here puts the flag
        // in place before the layout is inflated.
        setContentView(getContentResId());
        // initView must run first, because initData writes to tv_current and tv_total and only
        // initView looks them up.
        initView();
        initData();
    }

    protected void initView() {
        vp_content = findViewById(R.id.vp_content);
        tv_current = findViewById(R.id.tv_current);
        tv_total = findViewById(R.id.tv_total);


        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based but the counter is 1-based, so selecting page 2 shows "3".
                tv_current.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    protected void initData() {
        position = getIntent().getIntExtra("INTENT_EXTRA_POSITION", 0);
        images = getIntent().getStringArrayExtra("INTENT_EXTRA_IMAGES");

        // The counter is set here for the start page, because for position 0 setCurrentItem
        // selects no new page and onPageSelected does not run. With position 2 and five images,
        // the labels read "3" and "5".
        tv_current.setText(String.valueOf(position + 1));
        tv_total.setText(String.valueOf(images.length));

        vp_content.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets its own URL through fragment arguments, which the fragment reads
                // back in initData.
                ImageFragment imgF = new ImageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_EXTRA_IMAGE_URL", images[position]);
                imgF.setArguments(bundle);

                return imgF;
            }

            @Override
            public int getCount() {
                return images.length;
            }
        });
        vp_content.setCurrentItem(position);
    }

    protected int getContentResId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_img_show;
    }

    public static void toThis(Context context, int position, List<String> images) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putExtra("INTENT_EXTRA_POSITION", position);
        // Intent extras take an array here rather than a List, so the URLs are copied into a
        // String[] in the same order.
        String[] str = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            str[i] = images.get(i);
        }
        intent.putExtra("INTENT_EXTRA_IMAGES", str);
        context.startActivity(intent);
    }

    public static class ImageFragment extends BaseFragment {
        PhotoView pv;

        @Override
        public void initContentView(View rootView) {
            pv = rootView.findViewById(R.id.photo_view);
        }

        @Override
        public void initData() {
            String imgUrl = getArguments().getString("BUNDLE_EXTRA_IMAGE_URL");
            Glide.with(mContext).load(imgUrl).dontAnimate().into(pv);
        }

        @Override
        public void initListener() {
            pv.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    // A tap anywhere on the photo finishes the whole gallery activity, not just
                    // this page.
                    getActivity().finish();
                }
            });
        }

        @Override
        public int getContentView() {
            return R.layout.fragment_image;
        }
    }
}
