// Stand-in for Baidu LocSDK's LocationMode.
package com.baidu.location;

/**
 * The LocSDK's own LocationMode also has Battery_Saving and Device_Sensors, and is nested in
 * LocationClientOption.
 */
public enum LocationMode {
	Hight_Accuracy
}
