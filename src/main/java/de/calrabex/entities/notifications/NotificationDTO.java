package de.calrabex.entities.notifications;

import java.io.Serializable;
import java.util.Date;

/**
 * Encapsulates the attributes of a notification.
 */
public class NotificationDTO implements Serializable {

    /**
     * The notification id.
     */
    private int id;
    /**
     * Notification class code, see {@link NotificationInfo}.
     */
    private int clazz;
    /**
     * Notification event type code, see {@link NotificationInfo}.
     */
    private int type;
    /**
     * Creation date and time of this notification.
     */
    private Date creationDate;
    /**
     * Name of the sender.
     */
    private String sender;
    /**
     * The application that sends the notification.
     */
    private String application;
    /**
     * Name of the receiver.
     */
    private String receiver;
    /**
     * E-mail address of the receiver.
     */
    private String receiverAddress;
    /**
     * The failure code.
     */
    private String failureCode;
    /**
     * Current status
     */
    private String status;
    /**
     * The notification text.
     */
    private String text;

    /**
     * A primitive int, so an id that was never set reads as 0, not null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Like the type code, this reads as 0 when never set. See NotificationInfo for the codes.
     */
    public int getClazz() {
        return clazz;
    }

    public void setClazz(int clazz) {
        this.clazz = clazz;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored Date itself, not a copy.
     */
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Keeps the passed Date object, so later changes to it show through this DTO.
     */
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getFailureCode() {
        return failureCode;
    }

    public void setFailureCode(String failureCode) {
        this.failureCode = failureCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
