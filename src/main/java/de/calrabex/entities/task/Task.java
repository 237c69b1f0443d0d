/*
 * A persistent task with a generated integer key, a subject, a priority, a creation timestamp, a
 * responsible person, an orderer and an optional linked appointment. The setters for subject,
 * responsible person and orderer copy each change onto the appointment when one is set, so both
 * stay in step. The referenced object is kept as an XML string: objectToXML converts it on the way
 * in and xmlToObject converts it back on read. Named queries find all tasks, unassigned tasks, the
 * tasks of one person, and the highest id in use.
 */
package de.calrabex.entities.task;

import de.calrabex.common.AbstractCalrabexEntityBean;
import de.calrabex.entities.appointment.Appointment;
import de.calrabex.entities.person.Person;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Task.getAllPublicTasks treats a task with no responsible person as public.
 * Task.getTasksForPerson takes that person as its first positional parameter.
 */
@Entity
@NamedQueries({@NamedQuery(name = "Task.findAll",
                           query = "SELECT DISTINCT o FROM Task o "),
               @NamedQuery(name = "Task.getAllPublicTasks",
                           query = "SELECT DISTINCT o FROM Task o " +
                                   "WHERE o.responsiblePerson IS NULL"),
               @NamedQuery(name = "Task.getTasksForPerson",
                           query = "SELECT DISTINCT o FROM Task o " +
                                   "WHERE o.responsiblePerson = ?1"),
               @NamedQuery(name  = "Task.getMaxId",
                           query = "SELECT MAX(o.pk.id) " +
                                   "FROM Task o")
})
public class Task extends AbstractCalrabexEntityBean implements TaskLocal {

    @EmbeddedId
    private TaskPrimaryKey   pk;

    private String           subject;

    @ManyToOne
    @JoinColumn(name="personId",
                referencedColumnName="ID_BENUTZER")
    private Person responsiblePerson;

    @ManyToOne
    @JoinColumn(name="ordererId",
                referencedColumnName="ID_BENUTZER")
    private Person orderer;

    private int              priority;

    @Temporal(TemporalType.TIMESTAMP)
    private Date  systemCreationDate;

    // With cascade REMOVE, deleting a task also deletes its appointment.
    @OneToOne(cascade = CascadeType.REMOVE)
    @JoinColumn(name="appointmentId",
                referencedColumnName="ID")
    private Appointment      appointment;

    // Holds the XML form of the reference, never the object itself.
    @Column(name="reference_")
    private String           reference;

    // JPA needs a no-argument constructor; protected keeps it out of general use.
    protected Task() {
        super("TS");
    }


    // The id is not generated here; the caller must supply an unused one. The creation date is set
    // to the current time.
    public Task(int id,
                String subject,
                Serializable reference,
                int priority,
                Person responsiblePerson,
                Person orderer) {

        this();
        pk = new TaskPrimaryKey();
        pk.setId(id);
        this.systemCreationDate = new Date();
        this.subject = subject;
        // The reference is converted to XML straight away, so a later change to the passed object
        // has no effect on the stored value.
        this.reference = objectToXML(reference);
        this.priority = priority;
        this.responsiblePerson = responsiblePerson;
        this.orderer = orderer;
    }

    public TaskPrimaryKey getPrimaryKey() {
        return pk;
    }

    public Appointment getAppointment() {
        return appointment;
    }

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
    }

    public Person getResponsiblePerson() {
        return responsiblePerson;
    }

    // Mirrors the change onto the linked appointment, if there is one, so the task and its
    // appointment show the same person.
    public void setResponsiblePerson(Person responsiblePerson) {
        this.responsiblePerson = responsiblePerson;
        if(getAppointment() != null)
            getAppointment().setResponsiblePerson(responsiblePerson);
    }

    public Person getOrderer() {
        return orderer;
    }

    public void setOrderer(Person orderer) {
        this.orderer = orderer;
        if(getAppointment() != null)
            getAppointment().setOrderer(orderer);
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
        // The appointment's text follows the task subject.
        if(getAppointment() != null)
            getAppointment().setText(subject);
    }

    public void setReference(Serializable reference) {
        this.reference = objectToXML(reference);
    }

    /**
     * Returns the object this task refers to, restored
     * from its stored XML form.
     * 
     * @return the referenced object
     */
    public Serializable getReference() {
        return xmlToObject(reference);
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Date getSystemCreationDate() {
        return systemCreationDate;
    }

    public void setSystemCreationDate(Date systemCreationDate) {
        this.systemCreationDate = systemCreationDate;
    }
}
