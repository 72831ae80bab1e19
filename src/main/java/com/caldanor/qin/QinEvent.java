/*
 * Loads a native event library, then on registration lazily creates the shared scanner and CA
 * helpers the chosen device mode needs before passing events and callback to native code.
 */
package com.caldanor.qin;

public class QinEvent {
	public interface Callback{
		void function(int deviceFlags, String eventId, String value);
	}
	static QinScan scan;
	static QinCa ca;
	static {		
		System.loadLibrary("jni_qinevent");
	}
	public static int registerEvent(int deviceFlags, String[] subscribedEvent, Callback cb){
		// A null or empty event list, or a null callback, returns -1 before any helper is created
		// or native code runs.
		if(subscribedEvent == null || subscribedEvent.length == 0) return -1;
		if(cb == null) return -1;
		// 1: scanner only, 0: scanner and CA, 6: CA only
		switch (deviceFlags) {
			case 1:
				// Helpers are static and created once, then reused by later registrations.
				if(scan == null) scan = new QinScan();
				break;
			case 0:
				if(scan == null) scan = new QinScan();
				if(ca == null) ca = new QinCa();
				break;
			case 6:
				if(ca == null) ca = new QinCa();
				break;
		}
		// Flag values other than 0, 1 or 6 create no helper but still reach native registration.
		return registerEventDo(deviceFlags, subscribedEvent, cb);
	}
	public static native int registerEventDo(int deviceFlags, String[] subscribedEvent, Callback cb);
	public native static int unregisterEvent(int deviceFlags, String[] deviceEvent, Callback cb); 
}
