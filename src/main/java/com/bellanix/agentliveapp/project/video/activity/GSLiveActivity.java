/*
 * Runs a live class screen that shows a shared document view and the live video, one in the large
 * top container and the other in a small movable window, next to a chat room with an emoji panel
 * and floating praise hearts. onCreate calls initView, which finds the views, builds the chat room
 * and then creates the TextureView, DocView and DWLivePlayer and hands them to DWLive; after that,
 * initListener wires every click. Playback needs both a resumed activity and a ready surface, so
 * whichever of onResume and onSurfaceTextureAvailable finds the other condition already met starts
 * DWLive, coordinated through isOnResumeStart. DWLiveListener callbacks post their view changes
 * with runOnUiThread. The flags isHasPPT, isLiving, isRichPanelShow and isClickErrorIcon are
 * shared by all these paths and decide whether the small window and hearts are shown.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.adapter.EmojiAdapter;
import com.bellanix.agentliveapp.adapter.LiveChatAdapter;
import com.bellanix.agentliveapp.adapter.LiveChatEntity;
import com.bellanix.agentliveapp.utils.DensityUtil;
import com.bellanix.agentliveapp.utils.KeyboardUtils;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.ccliveemoji.EmojiUtil;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.CustomRelativeLayout;
import com.bellanix.agentliveapp.view.InterceptSingleTouchEventView;
import com.bellanix.agentliveapp.view.MoveViewGroup;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;
import org.galnevio.hipraiseanimationlib.HiPraise;
import org.galnevio.hipraiseanimationlib.HiPraiseAnimationView;
import org.galnevio.hipraiseanimationlib.HiPraiseWithCallback;
import org.galnevio.hipraiseanimationlib.OnDrawCallback;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The activity itself is the click listener for every control, the surface listener for the video
 * TextureView, and the prepared and size listener for the player, so all of those events land on
 * methods of this one object.
 */
public class GSLiveActivity extends AppCompatActivity implements View.OnClickListener, TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener {


    protected Context mContext ;
    protected AgentLiveApplication app;
   /**
    * True while docView sits in fl_top_video and videoDisplay in fl_move_video; switchP_VPlace
    * flips it each time it swaps the two views.
    */
   private boolean isPPTIsMain = true;
   /**
    * Set once in initInitParam from the template's document flag; every place that re-shows the
    * small window requires it together with isLiving and !isClickErrorIcon, except switchP_VPlace.
    */
   private boolean isHasPPT;
    /**
     * Shared DWLive instance: initInitParam configures it, onResume or onSurfaceTextureAvailable
     * starts it, onPause stops it and onDestroy tears it down.
     */
    private DWLive dwLive = DWLive.getInstance();
    ImageView iv_before, iv_fullscreen;
    FrameLayout fl_top_contain;
    ProgressBar pb_live_loading;
    TextView tv_live_status, tv_switch;
    MoveViewGroup moveVIew;
    RelativeLayout rl_chat_room;
    /**
     * Only read in this class; while it is true, initView builds the chat room and initListener
     * wires the chat controls.
     */
    boolean isProtrait = true;
    DocView docView;
    /**
     * Set true by the PLAYING status and false by PREPARING or end of stream; gates the small
     * window together with isHasPPT.
     */
    boolean isLiving;
    TextureView videoDisplay;
    /**
     * Wraps the TextureView's SurfaceTexture; it is null until the texture becomes available and
     * again after it is destroyed, and onResume only starts playback when it is non-null.
     */
    Surface surface;
    boolean isFullScreen = false;
    FrameLayout move_video, fl_move_video, fl_mask, fl_chat_room;
    ImageView iv_close_move;
    InterceptSingleTouchEventView fl_top_video;
    boolean isClickErrorIcon = false;

