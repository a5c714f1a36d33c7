// Stand-in for MUtils BaseBannerView: builds the page of a banner for one list item.
package com.lidroid.mutils.banner;

import android.view.View;

public abstract class BaseBannerView {

	/** The page for item index of the banner's list. */
	protected abstract View getView(int index);
}
