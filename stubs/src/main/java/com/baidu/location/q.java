// Stand-in for Baidu LocSDK's LocationMode (obfuscated name as called).
package com.baidu.location;

public enum q {
	Hight_Accuracy
}
