// Stand-in for the IR library com.obd.infrared (not served here): one code, ready for the transmitter.
package com.obd.infrared.transmit;

public class TransmitInfo {
	public final int frequency;
	public final int[] pattern;

	public TransmitInfo(int frequency, int[] pattern) {
		this.frequency = frequency;
		this.pattern = pattern;
	}
}
