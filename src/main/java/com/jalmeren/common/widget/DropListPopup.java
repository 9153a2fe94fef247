/*
 * Shows a list of strings in a RecyclerView inside a PopupWindow dropped below an anchor view, and
 * reports the chosen string and its index to a listener. setItems stores the array and marks the
 * list dirty. show then builds a fresh adapter only when the list is dirty and opens the window,
 * so setItems has to come before show for new data to appear. Clicking an item, the root frame or
 * the popup_bg view dismisses the window and sets isDismiss to true; nothing in this class sets it
 * back to false.
 */
package com.jalmeren.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmeren.R;
import com.jalmeren.util.CommonUtils;

/**
 * 带适配器的popup
 */
public class DropListPopup extends PopupWindow {
    protected final int LIST_PADDING = 10;

    private Rect mRect = new Rect();
    private final int[] mLocation = new int[2];
    private RecyclerView mListView;

    View popupBg;

    private int popupGravity = Gravity.NO_GRAVITY;

    private String[] items = new String[0];
    private Context mContext;
    /**
     * Set by setItems and cleared when show rebuilds the adapter. It starts false, so calling show
     * before any setItems attaches no adapter at all.
     */
    private boolean mIsDirty;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * 是否是关闭状态
     */
    public boolean isDismiss;

    public DropListPopup(Context context) {
        this(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public DropListPopup(Context context, int width, int height) {
        mContext = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Focusable, outside-touchable and a background drawable are set together so that a touch
        // outside the window or the back key closes it.
        setBackgroundDrawable(new BitmapDrawable());
        /** 得到屏幕尺寸信息 */
        mScreenWidth = CommonUtils.getScreenWidth(mContext);
        mScreenHeight = CommonUtils.getScreenHeight(mContext);
        /** 设置弹出窗口尺寸 */
        setWidth(width);
        setHeight(height);
        // The inflated root is both the content view and a click target, so tapping the area
        // around the list dismisses the popup.
        frameLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.popup_drop_list, null);
        setContentView(frameLayout);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDismiss = true;
                dismiss();
            }
        });

        initUI();
    }

    FrameLayout frameLayout;

    private void initUI() {
        mListView = (RecyclerView) getContentView().findViewById(R.id.popup_listview);
        popupBg = getContentView().findViewById(R.id.popup_bg);

        popupBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDismiss = true;
                dismiss();
            }
        });
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list height is fixed at half the screen height whatever the item count. For example,
        // a 1920 px tall screen gives a 960 px list, while the list's width fills the content
        // frame.
        mListView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mScreenHeight/2));
        mListView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, mListView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The window is dismissed before the listener runs. The string passed on is looked
                // up in the items field by the clicked position.
                dismiss();
                isDismiss = true;
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(items[position], position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    public void show(View anchor) {
        anchor.getLocationOnScreen(mLocation);
        // The anchor's on-screen bounds are kept in mRect. Placement itself is left to
        // showAsDropDown with zero offsets.
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + anchor.getWidth(), mLocation[1] + anchor.getHeight());
        if (mIsDirty) {
            populateActions();
        }
        showAsDropDown(anchor, 0, 0);
    }

    private void populateActions() {
        mIsDirty = false;
        // Each rebuild replaces the old adapter with a new one, so every row is rebound from the
        // current items array.
        mListView.setAdapter(new MyAdapter());
    }

    /** listview适配器 */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drop_menu, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Binding reads the outer items field directly, so the adapter holds no copy of the
            // data.
            viewHolder.textView.setText(items[i]);
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.item_drop_menu_tv);
            }
        }
    }

    /**
     * 设置数据
     * @param items 数据数组
     */
    public void setItems(String[] items) {
        // The array reference is stored as given, and the list picks it up only on the next show.
        this.items = items;
        mIsDirty = true;
    }

    private OnItemOnClickListener mItemOnClickListener;

    public static interface OnItemOnClickListener {
        public void onItemClick(String item, int position);
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }
}