    //聊天室
    TextView tv_show_send_msg, tv_send_msg,tv_visitor_num;
    LinearLayout ll_chat, ll_expression;
    /**
     * Only found in initChatRoom, so the code that uses it checks it for null.
     */
    private HiPraiseAnimationView mHiPraiseAnimationView;
    /**
     * Heart drawables; getHeartBitmap picks one of these six at random for each praise.
     */
    private static final int[] HEARDS = new int[]{R.drawable.img_pull_1, R.drawable.img_pull_2, R.drawable.img_pull_3, R.drawable.img_pull_4, R.drawable.img_pull_5, R.drawable.img_pull_6};
    boolean isRichPanelShow = false;
    EditText et_chat;
    ImageButton ib_rich;
    /**
     * Handler message that hides the control mask fl_mask after a delay.
     */
    public static final int HIDE_MASK_HANDLER_WHAT = 1203;
    /**
     * Handler message for the automatic praise loop; each time it is handled it re-posts itself.
     */
    final int msg_what = 11000;
    /**
     * Delay in milliseconds between automatic hearts, so the loop adds about two and a half hearts
     * per second.
     */
    int duration = 400;
    /**
     * Decoded heart bitmaps keyed by drawable id; soft references let the collector reclaim them
     * under memory pressure, and getHeartBitmap decodes again when an entry has been cleared.
     */
    private SparseArray<SoftReference<Bitmap>> mBitmapCacheArray = new SparseArray<>();
    RecyclerView rvChatContent;
    LiveChatAdapter mChatListAdapter;
    int moveViewHeight;
    GridView mEmojiGrid;
    /**
     * Makes sure the history chat batch is added to the list only once, even if the callback fires
     * again.
     */
    boolean hasLoadedHistoryChat;
    /**
     * Main-thread handler with two jobs: hide the mask, and drive the praise loop that adds a
     * heart and posts itself again every duration milliseconds, so one posted message keeps the
     * loop going.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msg_what:
                    addPraise();
                    mHandler.sendEmptyMessageDelayed(msg_what, duration);
                    break;
                case GSLiveActivity.HIDE_MASK_HANDLER_WHAT:
                    // The hide message is posted from initView before initListener runs, so the
                    // view is checked before use.
                    if (fl_mask != null) {
                        fl_mask.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    };

/**
 * setContentView must come before initView because initView looks up views, and initView must come
 * before initListener because initListener dereferences views that initView and its helpers found.
 */
@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentResId());
        // Keeps the display awake while the stream plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
    mContext = this ;
        app = (AgentLiveApplication) getApplication();
        // Registers this activity with the application object so it can be tracked there.
        app.addActivity(this);
    initView();
        initListener();
}

/**
 * This callback only runs when the activity handles orientation changes itself; each branch
 * rebuilds the top area's size instead of relying on a re-created layout.
 */
@Override
public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape: the top container and mask fill the screen, and the movable chat group and
        // small window are hidden.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        isFullScreen = true;
        getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fl_top_contain.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fl_mask.setLayoutParams(layoutParams2);
        moveVIew.setVisibility(View.GONE);
        fl_move_video.setVisibility(View.GONE);
        iv_fullscreen.setImageResource(R.drawable.icon_small_screen_white_64);
        } else {
        // Portrait: restores the 208dp top height used in initListener and shows the views that
        // were hidden for landscape again.
        isFullScreen = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 208));
        fl_top_contain.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 208));
        fl_mask.setLayoutParams(layoutParams2);
        videoDisplay.setVisibility(View.VISIBLE);
        docView.setVisibility(View.VISIBLE);
        // The small window comes back only when a document exists; without one it holds nothing
        // worth showing.
        if (isHasPPT) {
        fl_move_video.setVisibility(View.VISIBLE);
        }
        moveVIew.setVisibility(View.VISIBLE);
        iv_fullscreen.setImageResource(R.drawable.icon_fullscreen_white_64);
        }
        }

/**
 * Layout hook that subclasses can override to supply a different layout with the same view ids.
 */
