package de.calrabex.persistency.seizedMeasure;

import de.calrabex.common.NullNotAllowedException;
import de.calrabex.persistency.abstractMeasure.AbstractMeasureLocal;
import de.calrabex.persistency.cause.Cause;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 Defines what features the seized measure bean could have.
 */
public interface SeizedMeasureLocal extends AbstractMeasureLocal
{
	/**
	 Thrown if a short value does not identify any term type.
	 */
	public final class UnknownTermTypeException extends Exception
	{
		/**
		 * The rejected raw value, kept so callers can report or inspect it.
		 */
		private final short value;

		//----------------------------------------------------------------------

		/**
		 Create a new and initialized instance of this.

		 @param value The integral representation of the term type instance that could not be identified.
		 */
		//----------------------------------------------------------------------

		public UnknownTermTypeException( short value )
		{
			// The message carries the value, e.g. 7 gives "...with a value of: 7".
			super( "There is no term type instance that has an integral representation with a value of: " + value);
			this.value = value;
		}

		//----------------------------------------------------------------------

		/**
		 Return the integral value that could not be converted into an instance of the term type.

		 @return The short value that could not be converted into an instance of the term type.
		 */
		//----------------------------------------------------------------------

		public final short getValue()
		{
			return value;
		}

	} // UnknownTermTypeException

	//**************************************************************************

	/**
	 Enumeration of term types. The following types exist:

	 <ul>
	 <li>TERM_TYPE_IMMEDIATE: This type determines that an immediate measure must be taken.</li>
	 <li>TERM_TYPE_SHORT: This type determines that the measure can be taken in a short period of time.</li>
	 <li>TERM_TYPE_MEDIUM: This type determines that the measure can be taken in a medium period of time.</li>
	 <li>TERM_TYPE_LONG: This type determines that the measure can be taken in a long period of time.</li>
	 </ul>

	 The value of any type can be get by <code>getValue()</code>
	 */
	public final class TermType implements Serializable
	{
		/**
		 * Changing this breaks reading of term types serialized by an earlier form of this class.
		 */
		private static final long serialVersionUID = 1L;
		
		/**
	 	 The short value that is used for persistency.
	     */
		private final short value;

		// Internal values
		private static final short VALUE_IMMEDIATE = 0;
		/**
		 * These short values are what gets persisted; changing one reinterprets stored rows.
		 */
		private static final short VALUE_SHORTTERM = 1;
		private static final short VALUE_MEDIUMTERM = 2;
		private static final short VALUE_LONGTERM = 3;

		// Immediate type of term.
		public static final TermType IMMEDIATE = new TermType(VALUE_IMMEDIATE);

		// Short term boundary.
		public static final TermType SHORTTERM = new TermType(VALUE_SHORTTERM);

		// Medium term boundary.
		public static final TermType MEDIUMTERM = new TermType(VALUE_MEDIUMTERM);

		// Long term boundary.
		public static final TermType LONGTERM = new TermType(VALUE_LONGTERM);

		/**
		 * Replace this instance with an equivalent one after deserialization.
		 */
		private final Object readResolve() throws ObjectStreamException
		{
			// Without this, deserialization would create a second object equal in value but not
			// identical to the constant.
			try
			{
				// Find the equivalent to this and replace it by that instance.
				return getInstance( value );
				
			}
			catch( UnknownTermTypeException cnfe )
			{
				// An unknown stored value fails the stream read instead of producing an instance
				// outside the four constants.
				throw new InvalidObjectException( cnfe.toString() );
			}
		} // readResolve()

		/**
		 Create and return a new instance of this.
		 */
		protected TermType( short value )
		{
			this.value = value;

		} // TermType()

		//**********************************************************************

		/**
		 Return this instance as a string.

		 @return The string representation of this instance.
		 */
		public final String toString()
		{
			// Only reaches the default branch if an instance holds a value outside 0 to 3.
			switch( value )
			{
				case VALUE_IMMEDIATE:
					return "TERM_TYPE_IMMEDIATE";

				case VALUE_SHORTTERM:
					return "TERM_TYPE_SHORT";

				case VALUE_MEDIUMTERM:
					return "TERM_TYPE_MEDIUM";

				case VALUE_LONGTERM:
					return "TERM_TYPE_LONG";

				default:
					return "TERM_TYPE_UNKNOWN";
			}
		} // toString()

		//**********************************************************************

		/**
		 Return the value that this instance uses as an integral representation.

		 @return The value with which the given term type is identified.
		 */
		public final short getValue()
		{
			return value;
		}

		//**********************************************************************

		/**
		 This method returns the instance that belongs to the integral
		 representation handed over.

		 @param value The value of which the corresponding instance should
		 be returned.
		 @return The requested instance.
		 @throws UnknownTermTypeException Thrown if the value handed over
		 does not identify any instance of this class.
		 */
		public static final TermType getInstance( short value ) throws UnknownTermTypeException
		{
			// Values 0 to 3 map to the four constants; any other value, including negatives,
			// throws.
			switch( value )
			{
				case VALUE_IMMEDIATE:
					return IMMEDIATE;
				case VALUE_SHORTTERM:
					return SHORTTERM;
				case VALUE_MEDIUMTERM:
					return MEDIUMTERM;
				case VALUE_LONGTERM:
					return LONGTERM;
			}

			throw new UnknownTermTypeException( value );

		} // getInstance()

	} // TermType

