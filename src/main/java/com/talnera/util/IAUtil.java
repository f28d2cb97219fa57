package com.talnera.util;

import java.util.Calendar;

public class IAUtil {

	/** Today's day of the month, 1 to 31, on the device's local calendar. */
	public static int getCurrentDay() {
		// Read fresh each call in the current default time zone.
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

}
