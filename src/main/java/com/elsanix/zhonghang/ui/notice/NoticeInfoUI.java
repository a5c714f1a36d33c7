/*
 * Shows the details of one bulletin fetched from the "url" extra, and lets the user favourite it,
 * share it and open the tender-purchase screen. setControlBasis reads the intent extras, and
 * prepareData starts getData, builds the share popup and wires the favourite checkbox. getData
 * keeps the first parsed detail in noticeDetialBean, fills the views and sets isCollection. The
 * favourite toggle and toBuy both depend on that state, so they act on whatever the last
 * successful load stored.
 */
package com.elsanix.zhonghang.ui.notice;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.share.PopShare;
import com.elsanix.share.ShareUrlBean;
import com.elsanix.share.ShareUtils;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.BaseBean;
import com.elsanix.zhonghang.beans.NoticeDetialBean;
import com.elsanix.zhonghang.network.XNetUtils;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.utils.NetworkUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

@ContentView(R.layout.notice_info)
public class NoticeInfoUI extends BaseUI {

	@ViewInject(R.id.back)
	private RelativeLayout back;// 返回

	@ViewInject(R.id.tv_notice_info_authour)
	private TextView tv_notice_info_authour;// 公告的编号和名称

	@ViewInject(R.id.tv_notice_info_body)
	private TextView tv_notice_info_body;// 公告正文

	@ViewInject(R.id.tv_notice_info_price)
	private TextView tv_notice_info_price;// 公告价格
	@ViewInject(R.id.tv_notice_info_time)
	private TextView tv_notice_info_time;// 公告发布时间
	@ViewInject(R.id.tv_notice_info_title)
	private TextView tv_notice_info_title;// 公告标题

	@ViewInject(R.id.infor_save)
	private CheckBox infor_save;// 收藏

	@ViewInject(R.id.tv_notice_info_buy)
	private TextView tv_notice_info_buy;// 购买招标文件

	private PopShare popShare;// 右上角分享

	/**
	 * Sent as the target of every favourite request. The list screen puts the bulletin id here.
	 */
	private String packageId;
	/**
	 * "1" means favourited. It is loaded from the detail response and flipped after each
	 * successful toggle.
	 */
	private String isCollection;// 是否收藏

	private NoticeDetialBean noticeDetialBean;// 公告详情实体
	/**
	 * Read from the intent only; the buy-button rule in getData uses the status in the fetched
	 * detail instead.
	 */
	private String bulletinStatus;// 公告状态

	@Override
	protected void back() {
		finish();

	}

	@Override
	protected void setControlBasis() {
		setTitle("公告详情");
		packageId = getIntent().getStringExtra("packageId");
		bulletinStatus = getIntent().getStringExtra("bulletinStatus");

	}

