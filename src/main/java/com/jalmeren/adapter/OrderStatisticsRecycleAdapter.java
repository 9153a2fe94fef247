/*
 * Renders a mixed list of order statistics in a RecyclerView: section headers with a date, order
 * count and money total, order rows with a payment icon, time and amount, and a footer with a
 * button. onCreateViewHolder hands the view type to ViewHolder.createViewHolder, which inflates
 * the matching layout and holder. onBindViewHolder takes the Item at the position and lets that
 * holder's bindItem copy its bean into the views. Item.type serves as the view type throughout,
 * and section rows are the only type reported as pinned.
 */
package com.jalmeren.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.common.widget.PinnedHeaderItemDecoration;
import com.jalmeren.entity.OrderList;
import com.jalmeren.util.FormateUtil;
import com.jalmeren.util.LogUtils;

import java.util.List;

public class OrderStatisticsRecycleAdapter extends RecyclerView.Adapter<OrderStatisticsRecycleAdapter.ViewHolder> implements PinnedHeaderItemDecoration.PinnedHeaderAdapter {

    /**
     * Kept as the caller passed it, not copied, so edits to that list show only after the caller
     * notifies the adapter.
     */
    private List<Item> mItems;
    private Context activity;

    public OrderStatisticsRecycleAdapter(Context activity, List<Item> mItems) {
        this.activity = activity;
        this.mItems = mItems;
    }


    /**
     * Only TYPE_SECTION (0) counts as pinned; data rows (1) and footers (2) do not.
     */
    @Override
    public boolean isPinnedViewType(int viewType) {
        return viewType == Item.TYPE_SECTION;
    }

    @Override
    public OrderStatisticsRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(parent, viewType);
    }

    /**
     * The holder decides which bean to read, so a section Item must carry a dataCountBean and a
     * data Item an orderListBean, or bindItem throws a NullPointerException.
     */
    @Override
    public void onBindViewHolder(OrderStatisticsRecycleAdapter.ViewHolder viewHolder, int position) {
        final Item item = mItems.get(position);
        viewHolder.bindItem(this, item, position);
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Any exception from the lookup, such as a position outside the list, leaves type at 0, so
     * that position reports TYPE_SECTION.
     */
    @Override
    public int getItemViewType(int position) {
        int type=0;
        try {
            type = mItems.get(position).type;
        }catch (Exception e){
        }
        return type;
    }



    static class SectionViewHolder extends ViewHolder {
        @Bind(R.id.section_date)
        TextView sectionDate;
        @Bind(R.id.section_orderCount)
        TextView sectionOrderCount;
        @Bind(R.id.section_money)
        TextView sectionMoney;
        public SectionViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindItem(OrderStatisticsRecycleAdapter adapter, Item item, int position) {

            // The date goes through formatDateAddWeek, the total gets a yuan sign before the
            // formatted amount, and the count becomes text by concatenation; the log line echoes
            // the position with the texts just set.
            sectionDate.setText(FormateUtil.formatDateAddWeek(item.dataCountBean.getPayDate()));
            sectionMoney.setText("￥"+FormateUtil.formateString2Point(item.dataCountBean.getTotalMoney()));
            sectionOrderCount.setText(item.dataCountBean.getOrderCount()+"");
            LogUtils.e("bindItemSection",position+"__"+sectionDate.getText()+"__"+sectionMoney.getText());
        }
    }

    static class DataViewHolder extends ViewHolder {
        @Bind(R.id.itemOrder_typeLogo)
        ImageView itemOrderTypeLogo;
        @Bind(R.id.itemOrder_time)
        TextView itemOrderTime;
        @Bind(R.id.itemOrder_payTypeDes)
        TextView itemOrderPayTypeDes;
        @Bind(R.id.itemOrder_totalAmount)
        TextView itemOrderTotalAmount;
        @Bind(R.id.order_management_liner)
        LinearLayout orderManagementLiner;

        public DataViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.order_management_liner)
        void dataClick() {
        }

        @Override
        public void bindItem(OrderStatisticsRecycleAdapter adapter, Item item, int position) {
            // payTypeId 2 selects the alipay icon and the first label; any other value, unknown
            // ones included, selects the wechat icon and the second label, each label followed by
            // the same suffix.
            itemOrderTypeLogo.setImageResource(item.orderListBean.getPayTypeId() ==2 ? R.mipmap.alipay:R.mipmap.wechat);
            itemOrderTime.setText(FormateUtil.formatDateHour(item.orderListBean.getPayDate()));
            itemOrderPayTypeDes.setText((item.orderListBean.getPayTypeId() ==2 ? "支付宝":"微信")+"收款成功");
            itemOrderTotalAmount.setText(FormateUtil.formateString2Point(item.orderListBean.getTotalAmount()));
        }
    }


    static class FooterViewHolder extends ViewHolder {
        private Button mFooterButton;

        public FooterViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            mFooterButton = (Button) itemView.findViewById(R.id.footer_button);

        }

        @Override
        public void bindItem(OrderStatisticsRecycleAdapter adapter, Item item, int position) {
            mFooterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Base for the three row holders, each of which fills its own views from an Item; mViewType
     * records the type the holder was created for.
     */
    abstract static class ViewHolder extends RecyclerView.ViewHolder {

        private final int mViewType;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            mViewType = viewType;
        }

        /**
         * Each type constant maps to one layout and holder class: TYPE_SECTION to
         * adapter_example_section, TYPE_DATA to order_statiscs_recycler, TYPE_FOOTER to
         * adapter_example_footer. Views inflate with attachToRoot false because RecyclerView
         * attaches them itself; any other viewType leaves holder null.
         */
        public static ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewHolder holder = null;

            switch (viewType) {
                case Item.TYPE_SECTION: {
                    View root = inflater.inflate(R.layout.adapter_example_section, parent, false);
                    holder = new SectionViewHolder(root, viewType);
                    break;
                }
                case Item.TYPE_DATA: {
                    View root = inflater.inflate(R.layout.order_statiscs_recycler, parent, false);
                    holder = new DataViewHolder(root, viewType);
                    break;
                }
                case Item.TYPE_FOOTER: {
                    View root = inflater.inflate(R.layout.adapter_example_footer, parent, false);
                    holder = new FooterViewHolder(root, viewType);
                    break;
                }
            }
            return holder;
        }

        public abstract void bindItem(OrderStatisticsRecycleAdapter adapter, Item item, int position);
    }

    /**
     * One list entry: type selects the row kind, and only the bean matching that kind is read when
     * binding, so the other may be null; footers read neither.
     */
    public static class Item {
        public static final int TYPE_SECTION = 0;
        public static final int TYPE_DATA = 1;
        public static final int TYPE_FOOTER = 2;

        int type;

        OrderList.OrderListBean orderListBean;
        OrderList.DataCountBean dataCountBean;


        public Item(int type,OrderList.OrderListBean orderListBean,OrderList.DataCountBean dataCountBean) {
            this.type = type;
            this.orderListBean = orderListBean;
            this.dataCountBean = dataCountBean;
        }

        public OrderList.OrderListBean getOrderListBean() {
            return orderListBean;
        }

        public void setOrderListBean(OrderList.OrderListBean orderListBean) {
            this.orderListBean = orderListBean;
        }

        public OrderList.DataCountBean getDataCountBean() {
            return dataCountBean;
        }

        public void setDataCountBean(OrderList.DataCountBean dataCountBean) {
            this.dataCountBean = dataCountBean;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
