/*
 * Holds the five DAOs for one session. The constructor clones each DAO's config from the master's
 * shared map, so every session gets its own identity scope of the requested type without altering
 * the master's copy. It then builds the DAOs on those clones and registers them by entity class
 * for the base session's generic operations.
 */
package cn.zalnoza.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.zalnoza.entity.ChapterStatisticsBean;
import cn.zalnoza.entity.DownExamBean;
import cn.zalnoza.entity.OrderPublicLive;
import cn.zalnoza.entity.PlayTimeVedio;
import cn.zalnoza.entity.VideoDown;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned config copies, each carrying this session's identity scope.
     */
    private final DaoConfig playTimeVedioDaoConfig;
    private final DaoConfig videoDownDaoConfig;
    private final DaoConfig orderPublicLiveDaoConfig;
    private final DaoConfig downExamBeanDaoConfig;
    private final DaoConfig chapterStatisticsBeanDaoConfig;

    private final PlayTimeVedioDao playTimeVedioDao;
    private final VideoDownDao videoDownDao;
    private final OrderPublicLiveDao orderPublicLiveDao;
    private final DownExamBeanDao downExamBeanDao;
    private final ChapterStatisticsBeanDao chapterStatisticsBeanDao;

    /**
     * daoConfigMap must contain all five DAO classes, as DaoMaster registers them; a missing entry
     * fails at clone().
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps caches apart, so two sessions from the same
        // master do not share cached entities.
        playTimeVedioDaoConfig = daoConfigMap.get(PlayTimeVedioDao.class).clone();
        playTimeVedioDaoConfig.initIdentityScope(type);

        videoDownDaoConfig = daoConfigMap.get(VideoDownDao.class).clone();
        videoDownDaoConfig.initIdentityScope(type);

        orderPublicLiveDaoConfig = daoConfigMap.get(OrderPublicLiveDao.class).clone();
        orderPublicLiveDaoConfig.initIdentityScope(type);

        downExamBeanDaoConfig = daoConfigMap.get(DownExamBeanDao.class).clone();
        downExamBeanDaoConfig.initIdentityScope(type);

        chapterStatisticsBeanDaoConfig = daoConfigMap.get(ChapterStatisticsBeanDao.class).clone();
        chapterStatisticsBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready, and each receives this session as its
        // owner.
        playTimeVedioDao = new PlayTimeVedioDao(playTimeVedioDaoConfig, this);
        videoDownDao = new VideoDownDao(videoDownDaoConfig, this);
        orderPublicLiveDao = new OrderPublicLiveDao(orderPublicLiveDaoConfig, this);
        downExamBeanDao = new DownExamBeanDao(downExamBeanDaoConfig, this);
        chapterStatisticsBeanDao = new ChapterStatisticsBeanDao(chapterStatisticsBeanDaoConfig, this);

        // Registering by entity class lets session-level calls such as insert(entity) pick the DAO
        // from the object's class.
        registerDao(PlayTimeVedio.class, playTimeVedioDao);
        registerDao(VideoDown.class, videoDownDao);
        registerDao(OrderPublicLive.class, orderPublicLiveDao);
        registerDao(DownExamBean.class, downExamBeanDao);
        registerDao(ChapterStatisticsBean.class, chapterStatisticsBeanDao);
    }

    /**
     * The getters return the same DAO instances for the session's lifetime, since the fields are
     * final.
     */
    public PlayTimeVedioDao getPlayTimeVedioDao() {
        return playTimeVedioDao;
    }

    public VideoDownDao getVideoDownDao() {
        return videoDownDao;
    }

    public OrderPublicLiveDao getOrderPublicLiveDao() {
        return orderPublicLiveDao;
    }

    public DownExamBeanDao getDownExamBeanDao() {
        return downExamBeanDao;
    }

    public ChapterStatisticsBeanDao getChapterStatisticsBeanDao() {
        return chapterStatisticsBeanDao;
    }

}
