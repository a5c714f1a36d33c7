/*
 * Runs a questionnaire screen whose next button moves from a choice question to the final
 * free-text question. prepareData loads nothing, so the layout supplies the initial question.
 */
package com.elsanix.zhonghang.ui.vip;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.ui.BaseUI;

/**
 * <p/>
 * Description: <问卷调查页面><br>
 */
@ContentView(R.layout.questionnaire)
public class QuestionnaireUI extends BaseUI {
    @ViewInject(R.id.tv_questionnaire_num)
    private TextView tv_questionnaire_num;
    @ViewInject(R.id.rg_questionnaire)
    private RadioGroup rg_questionnaire;
    @ViewInject(R.id.et_questionnaire)
    private EditText et_questionnaire;
    @ViewInject(R.id.tv_questionnaire_title)
    private TextView tv_questionnaire_title;
    @ViewInject(R.id.tv_questionnaire_next)
    private TextView tv_questionnaire_next;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("问卷调查");
    }

    @Override
    protected void prepareData() {

    }

    @OnClick(R.id.tv_questionnaire_next)
    private void nextOnClick(View view) {
        // The button's label serves as the state: while it reads 下一题, a tap moves to question 10
        // of 10, swaps the radio group for the text field and relabels the button 提交, after which
        // this branch no longer matches.
        if ("下一题".equals(tv_questionnaire_next.getText().toString())) {
            tv_questionnaire_num.setText("10");
            tv_questionnaire_title.setText("意见和建议  （10/10）");
            tv_questionnaire_next.setText("提交");
            et_questionnaire.setVisibility(View.VISIBLE);
            rg_questionnaire.setVisibility(View.GONE);
        }
    }
}
