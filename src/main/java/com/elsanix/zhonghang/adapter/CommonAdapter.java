/*
 * Shows a fixed list of frequently asked questions, one question-and-answer pair per row. The
 * constructor hands the static table to the base adapter. For each row, loadView builds a holder
 * on the layout that getViewId names, and the holder's prepareData writes the pair into two
 * injected text views.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;

import java.util.Arrays;

/**
 * 常见问题: a fixed list of questions with their answers. T is not used.
 */
public class CommonAdapter<T> extends BaseListAdapter<String[]> {
	/**
	 * Each inner array is {question, answer}. prepareData reads indexes 0 and 1, so every entry
	 * needs at least two elements.
	 */
	private static final String[][] FAQ = {
			{ "如何注册账号？", "在登录页点击“快速注册”，选择投标人或招标人注册，填写企业与联系人信息并完成验证即可。" },
			{ "忘记密码怎么办？", "在登录页点击“忘记密码”，可通过手机或邮箱验证后重新设置密码。" },
			{ "如何成为会员？", "在会员中心点击“申请认证”，选择会员级别与年限，填写发票及邮寄信息并完成支付，审核通过后生效。" },
			{ "如何申请数字证书（CA）？", "在会员中心点击“数字证书”，选择数量与年限并提交，支付后证书将邮寄到您填写的地址。" },
			{ "如何购买招标文件？", "在公告详情页点击“购买招标文件”，填写联系与发票信息后支付即可。" },
			{ "关键词订阅有什么用？", "订阅关键词后，与关键词相关的项目会出现在项目管理的订阅列表中。" },
	};

	public CommonAdapter() {
		// Arrays.asList gives a fixed-size list backed by FAQ, so adding or removing rows through
		// it throws UnsupportedOperationException.
		setList(Arrays.asList(FAQ));
	}

	@Override
	protected BaseViewHolder<String[]> loadView(Context context, String[] bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(String[] bean, int position) {
		return R.layout.common_item;
	}

	private class ViewHolder extends BaseViewHolder<String[]> {
		/**
		 * These are the platform ids text1 and text2, so common_item must declare them or the
		 * fields stay null after injection.
		 */
		@ViewInject(android.R.id.text1)
		private TextView tv_question;
		@ViewInject(android.R.id.text2)
		private TextView tv_answer;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			// bean is the row's {question, answer} pair held by the base holder.
			tv_question.setText(bean[0]);
			tv_answer.setText(bean[1]);
		}
	}
}
