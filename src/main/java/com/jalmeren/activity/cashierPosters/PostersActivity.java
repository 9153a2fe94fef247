package com.jalmeren.activity.cashierPosters;

import android.widget.TextView;

import butterknife.Bind;

import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.util.AppState;

/**
 * 收钱海报 as a screen of its own, opened from the older HomePageActivity: the same poster as
 * PostersFragment, with the first pay shop's name above it.
 */
public class PostersActivity extends BaseActivity {
    @Bind(R.id.poster_shop_name)
    TextView posterShopName;
    private String TAG = "PostersActivity";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_posters;
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, as in PostersFragment, so a shop name changed meanwhile shows on return.
        posterShopName.setText(AppState.getUserInfo(activity).getPayShopList().get(0).getName());
    }
}
