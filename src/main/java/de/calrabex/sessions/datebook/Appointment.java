/*
 * Read-only appointment view used by the datebook; the value object nested in DatebookViewerRemote
 * implements it from entity data.
 */
package de.calrabex.sessions.datebook;

import de.calrabex.entities.appointment.AppointmentPrimaryKey;

import java.util.Date;

public interface Appointment {
    public String getAppointmentSubject ();
    public Date getAppointmentDate ();
    public boolean isDeadlineReached ();
    public String getAppointmentResponsiblePerson ();
    public AppointmentPrimaryKey getAppointmentPK ();
    public Object getAppointmentReference ();
    public Integer getAppointmentPriority ();
}
