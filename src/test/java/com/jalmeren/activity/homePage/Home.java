package com.jalmeren.activity.homePage;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.activity.MainActivity;
import com.jalmeren.entity.HomePageItem;
import com.jalmeren.entity.UserInfo;
import com.jalmeren.util.AppState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** The home tab reached as a user reaches it: a stored login, the app's start, MainActivity's first tab. */
public final class Home {
    public static final String DEMO = "13800138000";
    /** Seed account whose shop has more orders and members than one page, none of them today. */
    public static final String PAGED = "13700137000";

    private Home() {
    }

    public static HomePageFragment login(String phone) throws Exception {
        UserInfo stored = new UserInfo();
        stored.setUserName(phone);
        stored.setUserPassword("123456");
        stored.setLogin(true);
        AppState.setLoginInfo(RuntimeEnvironment.getApplication(), stored);
        MainActivity main = (MainActivity) Host.launch();
        HomePageFragment[] home = new HomePageFragment[1];
        Host.await(() -> (home[0] = (HomePageFragment) main.getSupportFragmentManager()
                .findFragmentByTag("首页")) != null && home[0].getView() != null);
        return home[0];
    }

    /** Taps the grid item with this label. */
    public static void tap(HomePageFragment home, String label) {
        GridView grid = home.getView().findViewById(R.id.home_page_my_gridview);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((HomePageItem) grid.getItemAtPosition(i)).getItemName().equals(label)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no grid item " + label);
    }

    /** Logs in, taps the grid item and creates the screen it opens. */
    public static <T extends Activity> T open(String phone, String label, Class<T> screen) throws Exception {
        tap(login(phone), label);
        return Host.follow(screen);
    }

    /** Like Host.follow, but keeps the controller to pause and resume the screen. */
    public static <T extends Activity> ActivityController<T> follow(Class<T> screen) {
        Intent next = Host.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A finger's tap at (x, y) of the view. */
    public static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** What row pos of the list shows in view id, bound by the list's own adapter. */
    public static String row(RecyclerView list, int pos, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * What a pull on the list does once the spinner has settled: the layout calls its refresh
     * listener (Robolectric does not run the spinner's view animation).
     */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
