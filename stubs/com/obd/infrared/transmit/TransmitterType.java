// Stand-in for the IR library com.obd.infrared (not served here): the kinds of transmitter it can drive.
package com.obd.infrared.transmit;

public enum TransmitterType {
	/** android.hardware.ConsumerIrManager of a phone that reports an emitter */
	ConsumerIrManager,
	/** no emitter found: transmits go nowhere */
	None
}
