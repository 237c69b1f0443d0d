/*
 * Serves appointments as AppointmentValueObject copies, either all appointments or only those
 * owned by the calling user. getAppointments picks one of two named queries by its flag and wraps
 * each entity it returns. getAppointmentsState reuses that list to test for reached deadlines, and
 * getAppointment wraps a single entity found by key. The caller's identity comes from the
 * container-injected SessionContext.
 */
package de.calrabex.sessions.datebook;

import de.calrabex.entities.appointment.Appointment;
import de.calrabex.entities.appointment.AppointmentPrimaryKey;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.person.PersonPrimaryKey;
import de.calrabex.sessions.datebook.DatebookViewerRemote.AppointmentValueObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.RemoteHome;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Handles the appointments for a user.
 */
@RolesAllowed({"User","Supervisor","ComplaintAdmin","ComplaintChampion","ComplaintReader",
            "ComplaintClarificationChampion","ComplaintMeasureChampion","ComplaintCostChampion","ComplaintCreator"})
@Stateless
@RemoteHome(DatebookViewerHome.class)
public class DatebookViewerBean {
    // Container-injected; every query and lookup in this bean goes through it.
    @PersistenceContext
    private EntityManager em;
    @Resource
    private SessionContext sessionContext;
    
    // Login name of the authenticated caller, used as the owner's Person key when only the
    // caller's own appointments are wanted.
    public String getCallerPrincipalName() {
        return sessionContext.getCallerPrincipal().getName();
    }
    
    /**
     *  Returns the appointments owned by the caller.
     *  If all==true, all appointments are returned.
     */
    public List<AppointmentValueObject> getAppointments(boolean all){
        Collection<Appointment> appoints;
        // True selects the findAll query; false limits results to appointments whose owner is the
        // Person keyed by the caller's name.
        if(all){
            appoints=getAllAppointments();
        }else{
            appoints=getAppointmentsOf(getCallerPrincipalName());
        }
        // Sized to the result count; each entity becomes one value object, kept in query order.
        List<AppointmentValueObject> results=new ArrayList(appoints.size());
        for (Appointment appoint : appoints) {
            results.add(new DatebookViewerRemote.AppointmentValueObject(appoint));
        }
        return results;
    }
    
    private Collection<Appointment> getAllAppointments(){
        return em.createNamedQuery("Appointment.findAll").getResultList();
    }
    
    // The Person entity found under the owner name, not the name string itself, is bound as
    // positional parameter 1 of the query.
    private Collection<Appointment> getAppointmentsOf(final String owner){
        return em.createNamedQuery("Appointment.findByOwner")
                .setParameter(1,em.find(Person.class,new PersonPrimaryKey(owner)))
                .getResultList();
    }
    
    // Builds the full list first, then returns true at the first element whose deadline is
    // reached; an empty list gives false.
    public boolean getAppointmentsState(final boolean all){
        final List<AppointmentValueObject> list=getAppointments(all);
        for(final AppointmentValueObject elem:list){
            if(elem.isDeadlineReached()){
                return true;
            }
        }
        return false;
    }
    
    // em.find yields null for a key with no row; otherwise the found entity is wrapped in a new
    // value object.
    public AppointmentValueObject getAppointment(AppointmentPrimaryKey appointmentPrimaryKey) {
        return new DatebookViewerRemote.AppointmentValueObject(em.find(Appointment.class, appointmentPrimaryKey));
    }
}
