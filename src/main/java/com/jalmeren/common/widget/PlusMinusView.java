/*
 * Builds a horizontal counter from a minus button, a numeric edit field and a plus button, all
 * created in code. The field holds the value as text. The click listener reads that text, steps
 * the value up or down and writes it back. A text watcher rewrites a leading zero to 1 and clamps
 * anything above maxNum. The num field is only a scratch copy updated during clicks and clamping;
 * getNum parses the text again each time.
 */
package com.jalmeren.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalmeren.R;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.LogUtils;

public class PlusMinusView extends LinearLayout {

    private AppCompatTextView minusView;
    private AppCompatEditText numView;
    private AppCompatTextView plusView;
    /**
     * Starting value shown in the field. After that it is overwritten from the text on each click.
     */
    int num = 1;
    /**
     * Upper bound enforced by the text watcher. Integer.MAX_VALUE sets no practical limit, because
     * the field accepts at most four characters.
     */
    int maxNum = Integer.MAX_VALUE;

    public PlusMinusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        setOrientation(HORIZONTAL);

        numView = new AppCompatEditText(context);
        minusView = new AppCompatTextView(context);
        plusView = new AppCompatTextView(context);

        numView.setText(String.valueOf(num));
        numView.setInputType(InputType.TYPE_CLASS_NUMBER);
        numView.setSingleLine(true);

        numView.setGravity(Gravity.CENTER);
        minusView.setGravity(Gravity.CENTER);
        plusView.setGravity(Gravity.CENTER);

        numView.setSelection(numView.getText().toString().trim().length());

        minusView.setText(R.string.minus);
        plusView.setText(R.string.plus);

        // The tags hold the resource texts, and the click listener switches on them against "+"
        // and "-". Clicks therefore change the value only if R.string.plus and R.string.minus hold
        // exactly those texts.
        minusView.setTag(getResources().getString(R.string.minus));
        plusView.setTag(getResources().getString(R.string.plus));

        minusView.setTextColor(getResources().getColor(R.color.secondary_text_color));
        plusView.setTextColor(getResources().getColor(R.color.bg_title_button));

        minusView.setBackgroundResource(R.drawable.selector_button_minus);
        plusView.setBackgroundResource(R.drawable.selector_button_plus);
        numView.setBackgroundResource(R.drawable.selector_edt_num);

        // Weights 1, 3 and 1 give each button one fifth of the width and the field three fifths.
        // This is the width left after the field's 5 px side margins.
        LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1);
        LinearLayout.LayoutParams paramsNum = new LinearLayout.LayoutParams(0,
                LayoutParams.MATCH_PARENT, 3);
        numView.setPadding(0, 0, 0, 0);
        paramsNum.setMargins(5, 0, 5, 0);
        // At most four characters are accepted, whether typed or set, so a typed number is at most
        // 9999 and stays far inside int range when parsed.
        numView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });

        minusView.setLayoutParams(paramsButton);
        numView.setLayoutParams(paramsNum);
        plusView.setLayoutParams(paramsButton);

        addView(minusView);
        addView(numView);
        addView(plusView);

        minusView.setOnClickListener(new OnPlusMinusClickListener());
        plusView.setOnClickListener(new OnPlusMinusClickListener());

        numView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.e("plusminusview_beforeTextChanged","s = "+s+"start = "+start+"count = "+count+"after = "+after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e("plusminusview_onTextChanged","s = "+s+"start = "+start+"count = "+count);
                // When a change starts at position 0, the text starts with "0" and maxNum is
                // positive, the field is replaced with "1". For example, typing 0 into an empty
                // field shows 1. With maxNum of 0 or less, a leading zero is kept.
                if (start==0&&s.toString().startsWith("0")&&maxNum>0) {
                    LogUtils.e("onTextChanged","yes");
                    numView.setText("1");
                    numView.setSelection(numView.getText().toString().trim().length());
                }
                LogUtils.e("onTextChanged","no");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Values above maxNum are rewritten to maxNum and num is synced. For example,
                    // with maxNum 20, typing 2 then 5 gives 25, which becomes 20 with a toast. The
                    // setText re-enters this watcher once, where 20 no longer exceeds the limit.
                    if (Integer.parseInt(s.toString())>maxNum) {
                        numView.setText(""+maxNum);
                        num = maxNum;
                        CommonUtils.showToast(context,"最大库存数:"+maxNum);
                    }
                }
                // The cursor is moved to the end after every change, including the rewrites above.
                numView.setSelection(numView.getText().toString().trim().length());
            }
        });
    }

    /**
     * Empty, non-numeric or zero text is replaced with "1" in the field and 1 is returned, so this
     * method never returns 0.
     */
    public int getNum() {
        try {
            int number = Integer.parseInt(numView.getText().toString());
            if (number == 0) {
                numView.setText("1");
                number = 1;
            }
            return number;
        } catch (NumberFormatException ex) {
            numView.setText("1");
            return 1;
        }
    }

    /**
     * The text passes through the same length filter and watcher, so a value over maxNum is
     * clamped just as if it had been typed.
     */
    public void setNum(String num) {
        numView.setText(num);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        numView.addTextChangedListener(textWatcher);
    }

    public void setPlusClickListener(OnPlusMinusClickListener listener) {
        plusView.setOnClickListener(listener);
    }

    public void setMinusClickListener(OnPlusMinusClickListener listener) {
        minusView.setOnClickListener(listener);
    }

    public void setClickListener(OnPlusMinusClickListener listener) {
        minusView.setOnClickListener(listener);
        plusView.setOnClickListener(listener);
    }

    /**
     * The new limit is checked only on the next text change; the value already shown is not
     * re-clamped.
     */
    public void setMaxNum(int max) {
        maxNum = max;
    }

    public class OnPlusMinusClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // An empty field counts as 1 before stepping. Plus on an empty field therefore shows
            // 2, and minus leaves it empty.
            String numString = numView.getText().toString().trim();
            if (TextUtils.isEmpty(numString)) {
                num = 1;
            } else {
                num = Integer.parseInt(numString);
            }
            switch (v.getTag().toString()) {
                case "+":
                    // Plus writes the stepped value back. If that passes maxNum, the watcher pulls
                    // it back down: with maxNum 5 and text 5, the field shows 6, then 5 with a
                    // toast.
                    num++;
                    if (num < 0) {
                        num--;
                        Toast.makeText(getContext(), "请输入一个大于0的数字", Toast.LENGTH_SHORT).show();
                    } else {
                        numView.setText(String.valueOf(num));
                    }
                    break;
                case "-":
                    // Minus stops at 1. From "1", num drops to 0, is restored, and the text is
                    // left unchanged; from "3", the field shows 2.
                    num--;
                    if (num < 1) {
                        num++;
                    } else {
                        numView.setText(String.valueOf(num));
                    }
                    break;
            }
        }
    }
}
