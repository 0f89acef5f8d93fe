/*
 * Lets the signed-in user view and edit a profile form. On start it fetches the user's details by
 * the id kept in shared preferences and fills the text fields. Only after that succeeds does it
 * fetch the certificate-type list and the province/city list, preselecting the entries that match
 * the saved type and city. Tapping the type or city field opens a chooser, loading that list first
 * if it is still empty. Saving checks each field in form order, builds an update request from the
 * chosen type's categoryId and cityId, and on status 200 caches name and phone and closes the
 * screen.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestCardTypeBean;
import com.bellanix.agentliveapp.project.model.request.RequestCityBean;
import com.bellanix.agentliveapp.project.model.request.RequestUserInfoBean;
import com.bellanix.agentliveapp.project.model.request.UpdateUserInfoBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCardTypeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCityBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.project.model.response.ResponseUserInfoBean;
import com.bellanix.agentliveapp.utils.FormatUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.AutoDeleteEditText;
import com.bellanix.agentliveapp.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： 更新用户信息界面
 */
public class UpdateUserInfoActivity extends BaseActivity {

    /**
     * Tag attached to every request sent from this screen, so all of them share one group in the
     * HTTP helper.
     */
    public static final String cancelTag = "UpdateUserInfoActivity";

    /**
     * Certificate types from the server; cardTypePosition is an index into this list, so the list
     * must be filled before a position is read from it.
     */
    public List<ResponseCardTypeBean.DataBean> cardTypeList = new ArrayList<>();
    /**
     * Profile from requestUserData; it stays null until that succeeds, and while null neither a
     * type nor a city is preselected.
     */
    ResponseUserInfoBean.DataBean userInfoBean;
    /**
     * -1 means no type is chosen yet; checkData blocks submission until a type is picked in the
     * dialog or matched from the profile.
     */
    int cardTypePosition = -1;

    /**
     * Province entries, each holding its cities; options1Items and options2Items are built from it
     * in the same order so picker positions map back to it.
     */
    public List<ResponseCityBean.DataBean> cityList = new ArrayList<>();
    //省数据
    ArrayList<String> options1Items = new ArrayList<>();
    //市数据
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Server id of the chosen city, -1 until one is matched from the profile or picked; checkData
     * blocks submission while it is -1.
     */
    int cityId = -1;

    @BindView(R.id.title_txt)
    MarqueeTextView titleTxt;
    @BindView(R.id.title_iv_left)
    ImageView titleIvLeft;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;

