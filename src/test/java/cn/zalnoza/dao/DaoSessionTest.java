/*
 * Robolectric test that inserts a PlayTimeVedio row and an OrderPublicLive row through the
 * application's own DaoSession, then queries each back by a column and checks the stored values.
 */
package cn.zalnoza.dao;

import static org.junit.Assert.assertEquals;

import com.bellanix.agentliveapp.AgentLiveApplication;

import cn.zalnoza.entity.OrderPublicLive;
import cn.zalnoza.entity.PlayTimeVedio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    @Test
    public void rowsSavedThroughTheAppSessionAreFoundByTheirColumns() {
        // Uses the session the application builds, so the test covers the app's own database
        // setup.
        DaoSession session = ((AgentLiveApplication) RuntimeEnvironment.getApplication()).getDaoSession();
        PlayTimeVedio watched = new PlayTimeVedio();
        watched.setVedioId(42);
        watched.setName("第一节");
        watched.setPlayTime("125");
        session.getPlayTimeVedioDao().insert(watched);
        session.getOrderPublicLiveDao().insert(new OrderPublicLive(7, 1000L));

        PlayTimeVedio found = session.getPlayTimeVedioDao().queryBuilder()
                .where(PlayTimeVedioDao.Properties.VedioId.eq(42)).unique();
        assertEquals("第一节", found.getName());
        assertEquals("125", found.getPlayTime());
        assertEquals(Long.valueOf(1000L), session.getOrderPublicLiveDao().queryBuilder()
                .where(OrderPublicLiveDao.Properties.UintId.eq(7)).unique().getEndTime());
    }
}
