/*
 * Draws a vertical picker from a WheelViewAdapter. The current item sits on a translucent middle
 * band, its neighbours are stacked one item height apart, and all are shifted by offset. Drags and
 * flings both feed scrollItems, which turns the accumulated pixels into item steps and reports
 * each step to the listeners. A fling runs a Scroller that flingRunnable advances on animation
 * frames. offset returns to zero when a fling ends, on ACTION_UP without a fling, and whenever an
 * item is set directly.
 */
package com.elsanix.zhonghang.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.elsanix.zhonghang.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: it draws the visible items of its adapter around the current one, which sits
 * on a highlighted band in the middle. Dragging or flinging moves the current item; every change
 * of the current item is reported to the changing listeners.
 */
public class WheelView extends View {
	private WheelViewAdapter viewAdapter;
	private int visibleItems = 5;
	private int currentItem;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

	/**
	 * Fixed at 40 dp, so a density of 2.0 gives 80 px per item.
	 */
	private final int itemHeight;
	/** How far the items are dragged from their resting place, in pixels (down is positive). */
	private float offset;
	private int lastFlingY;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final Paint bandPaint = new Paint();

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			invalidate();
		}

		@Override
		public void onInvalidated() {
			invalidate();
		}
	};

	private final Runnable flingRunnable = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				int y = scroller.getCurrY();
				// The Scroller reports absolute positions from 0, so only the change since the
				// previous frame is passed on. That is why onFling resets lastFlingY to 0.
				scrollItems(y - lastFlingY);
				lastFlingY = y;
				postOnAnimation(this);
			} else {
				offset = 0;
				invalidate();
			}
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
		scroller = new Scroller(context);
		bandPaint.setColor(Color.argb(40, 0, 0, 0));
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops any running fling, so the drag continues from where the items
				// are now.
				scroller.forceFinished(true);
				removeCallbacks(flingRunnable);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the previous y minus the current y, so negating it makes a downward
				// drag positive, matching the sign of offset.
				scrollItems(-distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastFlingY = 0;
				// The fling starts at y 0 with very wide bounds, so the Scroller itself never
				// clamps. The ends of the list are enforced in scrollItems.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				postOnAnimation(flingRunnable);
				return true;
			}
		});
	}

	/**
	 * Shows the adapter's items, starting again at the first one.
	 */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		// Going back to the first item here does not notify the changing listeners.
		currentItem = 0;
		offset = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	/**
	 * Makes index the current item; a change is reported to the changing listeners.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// Example: with 5 items, an index of 7 becomes 4 and -1 becomes 0.
		index = Math.max(0, Math.min(index, count - 1));
		offset = 0;
		if (index != currentItem) {
			changeItem(index);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private void changeItem(int index) {
		int old = currentItem;
		currentItem = index;
		// Iterates over a copy, so a listener can add listeners during the callback without a
		// ConcurrentModificationException.
		for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
			listener.onChanged(this, old, index);
		}
	}

	/**
	 * Moves the items by dy pixels; each half item passed makes the next item current.
	 */
	private void scrollItems(float dy) {
		offset += dy;
		// Example: with itemHeight 80 at item 3, an offset of 50 becomes -30 and item 2 becomes
		// current. -30 is not below -40, so the second loop does nothing.
		while (offset > itemHeight / 2f && currentItem > 0) {
			offset -= itemHeight;
			changeItem(currentItem - 1);
		}
		while (offset < -itemHeight / 2f && currentItem < getItemsCount() - 1) {
			offset += itemHeight;
			changeItem(currentItem + 1);
		}
		// the first and the last item stop at the band
		if ((currentItem == 0 && offset > 0) || (currentItem >= getItemsCount() - 1 && offset < 0)) {
			offset = 0;
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no items, touches are consumed but nothing moves.
		if (getItemsCount() == 0) {
			return true;
		}
		gestureDetector.onTouchEvent(event);
		// After a plain drag the items snap back onto the band. During a fling, flingRunnable does
		// this when the Scroller finishes.
		if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
			offset = 0;
			invalidate();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for visibleItems times itemHeight (5 × 80 = 400 px), and resolveSize limits this to
		// what the parent allows.
		int height = itemHeight * visibleItems;
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int width = getWidth();
		float centerTop = (getHeight() - itemHeight) / 2f;
		canvas.drawRect(0, centerTop, width, centerTop + itemHeight, bandPaint);
		// Draws one extra item on each side so that items pushed in by offset are not missing.
		// With 5 visible items, half is 3, so items current-3 to current+3 are drawn, clamped to
		// the list.
		int half = visibleItems / 2 + 1;
		for (int i = Math.max(0, currentItem - half); i <= Math.min(count - 1, currentItem + half); i++) {
			View item = viewAdapter.getItem(i, null, null);
			item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			item.layout(0, 0, width, itemHeight);
			canvas.save();
			// Item i's top is the band's top plus (i - current) item heights plus offset. Example:
			// height 400 and item 80 put the band at 160, and the next item at 240 + offset.
			canvas.translate(0, centerTop + (i - currentItem) * itemHeight + offset);
			item.draw(canvas);
			canvas.restore();
		}
	}
}
