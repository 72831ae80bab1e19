/*
 * Static entry points into a native library, which is loaded when the class initializes, plus a
 * string map kept in this JVM only, for temporary storage.
 */
package com.caldanor.qin;

import java.util.HashMap;

public class QinData {
	static {
		// The library must load before any native method below is called.
		System.loadLibrary("jni_qindata");
	}

	public static native void set(String field, String data);

	public static native String query(String action, String data);

	public static native void setSystem(String field, String data);

	public static native String getSystem(String field);

	private static HashMap<String, String> map = new HashMap<String, String>();

	public static void setStorage(String field, String data) {
		if (map.containsKey(field)) {
			map.remove(field);
		}
		map.put(field, data);
	}

	/**
	 * Returns null for an absent key; the entry is removed only when it was found and isDelete is
	 * true.
	 */
	public static String getStorage(String field, boolean isDelete) {
		String value = map.get(field);
		if (value != null && isDelete) {
			map.remove(field);
		}
		return value;
	}

	public static native void resume(String fromPackage);

	public static native void setVolume(int volume, int state);

	public static native int getVolume(int volume);

	public static native void setSoundChannel(int channel, String state);

	public static native String getSoundChannel(int channel);

}
