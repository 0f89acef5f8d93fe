/*
 * Shows one written-answer exam question for examType codes 5 to 8 and 11 to 13, with one text box
 * per expected answer part and up to three attached pictures. All input is written straight back
 * into the ExamBean. getInstance stores the bean in the arguments. initContentView reads it back,
 * builds the boxes and the picker, and decides whether the page is editable from the host
 * DoExamActivity's fromWhere and mIsDoOver and the bean's isDone. Confirming either locks the page
 * and asks the activity to save, or moves on. EventBus events lock, re-theme or resize the page
 * between registration in initContentView and unregistration in onDestroy.
 */
package com.bellanix.agentliveapp.project.exam.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.project.common.activity.ImageShowActivity;
import com.bellanix.agentliveapp.project.exam.activity.DoExamActivity;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusExamThemeBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusExamTxtSizeBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusPhotoBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusUpdateHandExamBean;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.TextViewContainImgWrapper;
import com.bellanix.agentliveapp.utils.ThemeManager;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.view.imageshowpicker.GifSizeFilter;
import com.bellanix.agentliveapp.view.imageshowpicker.ImageBean;
import com.bellanix.agentliveapp.view.imageshowpicker.ImageShowPickerBean;
import com.bellanix.agentliveapp.view.imageshowpicker.ImageShowPickerListener;
import com.bellanix.agentliveapp.view.imageshowpicker.ImageShowPickerView;
import com.bellanix.agentliveapp.view.imageshowpicker.Loader;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoExamEditFragment extends BaseFragment {
    /**
     * Request code passed to Matisse in pickImage and matched in onActivityResult to pick out its
     * result.
     */
    public static final int REQUEST_CODE_CHOOSE = 831;
    /**
     * Prefix for the data URI that points the system app-details screen at this app's package.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * Request code matched in onRequestPermissionsResult to resume pickImage after the storage and
     * camera prompt.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024;

    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.current_position)
    TextView currentPosition;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.it_picker_view)
    ImageShowPickerView imageShowPickerView;
    @BindView(R.id.confirm_answer)
    TextView confirmAnswer;
    @BindView(R.id.thinking_title)
    TextView thinkingTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.right_answer)
    TextView rightAnswer;
    @BindView(R.id.thinking_content)
    TextView thinkingContent;
    @BindView(R.id.ll_config)
    LinearLayout llConfig;

    /**
     * Bean read from the arguments; answers, pictures and isDone are written directly into it
     * rather than kept separately here.
     */
    ExamBean examBean;
    /**
     * Cap on attached pictures. pickImage lets Matisse select only the remaining slots, so with
     * one picture attached up to two more can be chosen.
     */
    int mMaxImgNum = 3;
    /**
     * Answer boxes in answer-part order, kept so setNoEdit and changeUITxtSize can reach every
     * box.
     */
    ArrayList<EditText> mEditTextContents = new ArrayList<>();
    /**
     * Picker items built from examBean.imgPaths when the picker is set up.
     */
    List<ImageBean> list;
    /**
     * Host activity whose fromWhere, mIsDoOver, saveDoneRecord and goNext drive the editing mode;
     * the cast in initContentView requires this fragment to be hosted by DoExamActivity.
     */
    DoExamActivity mActivity;

    @Override
    public int getContentView() {
        return R.layout.fragment_doexam_edit;
    }

    /**
     * Builds the fragment with the bean stored under the same argument key that initContentView
     * reads back.
     */
    public static DoExamEditFragment getInstance(ExamBean examBean) {
        DoExamEditFragment examChildFragment = new DoExamEditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_EXTRA_ENTITY", examBean);
        examChildFragment.setArguments(bundle);
        return examChildFragment;
    }

    @Override
    public void initContentView(View view) {
        // Registration happens before the null check and is matched by unregister in onDestroy.
        EventBus.getDefault().register(this);
        mActivity = (DoExamActivity) getActivity();
        examBean = (ExamBean) getArguments().getSerializable("BUNDLE_EXTRA_ENTITY");
        // Without a bean, the views stay as the layout left them.
        if (examBean == null)
            return;

        // Codes other than the seven below leave the type label unchanged.
        if (examBean.examType == 5) {
            questionType.setText("题型：填空题");
        } else if (examBean.examType == 6) {
            questionType.setText("题型：名词解释");
        } else if (examBean.examType == 7) {
            questionType.setText("题型：问答题");
        } else if (examBean.examType == 8) {
            questionType.setText("题型：论述题");
        } else if (examBean.examType == 11) {
            questionType.setText("题型：汉译英");
        } else if (examBean.examType == 12) {
            questionType.setText("题型：英译汉");
        } else if (examBean.examType == 13) {
            questionType.setText("题型：纠错题");
        }

        // currentNum is zero-based, so with currentNum 0 and totalNum 10 the header reads 1 and
        // /10.
        currentPosition.setText(String.valueOf(examBean.currentNum + 1));
        totalNum.setText("/" + examBean.totalNum);
        TextViewContainImgWrapper.instanceOf().from(getActivity())
                .parseStringIntoText(examBean.examTitle).into(title, 200, 100);

        // An empty string keeps the split below and the later replace from failing on null.
        if (examBean.examAnswer == null) {
            examBean.examAnswer = "";
        }
        // one input box per "||"-separated part of the answer
        String[] examAnswers = examBean.examAnswer.split("\\|\\|");
        // For example "a||b" gives two boxes, while an empty answer still gives one box, because
        // splitting an empty string returns one empty element. The answers array is created only
        // when absent, sized to the part count, so text saved earlier survives a rebuild.
        if (examBean.answerTxts == null) {
            examBean.answerTxts = new String[examAnswers.length];
        }
        for (int i = 0; i < examAnswers.length; i++) {
            EditText editText = (EditText) LayoutInflater.from(getContext()).inflate(R.layout.layout_doexam_edittext, llContent, false);
            // The tag carries the box's index, so the watcher writes into the matching answers
            // slot.
            editText.setTag(i);
            setEditTextFocus(editText, !examBean.isDone);
            // Guards setText when an existing answers array has fewer slots than there are answer
            // parts.
            if (i < examBean.answerTxts.length) {
                editText.setText(examBean.answerTxts[i]);
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int pos = (int) editText.getTag();
                    // Every change writes the box's whole text into the bean, so the typed text
                    // needs no separate save step.
                    examBean.answerTxts[pos] = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            mEditTextContents.add(editText);
            // Inserting at index i places the boxes, in order, ahead of any children llContent
            // already holds.
            llContent.addView(editText, i);
        }
        initImagePicker();
        // With fromWhere 0, a done question shows llConfig instead of the confirm button. Any
        // other fromWhere locks the page only once the activity reports mIsDoOver.
        if (mActivity.fromWhere == 0) {
            if (examBean.isDone) {
                confirmAnswer.setVisibility(View.GONE);
                llConfig.setVisibility(View.VISIBLE);
            } else {
                confirmAnswer.setVisibility(View.VISIBLE);
                llConfig.setVisibility(View.GONE);
            }
        } else {
            if (mActivity.mIsDoOver) {
                setNoEdit();
            } else {
                llConfig.setVisibility(View.GONE);
            }
        }

        // The answer and resolution sections are hidden when empty, but their text is still set.
        if (TextUtils.isEmpty(examBean.examAnswer)) {
            rightAnswer.setVisibility(View.GONE);
            rightTitle.setVisibility(View.GONE);
        }
        // Each || separator becomes a line break, so "a||b" shows as two lines.
        rightAnswer.setText(examBean.examAnswer.replace("||", "\n"));
        if (TextUtils.isEmpty(examBean.examResolution)) {
            thinkingTitle.setVisibility(View.GONE);
            thinkingContent.setVisibility(View.GONE);
        }
        thinkingContent.setText(examBean.examResolution);
        setTheme();
        // The stored size model defaults to 1, which changeUITxtSize maps to 16.
        int txtSize = SPUtils.getInstance("SP_NAME_APP").getInt("DO_PAPER_TXT_SIZE", 1);
        changeUITxtSize(txtSize);
    }

    /**
     * Turning off all three stops the cursor, touch focus and key focus, which is how the boxes
     * are made read-only.
     */
    private void setEditTextFocus(EditText editText, boolean isFocusable) {
        editText.setCursorVisible(isFocusable);
        editText.setFocusable(isFocusable);
        editText.setFocusableInTouchMode(isFocusable);
    }

    /**
     * Mirrors examBean.imgPaths into picker items; the add, view and delete callbacks keep
     * imgPaths in step with what the picker shows.
     */
    private void initImagePicker() {
        list = new ArrayList<>();
        if (examBean.imgPaths.size() > 0) {
            for (int i = 0; i < examBean.imgPaths.size(); i++) {
                list.add(new ImageBean(examBean.imgPaths.get(i)));
            }
        }
        imageShowPickerView.setImageLoaderInterface(new Loader());
        imageShowPickerView.setNewData(list);
        imageShowPickerView.setShowAnim(true);
        imageShowPickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int maxNum) {
                pickImage();
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> viewList, int pos, int size) {
                ImageShowActivity.toThis(mContext, pos, examBean.imgPaths);
            }

            @Override
            public void delOnClickListener(int pos, int size) {
                // Removes the same position from the bean's paths so they stay aligned with the
                // picker's items.
                examBean.imgPaths.remove(pos);
            }
        });
        imageShowPickerView.show();
        // Same editing rule as initContentView: fromWhere 0 follows isDone, and other modes follow
        // mIsDoOver.
        if (mActivity.fromWhere == 0) {
            if (examBean.isDone == true) {
                imageShowPickerView.setEdit(false);
                imageShowPickerView.setShowDel(false);
            } else {
                imageShowPickerView.setEdit(true);
                imageShowPickerView.setShowDel(true);
            }
        } else {
            if (mActivity.mIsDoOver == true) {
                imageShowPickerView.setEdit(false);
                imageShowPickerView.setShowDel(false);
            } else {
                imageShowPickerView.setEdit(true);
                imageShowPickerView.setShowDel(true);
            }
        }
    }

    @OnClick(R.id.confirm_answer)
    public void onViewClicked() {
        // isDone becomes true only when at least one box has non-empty text; if all boxes are
        // empty it keeps its previous value.
        if (examBean != null && examBean.answerTxts != null) {
            for (int i = 0; i < examBean.answerTxts.length; i++) {
                String temp = examBean.answerTxts[i];
                if (!TextUtils.isEmpty(temp)) {
                    examBean.isDone = true;
                    break;
                }
            }
        }
        // fromWhere 0 locks the page and saves the record at once; other modes only advance to the
        // next question.
        if (mActivity.fromWhere == 0) {
            setNoEdit();
            mActivity.saveDoneRecord();
        } else {
            mActivity.goNext();
        }
    }

    /**
     * Each view is null-checked because this also runs from an EventBus event, not only during
     * initContentView.
     */
    private void setNoEdit() {
        if (confirmAnswer != null) {
            confirmAnswer.setVisibility(View.GONE);
        }
        if (imageShowPickerView != null) {
            imageShowPickerView.setEdit(false);
            imageShowPickerView.setShowDel(false);
        }
        for (int i = 0; i < mEditTextContents.size(); i++) {
            setEditTextFocus(mEditTextContents.get(i), false);
        }
        if (llConfig != null)
            llConfig.setVisibility(View.VISIBLE);
    }

    private void pickImage() {
        // From Android 6.0 both storage and camera permission are needed at runtime. If either is
        // missing, both are requested, and picking resumes from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(getString(R.string.mis_permission_rationale),
                        REQUEST_STORAGE_READ_ACCESS_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                return;
            }
        }
        // Opens Matisse for images only, with camera capture through the given file provider
        // authority and selection limited to the remaining slots; the result returns to
        // onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.bellanix.zsj.fileProvider"))
                .maxSelectable(mMaxImgNum - examBean.imgPaths.size())
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results of the picker request are handled; cancels and other request codes do
        // nothing here.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            final List<String> imagePaths = Matisse.obtainPathResult(data);
            if (imagePaths.size() == 0) {
                ToastUtils.ToastShort(mContext, "出现未知错误。");
                return;
            }
            // A single path that is already attached is refused with a toast. With several paths,
            // duplicates are skipped silently and the rest are added in one batch, so attached [a]
            // plus picked [a, b] adds only b.
            if (imagePaths.size() == 1) {
                if (examBean.imgPaths.contains(imagePaths.get(0))) {
                    ToastUtils.ToastShort(mContext, "图片您已选中请勿重复选择。");
                } else {
                    imageShowPickerView.addData(new ImageBean(imagePaths.get(0)));
                    examBean.imgPaths.add(imagePaths.get(0));
                }
            } else {
                List<ImageBean> lis = new ArrayList<>();
                for (String path : imagePaths) {
                    if (!examBean.imgPaths.contains(path)) {
                        lis.add(new ImageBean(path));
                        examBean.imgPaths.add(path);
                    }
                }
                imageShowPickerView.addData(lis);
            }
        }
    }

    /**
     * Locks the page when this event arrives, delivered on the main thread because it touches
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusUpdateHandExamBean bean) {
        setNoEdit();
    }

    @Subscribe
    public void eventGetPhoto(EventBusPhotoBean photoBean) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void theme(EventBusExamThemeBean examThemeBean) {
        setTheme();
    }

    /**
     * Colors are resolved for the current theme on each call, so the theme event can repaint the
     * page without rebuilding it.
     */
    private void setTheme() {
        if (llTop != null) {
            llTop.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.ui_bg)));
        }
        if (llContent != null) {
            llContent.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.ui_bg)));
        }
        viewContent.findViewById(R.id.view_decorate).setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.line_color)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void txtSize(EventBusExamTxtSizeBean sizeBean) {
        // A null event or model -1 means no change.
        if (sizeBean == null || sizeBean.txtSizeModel == -1) {
            return;
        }
        changeUITxtSize(sizeBean.txtSizeModel);
    }

    /**
     * Maps models 0 to 5 onto 14 plus twice the model, so model 3 gives 20; any other value keeps
     * 16. A bare number passed to setTextSize is taken as sp.
     */
    private void changeUITxtSize(int model) {
        int mTxtSizeModel = model;
        int txtSize = 16;
        switch (mTxtSizeModel) {
            case 0:
                txtSize = 14;
                break;
            case 1:
                txtSize = 16;
                break;
            case 2:
                txtSize = 18;
                break;
            case 3:
                txtSize = 20;
                break;
            case 4:
                txtSize = 22;
                break;
            case 5:
                txtSize = 24;
                break;
        }

        if (title != null)
            title.setTextSize(txtSize);
        if (mEditTextContents != null && mEditTextContents.size() > 0) {
            for (int i = 0; i < mEditTextContents.size(); i++) {
                mEditTextContents.get(i).setTextSize(txtSize);
            }
        }
        if (confirmAnswer != null)
            confirmAnswer.setTextSize(txtSize);
        if (thinkingTitle != null)
            thinkingTitle.setTextSize(txtSize);
        if (rightTitle != null)
            rightTitle.setTextSize(txtSize);
        if (rightAnswer != null)
            rightAnswer.setTextSize(txtSize);
        if (thinkingContent != null)
            thinkingContent.setTextSize(txtSize);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initContentView so the bus stops delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * If the system wants any of the permissions explained, a dialog is shown first; otherwise the
     * request goes out directly. Using the fragment's requestPermissions routes the answer to this
     * fragment's onRequestPermissionsResult.
     */
    private void requestPermission(String msg, final int requestCode, final String... permissions) {
        final ArrayList<String> tempPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                tempPermissions.add(permissions[i]);
            }
        }
        if (tempPermissions.size() == 0) {
            requestPermissions(permissions, requestCode);
        } else {
            // Only the positive button sends the request; cancel closes the dialog without asking.
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(msg)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DoExamEditFragment.this.requestPermissions(permissions, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any denied permission sends the user to goSetting. An empty result array leaves the flag
        // true, so pickImage runs and checks the permissions again itself.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            boolean isHasPermission = true;
            for (int a = 0; a < grantResults.length; a++) {
                if (grantResults[a] != PackageManager.PERMISSION_GRANTED) {
                    isHasPermission = false;
                }
            }
            if (isHasPermission) {
                pickImage();
            } else {
                goSetting();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Offers to open the app settings screen; the negative button only dismisses the dialog.
     */
    private void goSetting() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("发帖需要使用读取存储卡权限和相机权限")
                .positiveText("去设置")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            startAppSettings();
                        }
                    }
                })
                .show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds package:<this app's package name>, so the details screen opens for this app.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getActivity().getPackageName()));
        startActivity(intent);
    }
}
