// Stand-in for the android-wheel AbstractWheelTextAdapter (obfuscated name as called).
package kankan.widget.wheel.a;

import android.content.Context;

public abstract class b_2 {
	protected final Context context;

	protected b_2(Context context) {
		this.context = context;
	}

	/** getItemsCount */
	public abstract int a();

	/** getItemText */
	protected abstract CharSequence a(int index);

	/** The text WheelView draws for an item, or null outside the items. */
	public final CharSequence itemText(int index) {
		return (index >= 0 && index < a()) ? a(index) : null;
	}
}