protected int getContentResId() {
        return R.layout.activity_living;
        }

/**
 * 初始化界面
 */
    protected void initView() {
        pb_live_loading = findViewById(R.id.progressBar_live_loading);
        tv_live_status = findViewById(R.id.tv_live_status);
        fl_top_contain = findViewById(R.id.fl_top_contain);
        fl_mask = findViewById(R.id.fl_mask);
        // The controls mask starts visible and hides itself one second after the screen opens.
        mHandler.sendEmptyMessageDelayed(GSLiveActivity.HIDE_MASK_HANDLER_WHAT, 1 * 1000);
        iv_before = findViewById(R.id.iv_before);
        iv_fullscreen = findViewById(R.id.iv_fullscreen);
        tv_switch = findViewById(R.id.tv_switch);
        if (isProtrait) {
            initChatRoom();
        }
        initPlayer();
        initInitParam();
}
/**
 * Wires the controls and sets the starting portrait size; it dereferences move_video,
 * iv_close_move and fl_top_video, so it needs initView to have run first.
 */
protected void initListener(){
    tv_switch.setOnClickListener(this);
    iv_before.setOnClickListener(this);
    iv_fullscreen.setOnClickListener(this);
    move_video.setOnClickListener(this);
    iv_close_move.setOnClickListener(this);
    fl_mask.setOnClickListener(this);
    fl_top_video.setClickable(true);
    // Tapping the video area toggles the mask; when the mask is shown, a hide is scheduled two
    // seconds later, so it goes away on its own.
    fl_top_video.setonClickListenner(new InterceptSingleTouchEventView.onClickListenner() {

        @Override
        public void onClick(View v) {
            if(fl_mask.getVisibility()==View.VISIBLE){
                fl_mask.setVisibility(View.INVISIBLE);
            }else{
                fl_mask.setVisibility(View.VISIBLE);
                mHandler.removeMessages(HIDE_MASK_HANDLER_WHAT);
                mHandler.sendEmptyMessageDelayed(HIDE_MASK_HANDLER_WHAT, 2*1000);
            }

        }
    });

    // Same 208dp portrait height as the portrait branch of onConfigurationChanged, applied at
    // start.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 208));
    fl_top_contain.setLayoutParams(layoutParams);
    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 208));
    fl_mask.setLayoutParams(layoutParams2);
    if (isProtrait) {
        screenProtrait();
    }
}
/**
 * Wires the chat input, keyboard detection and praise taps; moveVIew is only assigned at its end,
 * and onConfigurationChanged dereferences it.
 */
private void screenProtrait() {
    // Touching the chat list dismisses the keyboard and both panels and brings back the hearts;
    // returning false leaves the touch to the list so it still scrolls.
    rvChatContent.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            KeyboardUtils.hideKeyboard(GSLiveActivity.this);
            ll_chat.setVisibility(View.GONE);
            ll_expression.setVisibility(View.GONE);
            mHiPraiseAnimationView.setVisibility(View.VISIBLE);
            move_video.setVisibility(isHasPPT && isLiving && !isClickErrorIcon ? View.VISIBLE : View.INVISIBLE);
            return false;
        }
    });
    tv_show_send_msg.setOnClickListener(this);
    et_chat.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The send button's colour tracks whether the field is empty: the grey colour for zero
            // characters, the main colour otherwise.
            if (s.length() == 0) {
                tv_send_msg.setBackgroundColor(getResources().getColor(R.color.ThreeC));
            } else {
                tv_send_msg.setBackgroundColor(getResources().getColor(R.color.main_color));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });

    // rl_root reports its own size changes, which is how a keyboard opening or closing is detected
    // here.
    CustomRelativeLayout rl_root = findViewById(R.id.rl_root);
    rl_root.setOnSizeChangedListener(new CustomRelativeLayout.OnSizeChangedListener() {
        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            // An old height of 0 means the first layout pass, not a keyboard change, so it is
            // ignored.
            if (oldh == 0) {
                return;
            }
            // 高度变小（键盘弹出）或表情面板显示时隐藏点赞和小窗
            if (h < oldh || isRichPanelShow) {
                mHiPraiseAnimationView.setVisibility(View.INVISIBLE);
                move_video.setVisibility(View.INVISIBLE);
            } else {
                mHiPraiseAnimationView.setVisibility(View.VISIBLE);
                move_video.setVisibility(isHasPPT && isLiving && !isClickErrorIcon ? View.VISIBLE : View.INVISIBLE);

            }
        }
    });
    tv_send_msg.setOnClickListener(this);
    ib_rich.setOnClickListener(this);
    et_chat.setOnClickListener(this);
    mHiPraiseAnimationView.setOnClickListener(this);
    // The movable group is looked up here rather than in initView.
    moveVIew = findViewById(R.id.coustom_move_group);
}

