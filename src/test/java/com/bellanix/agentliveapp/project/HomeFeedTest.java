package com.bellanix.agentliveapp.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.bellanix.agentliveapp.AppTestBase;
import com.bellanix.agentliveapp.MainActivity;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.project.common.activity.HtmlActivity;
import com.bellanix.agentliveapp.project.common.activity.PublicNewsDetailActivity;
import com.bellanix.agentliveapp.project.common.activity.SelectCourseTypeActivity;
import com.bellanix.agentliveapp.project.model.response.ResponseNewsListBean;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.view.X5WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import android.os.Looper;

@Config(qualifiers = "h1600dp")
public class HomeFeedTest extends AppTestBase {

    ActivityController<MainActivity> mainCtl;

    /** The main screen for course type 101, after the home tab has shown its data. */
    MainActivity home() {
        SPUtils app = SPUtils.getInstance("SP_NAME_APP");
        app.put("SP_COURSETYPEID", 101);
        app.put("SP_COURSETYPENAME", "执业药师");
        app.put("SP_PERMISSION_PROTOCOL", "1");
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        waitFor(() -> texts(decor(main)).contains("药学专业知识导学"));
        return main;
    }

    static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The view showing exactly this text, or null. */
    static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Clicks the view showing the text, or the nearest ancestor that takes clicks. */
    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the replacement server answers for the url. */
    static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String loadedPage(HtmlActivity html) throws Exception {
        return page(((X5WebView) html.findViewById(R.id.webView)).getUrl());
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title_txt)).getText().toString();
    }

    @Test
    public void changeCourseTypeReloadsHome() {
        MainActivity main = home();
        main.findViewById(R.id.tv_select_type).performClick();
        mainCtl.pause();
        SelectCourseTypeActivity select = next(main, SelectCourseTypeActivity.class);
        waitFor(() -> find(decor(select), "一级建造师") != null);
        click(decor(select), "一级建造师");
        assertTrue(select.isFinishing());
        assertEquals(201, SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID"));
        mainCtl.resume();
        waitFor(() -> texts(decor(main)).contains("建设工程经济导学"));
        assertEquals("一级建造师", ((TextView) main.findViewById(R.id.tv_select_type)).getText().toString());
        assertTrue(texts(decor(main)).contains("建造师考试大纲发布"));
        assertTrue(!texts(decor(main)).contains("药学专业知识导学"));

        ((ViewGroup) main.findViewById(R.id.bottomNavigatorView)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.title_tv_left).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectCourseTypeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("INTENT_EXTRA_FROMWHERE", 0));
    }

    @Test
    public void bannerCalendarAndServiceOpenServedPages() throws Exception {
        MainActivity main = home();
        HomeFragment h = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        ((ViewGroup) h.banner.getChildAt(0)).getChildAt(0).performClick();
        HtmlActivity ad = next(main, HtmlActivity.class);
        assertEquals("新闻详情", title(ad));
        assertTrue(loadedPage(ad).contains("药师备考季"));

        main.findViewById(R.id.ll_exam_cutdown).performClick();
        HtmlActivity calendar = next(main, HtmlActivity.class);
        assertEquals("考试日历", title(calendar));
        assertTrue(loadedPage(calendar).contains("执业药师考试日历"));

        ((ViewGroup) main.findViewById(R.id.bottomNavigatorView)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_online_service).performClick();
        for (Intent i; (i = shadowOf(main).peekNextStartedActivity()) != null && i.getComponent() == null; ) System.out.println("INTENT " + shadowOf(main).getNextStartedActivity());
        HtmlActivity service = next(main, HtmlActivity.class);
        assertEquals("在线客服", title(service));
        assertTrue(loadedPage(service).contains("客服在线时间"));
    }

    @Test
    public void headlinesTickAndOpenTheArticle() {
        MainActivity main = home();
        ViewAnimator ticker = main.findViewById(R.id.animator_txt_news);
        assertEquals(2, ticker.getChildCount());
        assertEquals(0, ticker.getDisplayedChild());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, ticker.getDisplayedChild());
        TextView shown = ticker.getCurrentView().findViewById(R.id.text1);
        String title = shown.getText().toString();
        shown.performClick();
        PublicNewsDetailActivity detail = next(main, PublicNewsDetailActivity.class);
        ResponseNewsListBean.NewsResultBean bean = (ResponseNewsListBean.NewsResultBean) detail.getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        assertEquals(title, title(detail));
        assertTrue(bean.contentUrl.startsWith("http://api.example/page/news-"));
    }
}
