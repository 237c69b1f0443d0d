/*
 * Records one notification sent to a person about a problem detection, as a JPA entity keyed
 * through NotificationPK on the int id. The full constructor copies the sender, the receiver's id
 * and name and the email address as strings at creation time, so the record keeps those values
 * apart from the Person. Persist and remove events go to the base bean's hooks, and view copies
 * the stored fields into a NotificationDTO. Record locking is not supported.
 */
package de.calrabex.entities.notifications;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.problemdetection.ProblemDetection;

import java.sql.Timestamp;
import java.util.Date;

import javax.mail.Address;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.PostPersist;
import javax.persistence.PreRemove;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@IdClass(NotificationPK.class)
@NamedQueries(value = {
    @NamedQuery(
            name = "Notification.getMaxId",
            query = "SELECT MAX(o.id) FROM Notification o"
    )
})
public class Notification extends AbstractCalrabex5EntityBean implements NotificationLocal {

    @Id
    @Column(name = "notificationId")
    private int id;

    @ManyToOne
    @JoinColumn(referencedColumnName = "ID", name = "detectionId")
    public ProblemDetection problemDetection;

    @Temporal(TemporalType.TIMESTAMP)
    public Date creationDate;

    public String senderId;

    public String senderName;

    public String receiverId;

    public String receiverName;

    public String receiverAddress;

    public String failureCode;

    public String text;

    public int notificationClass;

    public int notificationType;

    public String status;

    public String sendingApplication;

    public Notification() {
        super("NTF");
    }

    // Private, so ids are set from outside only through the full constructor below.
    private Notification(int id) {
        this();
        this.id = id;
    }

    public Notification(int id,
                        ProblemDetection detection, Person receiver,
                        String sender, String text,
                        int clazz, int type, String failure) {
        this(id);
        this.problemDetection = detection;
        // Holds the current time as a Timestamp for the TIMESTAMP mapping.
        this.creationDate = new Timestamp(new Date().getTime());
        this.senderId = sender;
        // The single sender string serves as both the sender id and the display name.
        this.senderName = sender;
        // With a null receiver, or one without an email, the receiver fields stay null.
        if (receiver != null) {
            this.receiverId = receiver.getId();
            this.receiverName = receiver.getName();
            final Address address = receiver.getEmail();
            if (address != null) {
                this.receiverAddress = address.toString();
            }
        }
        this.notificationClass = clazz;
        this.notificationType = type;
        this.failureCode = failure;
        this.text = text;
        // Every new notification starts with status "created" and application code "Q".
        this.status = "created";
        this.sendingApplication = "Q";
    }

    @PostPersist
    public void postPersist() {
        processPostCreate();
    }

    @PreRemove
    public void preRemove() {
        processRemove();
    }

    @Override
    public NotificationDTO view() {
        // senderId, receiverId and problemDetection are not carried into the DTO.
        final NotificationDTO dto = new NotificationDTO();

        dto.setId(id);
        dto.setClazz(notificationClass);
        dto.setType(notificationType);
        dto.setCreationDate(creationDate);
        dto.setSender(senderName);
        dto.setApplication(sendingApplication);
        dto.setReceiver(receiverName);
        dto.setReceiverAddress(receiverAddress);
        dto.setFailureCode(failureCode);
        dto.setStatus(status);
        dto.setText(text);

        return dto;
    }

    @Override
    public String getLockingUser() {
        // Returns null every time, and setLockingUser discards its argument.
        return null;
    }

    @Override
    public void setLockingUser(String lockingUser) {
        // NOP
    }

    @Override
    public ProblemDetection getProblemDetection() {
        return this.problemDetection;
    }

    @Override
    public void setProblemDetection(ProblemDetection problemDetection) {
        this.problemDetection = problemDetection;
    }

    @Override
    public Object getPrimaryKey() {
        // Builds a new key object from the current id on each call.
        return new NotificationPK(id);
    }
}
