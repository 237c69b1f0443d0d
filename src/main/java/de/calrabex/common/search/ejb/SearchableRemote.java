/*
 * Defines the SearchResult contract of a name plus a primary key, and DefaultSearchResult, a
 * serializable holder of both whose final fields are set once in its constructor.
 */
package de.calrabex.common.search.ejb;

import java.io.Serializable;

import javax.ejb.EJBObject;

/**
 * Gemeinsame Schnittstelle für Entity-Bean-Suchmaschinen.
 * Ein Suchresultat enthält Name und PK des gefundenen Entities.
 */
public interface SearchableRemote extends EJBObject
{
    public static class DefaultSearchResult implements SearchResult, Serializable {
        private final Object pk;
        private final String name;

        /**
         * The constructor takes the name first and the key second, the reverse of the field order;
         * swapped arguments still compile because the key is typed Object.
         */
        public DefaultSearchResult( String name, Object pk )
        {
            this.name = name;
            this.pk    = pk;
        }

        @Override
        public final Object getPrimaryKey() {
            return pk;
        }

        @Override
        public final String getName() {
            return name;
        }
    }
    
    public interface SearchResult {
        public Object getPrimaryKey();

        public String getName();
    }
}
