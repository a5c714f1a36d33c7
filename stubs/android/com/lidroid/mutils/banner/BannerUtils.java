// Stand-in for MUtils BannerUtils: fills a ViewPager with one page per item (built by a
// BaseBannerView), a row of dots in a LinearLayout and a caption, and turns the pages by itself.
package com.lidroid.mutils.banner;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BannerUtils<T> {
	private static final long TURN_MS = 3000;

	private Activity activity;
	private ViewPager viewPager;
	private LinearLayout dianGroup;
	private TextView textView;
	private List<T> list;
	private int defaultImg;
	private int dianMargin;
	private int dianSize;
	private int marginFalse;
	private int colorFalse;
	private int colorTrue;
	private BaseBannerView baseBannerView;

	private final List<View> pages = new ArrayList<View>();
	private final List<View> dians = new ArrayList<View>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			select(position);
		}
	};
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			if (activity == null || activity.isFinishing() || activity.isDestroyed() || pages.size() < 2) {
				return;
			}
			viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
			handler.postDelayed(this, TURN_MS);
		}
	};

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	/** The layout that holds the dots. */
	public void setDianGroup(LinearLayout dianGroup) {
		this.dianGroup = dianGroup;
	}

	/** The caption of the current page. */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	/** The image of the single page shown when the list is empty. */
	public void setDefaultImg(int defaultImg) {
		this.defaultImg = defaultImg;
	}

	/** Space on each side of a dot. */
	public void setDianMargin(int dianMargin) {
		this.dianMargin = dianMargin;
	}

	public void setDianSize(int dianSize) {
		this.dianSize = dianSize;
	}

	/** How much smaller, on each side, an unselected dot is. */
	public void setMarginFalse(int marginFalse) {
		this.marginFalse = marginFalse;
	}

	public void setColorFalse(int colorFalse) {
		this.colorFalse = colorFalse;
	}

	public void setColorTrue(int colorTrue) {
		this.colorTrue = colorTrue;
	}

	public void setBaseBannerView(BaseBannerView baseBannerView) {
		this.baseBannerView = baseBannerView;
	}

	/** Builds the pages, dots and caption; call after every setter. */
	public void info() {
		pages.clear();
		dians.clear();
		int count = list == null ? 0 : list.size();
		for (int i = 0; i < count; i++) {
			pages.add(baseBannerView.getView(i));
		}
		if (pages.isEmpty() && defaultImg != 0) {
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageResource(defaultImg);
			pages.add(image);
		}
		if (dianGroup != null) {
			dianGroup.removeAllViews();
			for (int i = 0; i < count; i++) {
				View dian = new View(activity);
				dianGroup.addView(dian);
				dians.add(dian);
			}
		}
		viewPager.removeOnPageChangeListener(pageListener);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = pages.get(position);
				if (page.getParent() instanceof ViewGroup) {
					((ViewGroup) page.getParent()).removeView(page);
				}
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.addOnPageChangeListener(pageListener);
		select(viewPager.getCurrentItem());
	}

	/** Turns to the next page every few seconds while the activity lives. */
	public void start() {
		handler.removeCallbacks(turn);
		handler.postDelayed(turn, TURN_MS);
	}

	private void select(int position) {
		for (int i = 0; i < dians.size(); i++) {
			boolean selected = i == position;
			int inset = selected ? 0 : marginFalse;
			int size = Math.max(dianSize - 2 * inset, 1);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(dianMargin + inset, inset, dianMargin + inset, inset);
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.OVAL);
			shape.setColor(selected ? colorTrue : colorFalse);
			View dian = dians.get(i);
			dian.setLayoutParams(params);
			dian.setBackground(shape);
			dian.setSelected(selected);
		}
		if (textView != null) {
			textView.setText(list != null && position >= 0 && position < list.size() ? caption(list.get(position)) : "");
		}
	}

	/** The item's getBannerBeanTitle(), when its class has one. */
	private String caption(T item) {
		try {
			Method method = item.getClass().getMethod("getBannerBeanTitle");
			Object title = method.invoke(item);
			return title == null ? "" : title.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