    @BindView(R.id.et_username)
    AutoDeleteEditText etUsername;
    @BindView(R.id.et_phone)
    AutoDeleteEditText etPhone;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.et_cardNum)
    AutoDeleteEditText etCardNum;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_jobPosition)
    AutoDeleteEditText etJobPosition;
    @BindView(R.id.et_jobUnit)
    AutoDeleteEditText etJobUnit;
    @BindView(R.id.et_office)
    AutoDeleteEditText etOffice;


    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("完善信息");
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setText("保存");

        // Profile loading starts once the views are bound; the type and city lists are requested
        // from its success branch, so preselection can compare against userInfoBean.
        requestUserData();
    }

    /**
     * 获取个人信息
     */
    private void requestUserData() {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        RequestUserInfoBean requestBean = new RequestUserInfoBean(userId);
        KalleHttpRequest.request(requestBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                // Only a parsed body with status 200 and non-null data fills the form; any other
                // body is dropped without a message.
                ResponseUserInfoBean bean =
                        GsonWrapper.instanceOf().parseJson(response, ResponseUserInfoBean.class);
                if (bean != null && bean.statusCode == 200 && bean.data != null) {
                    userInfoBean = bean.data;
                    if (!TextUtils.isEmpty(bean.data.studentRealName)) {
                        etUsername.setText(bean.data.studentRealName);
                    }

                    if (!TextUtils.isEmpty(bean.data.studentPhone)) {
                        etPhone.setText(bean.data.studentPhone);
                    }

                    if (!TextUtils.isEmpty(bean.data.studentCertificNo)) {
                        etCardNum.setText(bean.data.studentCertificNo);
                    }

                    if (!TextUtils.isEmpty(bean.data.studentJobPosition)) {
                        etJobPosition.setText(bean.data.studentJobPosition);
                    }

                    if (!TextUtils.isEmpty(bean.data.studentUnit)) {
                        etJobUnit.setText(bean.data.studentUnit);
                    }

                    if (!TextUtils.isEmpty(bean.data.studentOffice)) {
                        etOffice.setText(bean.data.studentOffice);
                    }

                    // false loads both lists without opening a chooser, so their handlers only
                    // preselect the user's saved type and city.
                    requestCardTypeData(false);
                    requestCityData(false);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The empty-string prefix turns a null message into the text "null" instead of
                // failing.
                ToastUtils.ToastShort(mContext, "" + e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * One handler for the four clickable views, dispatched by view id.
     */
    @OnClick({R.id.title_iv_left, R.id.title_tv_right, R.id.tv_card_type, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                doBack();
                break;
            case R.id.title_tv_right:
                checkData();
                break;
            case R.id.tv_card_type:
                //选择证件类型
                dealSelectCardTypeData();
                break;
            case R.id.tv_city:
                //所在城市
                dealCityData();
                break;
        }
    }

    /**
     * Stops at the first failing field with a toast, so one problem is reported per tap. The phone
     * must pass FormatUtils.isMobileNO, and the other text fields only need to be non-blank after
     * trimming.
     */
    private void checkData() {
        String username = etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.ToastShort(mContext, "请输入真实姓名");
            return;
        }

        String phone = etPhone.getText().toString().trim();
        boolean mobileNO = FormatUtils.isMobileNO(phone);
        if (!mobileNO) {
            ToastUtils.ToastShort(mContext, "手机号格式不正确");
            return;
        }

        if (cardTypePosition == -1) {
            ToastUtils.ToastShort(mContext, "请选择证件类型");
            return;
        }

        String cardNum = etCardNum.getText().toString().trim();
        if (TextUtils.isEmpty(cardNum)) {
            ToastUtils.ToastShort(mContext, "请输入证件号码");
            return;
        }

        if (cityId == -1) {
            ToastUtils.ToastShort(mContext, "请选择单位区域");
            return;
        }

        String jobPosition = etJobPosition.getText().toString().trim();
        if (TextUtils.isEmpty(jobPosition)) {
            ToastUtils.ToastShort(mContext, "请输入专业职称");
            return;
        }

        String jobUnit = etJobUnit.getText().toString().trim();
        if (TextUtils.isEmpty(jobUnit)) {
            ToastUtils.ToastShort(mContext, "请输入工作单位");
            return;
        }

        String office = etOffice.getText().toString().trim();
        if (TextUtils.isEmpty(office)) {
            ToastUtils.ToastShort(mContext, "请输入所在科室");
            return;
        }

        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        // The type is sent as the categoryId stored at cardTypePosition, not as the position; e.g.
        // position 1 holding categoryId 5 sends 5.
        UpdateUserInfoBean requestBean =
                new UpdateUserInfoBean(userId
                        , username
                        , cityId
                        , phone
                        , cardTypeList.get(cardTypePosition).categoryId
                        , cardNum
                        , jobPosition
                        , jobUnit
                        , office);
        submit(requestBean);
    }

    private void submit(final UpdateUserInfoBean requestBean) {
        KalleHttpRequest.request(requestBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
                // The save button stays disabled while the request runs so repeated taps can't
                // send duplicates; onFinish turns it back on.
                titleTvRight.setEnabled(false);
            }

            @Override
            public void onSucess(String response) {
                ResponseCodeAndMsgBean bean
                        = GsonWrapper.instanceOf().parseJson(response, ResponseCodeAndMsgBean.class);
                if (bean != null && bean.statusCode == 200) {
                    // The submitted name and phone are written under these keys so later reads of
                    // them return the new values without a refetch.
                    SPUtils.getInstance("SP_NAME_USER").put("SP_REALNAME", requestBean.studentRealName);
                    SPUtils.getInstance("SP_NAME_USER").put("SP_USERPHONE", requestBean.studentPhone);
                    ToastUtils.ToastShort(mContext, "更新成功");
                    // The screen closes only on status 200; any other status keeps the form open
                    // for another try.
                    finish();
                } else {
                    ToastUtils.ToastShort(mContext, "更新错误，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, "" + e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
                titleTvRight.setEnabled(true);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent to the same confirmation as the title back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks before leaving whether or not anything was edited; the negative button only dismisses,
     * and the positive button closes the screen.
     */
    private void doBack() {
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .content("您还未进行保存，确定放弃编辑？")
                .positiveText("确定")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            finish();
                        }
                    }
                }).show();
    }

    /**
     * 选择城市
     */
    private void dealCityData() {
        // A loaded list is reused; otherwise it is fetched and the picker opens once data arrives.
        if (cityList.size() > 0) {
            showCityWheelDialog();
        } else {
            requestCityData(true);
        }
    }

    private void requestCityData(final boolean isShowDialog) {
        RequestCityBean requestCityBean = new RequestCityBean();
        KalleHttpRequest.request(requestCityBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                ResponseCityBean bean = GsonWrapper.instanceOf().parseJson(response, ResponseCityBean.class);
                // An empty province list is treated like a failed request.
                if (bean != null && bean.statusCode == 200 && bean.data != null && bean.data.size() > 0) {
                    cityList.clear();
                    cityList.addAll(bean.data);

                    //选项1
                    for (int i = 0; i < cityList.size(); i++) {
                        ResponseCityBean.DataBean cityBean = cityList.get(i);//选项1 item
                        options1Items.add(cityBean.provinceName);
                        //选项2
                        ArrayList<String> cityBeanList = new ArrayList<>();
                        for (int j = 0; j < cityBean.list.size(); j++) {
                            ResponseCityBean.DataBean.ListBean listBean = cityBean.list.get(j);
                            cityBeanList.add(listBean.cityName);

                            // Preselects the city whose id equals the profile's studentCity; e.g.
                            // studentCity 12 found as city "B" in province "A" shows "A B" and
                            // sets cityId to 12.
                            if (userInfoBean != null && userInfoBean.studentCity == listBean.id) {
                                tvCity.setText(cityBean.provinceName + " " + listBean.cityName);
                                cityId = listBean.id;
                            }
                        }
                        options2Items.add(cityBeanList);
                    }

                    // Only a tap-triggered load opens the picker; the start-up load stops after
                    // preselection.
                    if (isShowDialog) {
                        showCityWheelDialog();
                    }
                } else {
                    ToastUtils.ToastShort(mContext, "请求错误，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, "" + e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    private void showCityWheelDialog() {
        // The picker is linked, so the city column changes with the selected province.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(UpdateUserInfoActivity.this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1) + " " + options2Items.get(options1).get(options2);
                        tvCity.setText(tx);
                        // The id is read from cityList rather than from the shown text, because
                        // the request sends the id.
                        cityId = cityList.get(options1).list.get(options2).id;
                    }
                })

                .setTitleText("选择城市")
                .setTitleColor(getResources().getColor(R.color.ThreeC))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setOutSideCancelable(true)
                .setLinkage(true)
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCyclic(false, false, false)
                .build();

        /*
         * 这里设置的是二级列表 一级列表（省） 二级列表（市）
         * 注意这里设置的数据一定要和上面的对象一一对应起来。不然会有问题
         */
        pvOptions.setPicker(options1Items, options2Items);
        // The picker only lists data; the choice is applied in the select callback above.
        pvOptions.show();
    }

    /**
     * 选择证件类型
     */
    private void dealSelectCardTypeData() {
        // Reuses loaded types; otherwise fetches them and opens the dialog once they arrive.
        if (cardTypeList.size() > 0) {
            showSelectCardTypeDialog();
        } else {
            requestCardTypeData(true);
        }
    }


    private void requestCardTypeData(final boolean isShowDialog) {
        RequestCardTypeBean requestBean = new RequestCardTypeBean();
        KalleHttpRequest.request(requestBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                ResponseCardTypeBean bean
                        = GsonWrapper.instanceOf().parseJson(response, ResponseCardTypeBean.class);
                // An empty type list is treated like a failed request.
                if (bean != null && bean.statusCode == 200 && bean.data != null && bean.data.size() > 0) {
                    cardTypeList.clear();
                    cardTypeList.addAll(bean.data);

                    // A tap-triggered load opens the dialog without preselecting. The start-up
                    // load instead finds the categoryId equal to the profile's studentCertificType
                    // and records its index and name.
                    if (isShowDialog) {
                        showSelectCardTypeDialog();
                    } else {
                        for (int i = 0; i < cardTypeList.size(); i++) {
                            if (userInfoBean != null && userInfoBean.studentCertificType == cardTypeList.get(i).categoryId) {
                                tvCardType.setText(cardTypeList.get(i).categoryName);
                                cardTypePosition = i;
                            }
                        }
                    }
                } else {
                    ToastUtils.ToastShort(mContext, "请求错误，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, "" + e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    private void showSelectCardTypeDialog() {
        // Names are copied in list order, so the dialog's position is the same as the index into
        // cardTypeList.
        String[] typeNames = new String[cardTypeList.size()];
        for (int i = 0; i < cardTypeList.size(); i++) {
            typeNames[i] = cardTypeList.get(i).categoryName;
        }
        new MaterialDialog.Builder(UpdateUserInfoActivity.this)
                .title("请选择证件类型")
                .items(typeNames)
                .autoDismiss(true)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The position, not the id, is stored; checkData looks up the categoryId
                        // from it at submit time.
                        cardTypePosition = position;
                        tvCardType.setText(text);
                    }
                })
                .show();
    }

    @Override
    protected int getContentResId() {
        // Layout that holds every view id bound in the binding class.
        return R.layout.activity_update_userinfo;
    }
}
