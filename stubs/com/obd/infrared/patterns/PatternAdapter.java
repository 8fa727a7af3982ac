// Stand-in for the IR library com.obd.infrared (not served here): turns a given pattern into the form
// the transmitter takes. ConsumerIrManager, the one transmitter here, takes microseconds.
package com.obd.infrared.patterns;

import com.obd.infrared.log.LogToAir;
import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;

public class PatternAdapter {
	private final LogToAir log;
	private final TransmitterType transmitterType;

	public PatternAdapter(LogToAir log, TransmitterType transmitterType) {
		this.log = log;
		this.transmitterType = transmitterType;
	}

	public TransmitInfo createTransmitInfo(PatternConverter converter) {
		int[] micros = new int[converter.pattern.length];
		for (int i = 0; i < micros.length; i++) {
			micros[i] = (int) (converter.pattern[i] * 1000000L / converter.frequency);
		}
		log.log(converter.type + " to microseconds for " + transmitterType);
		return new TransmitInfo(converter.frequency, micros);
	}
}
