/*
 * Lets the user edit one shop field, chosen by the shop_info_tag extra: the name, the contact
 * person or the contact phone. onCreate maps the tag to a title, a label, a hint and the request
 * key kept in titles, then fills the editor with DEFAULT_TEXT. rightClick checks the trimmed text,
 * and changeInfomation sends it. Only a successful response updates the first shop in the cached
 * LoginEntity and closes the screen.
 */
package com.jalmeren.activity.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.widget.ClearEditText;
import com.jalmeren.entity.LoginEntity;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.VerifyUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

/**
 * 商户基本信息修改界面
 */
public class InfomationChangeActivity extends BaseActivity {

    private String TAG = "InfomationChangeActivity";


    @Bind(R.id.leftImg)
    ImageView leftImg;
    @Bind(R.id.text_center)
    TextView textCenter;
    @Bind(R.id.textview_right)
    TextView textviewRight;
    @Bind(R.id.toolbar_layout)
    RelativeLayout toolbarLayout;


    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.content)
    ClearEditText content;
    @Bind(R.id.prompt_text)
    TextView promptText;
    private String strTag = "";
    private String defaultText;
    private String titles = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.shop_info_change;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textviewRight.setText("确定");
        Intent intent = getIntent();
        if (intent != null) {
            strTag = intent.getStringExtra("shop_info_tag");
            defaultText = intent.getStringExtra("DEFAULT_TEXT");
        }

        // A missing or unknown tag matches no branch, so titles stays empty and the screen keeps
        // its layout defaults.
        if ("shop_name".equals(strTag)) {
            textCenter.setText("修改店铺名");
            name.setText("店铺名：");
            titles = "shopName";
            promptText.setText("店铺名限制8-30个字节,一个汉字为2个字节;");
        } else if ("shop_contact_people".equals(strTag)) {
            textCenter.setText("修改联系人");
            titles = "linkman";
            name.setText("联系人：");
            promptText.setText("联系人限制4-12个字节,一个汉字为2个字节;");
        } else if ("shop_contact".equals(strTag)) {
            textCenter.setText("修改联系电话");
            name.setText("联系电话：");
            content.setInputType(InputType.TYPE_CLASS_NUMBER);
            titles = "phone";
            promptText.setVisibility(View.GONE);
        }

        content.setText(defaultText);
        // Puts the cursor after the prefilled text.
        content.setSelection(defaultText.length());
    }

    @OnClick(R.id.textview_right)
    void rightClick() {
        String contentStr = content.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            CommonUtils.showToast(activity, "内容不能为空！");
        } else if ("shop_contact".equals(strTag) && !VerifyUtils.isPhoneLengthValid(contentStr)) {
            CommonUtils.showToast(activity, "请输入有效手机号码！");
        } else {
            changeInfomation(titles, content.getText().toString().trim());
        }
    }

    private void changeInfomation(final String title, final String  content) {
        String url = "/payShop/setShopInfo";
        // Always targets the first shop in the cached user's payShopList, with its id turned into
        // a string. The edited value is sent under the key chosen in onCreate, for example shopId
        // "12" and linkman set to the new text.
        httpGo(url, new JsonParameter()
                .add("shopId", "" + AppState.getUserInfo(activity).getPayShopList().get(0).getId())
                .add(title, content)
                .build(), new CommonCallBack<String>(activity) {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                // The parameter content shadows the content field, so here it is the submitted
                // string. The cached entity is changed and then written back with setUserInfo, so
                // screens that read AppState afterwards see the new value.
                LoginEntity loginEntity = AppState.getUserInfo(activity);
                if (title.equals("shopName")) {
                    loginEntity.getPayShopList().get(0).setName(content);
                } else if (title.equals("linkman")) {
                    loginEntity.getPayShopList().get(0).setLinkman(content);
                } else if (title.equals("phone")) {
                    loginEntity.getPayShopList().get(0).setPhone(content);
                }
                AppState.setUserInfo(activity, loginEntity);
                CommonUtils.showToast(activity, "修改成功！");
                InfomationChangeActivity.this.finish();

            }
        });
    }


    @OnClick(R.id.leftImg)
    void leftClick() {
        finish();
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

}
