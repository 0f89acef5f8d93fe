/*
 * Shows the videos still downloading as one row each, built from a serialized list passed in the
 * intent, and keeps every row in step with the Aliyun download manager. initData inflates the
 * rows, pairs each with the manager's media whose vid equals the entry's VedioUrl, and registers
 * SelfAliyunDownloadInfoListener. Rows with no media first request a play-auth token; the manager
 * then reports the prepared media through onPrepared. Later callbacks find each row through
 * mViewStore, keyed by that same vid. They refresh the row and write pause, error and completion
 * state to the VideoDown table. Delete and completion remove the row, its map entry and its list
 * entry together.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zalnoza.dao.VideoDownDao;
import cn.zalnoza.entity.VideoDown;

import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.BuildConfig;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.config.GlobalAliDownLoadInfoListener;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.project.model.normal.DowningDatasEntity;
import com.bellanix.agentliveapp.project.model.normal.EventBusDownOverEntity;
import com.bellanix.agentliveapp.project.model.response.PlayAuthTokensBean;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AliDowningLinearLayoutActivity extends BaseActivity {

    /**
     * Entries this screen shows, one row each. Delete and completion remove an entry, and the
     * empty-state warning appears once the list reaches zero.
     */
    ArrayList<VideoDown> mDatas;
    /**
     * Taken from the manager in initData, appended in onPrepared and shrunk on delete. Pause-all
     * and start-all act only on the media in this list.
     */
    List<AliyunDownloadMediaInfo> downloadInfos;//已经在下载队列中的下载资源
    LinearLayout mLLContent;
    /**
     * Tags every play-auth request so onDestroy can cancel those still pending with Kalle.cancel.
     */
    public static final String cancelTag = "AliDowningLinearLayoutActivity";

    /**
     * 每一个下载项的view-viewholder映射表
     */
    HashMap<String, DowningViewHolder> mViewStore = new HashMap<>();

    /**
     * 下载监听对象，用于在Activity结束时销毁
     */
    SelfAliyunDownloadInfoListener mDownloadListener;





    /**
     * Finishes with a toast when the list is null or empty. The return stops mLLContent from being
     * looked up, and initData expects mDatas to be non-empty.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this,R.drawable.shape_title_bg);
        // Whoever starts this screen must put a DowningDatasEntity under this exact key.
        DowningDatasEntity entity = (DowningDatasEntity) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        mDatas = entity.mDownningDatas;

        if (mDatas == null) {
            ToastUtils.ToastShort(mContext,"未知错误");
            this.finish();
            return;
        }
        if (mDatas.size() == 0) {
            ToastUtils.ToastShort(mContext,"没有正在下载的视频");
            this.finish();
            return;
        }
        ((TextView)findViewById(R.id.title_txt)).setText("正在下载");
        mLLContent = findViewById(R.id.ll_content);
    }

    /**
     * Builds every row first and registers the listener only at the end, after mViewStore holds
     * each holder that the callbacks will look up.
     */
    @Override
    protected void initData() {

        // A snapshot of the manager's downloading media at this moment. Media prepared later is
        // added in onPrepared.
        downloadInfos = AliyunDownloadManager.getInstance(this.app).getDownloadingMedias();
        for (int i = 0; i < mDatas.size(); i++) {
            final VideoDown vediodown = mDatas.get(i);
            // Inflated with no parent, then added to the list. The VideoDown tag lets callbacks
            // get the entry back from holder.rootView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_downing, null);
            mLLContent.addView(view);
            view.setTag(vediodown);
            final DowningViewHolder holder = new DowningViewHolder(view);
            // Keyed by VedioUrl, the value the callbacks compare with getVid(). An entry whose URL
            // repeats an earlier one replaces that holder in the map.
            mViewStore.put(vediodown.getVedioUrl(), holder);
            // Linear search that keeps the first media whose vid matches. The holder's mediaInfo
            // stays null when nothing matches.
            for (int j = 0; j < downloadInfos.size(); j++) {
                if (downloadInfos.get(j).getVid().equals(vediodown.getVedioUrl())) {
                    holder.mediaInfo = downloadInfos.get(j);
                    break;
                }
            }
            holder.tvTitle.setText(vediodown.getName() + "----" + vediodown.getResName());
            if (holder.mediaInfo != null) {


                holder.progressBar.setProgress(holder.mediaInfo.getProgress());

                // Bytes become whole megabytes, then the downloaded share follows from the
                // percent. For example, 52,428,800 bytes gives 50, and progress 37 gives 50 × 0.37
                // = 18.5, cut to 18, shown as "18m/50m".
                int size = (int) (holder.mediaInfo.getSize() / 1024 / 1024);
                int downSize = 0;
                if (holder.mediaInfo.getProgress() != 0) {
                    downSize = (int) (size * (holder.mediaInfo.getProgress() / 100f));
                }

                holder.tvProgress.setText(downSize + "m/" + size + "m");
                AliyunDownloadMediaInfo.Status status = holder.mediaInfo.getStatus();
                // Error, Stop and Idle count as not running, so the button offers to continue. Any
                // other status offers to pause.
                if (status == AliyunDownloadMediaInfo.Status.Error || status == AliyunDownloadMediaInfo.Status.Stop || status == AliyunDownloadMediaInfo.Status.Idle) {
                    holder.tvPause.setText("继续");
                    holder.tvDownMsg.setText("暂停");
                } else {
                    holder.tvPause.setText("暂停");
                }
            } else {
                // The manager has no media for this entry, so the row shows paused and a new token
                // is requested. onPrepared attaches the media to this holder once the manager
                // prepares it.
                holder.tvPause.setText("继续");
                holder.tvDownMsg.setText("暂停");
                //下载管理器中没有该资源时，重新请求播放凭证并走prepare方法
                requestPlayAuth(vediodown.getVedioUrl());

                String sizeDown = "0M";
                if (vediodown.getOverDownSize() != null) {
                    sizeDown = vediodown.getOverDownSize() + "M";
                }
                String size = "0M";
                if (vediodown.getTotalSize() != null) {
                    size = vediodown.getTotalSize() + "M";
                }
                holder.tvProgress.setText(sizeDown + "/" + size);
                // Progress comes from the saved megabytes, and the zero check guards the division.
                // For example, 30 of 120 gives 30 × 100 / 120 = 25.
                if (vediodown.getOverDownSize() != null && vediodown.getTotalSize() != null && vediodown.getTotalSize() != 0) {
                    int progress = (vediodown.getOverDownSize() * 100 / vediodown.getTotalSize());
                    holder.progressBar.setProgress(progress);
                } else {
                    holder.progressBar.setProgress(0);
                }
            }

            /**
             * 暂停 继续
             */
            holder.tvPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With media attached, the current status decides the action. Without media,
                    // the click only asks for a token again.
                    if (holder.mediaInfo != null) {
                        AliyunDownloadMediaInfo.Status status = holder.mediaInfo.getStatus();
                        //未在下载，继续下载
                        if (status == AliyunDownloadMediaInfo.Status.Stop || status == AliyunDownloadMediaInfo.Status.Error || status == AliyunDownloadMediaInfo.Status.Idle || status == AliyunDownloadMediaInfo.Status.Prepare) {
                            AliyunDownloadManager.getInstance(app).startDownloadMedia(holder.mediaInfo);
                        } else {//下载中，暂停
                            AliyunDownloadManager.getInstance(app).stopDownloadMedia(holder.mediaInfo);
                        }
                    } else {

                        //点击的时候需要更新下manager的prepare方法，更新一下map
                        requestPlayAuth(vediodown.getVedioUrl());
                    }

                }
            });
            /**
             * 删除
             */
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disables this button so a second tap cannot repeat the removal for a row
                    // that is already being deleted.
                    v.setClickable(false);
                    //正在下载
                    if (holder.mediaInfo != null) {
                        AliyunDownloadManager.getInstance(app).removeDownloadMedia(holder.mediaInfo);
                        downloadInfos.remove(holder.mediaInfo);
                    }
                    mDatas.remove(vediodown);
                    mViewStore.remove(vediodown.getVedioUrl());

                    //删除数据库
                    List<VideoDown> datas = app.getDaoSession().getVideoDownDao().queryBuilder().where(VideoDownDao.Properties.VedioUrl.eq(vediodown.getVedioUrl())).list();
                    if (datas != null && datas.size() > 0) {
                        for (VideoDown down : datas) {
                            app.getDaoSession().getVideoDownDao().delete(down);
                        }
                    }
                    // Tells EventBus subscribers that download data changed, the same event
                    // onCompletion posts.
                    EventBus.getDefault().post(new EventBusDownOverEntity(0));
                    mLLContent.removeView(holder.rootView);
                    if (mDatas.size() == 0) {
                        showWarningWithMsgAndImgRes("您还没有下载任务", R.drawable.icon_warning_empty);
                    }

                }
            });


        }
        //初始化监听对象
        AliyunDownloadManager.getInstance(this.app).setDownloadInfoListener((mDownloadListener = new SelfAliyunDownloadInfoListener()));

    }
    /**
     * Asks the auth endpoint for tokens for one video id and the build's dealerId. Every failure
     * path ends in onException, which shows a retry toast.
     */
    private void requestPlayAuth(final String videoId) {

        String url = "http://auth.example/getAuth?videoIds=%s&dealerId=%s";
        Kalle
                .get(String.format(url, videoId, BuildConfig.dealerId))
                .tag(cancelTag)
                .perform(new Callback<String, Object>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResponse(SimpleResponse<String, Object> response) {
                        if (response != null && response.isSucceed()) {
                            String responseString = response.succeed();
                            if (TextUtils.isEmpty(responseString)) {
                                // An empty body is sent to onException directly, so it gets the
                                // same toast as a failed request.
                                onException(new Exception());
                                return;
                            }
                            PlayAuthTokensBean video = GsonWrapper.instanceOf().parseJson(responseString, PlayAuthTokensBean.class);
                            // Only status code "200" with at least one video counts as success.
                            // Anything else goes to the failure toast.
                            if (video != null && "200".equals(video.statusCode) && video.videos.size() > 0) {
                                for (int i = 0; i < video.videos.size(); i++) {
                                    PlayAuthTokensBean.VideosBean videosBean = video.videos.get(i);
                                    AliyunPlayAuth.AliyunPlayAuthBuilder builder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
                                    builder.setVid(videosBean.ID);
                                    builder.setPlayAuth(videosBean.PlayAuth);
                                    // Each video is prepared with its own vid and token. The
                                    // manager answers through onPrepared, which adds the media and
                                    // links it to its row.
                                    AliyunDownloadManager.getInstance(getApplicationContext()).prepareDownloadMedia(builder.build());
                                }
                            } else {
                                onException(new Exception());
                            }
                        } else {
                            onException(new Exception());
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        ToastUtils.ToastShort(mContext, "获取播放凭证失败，请重试");
                    }

                    @Override
                    public void onEnd() {
                    }


                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    protected void initListener() {
        // All three controls route to this activity's onClick.
        findViewById(R.id.title_iv_left).setOnClickListener(this);
        findViewById(R.id.tv_pause_all).setOnClickListener(this);
        findViewById(R.id.tv_start_all).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.tv_pause_all:
                // Stops every media tracked in downloadInfos in one call. An empty or missing list
                // only shows a toast.
                if (downloadInfos != null && downloadInfos.size() > 0) {
                    AliyunDownloadManager.getInstance(app).stopDownloadMedias(downloadInfos);
                } else {
                    ToastUtils.ToastShort(mContext, "您已经暂停全部下载");
                }
                break;
            case R.id.tv_start_all:
                // Starts each tracked media one by one, whatever state it is in.
                for (int i = 0; i < downloadInfos.size(); i++) {
                    AliyunDownloadMediaInfo aliyunDownloadMediaInfo = downloadInfos.get(i);
                    AliyunDownloadManager.getInstance(app).startDownloadMedia(aliyunDownloadMediaInfo);
                }
                break;
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_downing_linearlayout;
    }

    /**
     * Every progress callback looks up its row by vid in mViewStore. A missing row means the entry
     * was deleted or completed, so the callback ignores it.
     */
    class SelfAliyunDownloadInfoListener implements AliyunDownloadInfoListener {

        /**
         * 准备完成后回调。通过这个回调，会获取当前视频的视频的详细信息
         * @param aliyunDownloadMediaInfo
         */
        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfo) {
            // Only the first media of the list is handled. A media that has already completed goes
            // straight to onCompletion.
            if (aliyunDownloadMediaInfo != null && aliyunDownloadMediaInfo.size() > 0) {
                AliyunDownloadMediaInfo info = aliyunDownloadMediaInfo.get(0);
                if (info.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                    onCompletion(info);
                    return;
                }
                VideoDownDao dao = AgentLiveApplication.getInstance().getDaoSession().getVideoDownDao();
                List<VideoDown> dbDatas = dao.queryBuilder().where(VideoDownDao.Properties.VedioUrl.eq(info.getVid())).list();
                if (dbDatas != null && dbDatas.size() > 0) {
                    VideoDown vd = dbDatas.get(0);
                    // Stores the save path on the first matching database row.
                    vd.setLocationurl(info.getSavePath());
                    dao.update(vd);
                }
                DowningViewHolder existing = mViewStore.get(info.getVid());
                // Returns when the row already tracks a media, so a repeated token request cannot
                // add the same video to the manager or list twice.
                if (existing != null && existing.mediaInfo != null) {
                    return;
                }
                // Adds the media to the manager's queue and to downloadInfos, then attaches it to
                // the row so the pause button can control it.
                AliyunDownloadManager.getInstance(mContext).addDownloadMedia(info);
                downloadInfos.add(info);
                DowningViewHolder vh = mViewStore.get(info.getVid());
                if (vh != null) {
                    vh.mediaInfo = info;
                }
            }

        }


        /**
         * 开始下载时回调
         * @param aliyunDownloadMediaInfo
         */
        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

            // Marks the row as running and replaces its mediaInfo with the manager's current
            // object.
            String key = aliyunDownloadMediaInfo.getVid();

            //得到这个下载资源对应的viewholder，其实就是item的view
            DowningViewHolder vh = mViewStore.get(key);
            if (vh == null) {
                return;
            }

            vh.mediaInfo = aliyunDownloadMediaInfo;
            VideoDown down = (VideoDown) vh.rootView.getTag();
            vh.tvPause.setText("暂停");
            vh.tvDownMsg.setText("开始下载");

        }

        /**
         * 回调下载进度，更新view
         * @param aliyunDownloadMediaInfo
         * @param i
         */
        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {


            String key = aliyunDownloadMediaInfo.getVid();

            if (mViewStore == null) {
                return;
            }
            DowningViewHolder vh = mViewStore.get(key);
            if (vh == null) {
                return;
            }
            // Each progress event refreshes the row's mediaInfo, bar and megabyte text.
            vh.mediaInfo = aliyunDownloadMediaInfo;
            if (vh.mediaInfo == null) {
                return;
            }
            VideoDown down = (VideoDown) vh.rootView.getTag();
            vh.tvPause.setText("暂停");
            vh.progressBar.setProgress(aliyunDownloadMediaInfo.getProgress());
            vh.tvDownMsg.setText("下载中...");

            // Uses the same megabyte arithmetic as initData, for example 50 MB at 37% gives 18,
            // but this label uses "MB" units.
            int size = (int) (aliyunDownloadMediaInfo.getSize() / 1024 / 1024);
            int downSize = 0;
            if (aliyunDownloadMediaInfo.getProgress() != 0) {
                downSize = (int) (size * (aliyunDownloadMediaInfo.getProgress() / 100f));
            }
            vh.tvProgress.setText(downSize + "MB/" + size + "MB");
            // Updates only the in-memory entry. savePauseStatus writes sizes to the database on
            // stop and error.
            down.setOverDownSize(downSize);
            down.setTotalSize(size);
        }

        /**
         * 暂停下载
         * @param aliyunDownloadMediaInfo
         */
        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

            // Shows the row as paused, then saves the paused flag and the current megabytes for
            // the entry.
            String key = aliyunDownloadMediaInfo.getVid();
            DowningViewHolder vh = mViewStore.get(key);
            if (vh == null) {
                return;
            }
            vh.mediaInfo = aliyunDownloadMediaInfo;

            vh.tvPause.setText("继续");
            vh.tvDownMsg.setText("暂停");

            //保存状态到DB
            int size = (int) (aliyunDownloadMediaInfo.getSize() / 1024 / 1024);
            int downSize = 0;
            if (aliyunDownloadMediaInfo.getProgress() != 0) {
                downSize = (int) (size * (aliyunDownloadMediaInfo.getProgress() / 100f));
            }
            // The first matching database row gets isPause true, so a later launch can show the
            // saved progress.
            savePauseStatus(key, true, downSize, size);


        }

        /**
         * 下载完毕，把资源从mDatas中移除，并更新数据库和UI
         * @param aliyunDownloadMediaInfo
         */
        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            // Removes the finished entry from the list, the layout and the map, then marks its
            // database row done.
            String key = aliyunDownloadMediaInfo.getVid();
            DowningViewHolder vh = mViewStore.get(key);
            if (vh == null) {
                return;
            }
            vh.mediaInfo = aliyunDownloadMediaInfo;
            VideoDown down = (VideoDown) vh.rootView.getTag();
            // The entry comes from the row's tag, the same object initData placed in mDatas.
            mDatas.remove(down);
            mLLContent.removeView(vh.rootView);
            mViewStore.remove(key);
            //设置DB下载状态
            VideoDownDao dao = AgentLiveApplication.getInstance().getDaoSession().getVideoDownDao();
            List<VideoDown> downs = dao.queryBuilder().where(VideoDownDao.Properties.VedioUrl.eq(aliyunDownloadMediaInfo.getVid())).list();
            if (downs != null && downs.size() > 0) {
                // Marks the first matching row done and records its total size in whole megabytes.
                downs.get(0).setIsDone(true);
                L.Li(aliyunDownloadMediaInfo.getSize()+"==========完成============");
                downs.get(0).setTotalSize((int) (aliyunDownloadMediaInfo.getSize() / 1024 / 1024));

                //更新view
                EventBus.getDefault().post(new EventBusDownOverEntity(0));
                // The EventBus post comes before the save, so subscribers may read the row before
                // this update is stored.
                dao.save(downs.get(0));
            }
            if (mDatas.size() == 0) {
                showWarningWithMsgAndImgRes("您还没有下载任务", R.drawable.icon_warning_empty);
            }
        }

        /**
         * 下载失败回调
         * @param aliyunDownloadMediaInfo  下载中的资源对象
         * @param errorCode  错误码
         * @param errorMsg  错误信息描述
         * @param requestId  请求id
         */
        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int errorCode, String errorMsg, String requestId) {

            // Shows the manager's message and request id, then marks the row as failed with a
            // retry button.
            L.Li(errorCode + "==========" + errorMsg + "=============" + requestId);
            aliyunDownloadMediaInfo.getStatus().ordinal();
            ToastUtils.ToastLong(mContext, errorMsg + "==" + requestId);
            String key = aliyunDownloadMediaInfo.getVid();
            DowningViewHolder vh = mViewStore.get(key);
            if (vh == null) {
                return;
            }
            vh.mediaInfo = aliyunDownloadMediaInfo;
            VideoDown down = (VideoDown) vh.rootView.getTag();
            vh.tvDownMsg.setText("出错");
            vh.tvPause.setText("重试");
            //保存状态到DB
            int size = (int) (aliyunDownloadMediaInfo.getSize() / 1024 / 1024);
            int downSize = 0;
            if (aliyunDownloadMediaInfo.getProgress() != 0) {
                downSize = (int) (size * (aliyunDownloadMediaInfo.getProgress() / 100f));
            }
            // Errors are saved as paused with the current megabytes, the same as a normal stop.
            savePauseStatus(key, true, downSize, size);
            ToastUtils.ToastShort(mContext, "视频下载出错，请删除重新下载或者点击重试下载");
        }

        /**
         * 等待下载回调
         * @param aliyunDownloadMediaInfo 下载中的资源对象
         */
        @Override
        public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            // Queued media shows as waiting, and its button offers to pause.
            String key = aliyunDownloadMediaInfo.getVid();
            DowningViewHolder vh = mViewStore.get(key);
            if (vh == null) {
                return;
            }
            vh.mediaInfo = aliyunDownloadMediaInfo;
            vh.tvDownMsg.setText("等待中");
            vh.tvPause.setText("暂停");
        }

        /**
         * M3u8索引更新
         * @param aliyunDownloadMediaInfo
         * @param i
         */
        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            // Index updates are only logged.
            L.Li(i + "==========");
        }

    }

    /**
     * Holds the views of one item_downing row and its linked media. It is only used by this
     * screen's LinearLayout rows.
     */
    class DowningViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvPause;
        ImageView ivDelete;
        View rootView;
        ProgressBar progressBar;
        TextView tvProgress;
        TextView tvDownMsg;

        /**
         * Null until initData finds a matching media or onPrepared attaches one. The pause button
         * checks it to pick its action.
         */
        AliyunDownloadMediaInfo mediaInfo;

        public DowningViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            tvTitle = rootView.findViewById(R.id.tv_title);
            progressBar = rootView.findViewById(R.id.progressBar);
            ivDelete = rootView.findViewById(R.id.iv_delete);
            tvPause = rootView.findViewById(R.id.tv_pause);
            tvDownMsg = rootView.findViewById(R.id.tv_down_msg);
            tvProgress = rootView.findViewById(R.id.tv_progress);
        }
    }

    /**
     * Cancels pending token requests and unregisters this screen's listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Kalle.cancel(cancelTag);
        if (mDownloadListener != null) {
            AliyunDownloadManager.getInstance(this.app).removeDownloadInfoListener(mDownloadListener);
            // The application-scoped GlobalAliDownLoadInfoListener is then registered, so the
            // manager still has a listener after this screen is gone.
            AliyunDownloadManager.getInstance(this.app).addDownloadInfoListener(new GlobalAliDownLoadInfoListener(app));
        }
    }

    /**
     * 更新db中的状态
     *
     * @param vedioUrl
     * @param isPause
     */
    private void savePauseStatus(String vedioUrl, boolean isPause, int downSize, int size) {
        // Only the first row that matches the URL is updated. Without a match nothing is written.
        List<VideoDown> datas = app.getDaoSession().getVideoDownDao().queryBuilder().where(VideoDownDao.Properties.VedioUrl.eq(vedioUrl)).list();
        if (datas == null || datas.size() == 0) {
            return;
        }
        VideoDown down = datas.get(0);
        down.setIsPause(isPause);
        down.setOverDownSize(downSize);
        down.setTotalSize(size);
        app.getDaoSession().getVideoDownDao().update(down);

    }




}
