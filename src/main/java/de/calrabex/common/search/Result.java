package de.calrabex.common.search;

import java.io.Serializable;

/**
 * Dies ist die Basisklasse für die von einer Suchmaschine gefundenen
 * Resultate. Ein Resultat sollte eine gefundene Entität repräsentieren.
 */
public abstract class Result implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The bound object doubles as the primary key; see getPrimaryKey.
	 */
	private final Object bound;
    private final String name;
    
    public Result( Object boundObject, String name )
    {
        bound      = boundObject;
        this.name  = name;
    }
   
    public final Object getBoundObject() {
        return bound;
    }

    public final String getName() {
        return name;
    }
    
    /**
     * Returns the same object as getBoundObject.
     */
    public final Object getPrimaryKey() {
        return bound;
    }

    /**
     * The display name is the string form, so lists can show results directly.
     */
    @Override
    public final String toString() {
        return name;
    }
}
