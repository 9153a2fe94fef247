/*
 * Lists province names for selection and sends the tapped one back to the screen that opened the
 * host activity. It uses the city list's row layout and shows getProvince for each position. A tap
 * returns that name under the "province" key with RESULT_OK and finishes the host activity.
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
import com.jalmeren.activity.userInfo.entity.ProvenEntity;

import java.util.List;

public class OpeningProvinceAdapter extends RecyclerView.Adapter<OpeningProvinceAdapter.ViewhHolder> {
    /**
     * This is the same activity passed as "context" to the constructor; it is needed for setResult
     * and finish.
     */
    private Activity activity;
    /**
     * The caller's list is kept as given, so later changes to it show up in getItemCount and
     * binding.
     */
    private List<ProvenEntity.ProvincesEntity> proviceList;

    public OpeningProvinceAdapter(Activity context, List<ProvenEntity.ProvincesEntity> proviceList) {
        this.activity = context;
        this.proviceList = proviceList;
    }

    @Override
    public ViewhHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.opening_account_item, parent, false);
        return new ViewhHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewhHolder holder, int position) {
        holder.name.setText(proviceList.get(position).getProvince());
    }

    @Override
    public int getItemCount() {
        return proviceList.size();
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
            // Uses the row's layout position at tap time; tapping the second row returns the
            // province at index 1.
            intent.putExtra("province", proviceList.get(getLayoutPosition()).getProvince());
            // Setting the result before finish makes the "province" extra reach the caller.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
