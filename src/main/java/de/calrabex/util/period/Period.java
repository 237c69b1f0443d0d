/*
 * A span of time given by begin and end dates, with a membership test.
 */
package de.calrabex.util.period;

import java.util.Date;

public interface Period {

    Date getBegin();

    Date getEnd();

    boolean contains(Date date);

}