	//**************************************************************************

	/**
	 Enumeration of duration types.
	 */
	public final static class DurationType implements Serializable
	{
		/**
		 The integral representation of an instance of this type.
	     */
		private final short value;

		// Internal values
		private static final short VALUE_PREVENTIVE = 2;
		/**
		 * Values run in reverse of declaration order: IMPROVING is 0, CORRECTIVE 1, PREVENTIVE 2;
		 * persisted data depends on these numbers.
		 */
		private static final short VALUE_CORRECTIVE = 1;
		private static final short VALUE_IMPROVING = 0;

		// Preventive measure

		public static final DurationType PREVENTIVE = new DurationType(VALUE_PREVENTIVE);

		//----------------------------------------------------------------------

		// Corrective measure

		public static final DurationType CORRECTIVE = new DurationType(VALUE_CORRECTIVE);

		//----------------------------------------------------------------------

		// Improving measure

		public static final DurationType IMPROVING = new DurationType(VALUE_IMPROVING);

		//----------------------------------------------------------------------

		/**
		 Replace this instance with an equivalent one after deserialization.
		 */
		private final Object readResolve() throws ObjectStreamException
		{
			// Maps a deserialized copy back to the shared constant so identity comparisons keep
			// working.
			try
			{
				// Find the equivalent to this and replace it by that instance.
				return getInstance( value );
			}
			catch( UnknownDurationTypeException cnfe )
			{
				// A stored value other than 0, 1 or 2 makes the stream read fail.
				throw new InvalidObjectException( cnfe.toString() );
			}
		} // readResolve()

		/**
		 * Create a new instance with the given integral representation.
		 * 
		 * @param value
		 */
		protected DurationType( short value )
		{
			this.value = value;
		}

		/**
		 Return this instance as a string.
		 */
		public final String toString()
		{
			switch( value )
			{
				case VALUE_PREVENTIVE:
					return "DURATION_TYPE_PREVENTIVE";

				case VALUE_CORRECTIVE:
					return "DURATION_TYPE_CORRECTIVE";

				case VALUE_IMPROVING:
					return "DURATION_TYPE_IMPROVING";

				default:
					return "DURATION_TYPE_UNKNOWN";
			}
		}

		/**
		 Return the value that this instance uses as an integral representation.
		 */
		public final short getValue()
		{
			return value;
		}

		/**
		 Return the instance that belongs to the given value.
		 
		 @return The requested instance.
		 @throws UnknownDurationTypeException Thrown if the value handed over
		 does not identify any instance of this class.
		 */
		public static final DurationType getInstance( short value )
				throws UnknownDurationTypeException
		{
			// Only 0, 1 and 2 are accepted; everything else throws with the value attached.
			switch( value )
			{
				case VALUE_PREVENTIVE:
					return PREVENTIVE;
				case VALUE_CORRECTIVE:
					return CORRECTIVE;
				case VALUE_IMPROVING:
					return IMPROVING;
				default:
					throw new UnknownDurationTypeException( value );
			}
		} // getInstance()

		//**********************************************************************

		/**
		 Thrown if a short value does not identify any duration type.
		 */
		public final static class UnknownDurationTypeException extends Exception
		{
			private final short value;

			//----------------------------------------------------------------------

			/**
			 Create a new and initialized instance of this.

			 @param value The integral representation of the duration type instance that could not be identified.
			 */
			//----------------------------------------------------------------------

			public UnknownDurationTypeException( short value )
			{
				super( "There is no duration type instance that has an integral representation with a value of: " + value );
				this.value = value;
			}

			//----------------------------------------------------------------------

			/**
			 Return the integral value that could not be converted into an instance of the duration type.

			 @return The short value that could not be converted into an instance of the type.
			 */
			//----------------------------------------------------------------------

			public final short getValue()
			{
				return value;
			}

		} // UnknownDurationTypeException

	} // DurationType

	/**
	 This method sets the duration type of the measure to the given value.

	 @param durationType The new duration type to set.
	 
	 @throws NullNotAllowedException Thrown if the given duration type equals to <code>null</code>.
	 */
	public abstract void setDurationType( DurationType durationType ) throws NullNotAllowedException;

	/**
	 This method returns the duration type set for this measure.

	 @return The duration type set for this measure.
	 */
	public abstract DurationType getDurationType();

	/**
	 This method sets the term type of the measure to the given value.

	 @param term The new term type to set.
	 
	 @throws NullNotAllowedException Thrown if the given term type equals to <code>null</code>.
	 */
	public abstract void setTerm( TermType term ) throws NullNotAllowedException;

	/**
	 This method returns the term type set for this measure.

	 @return The term type set for this measure.
	 */
	public abstract TermType getTerm();

	/**
	 This method returns the main cause that this measure belongs to.

	 @return The main cause that this measure belongs to.
	 */
	public abstract Cause getCause();

	/**
	 This method sets the cause this measure belongs to.

	 @param cause The new cause this measures belongs to or <code>null</code> if this measure should
	 not refer to any cause.
	 */
	public abstract void setCause( Cause cause );
	
} // SeizedMeasureLocal
