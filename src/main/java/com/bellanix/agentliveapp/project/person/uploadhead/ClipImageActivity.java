/*
 * Shows the image given as the Intent's data Uri. On confirm it crops the centered square, writes
 * it as a JPEG into the cache directory, and returns that file's Uri with RESULT_OK. initView
 * decodes the image into the bitmap field. If decoding yields nothing, it shows a toast and
 * finishes. onClick crops from that same field, so the crop relies on initView having loaded the
 * image.
 */
package com.bellanix.agentliveapp.project.person.uploadhead;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪头像：取图片中间的正方形，保存后把文件Uri返回
 */
public class ClipImageActivity extends BaseActivity {
    /**
     * Full-size decoded source image, set once in initView and read by the crop.
     */
    Bitmap bitmap;

    @Override
    protected int getContentResId() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        findViewById(R.id.title_iv_left).setOnClickListener(this);
        findViewById(R.id.title_tv_right).setOnClickListener(this);
        try {
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            // Decodes the whole image at full resolution.
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
        }
        // Covers both a read error and a stream that did not decode; either way the screen closes
        // after a toast.
        if (bitmap == null) {
            ToastUtils.ToastShort(mContext, "图片读取失败");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_clip)).setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.title_tv_right:
                // Centered square: for 1200x800, size is 800, the x offset (1200-800)/2 = 200 and
                // the y offset 0.
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                Bitmap clip = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
                // The millisecond timestamp gives each crop its own file name in the cache
                // directory.
                File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // JPEG at quality 90 of 100; a failed write shows a toast and keeps the screen
                    // open.
                    clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                } catch (IOException e) {
                    ToastUtils.ToastShort(mContext, "图片保存失败");
                    return;
                }
                // The caller receives a file Uri pointing into this app's cache directory.
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                finish();
                break;
        }
    }
}
