package com.elsanix.zhonghang.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.mutils.utils.UIManager;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.ViewUtils;
import com.elsanix.zhonghang.MyApplication;
import com.elsanix.zhonghang.R;

/**
 * Base of the screens. onCreate sets the @ContentView layout and injects the views, wires the
 * title bar (layout title), then calls setControlBasis and prepareData in that order. The back
 * key and the title bar's left button call back().
 */
public abstract class BaseUI extends FragmentActivity {
	protected MyApplication application;

	private TextView title;
	private View ll_left;
	private View ll_right;
	private TextView tv_right;
	private ImageView iv_right;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (MyApplication) getApplication();
		UIManager.getInstance().pushActivity(this);
		ViewUtils.inject(this);
		TabUI.addTabBar(this);

		title = (TextView) findViewById(R.id.title);
		ll_left = findViewById(R.id.ll_left);
		ll_right = findViewById(R.id.ll_right);
		tv_right = (TextView) findViewById(R.id.titlemiddletv1);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		if (ll_left != null) {
			ll_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					back();
				}
			});
		}
		if (ll_right != null) {
			ll_right.setVisibility(View.GONE);
		}

		setControlBasis();
		prepareData();
	}

	@Override
	protected void onDestroy() {
		UIManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		back();
	}

	/**
	 * The back key and the title bar's left button.
	 */
	protected abstract void back();

	/**
	 * Sets up the views; runs after injection.
	 */
	protected abstract void setControlBasis();

	/**
	 * Loads the data; runs after setControlBasis.
	 */
	protected abstract void prepareData();

	public void setTitle(String text) {
		if (title != null) {
			title.setText(text);
		}
	}

	/**
	 * Shows the title bar's right button with a text.
	 */
	public void rightVisible(String text) {
		if (ll_right != null) {
			ll_right.setVisibility(View.VISIBLE);
			tv_right.setText(text);
		}
	}

	/**
	 * Shows the title bar's right button with an image.
	 */
	public void rightVisible(int drawableRes) {
		if (ll_right != null) {
			ll_right.setVisibility(View.VISIBLE);
			iv_right.setImageResource(drawableRes);
		}
	}

	/**
	 * Hides the title bar's back button (tab screens).
	 */
	public void backGone() {
		if (ll_left != null) {
			ll_left.setVisibility(View.GONE);
		}
	}

	/**
	 * Leaves the app: closes the tab host and every screen of the task.
	 */
	public void exit() {
		if (TabUI.getTabUI() != null) {
			TabUI.getTabUI().finish();
		}
		finishAffinity();
	}

	public void makeText(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The activity that owns the window: the parent when this screen is embedded, else itself.
	 */
	public FragmentActivity getActivity() {
		if (getParent() instanceof FragmentActivity) {
			return (FragmentActivity) getParent();
		}
		return this;
	}

	public void showProgressDialog() {
		Utils.getUtils().showProgressDialog(getActivity());
	}

	public void dismissProgressDialog() {
		Utils.getUtils().dismissDialog();
	}
}
