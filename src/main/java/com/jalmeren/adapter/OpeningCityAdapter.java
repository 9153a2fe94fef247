/*
 * Lists city names for selection and returns the tapped one to the screen that opened the host
 * activity. Each row shows getCity for its position. choseClick puts that city into the result
 * Intent under "city" with RESULT_OK and finishes the host.
 */
package com.jalmeren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.activity.userInfo.entity.CityEntity;

import java.util.List;

public class OpeningCityAdapter extends RecyclerView.Adapter<OpeningCityAdapter.ViewhHolder> {
    /**
     * The caller's list is used as given; it must not be null, since both the item count and
     * binding read it.
     */
    private List<CityEntity.CitysEntity> cityList;
    private Activity activity;

    public OpeningCityAdapter(List<CityEntity.CitysEntity> cityList, Activity activity) {
        this.cityList = cityList;
        this.activity = activity;
    }

    @Override
    public ViewhHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is shared with the province list; only the text and the result key
        // differ.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.opening_account_item, parent, false);
        return new ViewhHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewhHolder holder, int position) {
        holder.name.setText(cityList.get(position).getCity());
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    class ViewhHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.name)
        TextView name;

        public ViewhHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.name)
        void choseClick() {
            Intent intent = new Intent();
            // getLayoutPosition picks the entry the user sees; tapping row 4 returns the city at
            // index 3.
            intent.putExtra("city", cityList.get(getLayoutPosition()).getCity());
            // The result must be set before finish for the caller to receive it.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
