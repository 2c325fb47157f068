// Stand-in for the android-wheel AbstractWheelTextAdapter.
package kankan.widget.wheel.adapters;

import android.content.Context;

public abstract class AbstractWheelTextAdapter {
	protected AbstractWheelTextAdapter(Context context) {
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	/** The text WheelView draws for an item, or null outside the items. */
	public final CharSequence itemText(int index) {
		return (index >= 0 && index < getItemsCount()) ? getItemText(index) : null;
	}
}
