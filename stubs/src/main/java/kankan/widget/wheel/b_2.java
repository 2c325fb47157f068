// Stand-in for the android-wheel OnWheelChangedListener (obfuscated name as called).
package kankan.widget.wheel;

public interface b_2 {
	/** onChanged */
	void a(WheelView wheel, int oldValue, int newValue);
}
