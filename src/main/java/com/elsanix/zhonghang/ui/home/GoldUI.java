/*
 * Shows a styled attachment label. The layout is injected through ContentView and ViewInject, and
 * BaseUI's setControlBasis and prepareData hooks set the title and the label text. Tapping the
 * label sends an ACTION_VIEW intent for a PDF URI, so another installed app opens the document.
 */
package com.elsanix.zhonghang.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.ui.BaseUI;

/**
 * 保证金贷
 */
@ContentView(R.layout.gold)
public class GoldUI extends BaseUI{
	@ViewInject(R.id.tv_gold)
	private TextView tv_gold;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("保证金贷");
	}

	@Override
	protected void prepareData() {
		// Html.fromHtml renders the label text bold in the given color and the file name
		// underlined.
		tv_gold.setText(Html.fromHtml("<b><font color='#007ecf'>附件："
				+ "</font></b><u>示例招标网保证金贷企业申请表</u>")); 
			
	}

	@OnClick(R.id.tv_gold)
	private void goldOnClick(View v){
		Uri uri = Uri.parse("http://files.example/attached/file/20161216/20161216161429_850.pdf");
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
	}
}
