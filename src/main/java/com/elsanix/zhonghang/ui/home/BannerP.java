/*
 * Loads banner entries from the network and passes them to a BannerUtils carousel, which gets each
 * page's view from the inner ImageCallView. setActivity must be called before info, because the
 * success callback passes getActivity() to the carousel, and every page inflates its layout and
 * starts WebUI from that activity. The fetched list is kept in bannerBeanList and also given to
 * the carousel, so a page index i refers to the same entry in both. Tapping a page opens WebUI
 * with that entry's link in the "url" extra.
 */
package com.elsanix.zhonghang.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.banner.BaseBannerView;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.BannerBean;
import com.elsanix.zhonghang.ui.web.WebUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * banner
 */
public class BannerP {

	/**
	 * Host activity; it stays null until setActivity is called.
	 */
	private FragmentActivity Activity;
	private BannerUtils<BannerBean> bannerUtils = new BannerUtils<BannerBean>();
	/**
	 * Replaced by the fetched list in onSuccess; ImageCallView reads entries from it by page
	 * index.
	 */
	private List<BannerBean> bannerBeanList = new ArrayList<>();

	public FragmentActivity getActivity() {
		return Activity;
	}

	public void setActivity(FragmentActivity activity) {
		this.Activity = activity;
	}

	/**
	 * banner数据
	 */
	public void info(final ViewPager viewPager, final LinearLayout dianGroup, final TextView textView) {
		// All carousel setup runs inside the success callback, so nothing is configured until the
		// banner request succeeds.
		NetworkUtils.getNetworkUtils().banner(new HttpBack<BannerBean>() {
			@Override
			public void onSuccess(List<BannerBean> list) {
				bannerBeanList = list;
				bannerUtils.setActivity(BannerP.this.getActivity());
				bannerUtils.setViewPager(viewPager);
				bannerUtils.setDianGroup(dianGroup);
				bannerUtils.setTextView(textView);
				bannerUtils.setList(list);
				bannerUtils.setDefaultImg(R.drawable.banner);
				bannerUtils.setDianMargin(Utils.getUtils().getDimen(R.dimen.dm003));
				bannerUtils.setDianSize(Utils.getUtils().getDimen(R.dimen.dm012));
				bannerUtils.setBaseBannerView(new ImageCallView());
				// Selected and unselected dots are both white, so the indicator does not change
				// color.
				bannerUtils.setColorFalse(Color.WHITE);
				bannerUtils.setColorTrue(Color.WHITE);
				bannerUtils.setMarginFalse(Utils.getUtils().getDimen(R.dimen.dm002));
				// Every setter runs before info(), and start() is called last.
				bannerUtils.info();
				bannerUtils.start();
			}
		});
	}

	private class ImageCallView extends BaseBannerView {

		@Override
		protected View getView(final int i) {
			View v = BannerP.this.getActivity().getLayoutInflater().inflate(R.layout.image, null);
			ImageView iv = (ImageView) v.findViewById(R.id.iv);
			ImageLoader.getInstance().displayImage(bannerBeanList.get(i).getImage(), iv);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(BannerP.this.getActivity(), WebUI.class);

					intent.putExtra("url", bannerBeanList.get(i).getLink());

					LogUtils.e("banner...." + bannerBeanList.get(i).getLink());
					BannerP.this.getActivity().startActivity(intent);
				}
			});
			return v;
		}

	}

}
