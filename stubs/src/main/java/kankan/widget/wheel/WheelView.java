// Stand-in for the android-wheel WheelView: a plain vertical picker.
package kankan.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.widget.wheel.adapters.AbstractWheelTextAdapter;

/**
 * Draws the current item's text in the middle with its neighbours above and below. A vertical drag
 * moves the current item one step per item height; a fling moves it further. Every change of the
 * current item notifies the listeners.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private final int itemHeight;
	private AbstractWheelTextAdapter adapter;
	private int currentItem;
	private float scrollOffset;
	private float lastY;
	private VelocityTracker velocityTracker;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		paint.setTextSize(18 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		itemHeight = (int) (36 * density);
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** An index outside the adapter's items is ignored. */
	public void setCurrentItem(int index) {
		int count = itemsCount();
		if (index < 0 || index >= count) {
			return;
		}
		scrollOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(listeners)) {
				listener.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) paint.measureText("0000\u5e74") + getPaddingLeft() + getPaddingRight();
		int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		paint.setColor(Color.GRAY);
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
		float baseline = centerY - (paint.descent() + paint.ascent()) / 2f + scrollOffset;
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			CharSequence text = adapter == null ? null : adapter.itemText(currentItem + i);
			if (text == null) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(text.toString(), centerX, baseline + i * itemHeight, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				scrollOffset += event.getY() - lastY;
				lastY = event.getY();
				// Dragging down shows earlier items, dragging up later ones.
				while (scrollOffset > itemHeight / 2f && currentItem > 0) {
					float rest = scrollOffset - itemHeight;
					setCurrentItem(currentItem - 1);
					scrollOffset = rest;
				}
				while (scrollOffset < -itemHeight / 2f && currentItem < itemsCount() - 1) {
					float rest = scrollOffset + itemHeight;
					setCurrentItem(currentItem + 1);
					scrollOffset = rest;
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				velocityTracker.computeCurrentVelocity(1000);
				// Unlike the android-wheel WheelView, which animates a fling and eases onto an
				// item, this stub jumps straight to the target with no animation. The number of
				// steps is the fling speed divided by ten item heights per second. For example, at
				// density 1 (items 36 px high), an upward fling of 720 px/s gives 720 / 360 = 2
				// steps later. The result is then clamped to the first and last item.
				int steps = Math.round(-velocityTracker.getYVelocity() / (itemHeight * 10f));
				velocityTracker.recycle();
				velocityTracker = null;
				int target = Math.max(0, Math.min(itemsCount() - 1, currentItem + steps));
				scrollOffset = 0;
				setCurrentItem(target);
				invalidate();
				break;
		}
		return true;
	}
}
