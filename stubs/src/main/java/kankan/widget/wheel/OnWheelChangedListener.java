// Stand-in for the android-wheel OnWheelChangedListener.
package kankan.widget.wheel;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
