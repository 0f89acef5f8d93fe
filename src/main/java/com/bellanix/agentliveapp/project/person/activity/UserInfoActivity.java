/*
 * Shows the signed-in user's stored profile and lets them replace their avatar. Name, phone and
 * real name are re-read from the "SP_NAME_USER" preferences on every resume, and an upload token
 * is fetched ahead of time in initData. An avatar change runs in order: selection dialog, camera
 * or gallery, ClipImageActivity crop, onActivityResult, compression on an IO thread, upload
 * through the Qiniu UploadManager, then modifyHead2Net, which reports the uploaded key to the
 * server and caches the returned portrait URL. mQiNiuToken and imagePaths are shared between these
 * steps; an empty token makes the crop step fetch one first and resume the upload from its
 * callback.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestOnlyMethodBean;
import com.bellanix.agentliveapp.project.model.request.RequestUploadHeadImgBean;
import com.bellanix.agentliveapp.project.model.response.ResponseQiniuTokenBean;
import com.bellanix.agentliveapp.project.model.response.ResponseSubmitHeadImgBean;
import com.bellanix.agentliveapp.project.person.uploadhead.ClipImageActivity;
import com.bellanix.agentliveapp.utils.DevicesUtils;
import com.bellanix.agentliveapp.utils.FileUtil;
import com.bellanix.agentliveapp.utils.QiNiuUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;

public class UserInfoActivity extends BaseActivity {
    /**
     * Passed as the tag of the avatar-update request in modifyHead2Net.
     */
    public static final String cancelTag = "UserInfoActivity";
    @BindView(R.id.userinfo_head)
    ImageView userinfoHead;
    @BindView(R.id.userinfo_usercode)
    TextView userinfoUsercode;
    @BindView(R.id.userinfo_tv_realname)
    TextView userinfoTvRealname;
    @BindView(R.id.userinfo_tv_modifyphone)
    TextView userinfoTvModifyphone;

    /**
     * 图片选择请求码
     */
    private static final int REQUEST_CAPTURE = 100;
    /**
     * Request codes that route results in onActivityResult: 100 camera, 101 gallery, 102 crop;
     * they must stay distinct from each other and from the permission codes.
     */
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    /**
     * 拍照读写权限
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    /**
     * Permission request codes: 103 goes with the read permission the gallery path asks for, 104
     * with the write permission the camera path asks for.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    /**
     * Set by gotoCamera and read again when the REQUEST_CAPTURE result arrives, because the camera
     * writes the photo to this file rather than returning it in the result intent. Kept in the saved
     * state, as the screen may be recreated while the camera is in front.
     */
    private File tempFile;
    /**
     * Empty until GetUpTokenResult succeeds; an empty value makes the crop step request a token
     * before uploading.
     */
    String mQiNiuToken = "";
    /**
     * Holds at most one path at a time, because the crop step clears it before each add.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    @Override
    protected int getContentResId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        // Cached avatar URL from preferences; the placeholder shows while loading and the same
        // drawable stays if the load fails, for example when nothing is stored.
        String userHeadImgUrl = SPUtils.getInstance("SP_NAME_USER").getString("SP_HEADIMG");
        Glide.with(mContext)
                .load(userHeadImgUrl)
                .placeholder(R.drawable.mine_temp_head)
                .error(R.drawable.mine_temp_head)
                .into(userinfoHead);
    }

    @Override
    protected void initData() {
        // Fetches the token up front without uploading, so a later crop can upload at once.
        requestQiNiuToken(false);
    }

    /**
     * Stores the token only when the response parses and statusCode is 200; with isUpateImage true
     * it then starts submitImage2Net. A failed request or any other status code leaves mQiNiuToken
     * unchanged and nothing more happens.
     */
    private void requestQiNiuToken(boolean isUpateImage) {
        KalleHttpRequest.request(new RequestOnlyMethodBean("GetUpTokenResult"), new OnResponseListener() {
            @Override
            public void onSucess(String t) {
                ResponseQiniuTokenBean bean = GsonWrapper.instanceOf().parseJson(t, ResponseQiniuTokenBean.class);
                if (bean != null && bean.statusCode == 200) {
                    mQiNiuToken = bean.upToken;
                    if (isUpateImage) {
                        submitImage2Net();
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    @Override
    protected void onResume() {
        // Read here rather than once in initView, so values changed in preferences while another
        // screen was on top show up when this screen returns.
        super.onResume();
        String userName = SPUtils.getInstance("SP_NAME_USER").getString("SP_USERNAME");
        userinfoUsercode.setText(userName);
        String userPhone = SPUtils.getInstance("SP_NAME_USER").getString("SP_USERPHONE");
        userinfoTvModifyphone.setText(userPhone);
        String userRealName = SPUtils.getInstance("SP_NAME_USER").getString("SP_REALNAME");
        userinfoTvRealname.setText(userRealName);
    }

    @OnClick({R.id.title_iv_left, R.id.userinfo_head, R.id.userinfo_ll_realname, R.id.userinfo_ll_modifyphone, R.id.userinfo_modifypwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.userinfo_head://修改头像
                showSelectPicDialog();
                break;
            case R.id.userinfo_ll_realname://修改真实姓名
                ModifyUserRealNameActivity.toThis(mContext);
                break;
            case R.id.userinfo_ll_modifyphone://修改手机号
                VerifyPhoneActivity.toThis(mContext, 3);
                break;
            case R.id.userinfo_modifypwd://修改密码
                ModifyPwdActivity.toThis(mContext);
                break;
        }
    }

    public static final void toThis(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Camera needs the write permission because the photo is saved on external storage; the album
     * needs the read permission. When the permission is missing, this tap only requests it and
     * neither camera nor gallery opens. The dialog closes in every case.
     */
    private void showSelectPicDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_photo, null);
        final Dialog selectPicDialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPicDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(UserInfoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(UserInfoActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoCamera();
                }
                selectPicDialog.dismiss();

            }
        });
        view.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(UserInfoActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(UserInfoActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoPhoto();
                }
                selectPicDialog.dismiss();
            }

        });
        selectPicDialog.setContentView(view);
        selectPicDialog.setCancelable(true);
        selectPicDialog.setCanceledOnTouchOutside(true);
        // Sized to its content and pinned to the bottom of the screen, like a bottom sheet.
        selectPicDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectPicDialog.getWindow().setGravity(Gravity.BOTTOM);
        selectPicDialog.show();
    }

    private void gotoPhoto() {
        // Picks one image from the media store through a system chooser; the chosen item comes
        // back as the intent's data under REQUEST_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    private void gotoCamera() {
        // A millisecond-timestamp name keeps each capture from overwriting an earlier one in the
        // external "/image/" directory.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 下面这句指定调用相机拍照后的照片存储的路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePhotoIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.bellanix.zsj.fileProvider", tempFile);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(takePhotoIntent, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String tempPath = savedInstanceState.getString("tempFile");
        if (tempPath != null) {
            tempFile = new File(tempPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results both feed gotoClipActivity, and only the crop result reaches
        // the upload step; results other than RESULT_OK are ignored.
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // The camera result uses tempFile because, with EXTRA_OUTPUT set, the returned
                    // intent carries no image Uri.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    gotoClipActivity(data.getData());
                }
                break;
            case REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The cropped image comes back as the result's data Uri; a null Uri ends
                    // handling without uploading.
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    // Turned into a file path because both Glide and Luban are given this path.
                    String cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    BitmapFactory.decodeFile(cropImagePath);
                    if (userinfoHead != null && mContext != null) {
                        // Shows the new avatar immediately, before the upload or server update has
                        // succeeded.
                        Glide.with(mContext).load(cropImagePath).into(userinfoHead);
                    }
                    // 只上传本次裁剪的图片
                    imagePaths.clear();
                    imagePaths.add(cropImagePath);
                    // With no token yet, requestQiNiuToken(true) uploads once the token arrives;
                    // otherwise the upload starts now.
                    if (TextUtils.isEmpty(mQiNiuToken)) {
                        requestQiNiuToken(true);
                    } else {
                        submitImage2Net();
                    }
                }
                break;
        }
    }

    /**
     * A null Uri is ignored. The source Uri goes in as data with extra "type" set to 1, and
     * ClipImageActivity's result returns under REQUEST_CROP_PHOTO.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    private void submitImage2Net() {
        // Guards the path where the token callback runs with nothing queued.
        if (imagePaths.size() == 0) {
            ToastUtils.ToastShort(mContext, "未知错误");
            return;
        }
        // The progress dialog opened here is closed by a compression failure in compressWithRx,
        // an upload failure in submitImage2Qiniu or onFinish in modifyHead2Net.
        startMyDialog();
        compressWithRx(imagePaths);
    }

    /**
     * Flowable.just emits on the calling thread, so observeOn(io) is what moves Luban's blocking
     * get() off the main thread. The second observeOn brings the compressed files back to the main
     * thread for the upload and toasts.
     */
    private void compressWithRx(List<String> photos) {
        Flowable.just(photos)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        return Luban.with(mContext).load(list).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) throws Exception {
                        submitImage2Qiniu(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ToastUtils.ToastShort(mContext, "图片压缩失败");
                        stopMyDialog();
                    }
                });

    }

    /**
     * Each file's key is the device id plus the current milliseconds, plus the extension when the
     * name has exactly one dot. For example, "abc.jpg" splits into ["abc","jpg"], length 2, giving
     * id + millis + ".jpg"; "a.b.jpg" (length 3) and "abc" (length 1) get no extension.
     */
    private void submitImage2Qiniu(List<File> files) {
        for (File file : files) {
            StringBuffer  buffer = new StringBuffer();
            if(file.getName().split("\\.") != null && file.getName().split("\\.").length == 2){
                buffer.append(DevicesUtils.getUniquePsuedoID());
                buffer.append(System.currentTimeMillis());
                buffer.append("."+file.getName().split("\\.")[1]);
            }else{
                buffer.append(DevicesUtils.getUniquePsuedoID());
                buffer.append(System.currentTimeMillis());
            }
            // Uploads with the cached token. On success the key is passed to modifyHead2Net; on
            // failure a toast is shown and the dialog closed. The final null passes no upload
            // options.
            QiNiuUtils.getInstance().initConfig().getUploadManager().put(file, buffer.toString(), mQiNiuToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                modifyHead2Net(key);
                            } else {
                                ToastUtils.ToastShort(mContext, "图片上传错误");
                                stopMyDialog();
                            }
                        }
                    }
                    , null);

        }

    }

    /**
     * Sends the uploaded key with the stored user id. A 200 response with a student body caches
     * studentPortrait as SP_HEADIMG, which initView loads next time; any other status shows the
     * server's message. onFinish closes the progress dialog whatever the outcome.
     */
    private void modifyHead2Net(String fileName) {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestUploadHeadImgBean(fileName, userId), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String t) {
                ResponseSubmitHeadImgBean bean = GsonWrapper.instanceOf().parseJson(t, ResponseSubmitHeadImgBean.class);
                if (bean != null) {
                    if (bean.statusCode == 200 && bean.student != null) {
                        ToastUtils.ToastShort(mContext, "头像更改成功");
                        // 将头像地址保存到SP
                        SPUtils.getInstance("SP_NAME_USER").put("SP_HEADIMG", bean.student.studentPortrait);
                    } else {
                        ToastUtils.ToastShort(mContext, bean.message);
                    }
                } else {
                    ToastUtils.ToastShort(mContext, "未知错误，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }
}
