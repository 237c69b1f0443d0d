package de.calrabex.persistency.abstractMeasure;

import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.potentialaction.PotentialAction;
import de.calrabex.entities.task.Task;
import de.calrabex.persistency.abstractOccuredCost.AbstractOccuredCost;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

/**
 * Local view of a measure entity; the State type below is the typed form of the value held by
 * setState/getState.
 */
public interface AbstractMeasureLocal extends CalrabexEntityLocal
{
    /**
     * Type-safe enum over three fixed integers; equality and readResolve both rely on the value,
     * so the integers must never be renumbered once instances are serialized or persisted.
     */
    public final static class State
            implements Serializable
    {
        /**
         * Only the int value is serialized, so adding fields here changes the stream form that
         * readResolve maps back to the constants.
         */
        private static final long serialVersionUID = 1L;

        // actual state
        private final int value;

        // initial state: This action has just been created.
        private static final int VALUE_NEW = 0;

        // This action has been done.
        private static final int VALUE_DONE = 1;

        // This action has been rejected.
        private static final int VALUE_REJECTED = 2;

        // Holds the single <code>State</code> instance that corresponds to
        // <code>VALUE_NEW</code>.
        //
        public static final State NEW = new State(VALUE_NEW);

        // Holds the single <code>State</code> instance that corresponds to
        // <code>VALUE_DONE</code>.
        //
        public static final State DONE = new State(VALUE_DONE);

        // Holds the single <code>State</code> instance that corresponds to
        // <code>VALUE_REJECTED</code>.
        //
        public static final State REJECTED = new State(VALUE_REJECTED);

        // Handle deserialization to gurantee for the returned instance to be
        // unique and not a new copy.
        //
        private final Object readResolve()
                throws ObjectStreamException
        {
            // Deserialization would otherwise produce a fresh copy, breaking identity comparisons
            // with NEW, DONE and REJECTED.
            try
            {
                return getInstance(this.value);
            }
            catch(UnknownStateException e)
            {
                // readResolve may only throw ObjectStreamException, so the unknown-value error is
                // rewrapped; a stream holding any value other than 0, 1 or 2 fails here.
                InvalidObjectException ioe= new InvalidObjectException(e.toString());
                throw ioe;
            }
        }

        // An instance of this class can only be created within this class.
        //
        private State(final int value)
        {
            // Only checked when assertions are enabled; the private constructor is called only
            // with the three constants, so this never fails at runtime.
            assert (value == VALUE_NEW) || (value == VALUE_DONE) || (value == VALUE_REJECTED);

            this.value= value;
        }


        // overrides: Object.toString
        // converts the value of this object to its string representation.
        //
        public final String toString()
        {
            switch(this.value)
            {
                case VALUE_NEW:
                    return "STATE_NEW";

                case VALUE_DONE:
                    return "STATE_DONE";

                case VALUE_REJECTED:
                    return "STATE_REJECTED";

                // Unreachable while construction stays limited to the three constants.
                default:// may not occour
                    return "STATE_UNKNOWN";
            }
        }


        // Returns the integral representation of the state-type represented
        // through this object.
        //
        // @return The integral representation of this object.
        //
        public final int getValue()
        {
            return this.value;
        }


        // Returns the single instance of this class corresponding to the
        // specified integer.
        //
        // @param value
        //            specifies the desired integral representation used to lookup
        //            for the requested state instance.
        // @return the single state object corresponding to the specified value.
        // @throws UnknownStateException
        //             is thrown in cases wherein the specified integer does not
        //             correspond to any registered type representation.
        //
        public static final State getInstance(final int value)
                throws UnknownStateException
        {
            // Maps a stored integer back to the shared instance, e.g. 1 yields DONE; any other
            // value such as 3 or -1 throws.
            switch(value)
            {
                case VALUE_NEW:
                    return State.NEW;

                case VALUE_DONE:
                    return State.DONE;

                case VALUE_REJECTED:
                    return State.REJECTED;

                default:
                    throw new UnknownStateException(value);
            }
        }


        // Overrides <code>java.lang.Object</code>'s <code>equals</code>
        // method.
        //
        // @param other
        //            the object to be compared with.
        // @return <code>true</code> in cases where other type represents the
        //         same instance, <code>false</code> otherwise.
        //
        public final boolean equals(Object other)
        {
            // Compares by value rather than identity, so a copy that bypassed readResolve still
            // equals its constant; hashCode is not overridden to match.
            if(other instanceof State)
            {
                return ((State) other).value == this.value;
            }
            else
            {
                return false;
            }
        }


        // Exceptions of this type are thrown in cases wherein no state instance
        // corresponds to the passed integral representation.
        //
        public final static class UnknownStateException
                extends Exception
        {
            private static final long serialVersionUID = 1L;

            private final int value;

            public UnknownStateException(int value)
            {
                // The message carries the value as well as getValue, so a wrapped exception (as in
                // readResolve) keeps it in its text.
                super("There is no state instance that has an " + "integral representation with a value of: " + value);

                this.value= value;
            }


            // returns the unrecognized integer representation of the state.
            //
            public final int getValue()
            {
                return this.value;
            }
        }// class UnknownStateException
    }// class State

    void setDuration(Integer duration);

    Integer getDuration();

    void setResponsiblePerson(Person responsiblePerson);

    String getResponsiblePersonId();

    void setEffectiveness(Double effectiveness);

    Double getEffectiveness();

    void setReasonForLeavingOpen(String reasonForLeavingOpen);

    String getReasonForLeavingOpen();

    /**
     * Takes a short while State.getInstance takes an int; the implementation decides how unknown
     * values are handled.
     */
    void setState(short value);

    State getState();

    /**
     * The argument is the closing person; setClosedBy and setClosingDate are separate setters.
     */
    void close(Person closedBy);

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

    /**
     * The creation and verification setters declare NullNotAllowedException, unlike the other
     * setters here.
     */
    void setCreatedBy(Person createdBy)
        throws NullNotAllowedException;

    String getCreatedById();

    void setCreationDate(Date creationDate)
        throws NullNotAllowedException;

    Date getCreationDate();

    void setVerifiedBy(Person verifiedBy)
        throws NullNotAllowedException;

    String getVerifiedById();

    void setVerificationDate(Date verificationDate)
        throws NullNotAllowedException;

    Date getVerificationDate();

    void setVerificationNote(String verificationNote);

    String getVerificationNote();

    void setClosedBy(Person closedBy);

    String getClosedById();

    void setClosingDate(Date closingDate);

    Date getClosingDate();

    void setNote(String note);

    String getNote();

    void setMeasure(PotentialAction measure);

    String getMeasureId();

    String getLockingUser();

    /**
     * Parent is untyped, so callers must know the concrete type they pass and read back.
     */
    Object getParent();

    void setParent(Object parent);

    Collection<? extends AbstractOccuredCost> getOccuredCosts();

    Task getTask();

    void setTask(Task task);

    Date getUntilDate();

    void setUntilDate(Date untilDate);

    Person getCreator();

    Person getResponsiblePerson();

    String getTaskUserDescription();
}
