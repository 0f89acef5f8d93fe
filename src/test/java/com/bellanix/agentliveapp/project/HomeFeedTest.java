package com.bellanix.agentliveapp.project;

import static org.junit.Assert.assertTrue;

import com.bellanix.agentliveapp.AppTestBase;
import com.bellanix.agentliveapp.MainActivity;
import com.bellanix.agentliveapp.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeFeedTest extends AppTestBase {

    private MainActivity home() {
        SPUtils app = SPUtils.getInstance("SP_NAME_APP");
        app.put("SP_COURSETYPEID", 101);
        app.put("SP_COURSETYPENAME", "执业药师");
        app.put("SP_PERMISSION_PROTOCOL", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("药学综合知识高频考点解读"));
        return main;
    }

    @Test
    public void explore() {
        MainActivity main = home();
        System.out.println("TEXTS\n" + texts(main.getWindow().getDecorView()));
    }
}
