/*
 * Builds one tab title for a pager header from the view_item_create layout: a name text, an
 * underline image and a clickable row. Callers recolour the text and underline through the setters
 * to mark the selected tab, and attach the view through getView. A click on the row passes the
 * title's current trimmed text to the registered IViewPagerCallBack.
 */
package com.jalmeren.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeren.R;

public class ViewpagerTitleCreate {
    private TextView titleName;
    private ImageView underline;
    private View view;
    private Context context;
    private LinearLayout titleNameLiner;

    public void setCallBack(IViewPagerCallBack callBack) {
        this.callBack = callBack;
    }

    private IViewPagerCallBack callBack;

    public TextView getTitleName() {
        return titleName;
    }

    public ImageView getUnderline() {
        return underline;
    }

    public void setTitleName(TextView titleName) {
        this.titleName = titleName;
    }

    public void setUnderline(ImageView underline) {
        this.underline = underline;
    }

    public ViewpagerTitleCreate(Context context, String name) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_item_create, null);
        titleName = (TextView) view.findViewById(R.id.title_name);
        underline = (ImageView) view.findViewById(R.id.underline);
        titleNameLiner = (LinearLayout) view.findViewById(R.id.title_name_liner);
        // Titles beginning with "有图评价" get layout weight 1.0 and all others get 1.2. The weight
        // takes effect only once the view is added to a LinearLayout parent.
        if (name.startsWith("有图评价")) {
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        } else {
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f));
        }
        titleName.setText(name);
        titleNameLiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.pagerchange(titleName.getText().toString().trim());
            }
        });
    }

    public void setTextColor(int color) {
        titleName.setTextColor(color);
    }

    public void setUnderlineColor(int color) {
        underline.setBackgroundColor(color);
    }

    public View getView() {
        return view;
    }

    public interface IViewPagerCallBack {
        void pagerchange(String title);
    }

}