	@Override
	protected void prepareData() {
		Log.e("---------->" + getIntent().getStringExtra("url"));
		// The request is asynchronous, so the popup and listeners below are set up before any
		// response arrives.
		getData();
		// 右上角分享信息
		popShare = new PopShare(back, getActivity());

		ShareUrlBean shareBean = new ShareUrlBean();
		shareBean.setComment("中航招标");
		popShare.setShareUrl(shareBean);

		popShare.setShareResult(new ShareUtils.ShareResult() {

			@Override
			public void success(SHARE_MEDIA share_MEDIA) {
				makeText("分享成功");
				switch (share_MEDIA) {
				default:
					break;
				}
			}

			@Override
			public void fail(SHARE_MEDIA share_MEDIA) {
				makeText("分享失败");
			}

			@Override
			public void cancel(SHARE_MEDIA share_MEDIA) {
				makeText("分享取消");
			}
		});

		// The CheckBox toggles its own check mark on click, but isCollection changes only when the
		// server call succeeds.
		infor_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.getUtils().showProgressDialog(getActivity());
				// type=1：收藏 、2：取消收藏
				String action = "1".equals(isCollection) ? "2" : "1";
				NetworkUtils.getNetworkUtils().collectionProject(action, packageId,
						new HttpBack<String>() {
							@Override
							public void onSuccess(String re) {
								// isCollection has not changed since the action was chosen, so the
								// toast matches the request. Example: state "1" sends "2", then
								// success sets "2", and the next click sends "1".
								if ("1".equals(isCollection)) {
									makeText("取消收藏成功");
									isCollection = "2";
								} else {
									makeText("收藏成功");
									isCollection = "1";
								}
							}
						});
			}
		});
	}

	protected void getData() {
		// GET to the detail URL built by the list screen. The progress dialog opens in onStart and
		// is closed on both success and failure.
		XNetUtils.getNetUtils().send(HttpRequest.HttpMethod.GET,
				getIntent().getStringExtra("url"),
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						showProgressDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						dismissProgressDialog();
						Log.e("------------>" + responseInfo.result);
						BaseBean fromJson = JSONObject.parseObject(
								responseInfo.result, BaseBean.class);
						// A false status hides the buy button and shows the server's message.
						if (fromJson.isStatus()) {
							List<NoticeDetialBean> parseArray = JSONArray
									.parseArray(fromJson.getData(),
											NoticeDetialBean.class);
							// An empty array leaves every view as the layout set it.
							if (parseArray.size() != 0) {
								// Only the first item is used. The buy button is shown only when
								// both the bulletin status and the online flag equal "01", and is
								// hidden otherwise.
								noticeDetialBean = parseArray.get(0);// 获取公告数据
																		// 相关信息

								// 判断 公告按钮是否隐藏
								if (TextUtils.equals("01",
										noticeDetialBean.getBulletinStatus())
										&& TextUtils.equals("01", parseArray
												.get(0).getBulletinIsOnline()))
									tv_notice_info_buy.setVisibility(View.VISIBLE);
								else
									tv_notice_info_buy.setVisibility(View.GONE);

								tv_notice_info_title.setText(noticeDetialBean
										.getBulletinTitle());
								tv_notice_info_authour
										.setText(noticeDetialBean
												.getBulletinAuthor());
								// The checkbox is checked only when this value is "1".
								isCollection = noticeDetialBean
										.getIsCollection();// 设置收藏
								LogUtils.e("收心在跳情在烧........." + isCollection);

								// An empty or missing price keeps the layout's text instead of
								// showing a lone currency sign.
								if (noticeDetialBean.getOrderPrice() != null
										&& !TextUtils.isEmpty(noticeDetialBean
												.getOrderPrice()))
									tv_notice_info_price.setText("￥"
											+ noticeDetialBean.getOrderPrice());

								// 1：收藏；2：取消收藏；
								if (TextUtils.equals("1", isCollection))
									infor_save.setChecked(true);
								else
									infor_save.setChecked(false);

								tv_notice_info_time.setText(noticeDetialBean
										.getBulletinPublishTime());
								// The body arrives as HTML and is rendered as styled text.
								tv_notice_info_body
										.setText((Html
												.fromHtml(noticeDetialBean
														.getBulletinBody())));
							}

						} else {
							tv_notice_info_buy.setVisibility(View.GONE);
							makeText(fromJson.getMsg());
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure hides the buy button without showing a message.
						tv_notice_info_buy.setVisibility(View.GONE);
						dismissProgressDialog();
					}
				});
	}

	/**
	 * 右上角分享信息
	 */
	@OnClick(R.id.sy_share)
	private void shareOnClick(View v) {
		popShare.showAsDropDown();
	}

	/**
	 * 购买招标文件
	 */
	@OnClick(R.id.tv_notice_info_buy)
	private void toBuy(View v) {
		// 需满足以下条件才允许生成订单：
		if (TextUtils.equals("1", noticeDetialBean.getMemberLevel())
				&& TextUtils.equals("0", noticeDetialBean.getExistBlacklst())
				&& TextUtils.equals("1", noticeDetialBean.getTenderFlag())) {
			// Opens the purchase screen only when all three flags match: member level "1",
			// blacklist "0", tender flag "1". TextUtils.equals treats null as a mismatch, so a
			// missing flag gives the "cannot buy" toast.
			startActivity(new Intent(this, BuyTenderUI.class)
					.putExtra("packageId", getIntent()
							.getStringExtra("packageId")));
		} else {
			makeText("当前无法购买");
		}
	}
}
