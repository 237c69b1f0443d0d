/*
 * Persists an appointment made of a text, a deadline, a priority, a responsible person, and an
 * optional orderer and task, keyed by an integer id. The public constructor fills every field
 * except orderer and task, which are attached afterwards through their setters. The reference is
 * kept as a string column and converted on every write and read through the inherited objectToXML
 * and xmlToObject. Callers therefore handle a Serializable while the table holds text.
 */
package de.calrabex.entities.appointment;

import de.calrabex.common.AbstractCalrabexEntityBean;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.task.Task;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.PreRemove;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@IdClass(AppointmentPrimaryKey.class)
@NamedQueries({
    // Returns the highest stored id, or null in JPQL when the table is empty.
    @NamedQuery(name = "Appointment.getMaxId", query = "SELECT MAX(o.id) FROM Appointment o"),
    @NamedQuery(name = "Appointment.findAll", query = "SELECT DISTINCT o FROM Appointment o"),
    @NamedQuery(name = "Appointment.findByOwner", query = "SELECT DISTINCT o FROM Appointment o WHERE o.responsiblePerson = ?1")
})
public class Appointment extends AbstractCalrabexEntityBean implements AppointmentLocal {

    @Id
    private int id;
    private String text;
    @Temporal(TemporalType.TIMESTAMP)
    private Date deadline;
    @ManyToOne
    @JoinColumn(name = "personId", referencedColumnName = "ID_BENUTZER")
    private Person responsiblePerson;
    private int priority;
    @ManyToOne
    @JoinColumn(name = "ordererId", referencedColumnName = "ID_BENUTZER")
    private Person orderer;
    // Because of the REMOVE cascade, deleting an appointment also deletes its linked task.
    @OneToOne(cascade = CascadeType.REMOVE)
    @JoinColumn(name = "taskId", referencedColumnName = "id")
    private Task task;
    @Column(name = "reference_")
    private String reference;

    // The other constructors chain to this one, so the base class always receives the code AP.
    protected Appointment() {
        super("AP");
    }

    private Appointment(int id) {
        this();
        this.id = id;
    }

    public Appointment(int id, Date deadline, String text,
            Serializable reference, int priority, Person responsiblePerson) {
        this(id);

        this.text = text;
        // The reference is stored in converted form in column reference_, and getReference
        // performs the reverse conversion on every call.
        this.reference = objectToXML(reference);
        this.priority = priority;
        this.responsiblePerson = responsiblePerson;
        this.deadline = deadline;
    }

    @Override
    public AppointmentPrimaryKey getPrimaryKey() {
        // The key is built anew from id on each call rather than held in a field.
        return new AppointmentPrimaryKey(this.id);
    }

    @Override
    public Person getResponsiblePerson() {
        return this.responsiblePerson;
    }

    @Override
    public void setResponsiblePerson(Person responsiblePerson) {
        this.responsiblePerson = responsiblePerson;
    }

    @Override
    public Date getDeadline() {
        return this.deadline;
    }

    @Override
    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    @Override
    public Serializable getReference() {
        return xmlToObject(this.reference);
    }

    // This method is not part of AppointmentLocal, so callers holding only that interface cannot
    // change the reference.
    public void setReference(Serializable reference) {
        this.reference = objectToXML(reference);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Task getTask() {
        return task;
    }

    @Override
    public void setTask(Task task) {
        this.task = task;
    }

    @PreRemove
    public void ejbRemove() {
    }

    @Override
    public void setOrderer(Person orderer) {
        this.orderer = orderer;
    }

    @Override
    public Person getOrderer() {
        return this.orderer;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public boolean isDeadlineReached() {
        // The check is strictly before the current time, so a deadline equal to now counts as not
        // yet reached.
        return deadline.before(new Date());
    }
}
