/*
 * A concrete Period built from two dates or copied from another period, with all behaviour
 * inherited.
 */
package de.calrabex.util.period;

import java.io.Serializable;
import java.util.Date;

public final class CustomPeriod extends AbstractPeriod implements Serializable {

	private static final long serialVersionUID = 1L;

	public CustomPeriod(final Date begin, final Date end) {
		super(begin, end);
	}

	public CustomPeriod(final Period period) {
		super(period);
	}

}
