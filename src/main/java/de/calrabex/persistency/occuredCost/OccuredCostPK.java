/*
 * A key class that adds only the discriminator value OC and two constructors to
 * AbstractOccuredCostPrimaryKey.
 */
package de.calrabex.persistency.occuredCost;

import de.calrabex.persistency.abstractOccuredCost.AbstractOccuredCostPrimaryKey;

import javax.persistence.DiscriminatorValue;

@DiscriminatorValue(value="OC")
public final class OccuredCostPK extends AbstractOccuredCostPrimaryKey
{
	public OccuredCostPK(){	}

	public OccuredCostPK( int id )
	{
		super( id );
	}

} // OccuredCostPK
