/*
 * Holds a begin and an end date and implements Period with inclusive bounds. Equality, hashing and
 * text all derive from the two dates, so instances of different subclasses with the same dates are
 * equal.
 */
package de.calrabex.util.period;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractPeriod implements Period, Serializable {

	private static final long serialVersionUID = 1L;

	final Date begin;

	final Date end;

	public AbstractPeriod(final Date begin, final Date end) {
		// These null checks run only with assertions enabled; otherwise a null date shows up later
		// as a NullPointerException from contains, equals or hashCode.
		assert begin != null;
		assert end != null;
		this.begin = begin;
		this.end = end;
	}

	public AbstractPeriod(final Period period) {
		this(period.getBegin(), period.getEnd());
	}

	@Override
	public final Date getBegin() {
		return begin;
	}

	@Override
	public final Date getEnd() {
		return end;
	}

	@Override
	public final boolean contains(final Date date) {
		// Both ends count, so a date equal to begin or to end is contained.
		return !date.before(begin) && !date.after(end);
	}

	@Override
	public final boolean equals(final Object object) {
		return object instanceof AbstractPeriod && getBegin().equals(((AbstractPeriod) object).getBegin())
				&& getEnd().equals(((AbstractPeriod) object).getEnd());
	}

	@Override
	public final int hashCode() {
		return 31 * getBegin().hashCode() + getEnd().hashCode();
	}

	@Override
	public final String toString() {
		return getBegin().toString() + System.getProperty("line.separator") + getEnd().toString();
	}

}
