// Stand-in for the repackaged commons-codec Base64: hands on to java.util.Base64.
package thirdparty.codec.binary.base64;

public class Base64 {
	/** Single-line output, no line breaks. */
	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}

	/** Skips line breaks and other characters outside the alphabet, as commons-codec does. */
	public static byte[] decode(String data) {
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}
