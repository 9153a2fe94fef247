/*
 * Shows a searchable list of either banks or the branches of one bank, chosen by the "type" extra
 * of the starting intent. onCreate reads the extras, then one of two init methods wires the shared
 * RecyclerView, letter index and search box to either the bank list and adapter or the branch list
 * and adapter, and starts a server request. Each request callback clears its backing list, refills
 * it from the response and notifies the adapter built on that same list. Typing a prefix or
 * touching a letter scrolls the shared layout manager to the first matching row; neither one
 * filters rows out. Bank results are sorted by the pinyin of their names before display, branch
 * results are not.
 */
package com.jalmeren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import butterknife.Bind;

import com.jalmeren.R;
import com.jalmeren.activity.userInfo.entity.Bank;
import com.jalmeren.activity.userInfo.entity.BankBranch;
import com.jalmeren.adapter.BankBranchListAdapter;
import com.jalmeren.adapter.BankListAdapter;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.widget.DividerItemCategoryDecoration;
import com.jalmeren.util.HanziToPinyin;
import com.jalmeren.util.LetterListView;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BankListActivity extends BaseActivity {

    private String TAG = "BankListActivity";

    @Bind(R.id.title_center) AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop) Toolbar toolbarTop;
    @Bind(R.id.centerEdit) EditText centerEdit;
    @Bind(R.id.location_recycler) RecyclerView locationRecycler;
    @Bind(R.id.wordSearch) LetterListView wordSearch;

    /**
     * Backing list handed to BankListAdapter; getBankList refills this same object in place, so
     * the adapter keeps seeing it.
     */
    private List<Bank.BanksEntity> bankLists = new ArrayList<>();
    /**
     * Backing list handed to BankBranchListAdapter; refilled in place by getBrunchBnakList.
     */
    private List<BankBranch.SubBanksEntity> bankBranchLists = new ArrayList<>();
    private BankListAdapter recyclerAdapter ;
    private BankBranchListAdapter branchAdapter;
    /**
     * These three branch query values are replaced by the intent extras whenever an intent is
     * present, and are only sent in branch mode.
     */
    private String bankName = "";
    private String bankProvince = "";
    private String bankCity = "";


    /**
     * Created by whichever init method runs; both search paths scroll through it, so it must exist
     * before any text or letter event arrives.
     */
    LinearLayoutManager layManager ;
    private String title = "";
    private String type = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent!=null){
            title = intent.getStringExtra("centerTitle");
            type = intent.getStringExtra("type");
            bankName = intent.getStringExtra("bankName");
            bankProvince = intent.getStringExtra("bankProvince");
            bankCity = intent.getStringExtra("bankCity");
        }
        titleCenter.setText(title);

        // Any type other than "bank_name" opens the branch list.
        if (type.equals("bank_name")){
            initBnakRecycler();
        }else {
            initBranchRecycler();
        }
    }


    /**
     * 初始化支行
     */
    private void initBranchRecycler() {
        branchAdapter = new BankBranchListAdapter(activity,bankBranchLists);
        layManager = new LinearLayoutManager(activity);
        locationRecycler.setLayoutManager(layManager);

        // Vertical divider in the line colour drawn between rows.
        DividerItemCategoryDecoration dividerLine = new DividerItemCategoryDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(getResources().getColor(R.color.line));
        locationRecycler.addItemDecoration(dividerLine);

        locationRecycler.setAdapter(branchAdapter);
        // Both listeners bound here read bankBranchLists, not bankLists.
        wordSearch.setOnTouchingLetterChangedListener(branchSearchListenter);
        centerEdit.addTextChangedListener(branchTextWatcher);

        // The request starts after the adapter is attached, so notifyDataSetChanged in its
        // callback redraws the visible list.
        getBrunchBnakList(bankName,bankProvince,bankCity);
    }

    /**
     * 初始化适配器
     */
    private void initBnakRecycler() {
        recyclerAdapter = new BankListAdapter(activity,bankLists);
        layManager = new LinearLayoutManager(activity);
        locationRecycler.setLayoutManager(layManager);

        DividerItemCategoryDecoration dividerLine = new DividerItemCategoryDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(getResources().getColor(R.color.line));
        locationRecycler.addItemDecoration(dividerLine);

        locationRecycler.setAdapter(recyclerAdapter);
        // Both listeners bound here read bankLists.
        wordSearch.setOnTouchingLetterChangedListener(searchListenter);
        centerEdit.addTextChangedListener(textWatcher);

        // Started last, once the adapter and listeners are in place.
        getBankList();
    }





    /**
     * 输入框变化监听
     */
    private String editViewString;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The box is re-read and trimmed, so leading or trailing spaces do not affect the
            // match; an empty box matches the first row and scrolls back to position 0.
            editViewString =centerEdit.getText().toString().trim();
            for (int i = 0; i < bankLists.size(); i++) {
                     // The length check keeps substring in range; names shorter than the query are
                     // skipped. Example: query "中国" against "中国银行" gives substring(0,2) = "中国",
                     // which matches.
                     if (bankLists.get(i).getBankName().length() >= editViewString.length()){
                         LogUtils.e("affff","sdfsfds = "+bankLists.get(i).getBankName().substring(0,editViewString.length()));
                         if (editViewString.equals(bankLists.get(i).getBankName().substring(0,editViewString.length()))){
                             // Offset 0 puts row i at the top, and break makes the earliest row in
                             // list order win.
                             layManager.scrollToPositionWithOffset(i, 0);
                             break;
                         }
                }
            }
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    private TextWatcher branchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same prefix search as textWatcher, run over the branch names.
            editViewString =centerEdit.getText().toString().trim();
            for (int i = 0; i < bankBranchLists.size(); i++) {
                if (bankBranchLists.get(i).getSubName().length() >= editViewString.length()){
                    LogUtils.e("affff","sdfsfds = "+bankBranchLists.get(i).getSubName().substring(0,editViewString.length()));
                    if (editViewString.equals(bankBranchLists.get(i).getSubName().substring(0,editViewString.length()))){
                        layManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * 监听 选择字母事件
     */
    public LetterListView.OnTouchingLetterChangedListener searchListenter = new LetterListView.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            // A null letter is ignored.
            if (s != null) {
                Log.e("mainactivity", "s = "+s);
                for (int i = 0; i < bankLists.size(); i++) {
                    Log.e("mainactivity", "Bank_allname = "+bankLists.get(i).getBankName());
                    // Each bank name is turned into pinyin, reduced by getPinYinFirst and
                    // uppercased, then compared with the touched letter; the loop stops at the
                    // first hit in list order.
                    if (s.equals(HanziToPinyin.getInstance().getPinYinFirst(HanziToPinyin.getInstance().getPinYin(bankLists.get(i).getBankName())).toUpperCase())) {
                        layManager
                                .scrollToPositionWithOffset(i, 0);

                        break;
                    }
                }

            }
        }
    };

    /**
     * 监听 选择字母事件
     */
    public LetterListView.OnTouchingLetterChangedListener branchSearchListenter = new LetterListView.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            if (s != null) {
                Log.e("mainactivity", "s = "+s);
                for (int i = 0; i < bankBranchLists.size(); i++) {
                    Log.e("mainactivity", "Bank_allname = "+bankBranchLists.get(i).getSubName());
                    // Same letter match over branch names; the branch list stays in the order the
                    // server returned, so the first hit is the earliest in that order.
                    if (s.equals(HanziToPinyin.getInstance().getPinYinFirst(HanziToPinyin.getInstance().getPinYin(bankBranchLists.get(i).getSubName())).toUpperCase())) {
                        layManager
                                .scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }

            }
        }
    };

    /**
     * 获取支行信息
     */
    private void getBrunchBnakList(String name, String provience,String city) {
        // Sends province, bankName and city as JSON parameters to /bus/getSubBankList.
        httpGo("/bus/getSubBankList",
                new JsonParameter().add("province",provience)
                        .add("bankName",name).add("city",city)
                        .build(), new CommonCallBack<BankBranch>(activity, false) {
                @Override
                public void onSuccess(BankBranch bank) {
                    super.onSuccess(bank);
                    // Clearing first makes a repeated call replace the rows instead of appending
                    // to them.
                    bankBranchLists.clear();
                    List<BankBranch.SubBanksEntity> bankList = bank.getSubBanks();
                    // Branches are added as received, without sorting.
                    bankBranchLists.addAll(bankList);
                    branchAdapter.notifyDataSetChanged();


                }
            }
        );

    }

    /**
     * 获取银行列表
     */
    void getBankList() {
        // Requests the full bank list with no parameters.
        httpGo("/bus/getBankList",
                new JsonParameter().build(), new CommonCallBack<Bank>(activity, false) {
                    @Override
                    public void onSuccess(Bank bank) {
                        super.onSuccess(bank);
                        bankLists.clear();
                        List<Bank.BanksEntity> bankList = bank.getBanks();
                        // structureList reorders bankList in place and returns the same list, so
                        // the sorted rows are what gets copied.
                        bankList = structureList(bankList);
                        bankLists.addAll(bankList);
                        recyclerAdapter.notifyDataSetChanged();


                    }
                }
        );

    }


    /**
     * 处理拼音，将拼音相同的放在一起
     */
    private List<Bank.BanksEntity> structureList(List<Bank.BanksEntity> list) {
        String [] letterString = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};

        // Sorts the given list in place by pinyin and returns the same object, so the caller's
        // list is reordered too.
        ComparatorUser comparator = new ComparatorUser();
        Collections.sort(list,comparator);
        return list;
    }


    /**
     * 处理拼音，将拼音相同的放在一起
     */
    private List<BankBranch.SubBanksEntity> BranchStructureList(List<BankBranch.SubBanksEntity> list) {
        String [] letterString = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
        // Same in-place pinyin sort for branch entries, through BranchComparatorUser.
        BranchComparatorUser comparator = new BranchComparatorUser();
        Collections.sort(list,comparator);
        return list;
    }
    /**
     * 按银行名称的拼音排序
     */
    class ComparatorUser implements Comparator{
        /**
         * Uses a raw Comparator: any element that is not a BanksEntity throws ClassCastException
         * on the cast. Order is String.compareTo on the two full pinyin strings, recomputed on
         * every comparison.
         */
        public int compare(Object arg0,Object arg1){
            Bank.BanksEntity bank0 = (Bank.BanksEntity) arg0;
            Bank.BanksEntity bank1 = (Bank.BanksEntity) arg1;
            return HanziToPinyin.getInstance().getPinYin(bank0.getBankName()).compareTo(HanziToPinyin.getInstance().getPinYin( bank1.getBankName()));
        }
    }

    class BranchComparatorUser implements Comparator{
        /**
         * Branch counterpart of ComparatorUser, comparing the pinyin of getSubName.
         */
        public int compare(Object arg0,Object arg1){
            BankBranch.SubBanksEntity branch0 = (BankBranch.SubBanksEntity) arg0;
            BankBranch.SubBanksEntity branch1 = (BankBranch.SubBanksEntity) arg1;
            return HanziToPinyin.getInstance().getPinYin(branch0.getSubName()).compareTo(HanziToPinyin.getInstance().getPinYin( branch1.getSubName()));
        }
    }


    @Override
    public String getActivityName() {
        // Returns TAG as the activity name.
        return TAG;
    }
}
