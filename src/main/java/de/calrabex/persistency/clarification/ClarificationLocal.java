/*
 * Local entity view of one clarification step on a complaint. It ties the clarification to its
 * complaint and to the discovered mistakes found during it. It also tracks who carries it out and
 * by when, who created and finished it, and the cause the customer assumed. Its kind is one of
 * three shared Type constants, while its state reuses the complaint's State type. close takes the
 * person who finishes it.
 */
package de.calrabex.persistency.clarification;

import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

public interface ClarificationLocal extends CalrabexEntityLocal
{
    /**
     * Type-safe enumeration of clarification kinds. Each short code maps to one shared constant,
     * and both getInstance and readResolve hand back those constants rather than new objects.
     */
    public static class Type implements Serializable
    {
        /**
         * Only 0, 1 and 2 name a known kind; getInstance throws for any other code.
         */
        private short value;

        private static final short VALUE_TECHNICAL = 0;
        private static final short VALUE_ECONOMICAL = 1;
        private static final short VALUE_EXTERNAL = 2;

        public final static Type TECHNICAL   = new Type(VALUE_TECHNICAL);
        public final static Type ECONOMICAL  = new Type(VALUE_ECONOMICAL);
        public final static Type EXTERNAL =    new Type(VALUE_EXTERNAL);

        /**
         * Thrown by getInstance when a short code matches none of the three constants; it keeps
         * the rejected code for the caller.
         */
        public static class UnknownTypeException
            extends Exception
        {
            private short value;

            public UnknownTypeException( short value )
            {
                super("There is no type instance that has an intgral representation " +
                        "with a value of: "+value);

                this.value = value;
            }

            public short getValue()
            {
                return this.value;
            }
        }

        // Handle deserialization so that the shared instance is returned
        // instead of a new copy.
        private Object readResolve() throws ObjectStreamException
        {
            // readResolve may only throw ObjectStreamException, so an unknown code read from the
            // stream is rewrapped as InvalidObjectException, with the bad value kept in the
            // message.
            try {
                return Type.getInstance(this.value);
            } catch (UnknownTypeException e) {
                InvalidObjectException ioe =
                    new InvalidObjectException(e.toString());

                throw ioe;
            }
        }

        /**
         * Protected, so apart from the three constants only subclasses can create instances.
         */
        protected Type(short value)
        {
            this.value = value;
        }

        /**
         * A code outside the three constants prints as TYPE_UNKNOWN instead of throwing.
         */
        public String toString()
        {
            switch (this.value)
            {
            case VALUE_TECHNICAL:
                return "TYPE_TECHNICAL";

            case VALUE_ECONOMICAL:
                return "TYPE_ECONOMICAL";

            case VALUE_EXTERNAL:
                return "TYPE_EXTERNAL";

            default:
                return "TYPE_UNKNOWN";
            }
        }

        public short getValue()
        {
            return this.value;
        }

        /**
         * Maps a code to its shared constant: 1 returns ECONOMICAL, while 3 throws an
         * UnknownTypeException that carries 3.
         */
        public static Type getInstance(short value)
            throws UnknownTypeException
        {
            switch(value)
            {
            case VALUE_TECHNICAL:
                return Type.TECHNICAL;

            case VALUE_ECONOMICAL:
                return Type.ECONOMICAL;

            case VALUE_EXTERNAL:
                return Type.EXTERNAL;

            default:
                throw new UnknownTypeException(value);
            }
        }
    }

    Complaint getComplaint();

    void setComplaint(Complaint complaint);

    Collection<DiscoveredMistake> getDiscoveredMistakes();

    void setDiscoveredMistakes(Collection<DiscoveredMistake> discoveredMistakes);

    void setAccomplisher(Person accomplisher);

    Person getAccomplisher();

    void setDescription(String description);

    String getDescription();

    void setUntilDate(Date untilDate);

    Date getUntilDate();

    void setState(short value) throws NullNotAllowedException;

    /**
     * The setter takes a raw short code, but the getter returns a ComplaintLocal.State and
     * declares UnknownStateException for a stored code that maps to no state.
     */
    ComplaintLocal.State getState() throws ComplaintLocal.State.UnknownStateException;

    void close(Person finishedBy) throws NullNotAllowedException;

    /**
     * Both type accessors declare UnknownTypeException, the same exception getInstance throws for
     * an unrecognised code.
     */
    void setTypeOfClarification(Type type) throws Type.UnknownTypeException;

    Type getTypeOfClarification() throws Type.UnknownTypeException;

    void setInfo1(String info1);

    String getInfo1();

    void setInfo2(String info2);

    String getInfo2();

    void setInfo3(String info3);

    String getInfo3();

    void setInfo4(String info4);

    String getInfo4();

    void setInfo5(String info5);

    String getInfo5();

    void setInfo6(String info6);

    String getInfo6();

    void setNote(String note);

    String getNote();

    /**
     * Unlike the finishing setters, the creator and creation-date setters declare
     * NullNotAllowedException.
     */
    void setCreatedBy(Person createdBy) throws NullNotAllowedException;

    Person getCreatedBy();

    void setCreationDate(Date creationDate) throws NullNotAllowedException;

    Date getCreationDate();

    void setFinishedBy(Person finishedBy);

    Person getFinishedBy();

    void setFinishingDate(Date finishingDate);

    Date getFinishingDate();

    void setReasonForLeavingOpen(String reasonForLeavingOpen);

    String getReasonForLeavingOpen();

    /**
     * The customer's assumed cause is returned as the PotentialFailure entity itself rather than
     * as an id.
     */
    void setCustomerAssumedCause(PotentialFailure customerAssumedCause);

    PotentialFailure getCustomerAssumedCause();

    String getLockingUser();

    public void setLockingUser(String lockingUser);

}
