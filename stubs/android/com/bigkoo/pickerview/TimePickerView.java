// Stand-in for Android-PickerView TimePickerView: a date picker in a Dialog, built on Android's own
// NumberPicker. The wheels are the NumberPickers with ids year, month and day in the given layout;
// missing ones are created inside its view with id timepicker.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
	private final Builder builder;
	private final Dialog dialog;
	private final Calendar start;
	private final Calendar end;
	private NumberPicker year;
	private NumberPicker month;
	private NumberPicker day;
	private ViewGroup wheelRow;

	public enum Type {
		YEAR_MONTH
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date, View v);
	}

	public static class Builder {
		private final Context context;
		private final OnTimeSelectListener listener;
		private Calendar date;
		private Calendar startDate;
		private Calendar endDate;
		private int layoutRes;
		private CustomListener customListener;
		private Type type;
		private Integer bgColor;

		public Builder(Context context, OnTimeSelectListener listener) {
			this.context = context;
			this.listener = listener;
		}

		/** The date the wheels start at. */
		public Builder setDate(Calendar date) {
			this.date = date;
			return this;
		}

		/** The first and last date that can be picked. */
		public Builder setRangDate(Calendar startDate, Calendar endDate) {
			this.startDate = startDate;
			this.endDate = endDate;
			return this;
		}

		/** The picker's layout; customListener gets it once inflated, to wire its buttons. */
		public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
			this.layoutRes = layoutRes;
			this.customListener = customListener;
			return this;
		}

		/** Styles the original wheels' divider; the platform wheel draws its own. */
		public Builder setDividerColor(int dividerColor) {
			return this;
		}

		/** YEAR_MONTH shows the year and month wheels; no type shows the day wheel as well. */
		public Builder setType(Type type) {
			this.type = type;
			return this;
		}

		public Builder setBgColor(int bgColor) {
			this.bgColor = bgColor;
			return this;
		}

		/** Styles the original wheels' rows; the platform wheel keeps its own spacing. */
		public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
			return this;
		}

		/** Styles the original wheels' unit labels; the platform wheel shows plain numbers. */
		public Builder isCenterLabel(boolean centerLabel) {
			return this;
		}

		public TimePickerView build() {
			return new TimePickerView(this);
		}
	}

	private TimePickerView(Builder builder) {
		this.builder = builder;
		Context context = builder.context;
		start = builder.startDate != null ? builder.startDate : calendar(1900, 0, 1);
		end = builder.endDate != null ? builder.endDate : calendar(2100, 11, 31);

		View root = builder.layoutRes != 0 ? LayoutInflater.from(context).inflate(builder.layoutRes, null)
				: new LinearLayout(context);
		if (builder.bgColor != null) {
			root.setBackgroundColor(builder.bgColor);
		}
		year = wheel(root, "year");
		month = wheel(root, "month");
		day = builder.type == Type.YEAR_MONTH ? null : wheel(root, "day");
		for (String unused : builder.type == Type.YEAR_MONTH ? new String[] {"day", "hour", "min", "second"}
				: new String[] {"hour", "min", "second"}) {
			int id = context.getResources().getIdentifier(unused, "id", context.getPackageName());
			View wheel = id != 0 ? root.findViewById(id) : null;
			if (wheel != null) {
				wheel.setVisibility(View.GONE);
			}
		}
		NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateRanges();
			}
		};
		year.setOnValueChangedListener(onChange);
		month.setOnValueChangedListener(onChange);

		Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
		if (date.before(start)) {
			date = start;
		} else if (date.after(end)) {
			date = end;
		}
		year.setMaxValue(end.get(Calendar.YEAR));
		year.setMinValue(start.get(Calendar.YEAR));
		year.setValue(date.get(Calendar.YEAR));
		month.setMinValue(1);
		month.setMaxValue(12);
		month.setValue(date.get(Calendar.MONTH) + 1);
		if (day != null) {
			day.setMinValue(1);
			day.setMaxValue(31);
			day.setValue(date.get(Calendar.DAY_OF_MONTH));
		}
		updateRanges();

		if (builder.customListener != null) {
			builder.customListener.customLayout(root);
		}
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/** Hands the date on the wheels to the OnTimeSelectListener (the picker stays open). */
	public void returnData() {
		updateRanges();
		Calendar picked = calendar(year.getValue(), month.getValue() - 1, day != null ? day.getValue() : 1);
		builder.listener.onTimeSelect(picked.getTime(), null);
	}

	/** The layout's NumberPicker with that id name, or a new one added to the timepicker view. */
	private NumberPicker wheel(View root, String name) {
		Context context = root.getContext();
		int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
		View found = id != 0 ? root.findViewById(id) : null;
		if (found != null) {
			found.setVisibility(View.VISIBLE);
			return (NumberPicker) found;
		}
		if (wheelRow == null) {
			int containerId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
			View container = containerId != 0 ? root.findViewById(containerId) : null;
			if (container instanceof ViewGroup) {
				wheelRow = (ViewGroup) container;
			} else {
				LinearLayout row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setGravity(Gravity.CENTER);
				((ViewGroup) root).addView(row);
				wheelRow = row;
			}
		}
		NumberPicker picker = new NumberPicker(context);
		picker.setId(id != 0 ? id : View.generateViewId());
		wheelRow.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return picker;
	}

	/** Keeps month and day within the range and the month's length. */
	private void updateRanges() {
		int y = year.getValue();
		boolean firstYear = y == start.get(Calendar.YEAR);
		boolean lastYear = y == end.get(Calendar.YEAR);
		setRange(month, firstYear ? start.get(Calendar.MONTH) + 1 : 1, lastYear ? end.get(Calendar.MONTH) + 1 : 12);
		if (day != null) {
			int m = month.getValue();
			int length = calendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
			boolean firstMonth = firstYear && m == start.get(Calendar.MONTH) + 1;
			boolean lastMonth = lastYear && m == end.get(Calendar.MONTH) + 1;
			setRange(day, firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
					lastMonth ? Math.min(length, end.get(Calendar.DAY_OF_MONTH)) : length);
		}
	}

	private static void setRange(NumberPicker picker, int min, int max) {
		int value = Math.max(min, Math.min(max, picker.getValue()));
		if (min > picker.getMaxValue()) {
			picker.setMaxValue(max);
			picker.setMinValue(min);
		} else {
			picker.setMinValue(min);
			picker.setMaxValue(max);
		}
		picker.setValue(value);
	}

	private static Calendar calendar(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month, day);
		return c;
	}
}
