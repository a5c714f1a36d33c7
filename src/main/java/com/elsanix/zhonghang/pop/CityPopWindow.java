/*
 * Lets the user pick a province, city and district on three wheels filled from
 * NetworkUtils.getProCityCountry. setUpDatas starts a chain: the level "1" reply fills the
 * province wheel and selects its first entry, updateCities then requests level "2" with that
 * province's code, and updateAreas requests level "3" with the chosen city's code and shows the
 * window at the bottom of v. Turning a wheel through onChanged restarts the chain from that level,
 * and each reply is dropped if its parent code is no longer current. The complete view hands the
 * selected names and codes to the PopCityWindow listener and closes the window.
 */
package com.elsanix.zhonghang.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.CityBean;
import com.elsanix.zhonghang.utils.NetworkUtils;
import com.elsanix.zhonghang.wheelview.OnWheelChangedListener;
import com.elsanix.zhonghang.wheelview.WheelView;
import com.elsanix.zhonghang.wheelview.adapters.ArrayWheelAdapter;

import java.util.List;

/**
 * 城市选择高度，需设置view对象
 *  
 */
public class CityPopWindow extends PopupWindow implements
		OnWheelChangedListener {
	// wheel_city.xml中的控件
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;

	/**
	 * Receives the result on completion; while it is null, completing only closes the window.
	 */
	private PopCityWindow pcw;
	// 获取的省市区信息
	List<CityBean> provinceList = null;
	/**
	 * Code of the selected province; it is sent as the parent code for city requests and compared
	 * against when their replies arrive.
	 */
	private String provinceCode = null;
	// 选中的省市区
	protected String mCurrentProviceName;
	// 选中的省市区内容;
	protected String[] mProvinceDatas;
	// 选中省市区的ID
	private int mCurrentProviceId = 0;
	private int mCurrentCityId = 0;
	private int mCurrentAreaId = 0;

	// 城市和地区
	private List<CityBean> cityList = null;
	/**
	 * Code of the selected city, set from the first city of each loaded list or by turning the
	 * city wheel.
	 */
	private String cityCode = null;
	protected String mCurrentCityName;

	// 地区id和内容
	private List<CityBean> areaList = null;
	/**
	 * Passed to saveId as countyCode; it becomes "" when the chosen city has no districts.
	 */
	private String areaCode = null;
	// 选中地区的内容
	protected String mCurrentDistrictName ="";

	
	// 背景容器
	private View v;
	private Context context;

	private LayoutInflater layoutInflater;

	/**
	 * view is only the anchor for showing the window; nothing is loaded or shown until setUpDatas
	 * is called.
	 */
	public CityPopWindow(Context context, View view) {
		// 初始化界面显示
		v = view;
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = layoutInflater.inflate(R.layout.city_wheelview,
				null);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A non-null background lets the focusable window close on outside touches.
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// initPop must come first, because setUpListener registers on the wheel fields it assigns.
		initPop(contentView);
		setUpListener();

	}

	/**
	 * Only starts the requests; the window appears later, from updateAreas, once all three levels
	 * have loaded.
	 */
	public void setUpDatas() {

		initProvinceDatas();
	}

	// 初始化省市区的内容
	protected void initProvinceDatas() {
		// 获取省市区的内容

		try {
			// 获取省的内容
			try {
				// The level "1" reply, requested with an empty parent code, becomes the province
				// list.
				NetworkUtils.getNetworkUtils().getProCityCountry("1", "", new HttpBack<CityBean>() {
					
					@Override
					public void onSuccess(List<CityBean> list) {
						
						// Kept because onChanged maps a wheel index back to an entry's code and
						// name.
						provinceList=list;
						// 判空
						if (provinceList == null || provinceList.isEmpty())
							return;
						// 获取选中省市区内容
						mCurrentProviceName = provinceList.get(0).getValue();// 选中的省
						// The first province is preselected so updateCities has a parent code to
						// request with.
						provinceCode = provinceList.get(0).getCode();// 省id
						mProvinceDatas = new String[provinceList.size()];
						for (int i = 0; i < provinceList.size(); i++) {
							// 遍历所有省的数据
							mProvinceDatas[i] = provinceList.get(i).getValue();
						}
						mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(
								context, mProvinceDatas));
						mViewProvince.setVisibleItems(3);
						// 设置可见条目数量
						mViewProvince.setCurrentItem(0);
						// 设置初始的选中省的名称
						mCurrentProviceName = mProvinceDatas[0];
						updateCities();
					}
				});
			} catch (Throwable e) {
				// A failure while issuing the request is printed and swallowed, and the window is
				// then not shown.
				e.printStackTrace();
			}
		} finally {
		}
	}

	private void initPop(View contentView) {

		mViewProvince = (WheelView) contentView.findViewById(R.id.id_province);
		mViewCity = (WheelView) contentView.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) contentView.findViewById(R.id.id_district);

		View complete_tv = contentView.findViewById(R.id.cityr_complete);
		View cancel_tv = contentView.findViewById(R.id.cityr_cancle);

		complete_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With a listener set, the names go out space-joined, e.g. "A B C", or "A B " when
				// the city has no districts, followed by the three codes.
				if (pcw != null) {
					//按照 省、市- 区格式上传地址
					pcw.SaveData(mCurrentProviceName + " " + mCurrentCityName
							+ " " + mCurrentDistrictName);
					// 获取地址id
					pcw.saveId(provinceCode, cityCode, areaCode);
				}
				// 关闭
				dismiss();
			}
		});
		cancel_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 关闭
				dismiss();
			}
		});
	}

	// 添加各省市区的滚轮监听器
	private void setUpListener() {
		// 添加change事件
		mViewProvince.addChangingListener(this);
		// 添加change事件
		mViewCity.addChangingListener(this);
		// 添加change事件
		mViewDistrict.addChangingListener(this);
	}

	private void setUpData() {

		// 初始化列表数据
		initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context,
				mProvinceDatas));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		updateCities();
		updateAreas();
	}

	// 根据选中的省加载市
	private void updateCities() {
		// Snapshot of the code this request is for: turning from province A to B before A's cities
		// arrive leaves provinceCode at B, so A's reply is ignored.
		final String province = provinceCode;
		NetworkUtils.getNetworkUtils().getProCityCountry("2", provinceCode, new HttpBack<CityBean>() {

			public void onSuccess(List<CityBean> list) {
				// The cities of a province passed over while the wheel still turned come too late.
				if (!TextUtils.equals(province, provinceCode))
					return;
				cityList=list;
				// An empty or null city list stops here, leaving the city and district wheels as
				// they were and not showing the window.
				if (cityList == null || cityList.isEmpty())
					return;
				mCurrentCityName = cityList.get(0).getValue();
				// The first city becomes the selection so updateAreas has a parent code.
				cityCode = cityList.get(0).getCode();

				String[] cityData = new String[cityList.size()];
				for (int i = 0; i < cityList.size(); i++) {
					// 遍历所有市的数据
					cityData[i] = cityList.get(i).getValue();
				}

				if (cityData == null)
					cityData = new String[] { "" };
				mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(context,
						cityData));
				mViewCity.setVisibleItems(3);
				// 设置可见条目数量
				mViewCity.setCurrentItem(0);
				mCurrentCityName = cityData[0];
				updateAreas();
			};
		});

	}

	// 根据选中的市加载区，并显示弹窗
	private void updateAreas() {
		// Same snapshot check as in updateCities, keyed on the city code.
		final String city = cityCode;
		NetworkUtils.getNetworkUtils().getProCityCountry("3", cityCode, new HttpBack<CityBean>() {
			public void onSuccess(List<CityBean> list) {
				// The districts of a city passed over while the wheel still turned come too late.
				if (!TextUtils.equals(city, cityCode))
					return;
				areaList=list;
				// With no districts, the wheel shows three blank entries and the district name
				// and code become "".
				if (areaList != null && !areaList.isEmpty()) {
					mCurrentDistrictName = areaList.get(0).getValue();
					areaCode = areaList.get(0).getCode();

					String[] data = new String[areaList.size()];
					for (int i = 0; i < areaList.size(); i++) {
						// 遍历所有区的数据
						data[i] = areaList.get(i).getValue();
						Log.d(data[i]);
					}
					if (data == null)
						data = new String[] { "1", "2", "3" };
					mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(
							context, data));
					mViewDistrict.setVisibleItems(3);
					// 设置可见条目数量
					mViewDistrict.setCurrentItem(0);
					mCurrentDistrictName = data[0];
				} else {
					String[] data ={"","",""};
					mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(context,
							data));
					mViewDistrict.setVisibleItems(3);
					// 设置可见条目数量
					mViewDistrict.setCurrentItem(0);
					mCurrentDistrictName = data[0];
					areaCode = "";
				}
				
				// Runs after every accepted district reply, whether or not the window is already
				// showing.
				showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
		});

	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Wheel indexes match list positions because each adapter is built from its list in order;
		// a province or city change reloads the lower wheels at their first entry through the
		// request chain.
		if (wheel == mViewProvince) {
			provinceCode = provinceList.get(newValue).getCode();
			mCurrentProviceName = provinceList.get(newValue).getValue();
			updateCities();
		} else if (wheel == mViewCity) {
			cityCode = cityList.get(newValue).getCode();
			mCurrentCityName = cityList.get(newValue).getValue();
			updateAreas();
		} else if (wheel == mViewDistrict && areaList != null && newValue < areaList.size()) {
			// A city without districts shows blank entries that stand for no district.
			mCurrentDistrictName = areaList.get(newValue).getValue();
			areaCode = areaList.get(newValue).getCode();
		}
	}

	/**
	 *  设置监听器
	 */
	public void setOnCityListener(PopCityWindow pcw) {
		this.pcw = pcw;
	}

	/**
	 * 接口，给定接口回调
	 */
	public interface PopCityWindow {
		public void SaveData(String address);

		public void saveId(String provinceCode, String cityCode,
				String countyCode);
	}

}
