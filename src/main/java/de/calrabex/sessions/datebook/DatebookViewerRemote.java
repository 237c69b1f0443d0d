/*
 * Remote datebook view that hands appointments to clients as serializable value objects instead of
 * entity references. The nested AppointmentValueObject copies every field from an appointment
 * entity once, in its constructor, and its getters only return those copies. Lists, single lookups
 * by primary key and the state query can all fail with finder or naming errors as well as remote
 * ones.
 */
package de.calrabex.sessions.datebook;

import de.calrabex.entities.appointment.AppointmentPrimaryKey;
import de.calrabex.entities.person.Person;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public interface DatebookViewerRemote extends EJBObject {
    public String getCallerPrincipalName () throws RemoteException;
    public List<AppointmentValueObject> getAppointments (boolean future)
        throws FinderException, NamingException, RemoteException;
    public boolean getAppointmentsState (boolean future)
        throws FinderException, NamingException, RemoteException;
    public AppointmentValueObject getAppointment (AppointmentPrimaryKey pk)
        throws FinderException, NamingException, RemoteException;

    /**
     * Each field is final and assigned once in the constructor, so an instance does not change
     * after it is built.
     */
    public static class AppointmentValueObject
        implements Appointment, Serializable {

        private final String subject;
        private final Date date;
        private final String person;
        private final AppointmentPrimaryKey pk;
        private final Object reference;
        private final Integer priority;
        private final boolean deadlineReached;

        /**
         * Maps the entity's text to subject and its deadline to date; other must be non-null,
         * since its getters are called unconditionally.
         */
        public AppointmentValueObject (de.calrabex.entities.appointment.Appointment other) {
            this.subject = other.getText();
            this.date = other.getDeadline();
            this.deadlineReached=other.isDeadlineReached();
            Person responsiblePerson = other.getResponsiblePerson();
            // Only the responsible person's id is kept; with no person the field is null rather
            // than an error, so clients must check getAppointmentResponsiblePerson for null.
            if (responsiblePerson!=null) {
                this.person = responsiblePerson.getId();
            }
            else {
                this.person = null;
            }
            this.pk = other.getPrimaryKey();
            this.reference = other.getReference();
            // The priority is wrapped in a new Integer here, so getAppointmentPriority never
            // returns null.
            this.priority = new Integer(other.getPriority());
        }

        public final String getAppointmentSubject () {
            return subject;
        }
        public final Date getAppointmentDate () {
            return date;
        }
        public final String getAppointmentResponsiblePerson () {
            return person;
        }
        public final AppointmentPrimaryKey getAppointmentPK () {
            return pk;
        }
        public final Object getAppointmentReference () {
            return reference;
        }
        public final Integer getAppointmentPriority () {
            return priority;
        }
        /**
         * Holds the entity's flag as it was at construction and is not recomputed as time passes.
         */
        public final boolean isDeadlineReached () {
            return deadlineReached;
        }
    }
}
