/*
 * Plays the video or audio of a purchased course section, with a catalog tab and a handout tab
 * below the player, and keeps per-section resume positions and watched-time totals. toThis packs
 * the course, resource and section beans into the Intent; onCreate reads them back, builds the
 * tabs and player, and requestPlay picks either a direct URL or a playAuth fetched over HTTP,
 * depending on BuildConfig.dealerId. Choosing another section arrives as an EventBusSectionEntity
 * on the main thread, which saves the old position, swaps mSectionBean and restarts playback. A
 * one-second RxJava interval counts watched seconds into times, which pause() submits to the
 * server; start() always calls pause() first, so only one interval runs. Resume positions live in
 * the PlayTimeVedio table of the application's DAO session: they are written on pause and on
 * section change, and deleted on completion.
 */
package com.bellanix.agentliveapp.project.video.activity;

import bravizo.bean.PlayConfig;
import bravizo.bean.PlayMode;
import bravizo.bean.PlayPlayAuthMode;
import bravizo.bean.PlayUrlMode;
import bravizo.listener.OnPlayCompleteListener;
import bravizo.listener.OnPlayPauseListener;
import bravizo.listener.OnPlayStartListener;
import bravizo.widget.PlayerView;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.zalnoza.dao.PlayTimeVedioDao;
import cn.zalnoza.entity.PlayTimeVedio;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.BuildConfig;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.adapter.DefultTablayoutAdapter;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusSectionEntity;
import com.bellanix.agentliveapp.project.model.request.RequestAudShareBean;
import com.bellanix.agentliveapp.project.model.request.RequestSubmitPlayTimeBean;
import com.bellanix.agentliveapp.project.model.response.PlayAuthTokensBean;
import com.bellanix.agentliveapp.project.model.response.ResponseAudShareBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassResBean;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.project.video.fragment.PlayOverBuyCatalogFragment;
import com.bellanix.agentliveapp.project.video.fragment.VedioHandoutsFragment;
import com.bellanix.agentliveapp.utils.FormatUtils;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.MediaUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.view.ShareDialogBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayOverBuyVideoActivity extends AppCompatActivity {



    View rootView;
    Context mContext;
    private PlayerView player;
    /**
     * Section currently playing; onMessageEvent reassigns it, and requestPlay, the play-time
     * helpers and sharing all read it, so they always act on the latest section.
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean mSectionBean;


    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    private Boolean mIsFullScreen=false;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code are handed to the superclass.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Keeps the display awake while this window is shown, so a long video is not interrupted
        // by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The inflated root is kept in a field because initPlayer constructs PlayerView from it.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_play_audition_video, null);
        setContentView(rootView);
        mContext = this;
        // Registered before the section check, so even the early finish below passes through
        // onDestroy, which unregisters.
        EventBus.getDefault().register(this);
        // The three beans are read with the same keys toThis writes. Only the section is required
        // here; the course and resource beans are used later, when calcPlayTime builds a new
        // PlayTimeVedio row.
        mCourseBean = (ResponseMyClassBean.ClassListBean) getIntent().getSerializableExtra(EXTRA_ENTITY);
        mResBean = (ResponseMyClassResBean.ResourseListBean) getIntent().getSerializableExtra(EXTRA_RES_ENTITY);
        mSectionBean = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) getIntent().getSerializableExtra(EXTRA_SECTION_ENTITY);
        // Without a section there is nothing to title or play, so the screen closes before any
        // view, player or listener is created.
        if (mSectionBean == null){
            finish();
            ToastUtils.ToastShort(mContext,"播放错误");
            return;
        }
        // initView must run before initListener, because the listeners are attached to the player
        // that initPlayer creates.
        initView();
        initListener();




    }

    /**
     * Builds the tabs before the player; both read mSectionBean, which onCreate has already
     * checked for null.
     */
    protected void initView() {
        initContentView();
        initPlayer();
    }
    public ResponseMyClassBean.ClassListBean mCourseBean;
    public ResponseMyClassResBean.ResourseListBean mResBean;
    TabLayout mTLIndicator;
    ViewPager mVPContent;
    /**
     * Tab titles, matched by position to mFragmentList: catalog first, handouts second.
     */
    String[] mTabIndicator={"章节目录","课程讲义"};
    /**
     * Index 0 must stay the catalog fragment, because playNext looks it up by that index.
     */
    ArrayList<Fragment> mFragmentList;
    /**
     * The tab strip and pager, the two views hideViews toggles together.
     */
    ArrayList<View> mHideViews;

    private void initContentView(){
        mTLIndicator=findViewById(R.id.tabLayout);
        mVPContent=findViewById(R.id.viewpager);

        addFragment();
        mVPContent.setAdapter(new DefultTablayoutAdapter(getSupportFragmentManager(),mFragmentList,mTabIndicator));
        mTLIndicator.setupWithViewPager(mVPContent);

        mHideViews = new ArrayList<>();
        mHideViews.add(mTLIndicator);
        mHideViews.add(mVPContent);

    }
    private void addFragment(){
        mFragmentList = new ArrayList<>();
        // The catalog fragment receives all three beans; playNext later delegates to it.
        mFragmentList.add(PlayOverBuyCatalogFragment.getInstance(mCourseBean,mResBean,mSectionBean));


        mFragmentList.add(VedioHandoutsFragment.getInstance(mSectionBean.sectionId));
        // A second handout fragment for the same section is added into R.id.fl_handout, separate
        // from the instance held by the pager.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_handout, VedioHandoutsFragment.getInstance(mSectionBean.sectionId)).commit();

    }

    /**
     * Creates the player on rootView, sets its title and share handler, then starts the first
     * playback request.
     */
    private void initPlayer() {

        player = new PlayerView(this, rootView);
        if (mSectionBean == null) return;
        // The next bar shown here is handled by the play-next listener in initListener.
        player.setTitle(mSectionBean.sectionName).setIsShowPlayNextBar(true);
        player.setOnShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing goes through the storage permission check first. requestShareData runs
                // only when the permission is granted or the SDK is below JELLY_BEAN.
                checkPermission();
            }
        });

        requestPlay();
    }

    /**
     * Pauses the current playback and shows the loading view, then chooses a source by build
     * dealer id. One dealer plays sectionVideoUrl1 directly as a URL; every other dealer fetches a
     * playAuth first.
     */
    private void requestPlay(){
        if (player != null) {
            player.pausePlay();
            player.showLoadingView();
        }

        if (BuildConfig.dealerId==1561077){
            // The URL is run through FormatUtils.spaceReplace, with the original length plus 20 as
            // its second argument, before playback; the log records the converted value.
            String videoUrl = FormatUtils.spaceReplace(mSectionBean.sectionVideoUrl1,mSectionBean.sectionVideoUrl1.length()+20);
            L.Li("dev-aliVideoId-----url空格转换完成后，，不转换带空格播放失败-----url---", ""+videoUrl);


            // The same converted URL is passed as both PlayUrlMode arguments.
            player.setVideoConfig2Play(new PlayConfig(PlayMode.URL, new PlayUrlMode(videoUrl,videoUrl)));
        }else {
            requestPlayAuth();
        }
    }

    /*
     * 点播 请求playAuth
     * */
    private void requestPlayAuth() {
        // The video id is sectionVideoUrl2 when it is non-empty, otherwise sectionVideoUrl3. The
        // request carries cancelTag, the same tag onDestroy hands to KalleHttpRequest.cancle.
        final ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section = mSectionBean;
        Kalle.get("http://auth.school.example/getAuth?videoIds="+(TextUtils.isEmpty(mSectionBean.sectionVideoUrl2) ? mSectionBean.sectionVideoUrl3 : mSectionBean.sectionVideoUrl2)+"&dealerId="+BuildConfig.dealerId).tag(cancelTag)
                .perform(new com.yanzhenjie.kalle.simple.Callback<String, Object>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResponse(SimpleResponse<String, Object> response) {
                        if (section != mSectionBean) {
                            return;
                        }
                        // Every rejection path calls onException directly, so an empty body, a
                        // parse result of null, a statusCode other than "200", an empty videos
                        // list or a blank PlayAuth all end in the player's error notice.
                        if (response != null && response.isSucceed()){
                            String result = response.succeed();
                            L.Li("请求成功=================================="+result);
                            if (TextUtils.isEmpty(result)) {onException(new Exception());return;}
                            PlayAuthTokensBean bean = GsonWrapper.instanceOf().parseJson(result, PlayAuthTokensBean.class);
                            // statusCode is compared as the string "200", and only the first entry
                            // of videos is used even when more are returned.
                            if (bean != null && "200".equals(bean.statusCode) && bean.videos.size()>0){
                                PlayAuthTokensBean.VideosBean videoBean = bean.videos.get(0);
                                if (TextUtils.isEmpty(videoBean.PlayAuth)) {onException(new Exception());return;}
                                if (player != null) {
                                    // The mode follows where the id came from: an id taken from
                                    // sectionVideoUrl2 plays as PLAYAUTH video, one taken from
                                    // sectionVideoUrl3 plays as AUDIO, both with the same ID and
                                    // PlayAuth pair.
                                    if (!TextUtils.isEmpty(mSectionBean.sectionVideoUrl2)){
                                        player.setVideoConfig2Play(new PlayConfig(PlayMode.PLAYAUTH,new PlayPlayAuthMode(videoBean.ID,videoBean.PlayAuth)));
                                    }else {
                                        player.setVideoConfig2Play(new PlayConfig(PlayMode.AUDIO,new PlayPlayAuthMode(videoBean.ID,videoBean.PlayAuth)));
                                    }
                                }
                            }else {
                                onException(new Exception());
                            }
                        }else {
                            onException(new Exception());
                        }

                    }

                    @Override
                    public void onException(Exception e) {
                        L.Li("请求失败==================================");
                        // The null check matters because the response can arrive after onDestroy
                        // has set player to null.
                        if (player != null) player.showErrorNotify();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onEnd() {

                    }
                });
    }
    /**
     * Switches to the section carried by the event. Each dealer branch compares a different URL
     * field to ignore a tap on the section already playing, then follows the same order:
     * calcPlayTime saves the old position, the watch counter is stopped and submitted, the new
     * section is stored, playback is re-requested, and the player seeks to the new section's saved
     * position or 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusSectionEntity entity) {

        long position = 0;
        if (BuildConfig.dealerId==1561077){
            if (entity == null || TextUtils.isEmpty(entity.section.sectionVideoUrl1)) return;
            if (mSectionBean != null && mSectionBean.sectionVideoUrl1.equals(entity.section.sectionVideoUrl1)) return;//防止重复点击同一视频重复播放
            // Must run before mSectionBean is replaced, because it reads the outgoing section's
            // sectionId together with the player's current position.
            calcPlayTime();
            pause();
            this.mSectionBean = entity.section;

            player.setTitle(mSectionBean.sectionName);
            requestPlay();

            // Example: a stored row with playTime "125000" makes the player seek to 125000, and a
            // section with no row seeks to 0. The value is parsed with Long.valueOf and then cast
            // to int for seekTo.
            position = getPlayTime(mSectionBean.sectionId) == null ? 0 : Long.valueOf(getPlayTime(mSectionBean.sectionId).getPlayTime());

            player.seekTo((int) position);

        }else if (BuildConfig.dealerId==5060545){
            if (entity == null) return;
            String oldUrl = null;
            if (mSectionBean != null)
                oldUrl = TextUtils.isEmpty(mSectionBean.sectionVideoUrl2) ? mSectionBean.sectionVideoUrl3 : mSectionBean.sectionVideoUrl2;
            String newUrl = TextUtils.isEmpty(entity.section.sectionVideoUrl2) ? entity.section.sectionVideoUrl3 : entity.section.sectionVideoUrl2;

            // An empty old key never counts as a match, so a new section always plays in that
            // case.
            if (!TextUtils.isEmpty(oldUrl) && oldUrl.equals(newUrl)) return;//防止重复点击同一视频重复播放

            calcPlayTime();
            pause();
            this.mSectionBean = entity.section;

            player.setTitle(mSectionBean.sectionName);
            requestPlay();

            position = getPlayTime(mSectionBean.sectionId) == null ? 0 : Long.valueOf(getPlayTime(mSectionBean.sectionId).getPlayTime());

            player.seekTo((int) position);

        }else {

            // In this branch, events whose section has an empty sectionVideoUrl2 are ignored.
            if (entity == null || TextUtils.isEmpty(entity.section.sectionVideoUrl2)) return;
            if (mSectionBean != null && mSectionBean.sectionVideoUrl2.equals(entity.section.sectionVideoUrl2)) return;//防止重复点击同一视频重复播放
            calcPlayTime();
            pause();
            this.mSectionBean = entity.section;

            player.setTitle(mSectionBean.sectionName);
            requestPlay();

            position = getPlayTime(mSectionBean.sectionId) == null ? 0 : Long.valueOf(getPlayTime(mSectionBean.sectionId).getPlayTime());

            player.seekTo((int) position);

        }

    }




    /**
     * Wires the player callbacks. Completion clears the saved position and may advance; start and
     * pause events drive the watch counter; replay re-requests the source; the next bar advances
     * through the catalog.
     */
    private void initListener() {

        player.setOnPlayCompleteListener(new OnPlayCompleteListener() {

            @Override
            public void onComplete() {
                try {
                    // Deleting the row makes the next open of this section start at 0. Database
                    // errors are swallowed, so the auto-advance check below is still reached.
                    PlayTimeVedio playTime = getPlayTime(mSectionBean.sectionId);
                    if (playTime != null) ((AgentLiveApplication) getApplication()).getDaoSession().getPlayTimeVedioDao().delete(playTime);
                }catch (Exception e){

                }

                // Auto-advance defaults to true when the SP_IS_AUTO_PLAY_NEXT key has never been
                // written.
                if (SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_IS_AUTO_PLAY_NEXT",true)){
                    playNext();
                }
            }
        });
        player.setOnPlayStartListener(new OnPlayStartListener() {
            @Override
            public void onStart() {
                start();
            }
        });
        player.setOnPlayPauseListener(new OnPlayPauseListener() {
            @Override
            public void onPause(boolean pauseOrPlay) {
                // true means the player has moved to paused, so counting stops and the total is
                // submitted; false restarts counting.
                if (pauseOrPlay) pause();
                else start();
            }
        });
        player.setRePlayBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replay repeats the full source selection, including a fresh playAuth request on
                // the non-URL path.
                requestPlay();

            }
        });
        player.setOnPlayNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playNext();
            }
        });
    }

    /**
     * Advancing is delegated to the catalog fragment at index 0; if that slot held any other type,
     * nothing happens.
     */
    public void playNext(){
        Fragment fragment = mFragmentList.get(0);
        if (fragment instanceof PlayOverBuyCatalogFragment){
            ((PlayOverBuyCatalogFragment) fragment).playNext();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) player.onResume();

        // Clearing the audio mute on resume pairs with muteAudioFocus(true) in onPause and
        // onDestroy.
        MediaUtils.muteAudioFocus(mContext, false);

        // Resume seeks back to the position that calcPlayTime stored in onPause, then restarts the
        // watch counter.
        if (player != null && mSectionBean != null){
            long position = getPlayTime(mSectionBean.sectionId) == null ? 0 : Long.valueOf(getPlayTime(mSectionBean.sectionId).getPlayTime());

            player.seekTo((int) position);
        }

        start();

    }

    /**
     * Finds the single PlayTimeVedio row whose VedioId equals sectionId. unique() yields null when
     * there is none, which callers treat as position 0. Each call is a fresh query, so callers
     * that call it twice query twice.
     */
    private PlayTimeVedio getPlayTime(int sectionId){
        return ((AgentLiveApplication) getApplication()).getDaoSession().getPlayTimeVedioDao().queryBuilder()
                .where(PlayTimeVedioDao.Properties.VedioId.eq(sectionId))
                .unique();
    }

    /**
     * Stores the current player position for mSectionBean. An existing row is updated with the
     * current time, the position, and the duration kept in sectionOrder. A missing row is created
     * with course, resource and chapter details, unless the position equals the duration. Example:
     * position 600000 and duration 600000 with no row creates nothing, so a finished section is
     * not recorded as in progress.
     */
    private void calcPlayTime(){
        if (mSectionBean == null) return;
        if (player == null) return;
        PlayTimeVedio playTime = getPlayTime(mSectionBean.sectionId);
        if (playTime !=null){
            playTime.setJoinTime(String.valueOf(System.currentTimeMillis()));
            playTime.setPlayTime(String.valueOf(player.getCurrentPosition()));
            playTime.setSectionOrder(String.valueOf(player.getDuration()));

        }else {
            if (player.getCurrentPosition()==player.getDuration()) return;

            // The new row takes class and resource fields from mCourseBean and mResBean, so both
            // are read whenever a section has no row yet.
            playTime = new PlayTimeVedio(mSectionBean.sectionName,mSectionBean.sectionId,mSectionBean.sectionVideoUrl2,"","",mSectionBean.chapterId,mSectionBean.chapterName,"",
                    String.valueOf(player.getDuration()),String.valueOf(mCourseBean.classBelongYear),String.valueOf(player.getCurrentPosition()),String.valueOf(System.currentTimeMillis()),
                    String.valueOf(mCourseBean.classPic),mCourseBean.classId,mCourseBean.className,mResBean.resourseId,mResBean.resourseName);
        }

        savePlayTime2DB(playTime);
    }
    /**
     * Null rows are ignored and database exceptions are swallowed, so a failed save leaves the
     * earlier stored position in place.
     */
    private void savePlayTime2DB(PlayTimeVedio playTime){
        if (playTime == null) return;
        try {
            ((AgentLiveApplication) getApplication()).getDaoSession().getPlayTimeVedioDao().save(playTime);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        // pause() first stops counting and submits the watched seconds; calcPlayTime then records
        // the position before player.onPause runs.
        pause();

        int accountType = SPUtils.getInstance("SP_NAME_USER").getInt("SP_ACCOUNTTYPE");
        if (player != null) {
            calcPlayTime();
            player.onPause();
        }

        MediaUtils.muteAudioFocus(mContext, true);
        super.onPause();
    }



    //提交播放时长的入口函数
    long times;
    /**
     * Sends the seconds counted in times for the current section. Nothing is sent without a stored
     * user id, with zero seconds, or with more than 18000. times is reset to 0 when the request
     * is sent and the sent seconds are added back if it fails, so after a failure they go out
     * with the next pause. Example: 42 seconds watched, then paused, sends 42 and resets times to 0.
     */
    private void submitPlayTimeData2Net() {

        L.Li(times+"===========================================");
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", 0);
        if (userId == 0) return;
        if (0 == times) return;//如果没有播放时间就不提交了
        if (times > 18000) return;//超过5个小时不提交


        if (mSectionBean == null) return;
        final long submitted = times;
        times = 0;
        KalleHttpRequest.request(new RequestSubmitPlayTimeBean(userId, submitted, mSectionBean.sectionId), new OnResponseListener() {
            @Override
            public void onSucess(String s) {
                L.Li(s);
            }

            @Override
            public void onFailure(Exception e) {
                times += submitted;
            }
        });

    }






    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null)player.onConfigurationChanged(newConfig);
    }

    // 是否隐藏视图
    private void hideViews(boolean isFullscreen) {
        // In fullscreen the tab strip and pager are set to GONE; otherwise both are made visible
        // again.
        if (isFullscreen) {
            for (View view : mHideViews) {

                view.setVisibility(View.GONE);
            }
        } else {
            for (View view : mHideViews) {

                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // If the player consumes the back press, the Activity is not finished.
        if(player!=null&&player.onBackPressed())return;

        super.onBackPressed();
    }


    /**
     * Shared tag for this Activity's HTTP requests, built from the class's simple name.
     * requestPlayAuth and requestShareData tag their requests with it, and onDestroy cancels by
     * it.
     */
    public static  final String cancelTag = PlayOverBuyVideoActivity.class.getSimpleName();
    @Override
    protected void onDestroy() {
        // Pending requests are cancelled and EventBus is unregistered before the player is
        // destroyed. player is then set to null, so late callbacks that check it skip their work.
        KalleHttpRequest.cancle(cancelTag);

        EventBus.getDefault().unregister(this);
        if (mDisposable != null){
            mDisposable.dispose();
            mDisposable = null;
        }
        if (player != null){
            player.onDestroy();
            player = null;
        }
        MediaUtils.muteAudioFocus(mContext, true);
        super.onDestroy();
    }



    /**
     * Handle of the running one-second interval, non-null only while counting. The observer's
     * onSubscribe sets it and pause() clears it.
     */
    Disposable mDisposable;

    /**
     * Submits the current total, then disposes the interval. Submission is attempted even when no
     * interval is running; the zero check inside returns early in that case.
     */
    public void pause(){
        submitPlayTimeData2Net();
        if (mDisposable!=null){
            mDisposable.dispose();
            mDisposable=null;
        }

    }

    /**
     * Calling pause() first submits any pending seconds and disposes any previous interval, so
     * repeated start events never leave two intervals incrementing times.
     */
    public void start(){
        pause();

        // The first tick fires at once because the initial delay is 0. Example: start, then pause
        // 2.5 seconds later, delivers ticks at 0, 1 and 2, so times grows by 3.
        Observable.interval(0, 1, TimeUnit.SECONDS)//每1秒产生一个Long型事件。
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//在io线程操作异步任务。
                .subscribe(observer);
    }
    //main线程中执行。
    Observer<Long> observer=new Observer<Long>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            // The same observer instance is reused for every subscription; onSubscribe records the
            // newest Disposable so that pause() stops the right one.
            mDisposable = d;
        }
        @Override
        public void onNext(@NonNull Long aLong) {
            times++;
        }
        @Override
        public void onError(@NonNull Throwable e) {
        }
        @Override
        public void onComplete() {
        }
    };



    /**
     * Intent keys shared by toThis and onCreate; a key changed here changes both the write and the
     * read.
     */
    private static final String EXTRA_ENTITY = "INTENT_EXTRA_ENTITY";
    private static final String EXTRA_RES_ENTITY = "INTENT_EXTRA_RES_ENTITY";
    private static final String EXTRA_SECTION_ENTITY = "INTENT_EXTRA_SECTION_ENTITY";
    /**
     * Launches this Activity with the three beans as Serializable extras; onCreate closes the
     * screen at once if sectionBean is null.
     */
    public static void toThis(Context context, ResponseMyClassBean.ClassListBean entity,
                              ResponseMyClassResBean.ResourseListBean resEntity,
                              ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionBean){

        Intent intent = new Intent(context, PlayOverBuyVideoActivity.class);
        intent.putExtra(EXTRA_ENTITY, entity);
        intent.putExtra(EXTRA_RES_ENTITY, resEntity);
        intent.putExtra(EXTRA_SECTION_ENTITY, sectionBean);

        context.startActivity(intent);
    }


    /**
     * READ_EXTERNAL_STORAGE is checked only from JELLY_BEAN up. Below that version, or once the
     * permission is granted, the share data is requested immediately.
     */
    private void checkPermission() {
        String permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(this,permission)!= PackageManager.PERMISSION_GRANTED){
            String message ="QQ分享需要得到您的内存卡存储权限";
            dynamicRequestPermission(message,REQUEST_STORAGE_READ_ACCESS_PERMISSION,permission);

        }else {
            requestShareData();
        }
    }

    /**
     * Fetches the share title, image and link for the section. A missing section, a failed request
     * or a non-200 status all fall back to a dialog with every argument null, and share() then
     * fills in a default for each null.
     */
    private void requestShareData() {
        if (mSectionBean == null){
            showShareDialog(null,null,null,null);
        }else {
            KalleHttpRequest.request(new RequestAudShareBean(mSectionBean.sectionId), cancelTag, new OnResponseListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSucess(String entity) {
                    L.Li(entity);
                    ResponseAudShareBean bean = GsonWrapper.instanceOf().parseJson(entity, ResponseAudShareBean.class);
                    if (bean != null && bean.statusCode == 200 && bean.data != null) {

                        ResponseAudShareBean.DataBean data = bean.data;
                        // The title is a fixed prefix plus audName and the description is fixed
                        // text; the image and link come from the response.
                        showShareDialog("我在示例学堂听"+data.audName,"快来围观吧，这里有好多免费课程可以听哦！",data.audPic,data.audShareUrl);

                    }else {
                        showShareDialog(null,null,null,null);

                    }
                }

                @Override
                public void onFailure(Exception e) {
                    showShareDialog(null,null,null,null);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * title, desc, imgUrl and url are captured by the listener and passed unchanged to share
     * together with the tapped type. No dialog is built while mContext is null.
     */
    private void showShareDialog(String title,String desc,String imgUrl,String url) {
        if (mContext != null)
        new ShareDialogBuilder().builder(mContext).setListener(new ShareDialogBuilder.OnShareClickListener() {
            @Override
            public void onclick(int type) {
                share(type,title,desc,imgUrl,url);
            }
        }).show();


    }

      /**
       * Builds a UMWeb from the arguments, replacing each empty one with a default: the site link,
       * a title made from the section name, a fixed description, or the launcher icon. Example:
       * share(2, null, null, null, null) sends the default link to QQ, titled with the prefix plus
       * mSectionBean.sectionName.
       */
      private void share(int shareType, String title, String desc, String imgUrl, String url) {
        if (TextUtils.isEmpty(url)) url = "http://m.school.example/" ;
        UMWeb web = new UMWeb(url);
        web.setTitle(TextUtils.isEmpty(title) ? ("我在示例学堂听"+mSectionBean.sectionName) : title);
        web.setDescription(TextUtils.isEmpty(desc) ? "快来围观吧，这里有好多免费课程可以听哦！" : desc);
        web.setThumb(TextUtils.isEmpty(imgUrl) ? new UMImage(mContext, R.mipmap.ic_launcher) : new UMImage(mContext,imgUrl));

        // 1 微信, 2 QQ, 3 朋友圈, 4 QQ空间
        SHARE_MEDIA share_media = null;
        if (shareType==1){
            share_media = SHARE_MEDIA.WEIXIN;
        }else if (shareType==2){
            share_media = SHARE_MEDIA.QQ;
        }else if (shareType==3){
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        }else if (shareType==4){
            share_media =  SHARE_MEDIA.QZONE;

        }


        // ShareAction reports the outcome to this listener: success, cancel and error each show a
        // toast, and the error toast asks for storage permission whatever the cause.
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        L.Li("分享成功了============================"+share_media);
                        ToastUtils.ToastShort(mContext,"分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        ToastUtils.ToastLong(mContext,"分享失败,请允许内存卡读写权限");

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        L.Li("取消了===================================分享"+share_media);
                        ToastUtils.ToastShort(mContext,"分享取消");
                    }
                }).share();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded so that UMShareAPI can complete share flows that return through
        // onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    /**
     * When shouldShowRequestPermissionRationale is true, a dialog shows the message and its
     * confirm button asks for the permission again with requestCode. When it is false, the
     * permission is requested directly; a denial then reaches goSetting via the result callback.
     */
    private void dynamicRequestPermission(String message, final int requestCode, final String permission) {
        boolean isRequestAgain= ActivityCompat.shouldShowRequestPermissionRationale(this,permission);

        if (isRequestAgain){
            new MaterialDialog.Builder(mContext)
                    .title("权限申请")//标题
                    .content(message)//内容
                    .positiveText("确认")
                    .negativeText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                            if (which == DialogAction.NEGATIVE) {
                                dialog.dismiss();
                            }else if (which == DialogAction.POSITIVE){
                                //重新申请
                                ActivityCompat.requestPermissions(PlayOverBuyVideoActivity.this,new String[]{permission},requestCode);
                            }
                        }
                    }).show();
        }else {
            //申请权限
            ActivityCompat.requestPermissions(this,new String[]{permission},requestCode);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissons, @android.support.annotation.NonNull int[] grantResults) {
        // Only REQUEST_STORAGE_READ_ACCESS_PERMISSION is handled here, and a denial opens the
        // goSetting dialog.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION && grantResults.length > 0){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                //允许
                requestShareData();
            }else {
                //跳转权限设置
                goSetting();
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissons, grantResults);
        }
    }
    /**
     * Confirm opens this app's details page through startAppSettings; cancel just closes the
     * dialog.
     */
    private void goSetting() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")//标题
                .content("分享需您同意读取内存卡权限")
                .positiveText("去设置")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        }else if (which == DialogAction.POSITIVE){
                            //打开应用设置
                            startAppSettings();
                        }
                    }
                }).show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // ACTION_APPLICATION_DETAILS_SETTINGS needs a URI naming this app, built from
        // PACKAGE_URL_SCHEME and getPackageName().
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }
}
