/*
 * Lays out children like a LinearLayout, then after inflation walks the whole child tree. It
 * passes widths, heights, margins, paddings and text sizes through DimenUtils.getDimen and
 * replaces each with the result. A tag on each visited view keeps a view from being converted
 * twice.
 */
package com.elsanix.zhonghang.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.utils.DimenUtils;

public class AdapLinearLayout extends LinearLayout {

	public AdapLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AdapLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs here because children from XML are attached only once inflation has finished.
		init(this);
	}
	
	// Scales sizes, margins, paddings and text sizes of all children once, marking each scaled view with a tag.
	protected void init(View allView) {
		if (allView instanceof ViewGroup) {
			int count = ((ViewGroup) allView).getChildCount();
			for (int i = 0; i < count; i++) {
				View view = ((ViewGroup) allView).getChildAt(i);
				// A nested AdapLinearLayout finishes inflating first and tags its own children, so
				// the outer walk skips them instead of converting them again.
				if (view.getTag(R.id.radio_button99) != null && "dimen".equals(view.getTag(R.id.radio_button99).toString())) {
					continue;
				}
				view.setTag(R.id.radio_button99, "dimen");
				try {
					if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
						// Only positive sizes are converted; MATCH_PARENT and WRAP_CONTENT are
						// negative and stay untouched.
						if (params.width > 0) params.width = DimenUtils.getDimenUtils().getDimen(params.width);
						if (params.height > 0) params.height = DimenUtils.getDimenUtils().getDimen(params.height);
						view.setLayoutParams(params);
					}
					// LinearLayout params are also MarginLayoutParams, so both blocks can apply to
					// the same params.
					if (view.getLayoutParams() instanceof MarginLayoutParams) {
						MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
						int left = DimenUtils.getDimenUtils().getDimen(params.leftMargin);
						int right = DimenUtils.getDimenUtils().getDimen(params.rightMargin);
						int top = DimenUtils.getDimenUtils().getDimen(params.topMargin);
						int bottom = DimenUtils.getDimenUtils().getDimen(params.bottomMargin);
						params.setMargins(left, top, right, bottom);
						view.setLayoutParams(params);
					}
					int left = DimenUtils.getDimenUtils().getDimen(view.getPaddingLeft());
					int right = DimenUtils.getDimenUtils().getDimen(view.getPaddingRight());
					int top = DimenUtils.getDimenUtils().getDimen(view.getPaddingTop());
					int bottom = DimenUtils.getDimenUtils().getDimen(view.getPaddingBottom());
					view.setPadding(left, top, right, bottom);
					if (view instanceof ViewGroup) {
						init(view);
					} else if (view instanceof TextView) {
						TextView textView = (TextView)view;
						// getTextSize is in pixels and is truncated to int before conversion; the
						// result is set back as pixels.
						textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimenUtils().getDimen((int)textView.getTextSize()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