/**
 * One dispatcher for every clickable view registered with this, keyed by view id.
 */
@Override
public void onClick(View v) {
        int n = v.getId();
        switch (n) {
            case R.id.ib_rich://富文本
                // Closes the keyboard first so it and the emoji panel are never shown together.
                KeyboardUtils.hideSoftInput(this);
                if (!isRichPanelShow) {
                    ll_expression.setVisibility(View.VISIBLE);
                    mHiPraiseAnimationView.setVisibility(View.INVISIBLE);
                    move_video.setVisibility(View.INVISIBLE);
                    isRichPanelShow = true;
                } else {
                    // Closing the panel also hides the input row, returning to the plain chat
                    // list.
                    ll_chat.setVisibility(View.GONE);
                    ll_expression.setVisibility(View.GONE);
                    mHiPraiseAnimationView.setVisibility(View.VISIBLE);
                    move_video.setVisibility(isHasPPT && isLiving && !isClickErrorIcon ? View.VISIBLE : View.INVISIBLE);
                    isRichPanelShow = false;
                }
                break;
            case R.id.et_chat://输入发言
                // Tapping the text field closes the emoji panel so only the keyboard remains.
                et_chat.requestFocus();
                ll_expression.setVisibility(View.GONE);
                isRichPanelShow = false;
                break;
            case R.id.tv_send_msg://发送
                try {
                    sendPublicMSG();
                } catch (Exception e) {
                    // 发送失败时忽略
                }
                break;
            case R.id.tv_show_send_msg://显示发言框
                mHiPraiseAnimationView.setVisibility(View.INVISIBLE);
                move_video.setVisibility(View.GONE);
                ll_chat.setVisibility(View.VISIBLE);
                et_chat.requestFocus();
                // Opens the keyboard for the input row that was just shown.
                keyboardShowOrHide();
                break;
            case R.id.praise_animation://点赞
                addPraiseWithCallback();
                break;
            case R.id.iv_before://返回
                // In landscape, back returns to portrait instead of leaving; onKeyDown applies the
                // same rule to the hardware key.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    fullScreen();
                } else {
                    finish();
                }
                break;
            case R.id.iv_fullscreen://全屏
                fullScreen();
                break;
            case R.id.tv_switch://切换ppt和video位置
                switchP_VPlace();
                break;
            case R.id.move_video://点击显示关闭按钮
                showOrhideMoveClose();
                break;
            case R.id.fl_mask://点击中心区域显示或隐藏按钮
                if (fl_mask != null) {
                    if (fl_mask.getVisibility() == View.INVISIBLE) {
                        fl_mask.setVisibility(View.VISIBLE);
                    } else {
                        fl_mask.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.iv_close_move:
                // After the small window is closed, tv_switch gets one of two labels chosen by
                // which view is currently main.
                isClickErrorIcon = true;
                move_video.setVisibility(View.GONE);
                if (isPPTIsMain) {
                    tv_switch.setText("\u89c6\u9891");
                } else {
                    tv_switch.setText("PPT");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the keyboard for the chat field; a keyboard already shown stays.
     */
    private void keyboardShowOrHide() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_chat, 0);
    }

    /**
     * Trims the input, so "  hi " is sent as "hi"; blank or whitespace-only input shows a toast
     * and sends nothing.
     */
    private void sendPublicMSG() {
        final String msg = et_chat.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, "\u8f93\u5165\u6587\u672c\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_LONG).show();
            return;
        }
        dwLive.sendPublicChatMsg(msg);
        ll_expression.setVisibility(View.GONE);
        isRichPanelShow = false;
        ll_chat.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(this);
        // Clearing the field fires the TextWatcher, which returns the send button to its empty
        // colour.
        et_chat.setText("");
        mHiPraiseAnimationView.setVisibility(View.VISIBLE);
        move_video.setVisibility(isHasPPT&&isLiving&&!isClickErrorIcon?View.VISIBLE:View.INVISIBLE);

    }

    /**
     * Only requests the opposite orientation; the layout work happens in onConfigurationChanged
     * once the rotation arrives.
     */
    private void fullScreen() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
    // 切换Ppt和视频位置
    private void switchP_VPlace() {
        // The small window is made visible again, since it may have been closed through
        // iv_close_move.
        move_video.setVisibility(View.VISIBLE);
        isClickErrorIcon = false;
        tv_switch.setText("\u5207\u6362");
        fl_top_video.removeAllViews();
        fl_move_video.removeAllViews();
        if (isPPTIsMain) {
            fl_top_video.addView(videoDisplay);
            fl_move_video.addView(docView);
            isPPTIsMain = false;
        } else {
            fl_top_video.addView(docView);
            fl_move_video.addView(videoDisplay);
            isPPTIsMain = true;
        }
    }
    /**
     * Tapping the small window toggles its close button between shown and gone.
     */
    private void showOrhideMoveClose() {
        if (iv_close_move.getVisibility() == View.GONE) {
            iv_close_move.setVisibility(View.VISIBLE);
        } else {
            iv_close_move.setVisibility(View.GONE);
        }
    }
    /**
     * Only looks up the video containers; the player itself is created later in initInitParam.
     */
    private void initPlayer() {
        move_video = findViewById(R.id.move_video);
        iv_close_move = findViewById(R.id.iv_close_move);
        fl_top_video = findViewById(R.id.fl_top_video);
        fl_move_video = findViewById(R.id.fl_move_video);
        fl_chat_room = findViewById(R.id.fl_chat_room);
    }

    /**
     * Builds the display views, places them according to the template's document flag, creates the
     * player and hands all of it to DWLive; it reads the template held by dwLive.
     */
    private void initInitParam() {
        videoDisplay = new TextureView(mContext);
        docView = new DocView(mContext);
        // A transparent web view background lets the container show through behind document pages.
        docView.getWebView().setBackgroundColor(Color.TRANSPARENT);//透明背景
        videoDisplay.setSurfaceTextureListener(this);
        // A flag of "1" puts the document on top and the video in the small window; any other
        // value shows only the video and hides the small window and the switch control.
        if ("1".equals(dwLive.getTemplateInfo().getPdfView())) {
            new ViewPager.LayoutParams();
            fl_top_video.addView(docView);
            fl_move_video.addView(videoDisplay);
            isHasPPT = true;
        } else {
            isHasPPT = false;
            fl_top_video.addView(videoDisplay);
            fl_move_video.setVisibility(View.GONE);
            tv_switch.setVisibility(View.GONE);
        }
        // The player is created after the views because setDWLivePlayParams needs the DocView and
        // the player together.
        player = new DWLivePlayer(this);
        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
        //设置播放参数
        dwLive.setDWLivePlayParams(myDWLiveListener, this, docView, player);
    }
    boolean isFirst = true;
    /**
     * 初始化聊天室
     */
    private void initChatRoom() {
        mHiPraiseAnimationView = findViewById(R.id.praise_animation);
        rl_chat_room = findViewById(R.id.rl_chat_room);
        rvChatContent = findViewById(R.id.rv_chat_content);
        rvChatContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvChatContent.setAdapter(mChatListAdapter = new LiveChatAdapter(mContext));
        tv_show_send_msg = findViewById(R.id.tv_show_send_msg);
        ll_chat = findViewById(R.id.ll_chat);
        ll_chat.setClickable(true);
        ib_rich = findViewById(R.id.ib_rich);
        et_chat = findViewById(R.id.et_chat);
        tv_send_msg = findViewById(R.id.tv_send_msg);
        ll_expression = findViewById(R.id.ll_expression);
        tv_visitor_num= findViewById(R.id.tv_visitor_num);
        mEmojiGrid = findViewById(R.id.id_push_emoji_grid);
        EmojiAdapter adapter = new EmojiAdapter(mContext);
        adapter.bindData(EmojiUtil.imgs);
        mEmojiGrid.setAdapter(adapter);
        mEmojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The last grid cell acts as delete: with n images, position n-1 removes one
                // emoji, and any other position inserts that emoji.
                if (position == EmojiUtil.imgs.length - 1) {
                    EmojiUtil.deleteInputOne(et_chat);
                } else
                    EmojiUtil.addEmoji(mContext,et_chat, position);
            }
        });
    }

    /**
     * Stops the heart animation while the screen is hidden; onResume starts it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeMessages(msg_what);
        if (mHiPraiseAnimationView != null) {
            mHiPraiseAnimationView.stop();
        }
    }


    /**
     * 添加点赞
     */
    private void addPraise() {
        HiPraise item = new HiPraise(getHeartBitmap());
        if (mHiPraiseAnimationView != null)
            mHiPraiseAnimationView.addPraise(item);
    }

    private void addPraiseWithCallback() {
        HiPraiseWithCallback item = new HiPraiseWithCallback(getHeartBitmap(), new OnDrawCallback() {
            @Override
            public void onFinish() {
            }
        });
        if (mHiPraiseAnimationView != null)
            mHiPraiseAnimationView.addPraise(item);
    }

    /**
     * Picks a random index from 0 to 5, returns the cached bitmap for that drawable, and decodes
     * and caches it when there is no entry or its soft reference was cleared.
     */
    private Bitmap getHeartBitmap() {
        Bitmap bitmap = null;
        int index = new Random().nextInt(HEARDS.length);
        final int resId = HEARDS[index];
        SoftReference<Bitmap> bitmapSoftReference = mBitmapCacheArray.get(resId);
        if (bitmapSoftReference != null) {
            bitmap = bitmapSoftReference.get();
        }
        if (null == bitmap) {
            bitmap = BitmapFactory.decodeResource(getResources(), resId);
            mBitmapCacheArray.put(resId, new SoftReference<Bitmap>(bitmap));
        }
        return bitmap;
    }

    /**
     * Back in landscape rotates to portrait; in portrait it finishes. Returning true consumes the
     * key so the default back handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullScreen();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * isPrepared becomes true in onPrepared and false in onPause; isOnPause is only set here, in
     * onPause.
     */
    boolean isPrepared,isOnPause;

    //  1.切换后台; 2.退出直播界面
    @Override
    protected void onPause() {
        isPrepared = false;
        isOnPause = true;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        dwLive.stop();
        // super.onPause is called last, after playback has been stopped.
        super.onPause();
    }

    /**
     * True when onResume already started DWLive on an existing surface, so
     * onSurfaceTextureAvailable does not start it a second time.
     */
    boolean isOnResumeStart = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (mHiPraiseAnimationView != null) {
            mHandler.sendEmptyMessageDelayed(msg_what, duration);//先消息 再启动动画
            mHiPraiseAnimationView.start();
        }
        // surface 已存在时在此开始播放
        isOnResumeStart = false;
        if (surface != null) {
            dwLive.start(surface);
            isOnResumeStart = true;
        }

    }


    /**
     * Releases the player before telling DWLive to tear down, then calls super last.
     */
    @Override
    protected void onDestroy() {
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }
        dwLive.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    /**
     * 直播监听
     */
    private DWLiveListener myDWLiveListener = new DWLiveListener() {
        @Override
        public void onLiveStatus(final DWLive.PlayStatus status ) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (status) {
                        // The loading spinner stays visible until onPrepared hides it once the
                        // stream is actually ready.
                        case PLAYING:
                            isLiving = true;
                            move_video.setVisibility(isHasPPT && !isClickErrorIcon ? View.VISIBLE : View.INVISIBLE);
                            pb_live_loading.setVisibility(View.VISIBLE);
                            tv_live_status.setVisibility(View.GONE);
                            if(docView!=null){
                                docView.setVisibility(View.VISIBLE);
                            }
                            break;
                        // The broadcast has not started yet, so the spinner is replaced by a
                        // status message.
                        case PREPARING:
                            isLiving = false;
                            pb_live_loading.setVisibility(View.GONE);
                            tv_live_status.setVisibility(View.VISIBLE);
                            tv_live_status.setText("\u76f4\u64ad\u5c1a\u672a\u5f00\u59cb\uff01");
                            break;
                    }
                }
            });
        }

        @Override
        public void onStreamEnd(boolean isBack) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLiving=false;
                    if(docView!=null){
                        docView.clearDrawInfo();
                        docView.setVisibility(View.GONE);
                    }
                    player.pause();
                    player.stop();
                    player.reset();
                    pb_live_loading.setVisibility(View.GONE);
                    tv_live_status.setVisibility(View.VISIBLE);
                    tv_live_status.setText("\u76f4\u64ad\u5df2\u7ed3\u675f\uff01");
                    move_video.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onHistoryChatMessage(final ArrayList<ChatMessage> chatLogs) {
            // Both checks run before the flag is set, so an empty or null batch does not stop a
            // later, non-empty batch from loading.
            if (hasLoadedHistoryChat) return;
            if (null == chatLogs || chatLogs.size() == 0) return;
            hasLoadedHistoryChat = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < chatLogs.size(); i++) {
                        // The list view only exists when the chat room was built, so each entry
                        // checks it.
                        if (rvChatContent != null) {
                            addChatEntity(LiveChatEntity.getChatEntity(chatLogs.get(i)));
                        }
                    }
                }
            });
        }

        @Override
        public void onSwitchSource(String message) {

        }

        @Override
        public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {

        }

        @Override
        public void onPrivateChat(PrivateChatInfo privateChatInfo) {

        }

        @Override
        public void onPublicChatMessage(final ChatMessage chatMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(rvChatContent != null){
                        addChatEntity(LiveChatEntity.getChatEntity(chatMessage));
                    }
                }
            });
        }

        @Override
        public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> arrayList) {

        }

        @Override
        public void onBroadcastMsg(String msg) {
        }

        @Override
        public void onUserCountMessage(final int count) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(tv_visitor_num!=null){
                        tv_visitor_num.setText(String.valueOf(count));
                    }

                }
            });
        }

        // Only logs the init result and how many quality options it lists.
        @Override
        public void onInitFinished(int i, List<QualityInfo> list) {
            L.Li("=====================onInitFinished======================="+i+"========"+list.size());
        }

        @Override
        public void isPlayedBack(boolean b) {

        }

        @Override
        public void onLivePlayedTime(int i) {

        }

        @Override
        public void onLivePlayedTimeException(Exception e) {

        }

        @Override
        public void onPageChange(String s, String s1, int i, int i1, int i2, int i3) {

        }

        @Override
        public void onBanChat(int i) {

        }

        @Override
        public void onUnBanChat(int i) {

        }

        @Override
        public void onKickOut(int i) {

        }

        @Override
        public void onBanStream(String s) {

        }

        @Override
        public void onUnbanStream() {

        }

        @Override
        public void onSwitchVideoDoc(boolean b) {

        }

        @Override
        public void onPublishQuestion(String s) {

        }

        @Override
        public void onQuestion(Question question) {

        }

        @Override
        public void onAnswer(Answer answer) {

        }

        @Override
        public void onPracticePublish(PracticeInfo practiceInfo) {

        }

        @Override
        public void onPracticStatis(PracticeStatisInfo practiceStatisInfo) {

        }

        @Override
        public void onPracticRanking(PracticeRankInfo practiceRankInfo) {

        }

        @Override
        public void onPracticeStop(String s) {

        }

        @Override
        public void onPracticeClose(String s) {

        }

        @Override
        public void onPracticeSubmitResult(PracticeSubmitResultInfo practiceSubmitResultInfo) {

        }

        @Override
        public void onVoteStart(int i, int i1) {

        }

        @Override
        public void onVoteResult(JSONObject jsonObject) {

        }

        @Override
        public void onVoteStop() {

        }

        @Override
        public void onLotteryResult(boolean b, String s, String s1, String s2) {

        }

        @Override
        public void onStartLottery(String s) {

        }

        @Override
        public void onStopLottery(String s) {

        }

        @Override
        public void onRollCall(int i) {

        }

        @Override
        public void onPrizeSend(int i, String s, String s1) {

        }

        @Override
        public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo) {

        }

        @Override
        public void onQuestionnaireStop(String s) {

        }

        @Override
        public void onQuestionnaireStatis(QuestionnaireStatisInfo questionnaireStatisInfo) {

        }

        @Override
        public void onExeternalQuestionnairePublish(String s, String s1) {

        }

        @Override
        public void onSilenceUserChatMessage(ChatMessage chatMessage) {

        }

        @Override
        public void onChatMessageStatus(String s) {

        }

        @Override
        public void onStatisticsParams(Map<String, String> map) {

        }

        // Live errors are only logged; the screen shows nothing for them.
        @Override
        public void onException(DWLiveException e) {
            L.Li("==========onException============"+e.getMessage());
        }

        @Override
        public void onAnnouncement(boolean b, String s) {

        }

        @Override
        public void onInformation(String s) {
            L.Li("==========onInformation============"+s);
        }

        @Override
        public void onNotification(String s) {

        }

        @Override
        public void onCustomMessage(String s) {

        }
    };
    /**
     * Created in initInitParam and released in onDestroy.
     */
    private DWLivePlayer player;

    /**
     * Wraps the new texture in a Surface; if the player is already playing it only moves output to
     * this surface, otherwise it starts DWLive, unless onResume has done that already.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {//可用
        surface = new Surface(surfaceTexture);
        if (isOnResumeStart) return;//onResume 中已开始播放
        if (player.isPlaying()) {
            player.setSurface(surface);
        } else {
            dwLive.start(surface);
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        L.Li("=============onSurfaceTextureSizeChanged============================");
    }

    /**
     * Releases and clears surface so onResume will not start on a dead surface; returning true
     * tells TextureView to release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {//被摧毁
        L.Li("=============onSurfaceTextureDestroyed============================");
        if (surface != null) {
            surface.release();
        }
        surface = null;
        isOnResumeStart = false;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Starts the player as soon as the stream is prepared and hides the spinner and status text
     * that were shown while waiting.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        isPrepared = true;
        player.start();
        tv_live_status.setVisibility(View.GONE);
        pb_live_loading.setVisibility(View.GONE);
    }


    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {

    }

    /**
     * 添加聊天条目
     */
    public void addChatEntity(final LiveChatEntity entity) {
        mChatListAdapter.add(entity);
        rvChatContent.smoothScrollToPosition(
                mChatListAdapter.getItemCount() - 1);
    }



}
