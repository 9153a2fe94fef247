package com.jalmeren.activity.cashierPosters;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmeren.R;
import com.jalmeren.common.fragment.BaseFragment;
import com.jalmeren.util.AppState;

/**
 * 收钱海报: the collection poster of the signed-in shop, with the first pay shop's name above the
 * poster image. The image is fixed in the layout.
 */
public class PostersFragment extends BaseFragment {
    @Bind(R.id.poster_shop_name)
    TextView posterShopName;
    private String TAG = "PostersFragment";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_posters;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart so a shop name changed on another screen shows when the tab comes back.
        posterShopName.setText(AppState.getUserInfo(mContext).getPayShopList().get(0).getName());
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
